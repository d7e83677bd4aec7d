/*
 * Lists drug search results in a RecyclerView, one text line per drug, and hands the tapped entry
 * to a listener. setData replaces the results, addData appends a further page, cleanData empties
 * them and delPoData removes one entry. Each of these calls notifyDataSetChanged, so every row is
 * rebound through onBindViewHolder, which builds the line from the entry's fields.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.DrugListBean;

import java.util.ArrayList;
import java.util.List;

public class DrugSearchAdapter extends RecyclerView.Adapter<DrugSearchAdapter.ViewHolder> {
    private List<DrugListBean.PageBean.ListBean> dateSet = new ArrayList<>();
    private ListItemOnClickListener listItemOnClickListener;

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    @Override
    public DrugSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrugSearchAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drug_search, parent, false));
    }


    public void setData(List<DrugListBean.PageBean.ListBean> list){
        // Null or empty input returns early and the old results stay; use cleanData to show an
        // empty list.
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    public void cleanData() {
        dateSet.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends in order, so a second page of 10 after 20 results occupies positions 20 to 29.
     */
    public void addData(List<DrugListBean.PageBean.ListBean> list){

        if (list == null || list.isEmpty()) {
            return;
        }

        dateSet.addAll(list);

        notifyDataSetChanged();

    }



    /**
     * A position outside 0..size-1 makes List.remove throw.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    public DrugListBean.PageBean.ListBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder( DrugSearchAdapter.ViewHolder holder, int position ) {
        DrugListBean.PageBean.ListBean   item = getItem(position);
        if (item == null) {
            return;
        }
        // The row text is the name, a space, the packing, then the short factory name in
        // parentheses: name "A", packing "B" and factoryShort "C" give "A B(C)". A null field
        // appears as "null" through string concatenation.
        holder.name.setText(item.getName()+" "+item.getPacking()+"("+item.getFactoryShort()+")");
        // The click handler is attached only if a listener exists at bind time.
        if (listItemOnClickListener != null) {

            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    listItemOnClickListener.itemOnClick(item);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;

        TextView name;

        public ViewHolder( View itemView ) {
            super(itemView);
            ll_root=(LinearLayout) itemView.findViewById(R.id.ll_root);

            name= (TextView) itemView.findViewById(R.id.name);

        }
    }


    /**
     * Receives the full list entry, not just its displayed text.
     */
    public interface ListItemOnClickListener {
        public void itemOnClick(DrugListBean.PageBean.ListBean  item);

    }
}
