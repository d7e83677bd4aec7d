/*
 * Connects ImagesViewActivity's ViewPager and page-label fields to the views in its layout, and
 * clears them again on unbind. It sets no click handlers.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class ImagesViewActivity_ViewBinding implements Unbinder {
  private ImagesViewActivity target;

  public ImagesViewActivity_ViewBinding(ImagesViewActivity target) {
    // The activity window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ImagesViewActivity_ViewBinding(ImagesViewActivity target, View source) {
    this.target = target;

    target.imageBrowseViewPager = Utils.findRequiredViewAsType(source, R.id.imageBrowseViewPager, "field 'imageBrowseViewPager'", ViewPager.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagesViewActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBrowseViewPager = null;
    target.tv_page = null;
  }
}
