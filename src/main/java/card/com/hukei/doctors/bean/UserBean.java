package card.com.hukei.doctors.bean;

/**
 * The answer of doctor/myInfo.
 */
public class UserBean extends ResultBean<User> {
}
