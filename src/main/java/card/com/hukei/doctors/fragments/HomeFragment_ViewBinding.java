/*
 * Connects HomeFragment to its layout. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the fragment. For the five clickable views it installs a
 * DebouncingOnClickListener that calls the matching fragment method. Those five views are also
 * kept in their own fields so unbind can detach the listeners. unbind clears the fragment's view
 * fields and those listeners, and may run only once per binding.
 */
package card.com.hukei.doctors.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.ui.FocusedTextView;

import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null in unbind, which marks the binding as released.
   */
  private HomeFragment target;

  /**
   * The view fields hold the clickable views: view7f09026b is img_header, view7f0902dd ll_check,
   * view7f0902fb ll_sign, view7f09053a tv_intelligence and view7f090535 tv_healthy.
   */
  private View view7f09026b;

  private View view7f09053a;

  private View view7f0902dd;

  private View view7f0902fb;

  private View view7f090535;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View first, then cast for the
    // field and kept for unbind.
    View view;
    target.rollViewpager = Utils.findRequiredViewAsType(source, R.id.rollViewpager, "field 'rollViewpager'", RollPagerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.home_time = Utils.findRequiredViewAsType(source, R.id.home_time, "field 'home_time'", TextView.class);
    target.tv_no_check = Utils.findRequiredViewAsType(source, R.id.tv_no_check, "field 'tv_no_check'", TextView.class);
    target.tv_no_check_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_check_1, "field 'tv_no_check_1'", TextView.class);
    target.tv_no_sign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'tv_no_sign'", TextView.class);
    target.tv_no_sign_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_sign_1, "field 'tv_no_sign_1'", TextView.class);
    target.tv_all_info = Utils.findRequiredViewAsType(source, R.id.tv_all_info, "field 'tv_all_info'", FocusedTextView.class);
    // The description string names both the field and the click method and is used in the error
    // text when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'img_header' and method 'header'");
    target.img_header = Utils.castView(view, R.id.img_header, "field 'img_header'", RoundedImageView.class);
    view7f09026b = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls the fragment
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'check'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'sign'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    // This layout only gets a field and no click handler.
    target.ll_doctor_info = Utils.findRequiredViewAsType(source, R.id.ll_doctor_info, "field 'll_doctor_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_intelligence, "field 'tv_intelligence' and method 'intelligence'");
    target.tv_intelligence = Utils.castView(view, R.id.tv_intelligence, "field 'tv_intelligence'", TextView.class);
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intelligence();
      }
    });
    target.tv_intelligence_tips = Utils.findRequiredViewAsType(source, R.id.tv_intelligence_tips, "field 'tv_intelligence_tips'", TextView.class);
    target.tv_intelligence_msg = Utils.findRequiredViewAsType(source, R.id.tv_intelligence_msg, "field 'tv_intelligence_msg'", TextView.class);
    target.img_service = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'img_service'", ImageView.class);
    // tv_healthy only gets a click handler and has no field on the fragment, so its view is kept
    // here alone.
    view = Utils.findRequiredView(source, R.id.tv_healthy, "method 'healthFun'");
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthFun();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollViewpager = null;
    target.title = null;
    target.home_time = null;
    target.tv_no_check = null;
    target.tv_no_check_1 = null;
    target.tv_no_sign = null;
    target.tv_no_sign_1 = null;
    target.tv_all_info = null;
    target.img_header = null;
    target.ll_check = null;
    target.ll_sign = null;
    target.ll_doctor_info = null;
    target.tv_intelligence = null;
    target.tv_intelligence_tips = null;
    target.tv_intelligence_msg = null;
    target.img_service = null;

    // Listeners are detached so the views no longer call back into the fragment after unbinding.
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
  }
}
