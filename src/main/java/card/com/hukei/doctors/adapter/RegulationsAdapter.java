package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.RegulationsListBean;

import java.util.ArrayList;
import java.util.List;

public class RegulationsAdapter extends RecyclerView.Adapter<RegulationsAdapter.ViewHolder> {

    public interface CheckOnClickListener {
        void checkItemClick(RegulationsListBean.PageBean.ListBean info);
    }

    /**
     * A bind attaches a row click handler only while this is non-null.
     */
    private CheckOnClickListener checkOnClickListener;

    public void setCheckOnClickListener(CheckOnClickListener checkOnClickListener) {
        this.checkOnClickListener = checkOnClickListener;
    }

    /**
     * Holds every loaded page in order; row n is element n.
     */
    private List<RegulationsListBean.PageBean.ListBean> dateSet = new ArrayList<>();


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_regulations, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Because empty input returns early, a result with no entries leaves the old entries on
     * screen.
     */
    public void setData(List<RegulationsListBean.PageBean.ListBean> list) {
        if (list == null || list.isEmpty()) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the entries already loaded; null or empty input is skipped.
     */
    public void addData(List<RegulationsListBean.PageBean.ListBean> list) {
        if (list == null || list.isEmpty()) return;
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * pos must be in 0..getItemCount()-1; List.get throws otherwise.
     */
    public RegulationsListBean.PageBean.ListBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RegulationsListBean.PageBean.ListBean item = getItem(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            // The content view shows the subtitle field.
            holder.content.setText(item.getSubtitle());
            if (checkOnClickListener != null) {
                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler captures the item bound here, so the listener receives that
                        // exact entry.
                        checkOnClickListener.checkItemClick(item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private TextView content;
        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
