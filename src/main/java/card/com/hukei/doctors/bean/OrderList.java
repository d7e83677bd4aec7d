/*
 * Carries an order/list answer whose paging fields sit at the top level beside code, so OrderList
 * extends ListPage directly instead of ResultBean and has no result or message. getList yields
 * DataBean orders.
 */
package card.com.hukei.doctors.bean;

import java.io.Serializable;

/**
 * One page of orders (order/list), answered flat: the page's fields beside the code.
 */
public class OrderList extends ListPage<OrderList.DataBean> {
    /**
     * code is the only status this answer carries, so callers judge success by it alone.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** One order; Serializable, as it is handed to the detail screen. */
    public static class DataBean implements Serializable {
        private String id;
        private String orderNo;
        private String deviceCode;
        /**
         * amount is the one numeric field: a double that stays 0.0 when never set, so a missing
         * amount and a zero amount look alike.
         */
        private double amount;
        private String describe;
        /**
         * createDate stays the text given; nothing here parses it.
         */
        private String createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
