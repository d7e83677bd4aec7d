/*
 * Robolectric tests of the video list and the video player, signed in as doctor "1". The first
 * test waits for both page-1 answers, loads a second page to reach 11 rows and checks the first
 * row's title and date. It then clicks that row and builds VideoPlayActivity from the captured
 * intent. On the player it checks the URI and the start state, switches to full screen, applies a
 * landscape configuration change and presses back. The second test adds records, refreshes and
 * loads more after the last page, and checks that a row without a creation time still opens.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.api.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyVideoListActivityTest extends BackendTest {
    @Before
    public void setUp() throws Exception {
        signIn("1");
    }

    @Test
    public void videosArePagedAndARowPlaysInBothOrientations() {
        MyVideoListActivity videos = Robolectric.buildActivity(MyVideoListActivity.class).setup().get();
        RecyclerView list = videos.recyclerView;
        // page 1 comes twice: from the first refresh and from onResume
        Wait.until(() -> ShadowLog.getLogsForTag(MyVideoListActivity.tag).size() == 2);
        videos.refreshLayout.autoLoadMore();
        // 11 rows means the second page added to the first.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("陈静 问诊视频", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-12", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("411", play.getStringExtra("id"));
        // The player URL is ApiConstants.server followed by the file path the server stores for
        // video 411.
        assertEquals(ApiConstants.server + "files/video-1.mp4", play.getStringExtra("video_url"));

        // The controller is kept, not just the activity, because the test later drives a
        // configuration change through it.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        VideoPlayActivity player = controller.get();
        assertEquals(play.getStringExtra("video_url"), shadowOf(player.videoView).getVideoURIString());
        // START means the player's VideoView was already told to play during setup.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // The full-screen button only requests landscape. Robolectric does not rotate by itself,
        // so the test switches the qualifiers to land and runs configurationChange to deliver the
        // new configuration.
        player.img_full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the button for the small view is shown and the full-screen button is gone.
        assertEquals(View.VISIBLE, player.img_sp.getVisibility());
        assertEquals(View.GONE, player.img_full.getVisibility());
        // Back in landscape turns the screen to portrait and stays.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
    }

    @Test
    public void aRefreshAfterTheLastPagePagesOnAndARowWithoutATimeStillPlays() {
        // Record 411 is the first row and loses its createTime, so the row has to bind and play
        // without a time.
        server.find("videos", "id", "411").remove("createTime");
        MyVideoListActivity videos = Robolectric.buildActivity(MyVideoListActivity.class).setup().get();
        Wait.until(() -> ShadowLog.getLogsForTag(MyVideoListActivity.tag).size() == 2);
        videos.refreshLayout.autoLoadMore();
        Wait.until(() -> videos.adapter.getItemCount() == 11);
        // Ten copies of record 410 grow the table, so the list can page on after the refresh even
        // though the earlier load reached the last page. The list then holds 20 rows.
        for (int i = 0; i < 10; i++) {
            server.table("videos").add(server.find("videos", "id", "410").clone());
        }
        videos.refreshLayout.autoRefresh();
        // Four answers means the refresh was answered twice, the same way the first load was.
        Wait.until(() -> ShadowLog.getLogsForTag(MyVideoListActivity.tag).size() == 4);
        videos.refreshLayout.autoLoadMore();
        Wait.until(() -> videos.adapter.getItemCount() == 20);

        videos.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Record 411 is still row 0 after the refresh and still opens with its id.
        assertEquals("411", shadowOf(videos).getNextStartedActivity().getStringExtra("id"));
    }
}
