package card.com.hukei.doctors.bean;

/**
 * One entry of a list menu: its label and its icon.
 */
public class NavBean {
    private String name;
    private int img;

    public NavBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
