/*
 * Connects PrescriptionSignActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and attaches debounced click handlers that call edit(),
 * back() and sign() for tv_edit, img_back and ll_sign_ok. unbind() reverses this: it clears every
 * field and listener and refuses to run twice, because the cleared target marks the binding as
 * finished. The same target is written in the constructor and read in unbind, so the two must be
 * called in that order.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class PrescriptionSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private PrescriptionSignActivity target;

  /**
   * Holds the tv_edit view so unbind can detach its click listener.
   */
  private View view7f090528;

  /**
   * Holds the img_back view, which has a listener but no field in the activity.
   */
  private View view7f090259;

  /**
   * Holds the ll_sign_ok view, which has a listener but no field in the activity.
   */
  private View view7f0902fc;

  public PrescriptionSignActivity_ViewBinding(PrescriptionSignActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionSignActivity_ViewBinding(final PrescriptionSignActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not found in source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.recyclerView_prescription = Utils.findRequiredViewAsType(source, R.id.recyclerView_prescription, "field 'recyclerView_prescription'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tv_office'", TextView.class);
    target.tv_doctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
    target.tv_check_date = Utils.findRequiredViewAsType(source, R.id.tv_check_date, "field 'tv_check_date'", TextView.class);
    target.tv_doctor_sign = Utils.findRequiredViewAsType(source, R.id.tv_doctor_sign, "field 'tv_doctor_sign'", TextView.class);
    target.tv_check_date_sign = Utils.findRequiredViewAsType(source, R.id.tv_check_date_sign, "field 'tv_check_date_sign'", TextView.class);
    target.tv_sign_tips = Utils.findRequiredViewAsType(source, R.id.tv_sign_tips, "field 'tv_sign_tips'", TextView.class);
    // tv_edit is looked up once as a plain View because it serves two purposes: it is cast into
    // the field and it gets the listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f090528 = view;
    // Butterknife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled. A quick double tap therefore runs edit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img_upload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'img_upload'", ImageView.class);
    target.frm_list = Utils.findRequiredViewAsType(source, R.id.frm_list, "field 'frm_list'", FrameLayout.class);
    target.ll_info_head = Utils.findRequiredViewAsType(source, R.id.ll_info_head, "field 'll_info_head'", LinearLayout.class);
    target.ll_info_sign = Utils.findRequiredViewAsType(source, R.id.ll_info_sign, "field 'll_info_sign'", LinearLayout.class);
    target.img_rx = Utils.findRequiredViewAsType(source, R.id.img_rx, "field 'img_rx'", ImageView.class);
    target.tv_rxType = Utils.findRequiredViewAsType(source, R.id.tv_rxType, "field 'tv_rxType'", TextView.class);
    target.ll_describe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'll_describe'", LinearLayout.class);
    target.ll_imgs_info = Utils.findRequiredViewAsType(source, R.id.ll_imgs_info, "field 'll_imgs_info'", LinearLayout.class);
    target.recyclerView_imgs = Utils.findRequiredViewAsType(source, R.id.recyclerView_imgs, "field 'recyclerView_imgs'", RecyclerView.class);
    target.tv_cmd_tag = Utils.findRequiredViewAsType(source, R.id.tv_cmd_tag, "field 'tv_cmd_tag'", TextView.class);
    // Only a handler is bound here. The view is kept just so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // sign() on the activity runs when ll_sign_ok is tapped.
    view = Utils.findRequiredView(source, R.id.ll_sign_ok, "method 'sign'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared first, so a second unbind call hits the null
    // check and throws.
    PrescriptionSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references to its views after unbind.
    target.ll_root = null;
    target.recyclerView_prescription = null;
    target.tv_name = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.tv_office = null;
    target.tv_doctor = null;
    target.tv_check_date = null;
    target.tv_doctor_sign = null;
    target.tv_check_date_sign = null;
    target.tv_sign_tips = null;
    target.tv_edit = null;
    target.tv_describe = null;
    target.tv_description = null;
    target.tv_note = null;
    target.ll_note = null;
    target.tv_store_name = null;
    target.title = null;
    target.img_upload = null;
    target.frm_list = null;
    target.ll_info_head = null;
    target.ll_info_sign = null;
    target.img_rx = null;
    target.tv_rxType = null;
    target.ll_describe = null;
    target.ll_imgs_info = null;
    target.recyclerView_imgs = null;
    target.tv_cmd_tag = null;

    // The listeners are removed because their anonymous classes capture target. Leaving them would
    // keep the activity reachable through the views.
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
