/*
 * ImagePicker calls these two methods. Each one passes the work straight to xUtils' shared image
 * manager, x.image().
 */
package card.com.hukei.doctors.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;

/**
 * ImagePicker's image loader: shows the picked image files with xUtils' image loader.
 */
public class XUtils3ImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageOptions options = new ImageOptions.Builder()
                .setSize(width, height)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        // The local path becomes a file URI string because bind takes a URL. The options ask for a
        // width-by-height bitmap, cropped to fill the view.
        x.image().bind(imageView, Uri.fromFile(new File(path)).toString(), options);
    }

    @Override
    public void clearMemoryCache() {
        x.image().clearMemCache();
    }
}
