/*
 * Connects a DoctorInfoActivity to the views of its layout, and later releases that link. The
 * constructor looks up each required view by resource id under a root view and stores it in a
 * field of the activity. It also hooks nine clickable views to activity methods through debounced
 * click listeners. Those nine views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners. Construct once, then unbind once; unbind also clears the
 * activity's view fields.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DoctorInfoActivity target;

  /**
   * This field and the eight like it below each hold one clickable view from the constructor so
   * unbind can remove its listener; all nine are filled together and cleared together.
   */
  private View view2131296699;

  private View view2131296395;

  private View view2131296580;

  private View view2131296669;

  private View view2131296630;

  private View view2131296636;

  private View view2131296641;

  private View view2131296640;

  private View view2131297363;

  /**
   * Takes the activity's decor view as the root, so every id may sit anywhere in the window's view
   * tree; the content view must already be set, or the lookups fail.
   */
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its methods on each
   * click.
   */
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // description names the field in the error raised when the id is missing or has another type,
    // so a layout lacking any of these ids fails here at construction rather than later with a
    // null field.
    target.labelsView_sex = Utils.findRequiredViewAsType(source, R.id.labelsView_sex, "field 'labelsView_sex'", LabelsView.class);
    target.labelsView_grade = Utils.findRequiredViewAsType(source, R.id.labelsView_grade, "field 'labelsView_grade'", LabelsView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_alias = Utils.findRequiredViewAsType(source, R.id.edt_alias, "field 'edt_alias'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_tel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edt_tel'", EditText.class);
    target.edt_account = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edt_account'", EditText.class);
    target.edt_practising = Utils.findRequiredViewAsType(source, R.id.edt_practising, "field 'edt_practising'", EditText.class);
    target.edt_office = Utils.findRequiredViewAsType(source, R.id.edt_office, "field 'edt_office'", EditText.class);
    target.edt_practising_no = Utils.findRequiredViewAsType(source, R.id.edt_practising_no, "field 'edt_practising_no'", EditText.class);
    target.edt_introduction = Utils.findRequiredViewAsType(source, R.id.edt_introduction, "field 'edt_introduction'", EditText.class);
    target.img_cardFront = Utils.findRequiredViewAsType(source, R.id.img_cardFront, "field 'img_cardFront'", ImageView.class);
    target.img_cardReverse = Utils.findRequiredViewAsType(source, R.id.img_cardReverse, "field 'img_cardReverse'", ImageView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", RoundedImageView.class);
    target.img_cardPractising = Utils.findRequiredViewAsType(source, R.id.img_cardPractising, "field 'img_cardPractising'", ImageView.class);
    target.labelsView_level = Utils.findRequiredViewAsType(source, R.id.labelsView_level, "field 'labelsView_level'", LabelsView.class);
    target.labelsView_Subject = Utils.findRequiredViewAsType(source, R.id.labelsView_Subject, "field 'labelsView_Subject'", LabelsView.class);
    target.edt_cardQualificationNo = Utils.findRequiredViewAsType(source, R.id.edt_cardQualificationNo, "field 'edt_cardQualificationNo'", EditText.class);
    target.img_cardQualificationUrl = Utils.findRequiredViewAsType(source, R.id.img_cardQualificationUrl, "field 'img_cardQualificationUrl'", ImageView.class);
    target.tv_cardPractisingRegDate = Utils.findRequiredViewAsType(source, R.id.tv_cardPractisingRegDate, "field 'tv_cardPractisingRegDate'", TextView.class);
    target.tv_cardPractisingExpDate = Utils.findRequiredViewAsType(source, R.id.tv_cardPractisingExpDate, "field 'tv_cardPractisingExpDate'", TextView.class);
    // One local view is reused for every click target: it is looked up, copied into its own field,
    // then given a listener that forwards to the activity. The copy is needed because the next
    // lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296699 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls back() once; the same holds for saveInfo and the other handlers below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'heard'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardFront, "method 'cardFront'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardReverse, "method 'cardReverse'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardReverse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardPractising, "method 'cardPractising'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardPractising();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardQualificationUrl, "method 'cardQualification'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardQualification();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardPractisingRegDate, "method 'RegDateFun'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegDateFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardPractisingExpDate, "method 'ExpDateFun'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ExpDateFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_info, "method 'saveInfo'");
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the null check and the clearing below work on the same reference.
    DoctorInfoActivity target = this.target;
    // A null target means unbind already ran; a second call throws here instead of dereferencing
    // the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call to unbind stops at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads these
    // fields after unbind gets null.
    target.labelsView_sex = null;
    target.labelsView_grade = null;
    target.edt_name = null;
    target.edt_alias = null;
    target.edt_code = null;
    target.edt_tel = null;
    target.edt_account = null;
    target.edt_practising = null;
    target.edt_office = null;
    target.edt_practising_no = null;
    target.edt_introduction = null;
    target.img_cardFront = null;
    target.img_cardReverse = null;
    target.img_header = null;
    target.img_cardPractising = null;
    target.labelsView_level = null;
    target.labelsView_Subject = null;
    target.edt_cardQualificationNo = null;
    target.img_cardQualificationUrl = null;
    target.tv_cardPractisingRegDate = null;
    target.tv_cardPractisingExpDate = null;

    // Each listener is removed before its stored view is dropped, because the listener captures
    // the activity and would otherwise keep it reachable from the view.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    // The save view is the last of the nine; after this line this object holds no reference to any
    // view.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
  }
}
