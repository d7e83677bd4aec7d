/*
 * Shows a count per store from a fastjson array. Callers fill the adapter's one backing array with
 * setData, addData, clearData or delPoData, and each call redraws the whole list. onBindViewHolder
 * writes the storeName and count fields of the object at each position into the row's two text
 * views.
 */
package card.com.hukei.doctors.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import com.alibaba.fastjson.JSONArray;

public class InquiryStatAdapter extends RecyclerView.Adapter<InquiryStatAdapter.ViewHolder> {

    /**
     * These are the backing rows. Every mutator edits this one array in place and getItemCount
     * reports its size, so adapter positions are indexes into it.
     */
    private JSONArray dateSet = new JSONArray();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_stat,parent,false));
    }

    public void setData(JSONArray list){
        // A null or empty list is ignored and the previous rows stay on screen; clearData is the
        // way to empty the list.
        if (list != null && !list.isEmpty()) {
            dateSet.clear();
            dateSet.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void clearData() {
        dateSet.clear();
        this.notifyDataSetChanged();
    }

    public void addData(JSONArray list){
        if (list != null && !list.isEmpty()) {
            dateSet.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes by index and then redraws everything. An index outside 0 to size minus 1 makes the
     * list's remove throw.
     */
    public void delPoData(int position){
        dateSet.remove(position);
        this.notifyDataSetChanged();
    }

    public com.alibaba.fastjson.JSONObject getItem(int pos){
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            final com.alibaba.fastjson.JSONObject item = getItem(position);
            if (item!= null){
                holder.tv_storeName.setText("门店名称："+item.getString("storeName"));
                // getString turns a numeric count such as 12 into "12". A missing count gives
                // null, which TextView shows as empty text.
                holder.tv_num.setText(item.getString("count"));
            }
        }catch (Exception e){
            // A failure while binding is only logged, so the row keeps whatever text it held
            // before.
            Log.i("error:",e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;

        TextView tv_storeName;
        TextView tv_num;



        public ViewHolder(View itemView) {
            super(itemView);

            tv_storeName = itemView.findViewById(R.id.tv_storeName);
            tv_num = itemView.findViewById(R.id.tv_num);

        }
    }

}
