package card.com.hukei.doctors.bean;

/**
 * The server's answer: its code (ApiConstants.tokenFailCode for an unknown token), whether it succeeded, its
 * message and its data.
 */
public class ResultBean<T> {
    private String code;
    private boolean result;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
