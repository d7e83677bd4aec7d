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

/**
 * The complaints of one category, {sel, content} each, ticked on and off by a tap. The items are the category's own
 * objects, so a tick stays when the category is shown again.
 */
public class SymptomContentAdapter extends RecyclerView.Adapter<SymptomContentAdapter.ViewHolder> {
    private ListContentItemOnClickListener listContentItemOnClickListener;
    private JSONArray dateSet = new JSONArray();
    private Context context;

    public SymptomContentAdapter(Context cxt) {
        context = cxt;
    }

    public void setListContentItemOnClickListener(ListContentItemOnClickListener listener) {
        this.listContentItemOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnosis_content, parent, false));
    }

    /** Replaces the items; an empty or missing list empties the grid. */
    public void setData(JSONArray list) {
        dateSet.clear();
        if (list != null) {
            dateSet.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final JSONObject item = dateSet.getJSONObject(position);
        holder.name.setText(item.getString("content"));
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
                item.put("sel", !item.getBooleanValue("sel"));
                notifyItemChanged(position);
                if (listContentItemOnClickListener != null) {
                    listContentItemOnClickListener.addRemoveSelect(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public interface ListContentItemOnClickListener {
        void addRemoveSelect(JSONObject object);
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
