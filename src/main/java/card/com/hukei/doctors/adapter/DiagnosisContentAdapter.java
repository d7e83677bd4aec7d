/*
 * Shows a list of plain strings in a RecyclerView, one row per string, and reports the tapped
 * string to a listener. Callers change the backing list through setData, addData, cleanData and
 * delPoData, and each of these ends with notifyDataSetChanged so the whole list is rebound.
 * onBindViewHolder reads rows back through getItem. The listener must be set before rows are
 * bound, because binding attaches a click handler only if a listener exists at that moment.
 */
package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisContentAdapter extends RecyclerView.Adapter<DiagnosisContentAdapter.ViewHolder> {
    /**
     * Backing rows in display order; getItemCount reports its size and adapter positions index
     * straight into it.
     */
    private List<String> dateSet = new ArrayList<>();
    /**
     * Stored from the constructor; the inflation in onCreateViewHolder uses the parent's context
     * instead.
     */
    private Context context;
    private ListItemContentOnClickListener listItemContentOnClickListener;

    public DiagnosisContentAdapter(Context cxt) {
        super();
        this.context = cxt;
    }


    public void setListItemContentOnClickListener(ListItemContentOnClickListener listItemContentOnClickListener) {
        this.listItemContentOnClickListener = listItemContentOnClickListener;
    }


    @Override
    public DiagnosisContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosisContentAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_diagnosis_content, parent, false));
    }



    public void setData(List<String> list){
        // A null or empty list returns early and the previous rows stay; cleanData is the way to
        // show an empty list.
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
     * Appends after the existing rows, e.g. 3 rows plus a list of 2 gives 5 rows, with the new
     * ones at positions 3 and 4.
     */
    public void addData(List<String> list){

        if (list == null || list.isEmpty()) {
            return;
        }

        dateSet.addAll(list);

        notifyDataSetChanged();

    }



    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }




    public String getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder( DiagnosisContentAdapter.ViewHolder holder, int position ) {
        String item = getItem(position);
        if (item == null) {
            return;
        }

        holder.name.setText(item);

        // A row bound while no listener is set gets no click handler.
        if (listItemContentOnClickListener != null) {

            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Uses the string captured at bind time, so the tap reports the text shown in
                    // this row.
                    listItemContentOnClickListener.itemContentOnClick(item);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        LinearLayout ll_root;

        public ViewHolder( View itemView ) {
            super(itemView);
            ll_root=(LinearLayout) itemView.findViewById(R.id.ll_root);
            name = (TextView)itemView.findViewById(R.id.name);
        }
    }


    /**
     * Callback that receives the tapped row's text.
     */
    public interface ListItemContentOnClickListener {
        public void itemContentOnClick( String content);

    }
}
