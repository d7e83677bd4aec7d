/*
 * Robolectric tests of the prescription editor, signed in as doctor "1". Robolectric does not
 * launch started activities or pass their results back. tap therefore captures the intent the
 * editor starts, the test builds that picker screen itself, and returnTo feeds the picker's result
 * back to the editor. The main test fills in the patient, a drug, complaints and a diagnosis,
 * saves, checks the server record and reopens it by id. Other tests cover a refused ID number, the
 * five-drug limit and a chronic consultation keeping its type.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.bean.PrescriptionBean;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrescriptionActivityTest extends BackendTest {
    @Before
    public void setUp() throws Exception {
        signIn("1");
    }

    /** The editor on consultation 301, as the consultations list opens it. */
    private PrescriptionActivity open() {
        // The consultation record goes to the editor as a JSON string under "data_info", the same
        // extra the consultations list sends.
        Intent intent = new Intent().putExtra("data_info", server.find("interrogations", "id", "301").toJSONString());
        return Robolectric.buildActivity(PrescriptionActivity.class, intent).setup().get();
    }

    /** Taps a button of the editor (once the last tap is done) and returns the picker it started. */
    private static Intent tap(PrescriptionActivity editor, int button) {
        // The conditions here are true at once. The waits let work queued by an earlier tap finish
        // before the click, and let the click's own work finish before the started intent is read.
        Wait.until(() -> true);
        editor.findViewById(button).performClick();
        Wait.until(() -> true);
        // May return null when the click started nothing, which the drug-limit test relies on.
        return Rows.started(editor);
    }

    private static void returnTo(PrescriptionActivity editor, Intent picker, Activity screen) {
        // The picker's result intent is read only after the picker has finished. It is then passed
        // to the editor as the answer to the picker intent.
        Wait.until(screen::isFinishing);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void aPrescriptionIsWrittenFromAConsultationAndLoadsAgain() {
        PrescriptionActivity editor = open();
        assertEquals("徐强", editor.edt_patient_name.getText().toString());
        // The ID number encodes the birth date 1990-01-01, and the editor fills in the age from
        // it. The expected age is computed from today's date so the test stays right as years
        // pass.
        editor.edt_patient_code.setText("110101199001011237");
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), editor.edt_patient_age.getText().toString());

        Intent search = tap(editor, R.id.tv_west_drug);
        DrugSearchListActivity drugs = Robolectric.buildActivity(DrugSearchListActivity.class, search).setup().get();
        // The search screen shows 30 drugs, then 31 after one load-more.
        Wait.until(() -> drugs.adapter.getItemCount() == 30 && drugs.refreshLayout.getState() == RefreshState.None);
        drugs.refreshLayout.autoLoadMore();
        Wait.until(() -> drugs.adapter.getItemCount() == 31);
        assertEquals(5, drugs.labelsView.getChildCount());
        // Typing a search term narrows the list to 5 drugs; row 0 is then picked and its edit
        // panel opens.
        drugs.et_search.setText("阿");
        Wait.until(() -> drugs.adapter.getItemCount() == 5);
        Rows.tap(drugs.recyclerView, 0, R.id.ll_root);
        assertEquals(View.VISIBLE, drugs.ll_drug_edit.getVisibility());
        // These label and quantity choices produce the "2盒" and usage text asserted after the
        // return, and the quantity 2 saved on the server.
        drugs.labelsView_use.getChildAt(1).performClick();
        drugs.labelsView_frequency.getChildAt(1).performClick();
        drugs.quantity_control_view.getChildAt(2).performClick();
        drugs.findViewById(R.id.tv_drug_ok).performClick();
        returnTo(editor, search, drugs);
        assertEquals("阿莫西林胶囊    0.25g*24粒   2盒\n用法用量：每次 1 粒   口服   一日两次",
                editor.adapter.getData().get(0).getInfo());

        Intent complaints = tap(editor, R.id.ll_symptom_sel);
        SymptomListActivity symptoms = Robolectric.buildActivity(SymptomListActivity.class, complaints).setup().get();
        Wait.until(() -> symptoms.adapterContent.getItemCount() == 3);
        // The content row is tapped, then the second category, then the first content row again.
        // The returned complaint text joins the two picks with a full-width comma.
        Rows.tap(symptoms.recyclerViewContent, 0, R.id.ll_root);
        Rows.tap(symptoms.recyclerView, 1, R.id.ll_root);
        Rows.tap(symptoms.recyclerViewContent, 0, R.id.ll_root);
        symptoms.findViewById(R.id.itemContent).performClick();
        returnTo(editor, complaints, symptoms);
        assertEquals("发热，咳嗽", editor.edt_patient_describe.getText().toString());

        Intent diagnoses = tap(editor, R.id.ll_diagnosis_sel);
        // The diagnosis picker is given the complaint text chosen just before.
        assertEquals("发热，咳嗽", diagnoses.getStringExtra("complaint"));
        DiagnosisListActivity diagnosis = Robolectric.buildActivity(DiagnosisListActivity.class, diagnoses).setup().get();
        Wait.until(() -> diagnosis.adapterContent.getItemCount() == 3);
        // Diagnoses arrive as one category holding three entries; the third entry is picked.
        assertEquals(1, diagnosis.adapter.getItemCount());
        Rows.tap(diagnosis.recyclerViewContent, 2, R.id.ll_root);
        returnTo(editor, diagnoses, diagnosis);
        assertEquals("急性支气管炎", editor.edt_patient_description.getText().toString());

        editor.findViewById(R.id.tv_save_recipe).performClick();
        Wait.until(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Saving finishes the editor with RESULT_OK and the new record's id under "recipelId",
        // which is then looked up on the server.
        String id = shadowOf(editor).getResultIntent().getStringExtra("recipelId");
        JSONObject saved = server.find("recipels", "id", id);
        assertEquals("301", saved.getString("interrogationId"));
        assertEquals("110101199001011237", saved.getJSONObject("customer").getString("code"));
        assertEquals(2, saved.getJSONArray("items").getJSONObject(0).getIntValue("quantity"));
        // A freshly saved prescription has an empty signUser.
        assertEquals("", saved.getString("signUser"));

        // Opening the editor with only "recipelId" makes it load the saved prescription from the
        // server, so its drug line, name and diagnosis come back.
        Intent again = new Intent().putExtra("recipelId", id);
        PrescriptionActivity edit = Robolectric.buildActivity(PrescriptionActivity.class, again).setup().get();
        Wait.until(() -> edit.adapter.getData().size() == 1);
        assertEquals("徐强", edit.edt_patient_name.getText().toString());
        assertEquals("急性支气管炎", edit.edt_patient_description.getText().toString());
    }

    @Test
    public void aWrongCheckDigitAndASixthDrugAreRefused() {
        PrescriptionActivity editor = open();
        // This ID number fails its check-digit test, so saving shows the toast and the editor
        // stays open.
        editor.edt_patient_code.setText("110101197301011214");
        editor.findViewById(R.id.tv_save_recipe).performClick();
        assertEquals("身份证校验码错误，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        for (int i = 1; i <= 5; i++) {
            Intent search = tap(editor, R.id.tv_west_drug);
            // Each drug line is returned straight to the editor as "data", without building the
            // search screen.
            PrescriptionBean line = new PrescriptionBean("YP00" + i, "药" + i, "盒装", "1", "盒", "口服", "一日一次", "每次 1 片", 1);
            shadowOf(editor).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", line));
        }
        assertEquals(5, editor.adapter.getData().size());
        // With five lines already present, the sixth tap starts nothing and shows the limit toast.
        assertNull(tap(editor, R.id.tv_west_drug));
        assertEquals("处方明细项不能超出5项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChronicConsultationIsSavedAsChronic() {
        // fluentPut returns the record, so the description is set in the same statement. The saved
        // prescription must keep rxType 2.
        server.find("interrogations", "id", "301").fluentPut("rxType", 2).put("description", "原发性高血压");
        PrescriptionActivity editor = open();
        editor.findViewById(R.id.tv_save_recipe).performClick();
        Wait.until(editor::isFinishing);
        String id = shadowOf(editor).getResultIntent().getStringExtra("recipelId");
        assertEquals(2, server.find("recipels", "id", id).getIntValue("rxType"));
    }
}
