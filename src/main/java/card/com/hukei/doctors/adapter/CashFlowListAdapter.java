/*
 * RecyclerView adapter that shows cash-flow entries, each as a device code, a price and a creation
 * date. Rows come from an internal list that setData replaces, addData appends to and delPoData
 * removes from. Every change calls notifyDataSetChanged, so all visible rows are rebound.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.CashFlowList;

import java.util.ArrayList;
import java.util.List;

public class CashFlowListAdapter extends RecyclerView.Adapter<CashFlowListAdapter.ViewHolder> {
    private List<CashFlowList.DataBean> dateSet = new ArrayList<>();


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_flow, parent, false));
    }

    /**
     * A null list leaves the current rows unchanged; an empty one empties the list.
     */
    public void setData(List<CashFlowList.DataBean> list) {
        if (list == null) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored; otherwise the items go after the existing rows in the given
     * order.
     */
    public void addData(List<CashFlowList.DataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and getItemCount() - 1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    public CashFlowList.DataBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CashFlowList.DataBean item = getItem(position);
        if (item != null) {

            holder.dcode.setText("设备："+item.getDcode());
            // Appending an empty string turns the price into text, so a numeric price is shown as
            // digits instead of reaching the setText overload that takes a resource id.
            holder.amount.setText(item.getPrice()+"");
            holder.createDate.setText("时间："+item.getCreateDate());
        }
    }


    @Override
    public int getItemCount() {
        return dateSet.size();
    }


    /**
     * Looks up the row's views once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dcode;
        private TextView amount;
        private TextView createDate;
        LinearLayout ll_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dcode = itemView.findViewById(R.id.dcode);
            amount = itemView.findViewById(R.id.amount);
            createDate = itemView.findViewById(R.id.createDate);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

}
