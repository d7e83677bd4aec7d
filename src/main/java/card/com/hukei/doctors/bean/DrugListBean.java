/*
 * Carries a drug-search answer: ResultBean supplies code, result and message, its data is a
 * PageBean, and that page's list holds one ListBean per drug, with pageNo and last for paging.
 * Each drug field is a plain String with a getter and setter, so any number or flag in it stays
 * text until a caller reads it.
 */
package card.com.hukei.doctors.bean;

/**
 * The server's answer to a drug search: one page of drugs.
 */
public class DrugListBean extends ResultBean<DrugListBean.PageBean> {
    /**
     * PageBean only binds ListPage's row type to ListBean; the paging fields come from ListPage.
     */
    public static class PageBean extends ListPage<PageBean.ListBean> {
        /** One drug: its names, packing, units and maker; externalTag "1" for a drug applied externally. */
        public static class ListBean {
            private String code;
            private String name;
            private String packing;
            private String prescriptionLarge;
            private String prescriptionSmall;
            private String factory;
            /**
             * factoryShort is a second name for the maker, kept beside factory and not built from
             * it here.
             */
            private String factoryShort;
            /**
             * externalTag is text, so a check for external use compares it with the string "1"; a
             * tag that is never set stays null and matches neither "1" nor any other value.
             */
            private String externalTag;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPacking() {
                return packing;
            }

            public void setPacking(String packing) {
                this.packing = packing;
            }

            public String getPrescriptionLarge() {
                return prescriptionLarge;
            }

            public void setPrescriptionLarge(String prescriptionLarge) {
                this.prescriptionLarge = prescriptionLarge;
            }

            public String getPrescriptionSmall() {
                return prescriptionSmall;
            }

            public void setPrescriptionSmall(String prescriptionSmall) {
                this.prescriptionSmall = prescriptionSmall;
            }

            public String getFactory() {
                return factory;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public String getFactoryShort() {
                return factoryShort;
            }

            public void setFactoryShort(String factoryShort) {
                this.factoryShort = factoryShort;
            }

            public String getExternalTag() {
                return externalTag;
            }

            public void setExternalTag(String externalTag) {
                this.externalTag = externalTag;
            }
        }
    }
}
