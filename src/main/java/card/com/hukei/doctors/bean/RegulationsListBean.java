/*
 * Carries a standard/list answer: ResultBean's data is a PageBean whose list holds one ListBean
 * per guideline, with pageNo and last for paging.
 */
package card.com.hukei.doctors.bean;

/**
 * A page of guidelines and regulations, as standard/list answers.
 */
public class RegulationsListBean extends ResultBean<RegulationsListBean.PageBean> {
    /**
     * PageBean only binds the row type.
     */
    public static class PageBean extends ListPage<PageBean.ListBean> {
        /**
         * One guideline: its id, title and subtitle, all kept as the text the answer gives.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String subtitle;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }
        }
    }
}
