/*
 * Robolectric tests of the prescriptions list, signed in as doctor "1". Both tests wait for two
 * logged answers under the activity's tag, trigger one load-more and wait until the adapter holds
 * 17 rows. The first test reads a row's status text, opens its detail and builds the detail screen
 * from the started intent. The second test first strips a different field from each of the server
 * records 101, 102 and 103. It then makes the next load-more fail and checks that the page still
 * arrives, that rows missing a status show fallback text, and that rows missing a status or the
 * customer still open their detail.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class MyInquiryListActivityTest extends BackendTest {
    @Before
    public void setUp() throws Exception {
        signIn("1");
    }

    @Test
    public void myPrescriptionsPageAndOpenTheirDetail() {
        MyInquiryListActivity list = Robolectric.buildActivity(MyInquiryListActivity.class).setup().get();
        // Page 1 comes twice (the first refresh and onResume): load more once both have answered.
        Wait.until(() -> ShadowLog.getLogsForTag(MyInquiryListActivity.tag).size() == 2);
        // Asking for more only after both page-1 answers keeps a late page-1 reply from landing
        // after page 2.
        list.refreshLayout.autoLoadMore();
        // 17 is the total once the second page has been appended to the first.
        Wait.until(() -> list.adapter.getItemCount() == 17);
        TextView status = Rows.row(list.recyclerView, 15).findViewById(R.id.tv_pharmacist_status);
        assertEquals("审核不通过", status.getText().toString());
        // Row 15 holds record "117". Robolectric does not launch started activities, so the
        // captured intent is passed to buildActivity to create the detail screen by hand.
        Rows.tap(list.recyclerView, 15, R.id.tv_view_detail);
        Intent detail = Rows.started(list);
        assertEquals(PrescriptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("117", detail.getStringExtra("id"));
        PrescriptionDetailActivity screen = Robolectric.buildActivity(PrescriptionDetailActivity.class, detail).setup().get();
        // The test ends only once the detail screen's loading dialog has closed, so its request
        // must have come back.
        Wait.until(() -> !screen.lodingDialog.isShowing());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndRowsWithoutCustomerOrStatusOpenTheirDetail() throws Exception {
        // Each record loses a different field: 101 its customer, 102 its hospital status, 103 its
        // pharmacist status. They sit at rows 0, 1 and 2, which the loop at the end relies on.
        server.find("recipels", "id", "101").remove("customer");
        server.find("recipels", "id", "102").remove("hosVerifyTag");
        server.find("recipels", "id", "103").remove("verifyTag");
        MyInquiryListActivity list = Robolectric.buildActivity(MyInquiryListActivity.class).setup().get();
        Wait.until(() -> ShadowLog.getLogsForTag(MyInquiryListActivity.tag).size() == 2);
        // The next load-more is made to fail, so reaching 17 rows shows that the failed page was
        // requested again.
        loadMoreFails(list.refreshLayout);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.adapter.getItemCount() == 17);
        TextView hospital = Rows.row(list.recyclerView, 1).findViewById(R.id.tv_hos_pharmacist_status);
        // Row 1 is record 102 without hosVerifyTag; the hospital status cell shows this fallback
        // text, and row 2 (record 103 without verifyTag) shows the same text in the pharmacist
        // cell.
        assertEquals("生成", hospital.getText().toString());
        TextView pharmacist = Rows.row(list.recyclerView, 2).findViewById(R.id.tv_pharmacist_status);
        assertEquals("生成", pharmacist.getText().toString());
        for (int row = 0; row < 3; row++) {
            Rows.tap(list.recyclerView, row, R.id.tv_view_detail);
            // "10" + (row + 1) gives "101", "102" and "103" for rows 0, 1 and 2.
            assertEquals("10" + (row + 1), Rows.started(list).getStringExtra("id"));
        }
    }
}
