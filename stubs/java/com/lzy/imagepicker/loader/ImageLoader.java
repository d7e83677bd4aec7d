/* Stand-in for ImagePicker (com.lzy.imagepicker), which is not served here: how the gallery shows an image file,
 * given by the app. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
