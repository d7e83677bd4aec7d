/*
 * Connects AboutAsActivity's image and web view fields and its back button to views found in a
 * view tree. Back clicks go through a debouncing listener to the activity's back method, and
 * unbind drops every reference so the activity can be released.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
  private AboutAsActivity target;

  private View imgBackView;

  /**
   * With no view given, the activity window's decor view is searched, so the layout must already
   * be set before this constructor runs.
   */
  public AboutAsActivity_ViewBinding(AboutAsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAsActivity_ViewBinding(final AboutAsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is missing from the layout or has a different type,
    // so a mismatch fails at bind time, not at first use.
    target.img_about_us = Utils.findRequiredViewAsType(source, R.id.img_about_us, "field 'img_about_us'", ImageView.class);
    target.wb_view = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wb_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_about_us = null;
    target.wb_view = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
