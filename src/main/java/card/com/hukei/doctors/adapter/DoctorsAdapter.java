/*
 * Backs a RecyclerView of MenuBean rows inflated from item_doctors and forwards a tapped row's
 * MenuBean to a CheckOnClickListener. setData replaces the list and triggers a full rebind.
 * onBindViewHolder only wires the click on the row root and sets no text or image, so what each
 * row shows comes from the layout itself.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.ViewHolder> {
    private List<MenuBean> dateSet = new ArrayList<>();

    private CheckOnClickListener checkOnClickListener;

    public void setCheckOnClickListener(CheckOnClickListener checkOnClickListener) {
        this.checkOnClickListener = checkOnClickListener;
    }


    @Override
    public DoctorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doctors, parent, false));
    }

    /**
     * Null or empty input is ignored and the current rows stay in place.
     */
    public void setData( List<MenuBean> list){
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * pos must lie in 0..size-1; ArrayList.get throws otherwise.
     */
    public MenuBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder( DoctorsAdapter.ViewHolder holder, int position ) {
        MenuBean item = getItem(position);
        if (item == null) {
            return;
        }
        // No handler is attached when the listener is null at bind time, so set the listener
        // before data arrives.
        if (checkOnClickListener != null) {
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Passes the MenuBean captured when this row was bound.
                    checkOnClickListener.checkItemClick(item);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    /**
     * Only ll_root is looked up here; menu_img and name are never assigned.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;

        private ImageView menu_img;
        private TextView name;

        public ViewHolder( View itemView ) {
            super(itemView);
            ll_root=(LinearLayout) itemView.findViewById(R.id.ll_root);

        }
    }

    /**
     * Receives the whole MenuBean of the tapped row.
     */
    public interface CheckOnClickListener {
        public void checkItemClick(MenuBean menu);

    }
}
