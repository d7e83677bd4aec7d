/*
 * Connects PrescriptionActivity's annotated fields and click methods to views found under a root
 * view, and undoes that connection in unbind. The constructor looks up each view by id and assigns
 * it to the matching activity field. It then attaches debouncing click listeners: img_back calls
 * back(), and the six other ids all call viewOnclick with the clicked view. Each clickable view is
 * kept in a field so unbind can later remove its listener. unbind may run only once; it clears the
 * activity's fields and every listener.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

import com.donkingliang.labels.LabelsView;

public class PrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as already released.
   */
  private PrescriptionActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f090259;

  private View view7f0902ff;

  private View view7f090487;

  private View view7f090515;

  private View view7f090570;

  private View view7f090558;

  private View view7f0902e2;

  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception carrying the given description if the id is absent or the
    // view has a different type.
    target.recyclerView_prescription = Utils.findRequiredViewAsType(source, R.id.recyclerView_prescription, "field 'recyclerView_prescription'", RecyclerView.class);
    target.labelsView_sex = Utils.findRequiredViewAsType(source, R.id.labelsView_sex, "field 'labelsView_sex'", LabelsView.class);
    target.labelsView_allergy = Utils.findRequiredViewAsType(source, R.id.labelsView_allergy, "field 'labelsView_allergy'", LabelsView.class);
    target.edt_patient_name = Utils.findRequiredViewAsType(source, R.id.edt_patient_name, "field 'edt_patient_name'", EditText.class);
    target.edt_patient_age = Utils.findRequiredViewAsType(source, R.id.edt_patient_age, "field 'edt_patient_age'", EditText.class);
    target.edt_patient_code = Utils.findRequiredViewAsType(source, R.id.edt_patient_code, "field 'edt_patient_code'", EditText.class);
    target.edt_patient_describe = Utils.findRequiredViewAsType(source, R.id.edt_patient_describe, "field 'edt_patient_describe'", EditText.class);
    target.edt_patient_description = Utils.findRequiredViewAsType(source, R.id.edt_patient_description, "field 'edt_patient_description'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.labelsView_recipe_type = Utils.findRequiredViewAsType(source, R.id.labelsView_recipe_type, "field 'labelsView_recipe_type'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view7f090259 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and its
    // reset, posted to the main thread, has run. A quick double tap therefore does not call back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_west_drug, "method 'viewOnclick'");
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click targets share this handler and pass the clicked view, so viewOnclick can
        // switch on its id.
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chinese_drug, "method 'viewOnclick'");
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "method 'viewOnclick'");
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_recipe, "method 'viewOnclick'");
    view7f090558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_symptom_sel, "method 'viewOnclick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diagnosis_sel, "method 'viewOnclick'");
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbind.
    target.recyclerView_prescription = null;
    target.labelsView_sex = null;
    target.labelsView_allergy = null;
    target.edt_patient_name = null;
    target.edt_patient_age = null;
    target.edt_patient_code = null;
    target.edt_patient_describe = null;
    target.edt_patient_description = null;
    target.edt_phone = null;
    target.labelsView_recipe_type = null;

    // Detaching each listener drops the view's reference back to the activity.
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
  }
}
