package card.com.hukei.doctors.bean;

import java.util.List;

/**
 * One page of the cash flow (buss/listConsumption), answered flat: the page's fields beside the code.
 */
public class CashFlowList {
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

    /** One payment: the device it was made on, its price and time. */
    public static class DataBean {
        private String dcode;
        private double price;
        private String createDate;

        public String getDcode() {
            return dcode;
        }

        public void setDcode(String dcode) {
            this.dcode = dcode;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
