package card.com.hukei.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that talk to the backend stand-in: each test gets a fresh one in-process on a free port, with
 * the seed data, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;
    private int port;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(BackendServer.seed());
        port = server.start(0);
        ApiConstants.server = "http://127.0.0.1:" + port + "/";
        ApiConstants.hostUrl = ApiConstants.server + "api/";
        ApiConstants.picUrl = ApiConstants.server + "files/";
        ApiConstants.uploadUrl = ApiConstants.server + "upload";
        ApiConstants.faceUrl = ApiConstants.server + "face/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Loads more with the backend out of reach, as on a lost network, until the failure is told; then brings it back. */
    protected void loadMoreFails(SmartRefreshLayout layout) throws Exception {
        server.stop();
        layout.autoLoadMore();
        Wait.until(() -> "获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        server.start(port);
    }

    /** Signs the seed doctor in, as a password sign-in leaves the app: its token and profile stored. */
    protected void signIn(String doctorId) {
        JSONObject doctor = server.find("doctors", "id", doctorId);
        doctor.put("token", "token-" + doctorId);
        Context context = RuntimeEnvironment.getApplication();
        TokenTools.setToken("token-" + doctorId, context);
        UserTools.setUser(doctor.toJavaObject(User.class), context);
    }

    /**
     * On a paged screen whose page 1 has answered twice (its refresh and its resume): a load-more that fails is
     * asked for again and brings the list to all its rows, and a refresh after that last page lets it page on.
     */
    protected void pagesOnAfterAFailureAndTheLastPage(String tag, SmartRefreshLayout layout, RecyclerView.Adapter<?> adapter,
            int rows) throws Exception {
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() == 2);
        loadMoreFails(layout);
        layout.autoLoadMore();
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() == 3);
        assertEquals(rows, adapter.getItemCount());
        layout.autoRefresh();
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() == 4);
        assertTrue(layout.autoLoadMore());
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() == 5);
        assertEquals(rows, adapter.getItemCount());
    }
}
