package card.com.hukei.doctors.bean;

import java.util.List;

/**
 * One page of a consumption report (buss/statisticsConsumption), answered flat: the page's fields beside the code.
 */
public class ReportList {
    private String code;
    private List<DataBean> list;
    private int pageNo;
    private int last;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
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
