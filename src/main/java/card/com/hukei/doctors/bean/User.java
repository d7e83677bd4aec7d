/*
 * Holds the signed-in doctor's profile as it comes back from doctor/myInfo through UserBean's
 * data; every field has a getter and setter, and none is checked here. RegActivity registers a
 * face under getId with getName as its user info, so the uid that face sign-in returns is this id.
 */
package card.com.hukei.doctors.bean;

/**
 * The signed-in doctor's profile, as doctor/myInfo returns it.
 */
public class User {
    private String id;
    private String code;
    private String name;
    private String alias;
    /**
     * avatar is kept as text; nothing here loads or checks it.
     */
    private String avatar;
    private String introduction;
    /**
     * grade is an int, so a profile without it reads 0 rather than the reviewing value 1.
     */
    private int grade;
    private String office;
    /**
     * roomId is text like id, not a number, so compare it as a string.
     */
    private String roomId;
    private String cardPractising;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /** 1: a doctor who reviews prescriptions. */
    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCardPractising() {
        return cardPractising;
    }

    public void setCardPractising(String cardPractising) {
        this.cardPractising = cardPractising;
    }
}
