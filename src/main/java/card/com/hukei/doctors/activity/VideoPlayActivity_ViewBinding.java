/*
 * Connects VideoPlayActivity to its layout: it looks up the video view and both image buttons by
 * id, stores them in the activity's fields and routes clicks on img_full and img_sp to hPfun and
 * sPfun. unbind reverses every step and may run only once.
 */
package card.com.hukei.doctors.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import card.com.hukei.doctors.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View viewImgFull;
  private View viewImgSp;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source, naming the field in its
    // message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.img_full, "field 'img_full' and method 'hPfun'");
    target.img_full = Utils.castView(view, R.id.img_full, "field 'img_full'", ImageView.class);
    viewImgFull = view;
    // The debouncing listener drops rapid repeat clicks, so one tap requests the orientation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hPfun();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sp, "field 'img_sp' and method 'sPfun'");
    target.img_sp = Utils.castView(view, R.id.img_sp, "field 'img_sp'", ImageView.class);
    viewImgSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sPfun();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.img_full = null;
    target.img_sp = null;

    // Removing the listeners drops the views' references to the activity.
    viewImgFull.setOnClickListener(null);
    viewImgFull = null;
    viewImgSp.setOnClickListener(null);
    viewImgSp = null;
  }
}
