package card.com.hukei.doctors.bean;

import java.util.List;

/**
 * The server's answer to a drug search: one page of drugs.
 */
public class DrugListBean {
    private String code;
    private boolean result;
    private PageBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public PageBean getData() {
        return data;
    }

    public void setData(PageBean data) {
        this.data = data;
    }

    public static class PageBean {
        private List<ListBean> list;
        private int last;
        private int pageNo;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /** One drug: its names, packing, units and maker; externalTag "1" for a drug applied externally. */
        public static class ListBean {
            private String code;
            private String name;
            private String packing;
            private String prescriptionLarge;
            private String prescriptionSmall;
            private String factory;
            private String factoryShort;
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
