package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.OrderList;

/**
 * 订单详情: the order handed over in "order", under its number "orderCode".
 */
public class OrderDetailActivity extends BaseActivity {
    public static final String tag = "OrderDetailActivity:";
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.deviceCode)
    TextView deviceCode;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.createDate)
    TextView createDate;

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        OrderList.DataBean order = (OrderList.DataBean) getIntent().getSerializableExtra("order");
        orderNo.setText("订单号:" + getIntent().getStringExtra("orderCode"));
        deviceCode.setText("设备号:" + order.getDeviceCode());
        amount.setText("金额:" + order.getAmount());
        describe.setText("说明:" + order.getDescribe());
        createDate.setText("时间:" + order.getCreateDate());
    }
}
