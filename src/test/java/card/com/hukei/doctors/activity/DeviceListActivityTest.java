/*
 * Exercises the paged device list: the first rows come from the backend, load-more appends to
 * them, and a row's cancel button stops that device. The stopped device then leaves the list and
 * its status changes on the server. Progress is measured by counting log entries under
 * DeviceListActivity.tag through answered, which is imported with text from
 * FinanceListActivityTest.
 */
package card.com.hukei.doctors.activity;

import static card.com.hukei.doctors.activity.FinanceListActivityTest.answered;
import static card.com.hukei.doctors.activity.FinanceListActivityTest.text;
import static org.junit.Assert.assertEquals;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DeviceListActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @Test
    public void devicesArePagedAndAStoppedOneLeavesTheList() {
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // The counts passed to answered add up over the test, so the later calls wait for the 3rd
        // and 4th logged answers.
        answered(DeviceListActivity.tag, 2);
        assertEquals("设备名称：自助问诊机 1 号", text(devices.recyclerView, 0, R.id.name));
        assertEquals("生产厂家：华康医疗设备有限公司", text(devices.recyclerView, 0, R.id.bands));
        devices.refreshLayout.autoLoadMore();
        answered(DeviceListActivity.tag, 3);
        assertEquals(12, devices.adapter.getItemCount());
        // Called only for its wait: it blocks until row 1 has a view holder, so its cancel button
        // exists to be clicked.
        text(devices.recyclerView, 1, R.id.cancel);
        devices.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cancel).performClick();
        answered(DeviceListActivity.tag, 4);
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // Stopping DV02 at position 1 removes it, so the count goes from 12 to 11 and DV03 moves
        // up into position 1.
        assertEquals(11, devices.adapter.getItemCount());
        assertEquals("DV03", devices.adapter.getItem(1).getId());
        assertEquals("0", server.find("devices", "id", "DV02").getString("status"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefreshAfterTheLastPagePagesOn() throws Exception {
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // The helper is given this screen's log tag, refresh layout and adapter, and 12 as the
        // full item count it should reach.
        pagesOnAfterAFailureAndTheLastPage(DeviceListActivity.tag, devices.refreshLayout, devices.adapter, 12);
    }
}
