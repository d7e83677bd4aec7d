package card.com.hukei.doctors.bean;

/**
 * One entry of a menu: its label, its code and its icon.
 */
public class MenuBean {
    private String name;
    private String code;
    private int img;

    public MenuBean(String name, String code, int img) {
        this.name = name;
        this.code = code;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getImg() {
        return img;
    }
}
