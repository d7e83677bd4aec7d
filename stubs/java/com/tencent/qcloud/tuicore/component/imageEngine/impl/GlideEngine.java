/* Stand-in for TUICore's image engine (com.tencent.qcloud.tuicore), which is not served here; it loads with Glide. */
package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {
    /** Loads the image into the view with corners rounded by radius pixels, and no placeholder. */
    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        Glide.with(imageView.getContext()).load(filePath)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, (int) radius))))
                .listener(listener).into(imageView);
    }
}
