/*
 * Looks up R.id.jc_video in the given root view, which is the window's decor view by default, and
 * assigns it to the activity's jc_video field. unbind clears that field and drops the target, and
 * a second unbind throws IllegalStateException.
 */
package card.com.hukei.doctors.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerCusActivity_ViewBinding implements Unbinder {
  private JCVideoPlayerCusActivity target;

  public JCVideoPlayerCusActivity_ViewBinding(JCVideoPlayerCusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JCVideoPlayerCusActivity_ViewBinding(JCVideoPlayerCusActivity target, View source) {
    this.target = target;

    target.jc_video = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jc_video'", JCVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    JCVideoPlayerCusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jc_video = null;
  }
}
