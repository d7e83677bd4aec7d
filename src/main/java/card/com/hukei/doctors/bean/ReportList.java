package card.com.hukei.doctors.bean;

/**
 * One page of a consumption report (buss/statisticsConsumption), answered flat: the page's fields beside the code.
 */
public class ReportList extends ListPage<ReportList.DataBean> {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The total of one day, month or year. */
    public static class DataBean {
        private double totalMoney;
        private String dateTime;

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
