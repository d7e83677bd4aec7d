/*
 * Binds the jc_video player view of a JCVideoRecordPlayerCusActivity. The constructor finds that
 * view in a source view and stores it on the activity. unbind clears both the activity field and
 * this object's reference to the activity.
 */
package card.com.hukei.doctors.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoRecordPlayerCusActivity_ViewBinding implements Unbinder {
  private JCVideoRecordPlayerCusActivity target;

  public JCVideoRecordPlayerCusActivity_ViewBinding(JCVideoRecordPlayerCusActivity target) {
    // With no source view given, the search runs over the activity's window decor view, so the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JCVideoRecordPlayerCusActivity_ViewBinding(JCVideoRecordPlayerCusActivity target, View source) {
    this.target = target;

    target.jc_video = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jc_video'", JCVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    JCVideoRecordPlayerCusActivity target = this.target;
    // After a first unbind the target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jc_video = null;
  }
}
