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
    @Test
    public void theMenuShowsTheGuidelinesAndATapOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.main_menu_recyclerview);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("regulations") != null);
        RecyclerView list = main.findViewById(R.id.f_regulation_recyclerview);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        Wait.until(() -> "处方管理办法".equals(detail.<TextView>findViewById(R.id.tv_title).getText().toString()));
    }
}
