/*
 * Tests the guidelines page in MainActivity. regulations() taps the third bottom-menu row, waits
 * for the fragment with the tag "regulations" to exist and for its first page of 10 entries. One
 * test opens an entry and waits for its detail screen to load the title. The other makes a
 * load-more fail and checks that retrying still fills the list to 12.
 */
package card.com.hukei.doctors.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.activity.MainActivity;
import card.com.hukei.doctors.activity.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegulationsFragmentTest extends BackendTest {
    private RegulationsFragment regulations(MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.main_menu_recyclerview);
        // Row 2 of the bottom menu is the guidelines entry; the fragment is added asynchronously,
        // hence the wait below.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("regulations") != null);
        RegulationsFragment page = (RegulationsFragment) main.getSupportFragmentManager().findFragmentByTag("regulations");
        // A first page holds 10 entries, and the tests need these rows to be laid out.
        Wait.until(() -> page.f_regulation_recyclerview.getAdapter().getItemCount() == 10);
        return page;
    }

    @Test
    public void theMenuShowsTheGuidelinesAndATapOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = regulations(main).f_regulation_recyclerview;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The entry tap starts its detail screen directly, with no lookup in between, so no wait
        // is needed.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        // The title arrives from the backend after the screen opens.
        Wait.until(() -> "处方管理办法".equals(detail.<TextView>findViewById(R.id.tv_title).getText().toString()));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        RegulationsFragment page = regulations(Robolectric.buildActivity(MainActivity.class).setup().get());
        // BackendTest's helper makes the next load-more on this layout fail.
        loadMoreFails(page.refreshLayout);
        page.refreshLayout.autoLoadMore();
        // Twelve means the retried page 2 added its 2 remaining entries after the first 10.
        Wait.until(() -> page.f_regulation_recyclerview.getAdapter().getItemCount() == 12);
    }
}
