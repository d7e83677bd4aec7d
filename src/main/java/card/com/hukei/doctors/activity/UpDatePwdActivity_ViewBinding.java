/*
 * Binds UpDatePwdActivity's fields and click handlers to its views. The constructor finds each
 * view by id under the given root, fails if one is missing or has the wrong type, assigns the
 * fields, and wires the back and update views to back and updatePwd; unbind reverses this exactly
 * once.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class UpDatePwdActivity_ViewBinding implements Unbinder {
  private UpDatePwdActivity target;

  private View imgBackView;

  private View btnUpdateView;

  public UpDatePwdActivity_ViewBinding(UpDatePwdActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UpDatePwdActivity_ViewBinding(final UpDatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.edt_old_pwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edt_old_pwd'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_re_pwd = Utils.findRequiredViewAsType(source, R.id.edt_re_pwd, "field 'edt_re_pwd'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap yields one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updatePwd'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
  }

  @Override
  public void unbind() {
    UpDatePwdActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_old_pwd = null;
    target.edt_pwd = null;
    target.edt_re_pwd = null;
    target.title = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
