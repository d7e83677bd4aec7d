/*
 * Checks that both video players, one for a prescription and one for a consultation record, take
 * an id through the recipelId extra. Each player's url must become ApiConstants.picUrl followed by
 * the file the server names.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.api.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class JCVideoPlayerCusActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @Test
    public void bothPlayersPlayTheVideoTheServerNames() {
        Intent prescription = new Intent().putExtra("recipelId", "101");
        JCVideoPlayerCusActivity player = Robolectric.buildActivity(JCVideoPlayerCusActivity.class, prescription).setup().get();
        // url stays null until the server's answer is applied, so a non-null value marks the load.
        Wait.until(() -> player.jc_video.url != null);
        assertEquals(ApiConstants.picUrl + "video-1.mp4", player.jc_video.url);

        Intent consultation = new Intent().putExtra("recipelId", "301");
        JCVideoRecordPlayerCusActivity record = Robolectric.buildActivity(JCVideoRecordPlayerCusActivity.class, consultation).setup().get();
        Wait.until(() -> record.jc_video.url != null);
        assertEquals(ApiConstants.picUrl + "video-1.mp4", record.jc_video.url);
    }
}
