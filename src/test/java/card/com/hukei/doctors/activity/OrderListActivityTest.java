/*
 * Robolectric tests of the orders list and its detail and add screens, signed in as doctor "1".
 * answered and text come from FinanceListActivityTest. answered(tag, n) is called with a count
 * that rises by one after each request, so every step waits for its own answer before asserting.
 * The main test pages to 12 orders, then deletes and cancels orders and checks the toasts and
 * server records. It opens an order's detail and adds a new order, then reloads the list by
 * pausing and resuming it. Other tests cover a failed delete, and paging after a failure followed
 * by a refresh that empties the list.
 */
package card.com.hukei.doctors.activity;

import static card.com.hukei.doctors.activity.FinanceListActivityTest.answered;
import static card.com.hukei.doctors.activity.FinanceListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OrderListActivityTest extends BackendTest {
    /**
     * Every answered call in this class uses this tag, the one OrderListActivity itself defines.
     */
    private static final String tag = OrderListActivity.tag;
    @Before
    public void setUp() {
        signIn("1");
    }

    /**
     * Reads the order number cell through text first, then clicks. Passing ll_root clicks the
     * whole row; any other id clicks that view inside the row.
     */
    private static void tap(OrderListActivity orders, int position, int id) {
        text(orders.recyclerView, position, R.id.orderNo);
        View row = orders.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        (id == R.id.ll_root ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void ordersArePagedDeletedCancelledOpenedAndAdded() {
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderListActivity orders = controller.get();
        answered(tag, 2);
        orders.refreshLayout.autoLoadMore();
        answered(tag, 3);
        // 12 is two pages of orders put together.
        assertEquals(12, orders.adapter.getItemCount());
        // Row 0 is order O01 here, so the delete must remove that record from the server.
        tap(orders, 0, R.id.del);
        answered(tag, 4);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("orders", "id", "O01"));
        // With O01 gone, row 0 is now O02, and cancelling it sets its stored status to "2".
        tap(orders, 0, R.id.cancel);
        answered(tag, 5);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.find("orders", "id", "O02").getString("status"));
        // After both actions the list holds 10 rows, down from 12.
        assertEquals(10, orders.adapter.getItemCount());

        // Row 0 now holds the order coded DD202612100003. The detail screen built from the intent
        // shows its device code and amount with their labels.
        tap(orders, 0, R.id.ll_root);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals("DD202612100003", detail.getStringExtra("orderCode"));
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("设备号:SB0003", shown.deviceCode.getText().toString());
        assertEquals("金额:48.0", shown.amount.getText().toString());

        orders.findViewById(R.id.order_add).performClick();
        Intent add = shadowOf(orders).getNextStartedActivity();
        OrderAddActivity adding = Robolectric.buildActivity(OrderAddActivity.class, add).setup().get();
        adding.edt_device_code.setText("SB0005");
        adding.edt_amount.setText("66.5");
        adding.edt_describe.setText("设备租赁费");
        adding.findViewById(R.id.btn_save).performClick();
        Wait.until(adding::isFinishing);
        // Pausing and resuming the list makes it load again, which is the sixth answer. The saved
        // order then appears at row 0.
        controller.pause().resume();
        answered(tag, 6);
        assertEquals("设备号:SB0005", text(orders.recyclerView, 0, R.id.deviceCode));
        assertEquals("设备租赁费", text(orders.recyclerView, 0, R.id.describe));
        // The new order is stored first in the table and carries the signed-in doctor's code.
        assertEquals("D0001", server.table("orders").getJSONObject(0).getString("doctorCode"));
    }

    @Test
    public void aFailedDeleteKeepsTheRow() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        answered(tag, 2);
        // O01 is removed on the server while the list still shows it, so the delete request fails
        // and the test expects the server's error toast.
        server.table("orders").remove(server.find("orders", "id", "O01"));
        tap(orders, 0, R.id.del);
        answered(tag, 3);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The failed delete leaves all 10 rows, with the same order still at row 0.
        assertEquals(10, orders.adapter.getItemCount());
        assertEquals("订单号:DD202612120001", text(orders.recyclerView, 0, R.id.orderNo));
    }

    @Test
    public void ordersPageOnAfterAFailureAndTheLastPageAndARefreshWithNoneLeftEmptiesTheList() throws Exception {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The inherited helper checks paging after a failure and after the last page. It leaves
        // the answer count at 5, so the refresh below is the sixth answer.
        pagesOnAfterAFailureAndTheLastPage(tag, orders.refreshLayout, orders.adapter, 12);
        // With the table empty, the refresh must clear the list, not keep the old rows, so the
        // adapter ends with 0 items.
        server.table("orders").clear();
        orders.refreshLayout.autoRefresh();
        answered(tag, 6);
        assertEquals(0, orders.adapter.getItemCount());
    }
}
