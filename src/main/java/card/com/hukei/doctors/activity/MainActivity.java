package card.com.hukei.doctors.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.MainMenuAdapter;
import card.com.hukei.doctors.bean.MenuBean;
import card.com.hukei.doctors.fragments.HomeFragment;
import card.com.hukei.doctors.fragments.MeInfoFragment;
import card.com.hukei.doctors.fragments.MessageFragment;
import card.com.hukei.doctors.fragments.RegulationsFragment;
import card.com.hukei.doctors.utils.ToastUtils;

/**
 * The main screen: a side menu on the left switches the page shown in the container on the right.
 */
public class MainActivity extends BaseActivity implements MainMenuAdapter.MenuOnClickListener {
    public static final String tag = "MainActivity:";
    public static MainActivity instance;

    @BindView(R.id.main_menu_recyclerview)
    RecyclerView main_menu_recyclerview;
    @BindView(R.id.tv_version)
    TextView tv_version;

    private final MainMenuAdapter menuAdapter = new MainMenuAdapter();

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        menuAdapter.setMenuOnClickListener(this);
        main_menu_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        main_menu_recyclerview.setAdapter(menuAdapter);
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean("首页", "home", R.mipmap.menu_home_sel));
        menus.add(new MenuBean("消息", "message", R.mipmap.menu_msg));
        menus.add(new MenuBean("指南法规", "regulations", R.mipmap.menu_regulations));
        menus.add(new MenuBean("我的", "me", R.mipmap.menu_me));
        menuAdapter.setData(menus);
        tv_version.setText("版本：" + getVersion(this).get("versionName"));
        if (savedInstanceState == null) {
            showPage("home");
        }
    }

    @Override
    public void menuClick(MenuBean value) {
        showPage(value.getCode());
    }

    /**
     * Shows the page of the menu code in the container, made the first time it is asked for, and hides the others.
     */
    private void showPage(String code) {
        Fragment page = getSupportFragmentManager().findFragmentByTag(code);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            transaction.hide(shown);
        }
        if (page == null) {
            page = newPage(code);
            if (page != null) {
                transaction.add(R.id.main_content, page, code);
            }
        } else {
            transaction.show(page);
        }
        transaction.commit();
    }

    private Fragment newPage(String code) {
        switch (code) {
            case "home":
                return new HomeFragment();
            case "message":
                return new MessageFragment();
            case "regulations":
                return new RegulationsFragment();
            case "me":
                return new MeInfoFragment();
            default:
                return null;
        }
    }

    /**
     * The installed package's versionName and versionCode.
     */
    public static Map<String, String> getVersion(Activity activity) {
        Map<String, String> version = new HashMap<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version.put("versionName", info.versionName);
            version.put("versionCode", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(tag, e.toString());
        }
        return version;
    }

    public void getVersionInfo() {
        ToastUtils.showShortToast("当前版本：" + getVersion(this).get("versionName"));
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
