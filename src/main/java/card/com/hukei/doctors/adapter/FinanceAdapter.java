/*
 * Shows a RecyclerView menu of MenuBean entries, one name per row from item_finance, and passes
 * the tapped entry's code string to a listener rather than the bean itself. Data comes in through
 * setData or addData and is removed through delPoData. Each of these triggers
 * notifyDataSetChanged, after which onBindViewHolder fills in the name and attaches the click
 * handler.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.ViewHolder> {
    private List<MenuBean> dateSet = new ArrayList<>();

    private FinanceMenuOnClickListener financeMenuOnClickListener;

    public void setFinanceMenuOnClickListener(FinanceMenuOnClickListener financeMenuOnClickListener) {
        this.financeMenuOnClickListener = financeMenuOnClickListener;
    }


    @Override
    public FinanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinanceAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_finance, parent, false));
    }

    public void setData( List<MenuBean> list){
        // Null or empty input keeps the existing menu.
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * New entries go after the existing ones.
     */
    public void addData(List<MenuBean> list){

        if (list == null || list.isEmpty()) {
            return;
        }

        dateSet.addAll(list);

        notifyDataSetChanged();

    }

    /**
     * position must lie in 0..size-1, or List.remove throws.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }




    public MenuBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder( FinanceAdapter.ViewHolder holder, int position ) {
        MenuBean item = getItem(position);
        if (item == null) {
            return;
        }
        holder.menu_name.setText(item.getName());
        // A row bound without a listener gets no click handler.
        if (financeMenuOnClickListener != null) {

            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Only the code is reported, so the receiver tells entries apart by code
                    // alone.
                    financeMenuOnClickListener.financeOnclick(item.getCode());
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView menu_name;

        LinearLayout ll_root;

        public ViewHolder( View itemView ) {
            super(itemView);
            menu_name=(TextView)itemView.findViewById(R.id.menu_name);
            ll_root=(LinearLayout)itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Receives the code of the tapped menu entry.
     */
    public interface FinanceMenuOnClickListener {
        public void financeOnclick(String  code);
    }
}
