/*
 * Displays a two-column grid of menu entries in a fragment. initView runs initList, which creates
 * the adapter, attaches the grid layout and spacing decoration, and then fills the adapter with a
 * fixed list of MenuBean items. The fragment registers itself as the adapter's click listener
 * through checkItemClick.
 */
package card.com.hukei.doctors.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.DoctorsAdapter;
import card.com.hukei.doctors.bean.MenuBean;
import card.com.hukei.doctors.fragments.base.BasePadFragment;
import card.com.hukei.doctors.ui.RecyclerSpace;

import java.util.ArrayList;
import java.util.List;

public class DoctorsFragment extends BasePadFragment implements DoctorsAdapter.CheckOnClickListener {

    /**
     * Filled by DoctorsFragment_ViewBinding from the layout; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.f_doctors_recyclerview)
    RecyclerView f_doctors_recyclerview;

    DoctorsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_doctors;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initList();
    }

    public void initList(){
        adapter=new DoctorsAdapter();
        adapter.setCheckOnClickListener(this);
        // Tells RecyclerView that adapter changes will not alter its own size, so it can skip
        // relaying out the whole view.
        f_doctors_recyclerview.setHasFixedSize(true);
        GridLayoutManager manager=new GridLayoutManager(getContext(),2);
        f_doctors_recyclerview.addItemDecoration(new RecyclerSpace(6,getResources().getColor(R.color.white),1));
        f_doctors_recyclerview.setLayoutManager(manager);
        f_doctors_recyclerview.setAdapter(adapter);

        // Must come after the adapter is created above, because initData hands its list to the
        // adapter.
        initData();
    }
    /**
     * Builds the menu list, where each MenuBean gets a display title, a key string and an icon
     * resource. With two columns, the eight entries fill four rows.
     */
    public void initData(){
        List<MenuBean> list=new ArrayList<>();
        list.add(new MenuBean("药店首页","home", R.mipmap.menu_home_sel));
        list.add(new MenuBean("审核记录","check",R.mipmap.menu_standard));
        list.add(new MenuBean("问诊记录","inquiry",R.mipmap.menu_msg));
        list.add(new MenuBean("指南法规","regulations",R.mipmap.menu_regulations));
        list.add(new MenuBean("门店信息","shopinfo",R.mipmap.menu_me));
        list.add(new MenuBean("门店信息","shopinfo",R.mipmap.menu_me));
        list.add(new MenuBean("门店信息","shopinfo",R.mipmap.menu_me));
        list.add(new MenuBean("门店信息","shopinfo",R.mipmap.menu_me));
        adapter.setData(list);
    }

    @Override
    public void checkItemClick(MenuBean menuBean) {

    }
}
