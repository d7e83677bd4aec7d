package card.com.hukei.doctors.utils;

import android.content.Context;

/**
 * Whether a video call is ringing or going on.
 */
public class CallVideoTools {
    private static boolean videoCalling;

    public static void setVideoCalling(boolean calling, Context context) {
        videoCalling = calling;
    }
}
