/*
 * Shows a fixed finance menu in a vertical list and opens a screen for the item tapped. initView
 * runs initList, which builds seven MenuBean entries, each a label plus a code, and hands them to
 * a FinanceAdapter. The adapter reports taps back through financeOnclick with the entry's code,
 * and a switch there picks the screen to start.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.FinanceAdapter;
import card.com.hukei.doctors.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class FinanceListActivity extends BaseActivity implements FinanceAdapter.FinanceMenuOnClickListener{
    public static final String tag = "FinanceListActivity:";
    FinanceAdapter adapter;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @OnClick(R.id.img_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_finance_menu_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The list is rebuilt from constants on each call, so the second argument of each MenuBean is
     * the code that financeOnclick later receives.
     */
    public void initList(){
        adapter=new FinanceAdapter();
        adapter.setFinanceMenuOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<MenuBean> list=new ArrayList<MenuBean>();
        list.add(new MenuBean("现金流水","cash",0));
        list.add(new MenuBean("对账处理","account",0));
        list.add(new MenuBean("退单处理","withdrawal",0));
        list.add(new MenuBean("退款处理","refund",0));
        list.add(new MenuBean("消费日报","consumption_day",0));
        list.add(new MenuBean("消费月报","consumption_month",0));
        list.add(new MenuBean("消费年报","consumption_year",0));
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only codes with a case below start a screen. The three consumption codes share
     * ReportDataListActivity and differ only in the "type" extra.
     */
    @Override
    public void financeOnclick(String code) {
        // A fresh Bundle on each tap keeps an extra from an earlier tap out of the next launch.
        Bundle bundle=new Bundle();
        switch (code){
            case "cash":
                startActivity(CashFlowListActivity.class);
                break;
            case "consumption_day":
                // For example "consumption_month" sends type "month" to the report list.
                bundle.putString("type","day");
                startActivity(ReportDataListActivity.class,bundle);
                break;
            case "consumption_month":
                bundle.putString("type","month");
                startActivity(ReportDataListActivity.class,bundle);
                break;
            case "consumption_year":
                bundle.putString("type","year");
                startActivity(ReportDataListActivity.class,bundle);
                break;
        }
    }
}
