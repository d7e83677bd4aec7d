/*
 * Robolectric tests of the consultations list, signed in as doctor "1". Each test waits for the
 * first 10 rows and an idle refresh layout, then loads more until 12 rows are shown. The first
 * test checks the ids of the two appended rows and the extras sent by the prescription button and
 * the video button. The second test makes the load-more fail once and expects the same 12 rows in
 * the end.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyRecipelListActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @Test
    public void consultationsPageAndOpenTheEditorOrTheVideo() {
        MyRecipelListActivity list = Robolectric.buildActivity(MyRecipelListActivity.class).setup().get();
        // Load-more is triggered only after the refresh layout is back in the None state, so it is
        // not requested while the first refresh is still running.
        Wait.until(() -> list.adapter.getItemCount() == 10 && list.refreshLayout.getState() == RefreshState.None);
        list.refreshLayout.autoLoadMore();
        // The second page holds the last two consultations.
        Wait.until(() -> list.adapter.getItemCount() == 12);
        assertEquals("311", list.adapter.getItem(10).getString("id"));
        assertEquals("312", list.adapter.getItem(11).getString("id"));

        // Row 11 is consultation 312. The editor gets the whole row as a JSON string in
        // "data_info" and the other party's id "E1" in "call_user_id".
        Rows.tap(list.recyclerView, 11, R.id.tv_recipel);
        Intent write = Rows.started(list);
        assertEquals(PrescriptionActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("312", JSONObject.parseObject(write.getStringExtra("data_info")).getString("id"));
        assertEquals("E1", write.getStringExtra("call_user_id"));

        // Row 0's video button passes that consultation's id "301" under "recipelId".
        Rows.tap(list.recyclerView, 0, R.id.tv_video);
        Intent video = Rows.started(list);
        assertEquals(JCVideoRecordPlayerCusActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("301", video.getStringExtra("recipelId"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        MyRecipelListActivity list = Robolectric.buildActivity(MyRecipelListActivity.class).setup().get();
        Wait.until(() -> list.adapter.getItemCount() == 10 && list.refreshLayout.getState() == RefreshState.None);
        // After this forced failure the list must still reach 12 rows, so the failed page has to
        // be requested again.
        loadMoreFails(list.refreshLayout);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.adapter.getItemCount() == 12);
    }
}
