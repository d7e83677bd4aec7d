/*
 * Turns the player's event codes into log lines under one tag. Start, pause, resume and completion
 * each get a Chinese label and the video URL; any other code is logged with its number, URL and
 * screen value.
 */
package card.com.hukei.doctors.ui;

import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;

/**
 * The video player's user actions, written to the log.
 */
public class MyVideoActionStandard implements JCUserActionStandard {
    public static final String tag = "MyVideoAction:";

    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        switch (type) {
            // A tap on the start icon and a tap on the thumbnail both log the same start line.
            case ON_CLICK_START_ICON:
            case ON_CLICK_START_THUMB:
                Log.i(tag, "开始播放 " + url);
                break;
            case ON_CLICK_PAUSE:
                Log.i(tag, "暂停 " + url);
                break;
            case ON_CLICK_RESUME:
                Log.i(tag, "继续播放 " + url);
                break;
            case ON_AUTO_COMPLETE:
                Log.i(tag, "播放完成 " + url);
                break;
            default:
                Log.i(tag, "事件 " + type + " " + url + " 屏幕 " + screen);
                break;
        }
    }
}
