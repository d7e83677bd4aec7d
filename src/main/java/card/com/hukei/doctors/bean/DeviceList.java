/*
 * Carries a device/list answer: ResultBean supplies code, result and message, its data is a
 * DataBean page, and that page's ListPage list holds one ListBean per device, with pageNo and last
 * beside it. Every device field is a String with a getter and setter, and nothing here checks or
 * converts a value.
 */
package card.com.hukei.doctors.bean;

/**
 * One page of devices (device/list), the page under data.
 */
public class DeviceList extends ResultBean<DeviceList.DataBean> {
    /**
     * DataBean adds no field of its own; it fixes ListPage's row type to ListBean, so
     * getData().getList() yields devices.
     */
    public static class DataBean extends ListPage<DataBean.ListBean> {
        /** One device in use. */
        public static class ListBean {
            private String id;
            private String name;
            private String code;
            private String type;
            private String bands;
            /**
             * createDate is kept as the text the answer gives; nothing here parses it.
             */
            private String createDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBands() {
                return bands;
            }

            public void setBands(String bands) {
                this.bands = bands;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
