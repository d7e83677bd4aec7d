package card.com.hukei.doctors.face.model;

/**
 * A face-cloud answer: its log id and its JSON text.
 */
public class ResponseResult {
    private long logId;
    private String jsonRes;

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
