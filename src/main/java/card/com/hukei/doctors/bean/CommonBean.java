package card.com.hukei.doctors.bean;

/**
 * An answer of the server whose data is read as text (JSON text when it is an object).
 */
public class CommonBean extends ResultBean<String> {
}
