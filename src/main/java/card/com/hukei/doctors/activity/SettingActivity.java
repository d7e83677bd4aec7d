/*
 * Shows a fixed list of five settings entries and carries out the one that is tapped. initData
 * builds the entries with display labels and icons and hands them to SettingNavAdapter. The
 * adapter reports taps back through checkItemClick, which chooses the action by matching the label
 * text. Most entries open another screen. The logout entry clears the stored token and user,
 * closes this screen and opens the login screen.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.SettingNavAdapter;
import card.com.hukei.doctors.bean.NavBean;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initList as the adapter's click listener, so the adapter's taps arrive at
 * checkItemClick.
 */
public class SettingActivity extends BaseActivity implements SettingNavAdapter.CheckOnClickListener {

    private static final String tag = "SettingActivity:";

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @BindView(R.id.f_setting_recyclerview)
    RecyclerView f_setting_recyclerview;

    SettingNavAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exceptions from super.onCreate are logged and not rethrown, so the activity carries on
        // past a failed setup.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            initList();
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化
    public void initList() {
        adapter = new SettingNavAdapter();
        adapter.setCheckOnClickListener(this);

        f_setting_recyclerview.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        f_setting_recyclerview.setLayoutManager(manager);
        f_setting_recyclerview.setAdapter(adapter);

        // The data is set only after the adapter is attached, so the rows appear with the first
        // layout.
        initData();
    }

    /**
     * These labels also serve as the keys in checkItemClick's switch. Renaming one here without
     * changing the matching case stops that entry from doing anything.
     */
    public void initData() {

        List<NavBean> list = new ArrayList<>();

        list.add(new NavBean("修改密码", R.mipmap.me_inquiry));
        list.add(new NavBean("清理缓存", R.mipmap.me_recipel));
        list.add(new NavBean("意见反馈", R.mipmap.me_video));
        list.add(new NavBean("关于我们", R.mipmap.me_setting));
        list.add(new NavBean("退出系统", R.mipmap.me_setting));

        adapter.setData(list);
    }


    @Override
    public void checkItemClick(NavBean item) {
        // Matching is by exact label text. A label with no case falls through and nothing happens.
        switch (item.getName()) {
            case "修改密码":
                startActivity(UpDatePwdActivity.class);
                break;
            case "清理缓存":
                ToastUtils.showShortToast("清理成功");
                break;
            case "意见反馈":
                startActivity(OpinionActivity.class);
                break;
            case "关于我们":
                startActivity(AboutAsActivity.class);
                break;
            case "退出系统":

                // The token is cleared to an empty string and the user to null, so the next screen
                // finds no session.
                TokenTools.setToken("", this);
                UserTools.setUser(null, this);

                // finish() here only asks for this activity to close. The login screen is still
                // started on the next line, and settings is not left behind it.
                finish();

                startActivity(LoginActivity.class);

                break;
        }

    }
}
