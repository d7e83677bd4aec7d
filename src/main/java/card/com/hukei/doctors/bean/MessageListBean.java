/*
 * Carries a message/list answer: ResultBean supplies code, result and message, its data is a
 * PageBean whose list holds one ListBean per message, with pageNo and last for paging. All message
 * fields are Strings, set one by one through setters.
 */
package card.com.hukei.doctors.bean;

/**
 * A page of the doctor's messages, as message/list answers.
 */
public class MessageListBean extends ResultBean<MessageListBean.PageBean> {
    /**
     * PageBean only binds ListPage's row type to ListBean.
     */
    public static class PageBean extends ListPage<PageBean.ListBean> {
        /** One message: its kind (iclass), the code of what it is about, its title and date. */
        public static class ListBean {
            private String id;
            /**
             * iclass is text, so a caller telling kinds apart compares strings; a value that is
             * never set stays null.
             */
            private String iclass;
            private String code;
            private String title;
            private String createDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIclass() {
                return iclass;
            }

            public void setIclass(String iclass) {
                this.iclass = iclass;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
