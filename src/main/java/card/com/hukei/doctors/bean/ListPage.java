package card.com.hukei.doctors.bean;

import java.util.List;

/**
 * One page of a list: its rows, its number and the number of the last page.
 */
public class ListPage<T> {
    private List<T> list;
    private int pageNo;
    private int last;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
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
}
