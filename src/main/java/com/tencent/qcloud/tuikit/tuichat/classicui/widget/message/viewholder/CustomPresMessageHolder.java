/*
 * Binds a chat message row for a pres message. The constructor looks up one image view and two
 * text views in the item layout. layoutVariableViews reads the name, description, image URL and id
 * from a CustomPresMessageBean, loads the image with 4dp rounded corners and fills in the text. It
 * also makes the content frame start an activity for that id when tapped.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPresMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomPresMessageHolder extends MessageContentHolder {
  public static final String TAG = CustomPresMessageHolder.class.getSimpleName();

  private ImageView presImageView;
  private TextView nameView;
  private TextView descriptionView;

  public CustomPresMessageHolder(View itemView) {
    super(itemView);
    presImageView = itemView.findViewById(R.id.pres_image);
    nameView = itemView.findViewById(R.id.name);
    descriptionView = itemView.findViewById(R.id.description);
  }

  @Override
  public int getVariableLayout() {
    return R.layout.custom_pres_message_layout;
  }

  @Override
  public void layoutVariableViews(TUIMessageBean msg, int position) {

    // These empty defaults stay when msg is another bean type, so the row shows blank text and a
    // tap sends an empty id.
    String name = "";
    String description = "";
    String imageUrl = "";
    String presId = "";
    if (msg instanceof CustomPresMessageBean) {
      name = ((CustomPresMessageBean) msg).getName();
      description = ((CustomPresMessageBean) msg).getDescription();
      imageUrl = ((CustomPresMessageBean) msg).getImageUrl();
      presId = ((CustomPresMessageBean) msg).getPresId();
    }

    // Both listener methods return false, so Glide still handles the result itself, and a failure
    // is only logged.
    GlideEngine.loadCornerImageWithoutPlaceHolder(presImageView, imageUrl, new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        TUIChatLog.e(TAG, "onLoadFailed e=" + e);
        return false;
      }
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
      }
    }, ScreenUtil.dip2px(4));

    nameView.setText(name);
    descriptionView.setText(description);

    // PRES 点击跳转
    msgContentFrame.setClickable(true);
    // The id is copied into a final local because the anonymous click listener can only capture
    // effectively final variables, and presId is reassigned above.
    String finalPresId = presId;
    // Each bind replaces the previous listener, so a recycled row opens the id of its current
    // message.
    msgContentFrame.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          Intent intent = new Intent();
          // Targets whatever activity handles the action_sign_pres action, with isCheck set to
          // true. The new-task flag is set because the start goes through
          // TUIChatService.getAppContext rather than this row's activity.
          intent.setAction("action_sign_pres");
          intent.putExtra("isCheck", true);
          intent.putExtra("id", finalPresId);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          TUIChatService.getAppContext().startActivity(intent);

        } catch (Exception e) {
          Log.i("处方点击", e.toString());
        }
      }
    });
  }
}
