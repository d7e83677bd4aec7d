package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.OrderList;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * orderCancel and orderDel receive the adapter position captured at bind time plus the order's
     * id; orderDetail receives the bean itself.
     */
    public interface OrderListOnClickListener {
        void orderCancel(int position, String id);

        void orderDel(int position, String id);

        void orderDetail(OrderList.DataBean item);
    }

    /**
     * Read at bind time; a bind attaches the three handlers only while this is non-null.
     */
    private OrderListOnClickListener orderListOnClickListener;

    public void setOrderListOnClickListener(OrderListOnClickListener orderListOnClickListener) {
        this.orderListOnClickListener = orderListOnClickListener;
    }

    /**
     * Backing list; row n is element n.
     */
    private List<OrderList.DataBean> dateSet = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }


    /**
     * A null list is ignored; an empty one empties the list.
     */
    public void setData(List<OrderList.DataBean> list) {
        if (list == null) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of orders; null or empty input returns early without a redraw.
     */
    public void addData(List<OrderList.DataBean> list) {
        if (list == null || list.isEmpty()) return;
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1; later rows shift up by one.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    /**
     * pos must be in 0..getItemCount()-1; List.get throws otherwise.
     */
    public OrderList.DataBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderList.DataBean item = getItem(position);
        if (item != null) {
            // Device code and order number follow fixed Chinese labels; a null value appears as
            // the text "null".
            holder.deviceCode.setText("设备号:" + item.getDeviceCode());
            holder.orderNo.setText("订单号:" + item.getOrderNo());
            // Appending "" turns the amount into text; a bare int here would pick TextView's
            // setText(int) overload, which reads the value as a string resource id.
            holder.amount.setText(item.getAmount() + "");
            holder.describe.setText(item.getDescribe());
            holder.createDate.setText(item.getCreateDate());

            // Each of the three handlers captures this bind's position and item.
            if (orderListOnClickListener != null) {
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderListOnClickListener.orderDel(position, item.getId());

                    }
                });
            }
            if (orderListOnClickListener != null) {
                holder.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderListOnClickListener.orderCancel(position, item.getId());
                    }
                });

            }
            if (orderListOnClickListener != null) {
               holder.ll_root.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       orderListOnClickListener.orderDetail(item);
                   }
               });

           }
        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    /**
     * Looks up all eight row views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceCode;
        private TextView orderNo;
        private TextView amount;
        private TextView describe;
        private TextView createDate;
        private TextView del;
        private TextView cancel;

        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceCode = (TextView) itemView.findViewById(R.id.deviceCode);
            orderNo = (TextView) itemView.findViewById(R.id.orderNo);
            amount = (TextView) itemView.findViewById(R.id.amount);
            describe = (TextView) itemView.findViewById(R.id.describe);
            createDate = (TextView) itemView.findViewById(R.id.createDate);
            del = (TextView) itemView.findViewById(R.id.del);
            cancel = (TextView) itemView.findViewById(R.id.cancel);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
