package card.com.hukei.doctors.bean;

/**
 * One page of the cash flow (buss/listConsumption), answered flat: the page's fields beside the code.
 */
public class CashFlowList extends ListPage<CashFlowList.DataBean> {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
