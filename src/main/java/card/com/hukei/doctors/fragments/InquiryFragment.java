/*
 * Builds a list screen whose RecyclerView is filled by InquiryAdapter with a fixed five-item menu.
 * It receives item clicks through the adapter's CheckOnClickListener. initList wires the adapter,
 * a vertical LinearLayoutManager and the data in that order. initView itself performs no setup.
 */
package card.com.hukei.doctors.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.InquiryAdapter;
import card.com.hukei.doctors.bean.MenuBean;
import card.com.hukei.doctors.fragments.base.BasePadFragment;

import java.util.ArrayList;
import java.util.List;

public class InquiryFragment extends BasePadFragment  implements InquiryAdapter.CheckOnClickListener {

    RecyclerView f_inquiry_recyclerview;
    InquiryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inquiry;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    /**
     * The listener is registered and the adapter attached before initData, so the data given to
     * setData goes to the adapter already on the list; the RecyclerView field must be set before
     * this runs.
     */
    public void initList() {
        adapter = new InquiryAdapter();
        adapter.setCheckOnClickListener(this);
        f_inquiry_recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        f_inquiry_recyclerview.setLayoutManager(manager);
        f_inquiry_recyclerview.setAdapter(adapter);
        initData();
    }

    public void initData() {
        // Each entry pairs a display label with a key string and an icon resource, and the list is
        // rebuilt on each call before being passed to adapter.setData.
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean("药店首页", "home", R.mipmap.menu_home_sel));
        list.add(new MenuBean("审核记录", "check", R.mipmap.menu_standard));
        list.add(new MenuBean("问诊记录", "inquiry", R.mipmap.menu_msg));
        list.add(new MenuBean("指南法规", "regulations", R.mipmap.menu_regulations));
        list.add(new MenuBean("门店信息", "shopinfo", R.mipmap.menu_me));
        adapter.setData(list);
    }

    @Override
    public void checkItemClick(MenuBean menuBean) {

    }
}
