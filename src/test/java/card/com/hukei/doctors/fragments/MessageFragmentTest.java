/*
 * Tests message lists in both places they appear: the messages page inside MainActivity and the
 * standalone MessageListActivity. messagesPage() opens the second bottom-menu entry and waits for
 * a first page of 10. pageToTheEnd() waits until page 1 has been requested as often as the screen
 * asks for it, then loads more until 12 rows exist. open() taps a row and waits, through the
 * prescription lookup, for the started screen, summarised as "Class id isCheck". The tests cover
 * paging, each message kind, the prescription's verifyTag and the doctor's grade.
 */
package card.com.hukei.doctors.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.activity.MainActivity;
import card.com.hukei.doctors.activity.MessageListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class MessageFragmentTest extends BackendTest {
    private MessageFragment messagesPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.tap(main.findViewById(R.id.main_menu_recyclerview), 1, R.id.ll_root);
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("message");
        // A first page holds 10 messages, and rows are not there to tap until it arrives.
        Wait.until(() -> page.adapter.getItemCount() == 10);
        return page;
    }

    /** Pages to the end of the list once page 1 has answered as often as the screen asks for it. */
    private void pageToTheEnd(RecyclerView list, SmartRefreshLayout refreshLayout, String tag, int firstPages) {
        // Each page-1 request leaves one log line under the tag, so this waits for every initial
        // request before loading more; otherwise a late page-1 reply could reset the list after
        // page 2.
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() == firstPages);
        refreshLayout.autoLoadMore();
        // 12 means the second page added its 2 remaining messages after the first 10.
        Wait.until(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Taps a message; the screen it opened (after the prescription's lookup), as "Class id isCheck". */
    private String open(Activity host, RecyclerView list, int row) {
        Rows.tap(list, row, R.id.ll_root);
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // write through an effectively final reference.
        Intent[] next = new Intent[1];
        // The screen starts only after the row's prescription lookup answers, so polling is needed
        // and the first non-null intent is kept.
        Wait.until(() -> (next[0] = Rows.started(host)) != null);
        return next[0].getComponent().getShortClassName() + " " + next[0].getStringExtra("id") + " " + next[0].getBooleanExtra("isCheck", false);
    }

    @Test
    public void messagesPageAndAPrescriptionsMessageOpensItsReview() {
        signIn("1");
        MessageFragment page = messagesPage();
        // page 1 comes twice: from the first refresh and from onResume
        pageToTheEnd(page.f_message_recyclerview, page.refreshLayout, MessageFragment.tag, 2);
        // Message row 1 refers to prescription 102, which doctor 1 opens for review with isCheck
        // true.
        assertEquals(".activity.PrescriptionSignActivity 102 true", open(page.getActivity(), page.f_message_recyclerview, 1));

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // This screen requests page 1 only once, unlike the fragment.
        pageToTheEnd(list, messages.findViewById(R.id.refreshLayout), MessageListActivity.tag, 1);
        // Row 5, on the first page, refers to prescription 106.
        assertEquals(".activity.PrescriptionSignActivity 106 true", open(messages, list, 5));
    }

    @Test
    public void aMessageOfEachKindOpensItsScreen() {
        signIn("1");
        MessageFragment page = messagesPage();
        RecyclerView list = page.f_message_recyclerview;
        assertTrue(open(page.getActivity(), list, 0).startsWith(".activity.MyInquiryListActivity "));
        assertTrue(open(page.getActivity(), list, 2).startsWith(".activity.MyRecipelListActivity "));
        // Row 3 is a message kind that opens nothing.
        Rows.tap(list, 3, R.id.ll_root);
        assertNull(Rows.started(page.getActivity()));
        // With verifyTag "0" the same message opens the sign screen without the check flag.
        server.find("recipels", "id", "102").put("verifyTag", "0");
        assertEquals(".activity.PrescriptionSignActivity 102 false", open(page.getActivity(), list, 1));
        // With verifyTag "2" it opens the read-only detail screen instead.
        server.find("recipels", "id", "102").put("verifyTag", "2");
        assertEquals(".activity.PrescriptionDetailActivity 102 false", open(page.getActivity(), list, 1));

        // a doctor of another grade gets a pending prescription's detail, not its review
        server.find("doctors", "id", "1").put("grade", 2);
        signIn("1");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        Wait.until(() -> rows.getAdapter().getItemCount() == 10);
        // The same pending prescription 106 that doctor 1 reviewed with grade 1 now opens as
        // detail.
        assertEquals(".activity.PrescriptionDetailActivity 106 false", open(messages, rows, 5));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        signIn("1");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = messages.findViewById(R.id.refreshLayout);
        // Waits for the single page-1 request, so the failure below hits the load-more and not the
        // first page.
        Wait.until(() -> ShadowLog.getLogsForTag(MessageListActivity.tag).size() == 1);
        // BackendTest's helper makes the next load-more on this layout fail.
        loadMoreFails(refreshLayout);
        refreshLayout.autoLoadMore();
        // Reaching 12 after a failure shows that the failed page 2 was requested again, not
        // skipped.
        Wait.until(() -> list.getAdapter().getItemCount() == 12);
    }
}
