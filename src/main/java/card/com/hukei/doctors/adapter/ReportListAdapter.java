package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.ReportList;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {


    /**
     * Backing list; row n is element n.
     */
    private List<ReportList.DataBean> dateSet = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }


    /**
     * A null list is ignored; an empty one empties the list.
     */
    public void setData(List<ReportList.DataBean> list) {
        if (list == null) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; null or empty input returns early without a redraw.
     */
    public void addData(List<ReportList.DataBean> list) {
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

    public ReportList.DataBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReportList.DataBean item = getItem(position);
        if (item != null) {
            // Appending "" makes the total text; a bare int would select setText(int), which
            // treats the value as a string resource id.
            holder.totalMoney.setText(item.getTotalMoney()+"");
            // The time follows a fixed Chinese label; a null value shows as "null".
            holder.dateTime.setText("时间："+item.getDateTime());
        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTime;
        private TextView totalMoney;

        LinearLayout ll_root;
        public ViewHolder(View itemView) {
            super(itemView);
            dateTime = (TextView) itemView.findViewById(R.id.dateTime);
            totalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
