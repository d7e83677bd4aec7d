/*
 * Drives the doctor certification form: text fields, label groups, a date picker and five photo
 * rows, with each photo returned through the image-picker result and uploaded before it shows. The
 * first test fills everything, saves, and reads the stored certification back from the backend.
 * The second checks the order of the validation toasts and that nothing is stored. The activity is
 * rebuilt in setUp for each test, and no signIn is called here. NATIVE graphics mode gives real
 * bitmap decoding, so an uploaded PNG can end up as a drawable.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import com.alibaba.fastjson.JSONObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorInfoActivityTest extends BackendTest {
    /**
     * Rebuilt in setUp, so each test starts from an empty form.
     */
    private DoctorInfoActivity info;

    @Before
    public void setUp() throws Exception {
        info = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
    }

    private void tap(int id) {
        info.findViewById(id).performClick();
        // The condition is true at once, so callers read toasts and fields straight after this
        // returns.
        Wait.until(() -> true);
    }

    private void fillRequiredText() {
        // Fills the five text fields the save checks first, and leaves labels, the date and the
        // photos to callers.
        info.edt_code.setText("110101199001010033");
        info.edt_name.setText("王芳");
        info.edt_account.setText("13800000003");
        info.edt_practising_no.setText("110100000033");
        info.edt_cardQualificationNo.setText("Q20260033");
    }

    /** Picks a photo (the gallery answers as ImagePicker does) and waits until it is uploaded and shown. */
    private void photo(int row, ImageView shown) throws Exception {
        tap(row);
        // Tapping the row must start ImageGridActivity for a result, and the captured intent is
        // reused below to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Each row gets its own file, named photo-<row id>.png in the cache directory, so the five
        // picks never share a source file; all of them hold the server's avatar-2.png bytes.
        File file = new File(info.getCacheDir(), "photo-" + row + ".png");
        Files.write(file.toPath(), server.file("avatar-2.png"));
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The answer uses ImagePicker.RESULT_CODE_ITEMS with a one-item list under
        // EXTRA_RESULT_ITEMS.
        shadowOf(info).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // A drawable in the target ImageView is the sign that the upload finished and the image
        // was shown.
        Wait.until(() -> shown.getDrawable() != null);
    }

    @Test
    public void theCertificationIsSavedWithItsLabelsDateAndFivePhotos() throws Exception {
        fillRequiredText();
        // The label indexes picked here must agree with the final assertion, which reads sex,
        // grade, level and subject as 女 1 2 2.
        info.labelsView_sex.getChildAt(1).performClick();
        info.labelsView_grade.getChildAt(1).performClick();
        info.labelsView_level.getChildAt(2).performClick();
        info.labelsView_Subject.getChildAt(1).performClick();
        // The picker fragment is found by its tag 年_月_日, and its positive button is pressed
        // without moving the wheels, so the field must read today.
        tap(R.id.ll_cardPractisingRegDate);
        Wait.until(() -> info.getSupportFragmentManager().findFragmentByTag("年_月_日") != null);
        TimePickerDialog picker = (TimePickerDialog) info.getSupportFragmentManager().findFragmentByTag("年_月_日");
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Wait.until(() -> today.equals(info.tv_cardPractisingRegDate.getText().toString()));
        photo(R.id.ll_header, info.img_header);
        photo(R.id.ll_cardFront, info.img_cardFront);
        photo(R.id.ll_cardReverse, info.img_cardReverse);
        photo(R.id.ll_cardPractising, info.img_cardPractising);
        photo(R.id.ll_cardQualificationUrl, info.img_cardQualificationUrl);
        // A successful save finishes the activity, so the toast and the first certifications row
        // are read only after isFinishing.
        tap(R.id.tv_save_info);
        Wait.until(info::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.table("certifications").getJSONObject(0);
        assertEquals("王芳", saved.getString("name"));
        assertEquals("女 1 2 2", saved.getString("sex") + " " + saved.getString("grade") + " "
                + saved.getString("level") + " " + saved.getString("qualificationSubject"));
        assertEquals(today, saved.getString("cardPractisingRegDate"));
        // Each photo key must hold a file name the server stored; the header photo is saved under
        // the key avatar.
        for (String photo : new String[]{"avatar", "cardFront", "cardReverse", "cardPractising", "cardQualificationUrl"}) {
            assertNotNull(photo, server.file(saved.getString(photo)));
        }
    }

    @Test
    public void aMissingRequiredFieldStopsTheSave() {
        // With an empty form the first refusal concerns the ID card number, so edt_code is checked
        // before the other fields.
        tap(R.id.tv_save_info);
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());
        fillRequiredText();
        info.edt_account.setText("");
        tap(R.id.tv_save_info);
        assertEquals("登录手机号不能为空", ShadowToast.getTextOfLatestToast());
        info.edt_account.setText("13800000003");
        // With every text field filled, the next refusal asks for the ID card front photo, so text
        // checks come before photo checks.
        tap(R.id.tv_save_info);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // None of the refusals finished the screen or wrote a certification.
        assertFalse(info.isFinishing());
        assertTrue(server.table("certifications").isEmpty());
    }
}
