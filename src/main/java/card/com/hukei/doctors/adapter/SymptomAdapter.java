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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Complaint categories with a single highlighted selection (the "sel" flag inside each item), and the complaints
 * ticked in any category, kept in the order they were ticked.
 */
public class SymptomAdapter extends RecyclerView.Adapter<SymptomAdapter.ViewHolder> {
    private ListItemOnClickListener listItemOnClickListener;
    private JSONArray dateSet = new JSONArray();
    private Map<String, String> selectMap = new LinkedHashMap<>();
    private Context context;

    public SymptomAdapter(Context cxt) {
        context = cxt;
    }

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptom, parent, false));
    }

    public void setData(JSONArray list) {
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        for (int i = 0; i < dateSet.size(); i++) {
            dateSet.getJSONObject(i).put("sel", i == position);
        }
        notifyDataSetChanged();
    }

    public void addSelectMap(String key, String value) {
        selectMap.put(key, value);
    }

    public void removeSelectMap(String key) {
        selectMap.remove(key);
    }

    public Map<String, String> getSelectMap() {
        return selectMap;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final JSONObject item = dateSet.getJSONObject(position);
        holder.name.setText(item.getString("class"));
        if (item.getBooleanValue("sel")) {
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll_root.setBackgroundColor(context.getResources().getColor(R.color.theme_main_color));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
            holder.ll_root.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(position);
                if (listItemOnClickListener != null) {
                    listItemOnClickListener.itemOnClick(item);
                }
            }
        });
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
