/* Stand-in for PhotoView (com.bm.library), which is not served here: a plain ImageView showing its picture whole,
 * without the library's pinch zoom. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Turns zooming on in the library; this stand-in has no zoom. */
    public void enable() {
    }
}
