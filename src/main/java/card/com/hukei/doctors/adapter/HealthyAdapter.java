/*
 * Shows rows from a fastjson JSONArray, each with a title, a subtitle and a thumbnail loaded by
 * Glide, and passes the tapped JSONObject to a listener. setData here accepts an empty array,
 * addData appends, and delPoData removes by index; each is followed by notifyDataSetChanged.
 * onBindViewHolder wraps its work in a try block, so a row whose element can't be read or bound is
 * only logged.
 */
package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class HealthyAdapter extends RecyclerView.Adapter<HealthyAdapter.ViewHolder> {
    /**
     * fastjson's JSONArray is a java.util.List, so clear, addAll, remove and size behave as they
     * do on a list.
     */
    private JSONArray dateSet = new JSONArray();
    /**
     * Glide is started with this context, so the context must still be usable whenever rows are
     * bound.
     */
    private Context context;
    private ListItemOnClickListener listItemOnClickListener;

    public HealthyAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }



    @Override
    public HealthyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthyAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_healthy, parent, false));
    }

    /**
     * Replaces all rows; an empty array empties the list. A null one is ignored and the previous rows remain.
     */
    public void setData(JSONArray list){
        if (list == null) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }



    public void addData(JSONArray list){

        // Null or empty input returns without a refresh.
        if (list == null || list.isEmpty()) {
            return;
        }

        dateSet.addAll(list);

        notifyDataSetChanged();

    }



    /**
     * An index outside the array makes the underlying list throw.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    public JSONObject getItem(int pos) {
        // Converts the element at pos to a JSONObject; an index out of range throws, and
        // onBindViewHolder catches that.
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder( HealthyAdapter.ViewHolder holder, int position ) {

        try {
            final   JSONObject item = getItem(position);
            if (item == null) {
                return;
            }
            holder.tv_title.setText(item.getString("title"));
            holder.tv_subtitle.setText(item.getString("subtitle"));
            // The image URL is ApiConstants.picUrl with the item's thumb value appended directly
            // and no separator added. A missing thumb appends "null".
            Glide.with(context).load(ApiConstants.picUrl+item.getString("thumb")).into(holder.img_info);
            if (listItemOnClickListener != null) {

                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        listItemOnClickListener.itemOnClick(item);
                    }
                });

            }

        } catch ( Exception  e) {
            // Any failure while reading the item or setting views is only logged, so this row
            // keeps whatever it showed before this bind.
            Log.i("error:",e.toString());

        }




    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_subtitle;

        ImageView img_info;

        LinearLayout ll_root;
        public ViewHolder( View itemView ) {
            super(itemView);
            tv_title= (TextView)itemView.findViewById(R.id.tv_title);
            tv_subtitle= (TextView) itemView.findViewById(R.id.tv_subtitle);
            img_info=(ImageView)itemView.findViewById(R.id.img_info);
            ll_root=(LinearLayout)itemView.findViewById(R.id.ll_root);

        }
    }

    /**
     * Receives the tapped row's JSONObject as it was bound.
     */
    public interface ListItemOnClickListener {
        public void itemOnClick(JSONObject item);

    }
}
