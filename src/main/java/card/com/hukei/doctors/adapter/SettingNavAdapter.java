package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.NavBean;

import java.util.ArrayList;
import java.util.List;

public class SettingNavAdapter extends RecyclerView.Adapter<SettingNavAdapter.ViewHolder> {

    public interface CheckOnClickListener {
        void checkItemClick(NavBean info);
    }

    /**
     * A bind attaches a row click handler only while this is non-null, so set it before the list
     * is shown.
     */
    private CheckOnClickListener checkOnClickListener;

    public void setCheckOnClickListener(CheckOnClickListener checkOnClickListener) {
        this.checkOnClickListener = checkOnClickListener;
    }

    private List<NavBean> dateSet = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_nav, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Null or empty input returns early, so the old entries stay and the list cannot be cleared
     * this way.
     */
    public void setData(List<NavBean> list) {
        if (list == null || list.isEmpty()) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * pos must be in 0..getItemCount()-1; List.get throws otherwise.
     */
    public NavBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NavBean item = getItem(position);
        if (item != null) {
            holder.nav_name.setText(item.getName());
            // getImg must be a drawable resource id, since it is passed straight to
            // setImageResource.
            holder.nav_img.setImageResource(item.getImg());
            if (checkOnClickListener != null) {
                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler captures the bean bound here, so the listener receives that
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

        private TextView nav_name;
        private ImageView nav_img;
        LinearLayout ll_root;


        public ViewHolder(View itemView) {
            super(itemView);
            nav_name = (TextView) itemView.findViewById(R.id.nav_name);
            nav_img = (ImageView) itemView.findViewById(R.id.nav_img);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
