package card.com.hukei.doctors.utils;

/**
 * The outcome of an ID card number check: whether it holds, else why not.
 */
public class IdCardValResult {
    public boolean result;
    public String msg;

    public IdCardValResult(boolean result, String msg) {
        this.result = result;
        this.msg = msg;
    }
}
