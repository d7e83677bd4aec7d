package card.com.hukei.doctors.face.exception;

/**
 * A failed face-cloud call: the cloud's error code (or -1 for a network failure) and its message.
 */
public class FaceError extends Exception {
    private int errorCode;
    private String errorMessage;

    public FaceError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "FaceError{" + errorCode + ": " + errorMessage + "}";
    }
}
