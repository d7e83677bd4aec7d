/*
 * Checks the health-news list: a first page of 10 items, load-more growing it to 12, and a tap on
 * row 1 opening HealthyDetailActivity with that article's id. The test then waits until the
 * article's title is shown. No signIn is called here.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HealthyListActivityTest extends BackendTest {
    @Test
    public void newsPagesAndARowOpensItsArticle() {
        HealthyListActivity list = Robolectric.buildActivity(HealthyListActivity.class).setup().get();
        Wait.until(() -> list.recyclerView.getAdapter().getItemCount() == 10);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.recyclerView.getAdapter().getItemCount() == 12);
        // Row 1 is the second item, so the intent carries N02, and the detail screen is built from
        // that same intent.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("N02", opened.getStringExtra("id"));
        HealthyDetailActivity article = Robolectric.buildActivity(HealthyDetailActivity.class, opened).setup().get();
        // The explicit TextView type argument lets getText be called straight on the result inside
        // the lambda.
        Wait.until(() -> "高血压患者的用药须知".equals(article.<TextView>findViewById(R.id.tv_title).getText().toString()));
    }
}
