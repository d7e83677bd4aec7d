/*
 * Connects IPBoundActivity's views and click handlers to its layout. The constructor looks up each
 * required view under the given root, stores the two text fields on the activity, and gives
 * img_back and btn_save debounced listeners that call back() and bound(). It keeps the clicked
 * views so unbind can detach their listeners and clear every reference it set.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class IPBoundActivity_ViewBinding implements Unbinder {
  private IPBoundActivity target;

  private View imgBackView;
  private View btnSaveView;

  public IPBoundActivity_ViewBinding(IPBoundActivity target) {
    // With no root given, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public IPBoundActivity_ViewBinding(final IPBoundActivity target, View source) {
    this.target = target;

    target.edt_device_id = Utils.findRequiredViewAsType(source, R.id.edt_device_id, "field 'edt_device_id'", TextView.class);
    target.edt_ip = Utils.findRequiredViewAsType(source, R.id.edt_ip, "field 'edt_ip'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'bound'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bound();
      }
    });
  }

  @Override
  public void unbind() {
    IPBoundActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_device_id = null;
    target.edt_ip = null;

    // The listeners are removed so the views no longer call into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
