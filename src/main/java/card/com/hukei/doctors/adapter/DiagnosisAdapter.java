/*
 * Single-choice list of JSON records, each shown by its class field, where a sel flag stored
 * inside each record decides which row is highlighted. Tapping a row calls setSelectPosition,
 * which clears sel on every record, sets it on the tapped one and rebinds, and then the record
 * goes to the listener. setData and addData ignore null or empty input; cleanData is the way to
 * empty the list.
 */
package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DiagnosisAdapter extends RecyclerView.Adapter<DiagnosisAdapter.ViewHolder> {
    private ListItemOnClickListener listItemOnClickListener;

    private JSONArray dateSet = new JSONArray();
    private Context context;
    public DiagnosisAdapter(Context cxt) {
        context  = cxt;
    }


    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptom, parent, false));
    }

    public void setData(JSONArray list) {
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
    public void addData(JSONArray list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Writes sel into the records themselves, so the flags persist across rebinds. With three rows
     * and position 2, the flags end as false, false, true. An out-of-range position throws after
     * all flags have already been cleared.
     */
    public void setSelectPosition(int position) {
        for (int i = 0; i<dateSet.size();i++){
            JSONObject item = dateSet.getJSONObject(i);
            item.put("sel",false);
        }

        JSONObject item = dateSet.getJSONObject(position);
        item.put("sel",true);
        notifyDataSetChanged();
    }

    public JSONObject getItem(int pos) {
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final JSONObject item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getString("class"));

            // Each record needs a sel value before binding, from setSelectPosition or from the
            // data itself, because the Boolean is unboxed here.
            if (item.getBoolean("sel")){
                // Both branches set the text and background colours, so a reused holder never
                // keeps another row's highlight.
                holder.name.setTextColor(context.getResources().getColor(R.color.white));
                holder.ll_root.setBackgroundColor(context.getResources().getColor(R.color.theme_main_color));
            }else {
                holder.ll_root.setBackgroundColor(context.getResources().getColor(R.color.white));

                holder.name.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
            }

            if (listItemOnClickListener != null) {
                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection happens before the callback, so the listener already sees sel
                        // set to true in the record it gets.
                        setSelectPosition(position);
                        listItemOnClickListener.itemOnClick(item);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return dateSet.size();
    }


    public interface ListItemOnClickListener {
        void itemOnClick(JSONObject object);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            name = itemView.findViewById(R.id.name);
        }
    }

}
