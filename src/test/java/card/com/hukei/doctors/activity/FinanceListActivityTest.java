/*
 * Covers the finance menu, the cash-flow list and the day, month and year report lists. Menu row 0
 * opens the cash flow and rows 1 to 3 start nothing. Rows 4 to 6 open ReportDataListActivity with
 * a type extra of day, month or year. The static helpers text and answered are shared with other
 * screen tests: one waits for a row to be laid out before reading one of its TextViews, the other
 * waits for log entries under a tag.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class FinanceListActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    static String text(RecyclerView list, int position, int id) {
        // Rows bind only after data arrives, so the wait for a view holder at the position must
        // come before reading the TextView with the given id.
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the screen has logged the given number of answers. */
    static void answered(String tag, int calls) {
        // The count adds up over the test and is compared with >=, so each later call passes a
        // higher number, as 2 then 3 in loadMoreStopsAtTheLastPage.
        Wait.until(() -> ShadowLog.getLogsForTag(tag).size() >= calls);
    }

    private ReportDataListActivity report(FinanceListActivity finance, int row, String type, int rows) {
        // Clicks a menu row and checks the type extra of the intent it starts. The report screen
        // is then built from that same intent, and the method waits for the expected row count.
        finance.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(finance).getNextStartedActivity();
        assertEquals(type, next.getStringExtra("type"));
        ReportDataListActivity report = Robolectric.buildActivity(ReportDataListActivity.class, next).setup().get();
        Wait.until(() -> report.adapter.getItemCount() == rows);
        return report;
    }

    @Test
    public void menuOpensTheCashFlowAndTheThreeReports() {
        FinanceListActivity finance = Robolectric.buildActivity(FinanceListActivity.class).setup().get();
        finance.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(finance).getNextStartedActivity();
        CashFlowListActivity cash = Robolectric.buildActivity(CashFlowListActivity.class, next).setup().get();
        // The first cash-flow page holds 10 rows.
        Wait.until(() -> cash.adapter.getItemCount() == 10);
        assertEquals("设备：SB0001", text(cash.recyclerView, 0, R.id.dcode));
        assertEquals("20.0", text(cash.recyclerView, 0, R.id.amount));
        assertEquals("时间：2026-12-10 18:20:00", text(cash.recyclerView, 0, R.id.createDate));
        for (int row = 1; row <= 3; row++) {
            finance.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
            // Rows 1 to 3 launch nothing, so getNextStartedActivity returns null for each.
            assertNull(shadowOf(finance).getNextStartedActivity());
        }
        // Day gives 10 rows, month 4 and year 2; the year list's second row is 2025.
        ReportDataListActivity day = report(finance, 4, "day", 10);
        assertEquals("时间：2026-12-10", text(day.recyclerView, 0, R.id.dateTime));
        assertEquals("35.5", text(day.recyclerView, 0, R.id.totalMoney));
        ReportDataListActivity month = report(finance, 5, "month", 4);
        assertEquals("时间：2026-12", text(month.recyclerView, 0, R.id.dateTime));
        assertEquals("183.0", text(month.recyclerView, 0, R.id.totalMoney));
        ReportDataListActivity year = report(finance, 6, "year", 2);
        assertEquals("312.0", text(year.recyclerView, 0, R.id.totalMoney));
        assertEquals("时间：2025", text(year.recyclerView, 1, R.id.dateTime));
        assertEquals("60.0", text(year.recyclerView, 1, R.id.totalMoney));
    }

    @Test
    public void loadMoreStopsAtTheLastPage() {
        CashFlowListActivity cash = Robolectric.buildActivity(CashFlowListActivity.class).setup().get();
        answered(CashFlowListActivity.tag, 2);
        cash.refreshLayout.autoLoadMore();
        answered(CashFlowListActivity.tag, 3);
        // After one load-more the list holds all 13 rows. A further autoLoadMore returns false and
        // the count stays at 13.
        assertEquals(13, cash.adapter.getItemCount());
        assertFalse(cash.refreshLayout.autoLoadMore());
        assertEquals(13, cash.adapter.getItemCount());
    }

    @Test
    public void cashFlowAsksForAFailedPageAgainAndPagesOnAfterTheLastPage() throws Exception {
        CashFlowListActivity cash = Robolectric.buildActivity(CashFlowListActivity.class).setup().get();
        // 13 is the full cash-flow row count the helper should reach.
        pagesOnAfterAFailureAndTheLastPage(CashFlowListActivity.tag, cash.refreshLayout, cash.adapter, 13);
    }

    @Test
    public void reportAsksForAFailedPageAgainAndPagesOnAfterTheLastPage() throws Exception {
        // The report screen reads its type from the intent, and day is the type used with the
        // helper, which expects 12 rows in all.
        Intent day = new Intent(RuntimeEnvironment.getApplication(), ReportDataListActivity.class).putExtra("type", "day");
        ReportDataListActivity report = Robolectric.buildActivity(ReportDataListActivity.class, day).setup().get();
        pagesOnAfterAFailureAndTheLastPage(ReportDataListActivity.tag, report.refreshLayout, report.adapter, 12);
    }
}
