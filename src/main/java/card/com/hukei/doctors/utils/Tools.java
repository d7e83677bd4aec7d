package card.com.hukei.doctors.utils;

import card.com.hukei.doctors.app.AppApplication;

public class Tools {
    /** Pixels to density-independent pixels on this screen. */
    public static int px2dp(int px) {
        return Math.round(px / AppApplication.getContext().getResources().getDisplayMetrics().density);
    }
}
