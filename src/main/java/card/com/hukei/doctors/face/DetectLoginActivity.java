package card.com.hukei.doctors.face;

/**
 * Face sign-in under the name the Me page starts it by: the same screen as FaceCustomerLoginActivity.
 */
public class DetectLoginActivity extends FaceCustomerLoginActivity {
}
