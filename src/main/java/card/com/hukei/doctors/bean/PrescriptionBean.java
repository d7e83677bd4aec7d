/*
 * Holds one drug line fixed at construction: the constructor takes all nine values and there are
 * no setters, so a changed line means building a new object. packing and unit have no getters and
 * are read only by getInfo.
 */
package card.com.hukei.doctors.bean;

import java.io.Serializable;

/**
 * One drug line of a prescription being written: the drug, how many, and how it is taken.
 */
public class PrescriptionBean implements Serializable {
    private String drug_code;
    private String name;
    private String packing;
    private String num;
    private String unit;
    private String use;
    private String frequency;
    private String dosage;
    private int buyTag;

    public PrescriptionBean(String drug_code, String name, String packing, String num, String unit, String use,
                            String frequency, String dosage, int buyTag) {
        this.drug_code = drug_code;
        this.name = name;
        this.packing = packing;
        this.num = num;
        this.unit = unit;
        this.use = use;
        this.frequency = frequency;
        this.dosage = dosage;
        this.buyTag = buyTag;
    }

    public String getDrug_code() {
        return drug_code;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUse() {
        return use;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getDosage() {
        return dosage;
    }

    public int getBuyTag() {
        return buyTag;
    }

    /** The line as shown: "name  packing  num unit", then its usage. */
    public String getInfo() {
        // Plain concatenation: name "X", packing "P", num "2", unit "U", dosage "D", use "A" and
        // frequency "F" give "X    P   2U", a line break, then "用法用量：D   A   F"; a null field
        // prints as "null".
        return name + "    " + packing + "   " + num + unit + "\n用法用量：" + dosage + "   " + use + "   " + frequency;
    }
}
