/*
 * A mutable row, filled field by field through setters before it is sent; unlike PrescriptionBean
 * it takes no constructor arguments and builds no display text.
 */
package card.com.hukei.doctors.bean;

/**
 * One drug line of a prescription as it is sent to the server when the prescription is saved.
 */
public class PrescriptionListBean {
    private String drugCode;
    private String usage;
    private String frequency;
    /**
     * quantity is an Integer, so it stays null when never set, and reading it into an int then
     * throws NullPointerException.
     */
    private Integer quantity;
    /**
     * amount is text here, not a number.
     */
    private String amount;
    private String dosage;
    /**
     * buyTag is a primitive int and reads 0 when never set.
     */
    private int buyTag;

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public int getBuyTag() {
        return buyTag;
    }

    public void setBuyTag(int buyTag) {
        this.buyTag = buyTag;
    }
}
