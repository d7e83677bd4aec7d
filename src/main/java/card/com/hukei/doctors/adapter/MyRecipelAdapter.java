/*
 * Lists prescriptions as fastjson objects, showing the described symptoms and the customer's name,
 * gender and allergy. Taps on the prescription or video link are forwarded to the listener set
 * through setListItemOnClickListener. Callers manage the rows with setData, addData, clearData or
 * delPoData, and each call ends in a full redraw.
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

public class MyRecipelAdapter extends RecyclerView.Adapter<MyRecipelAdapter.ViewHolder> {

    /**
     * Optional. When it is null at bind time, the row gets no tap handlers.
     */
    private ListItemOnClickListener listItemOnClickListener;

    public interface ListItemOnClickListener{

        void itemOnClick(com.alibaba.fastjson.JSONObject value);

        void videoOnClick(com.alibaba.fastjson.JSONObject value);
    }

    public void setListItemOnClickListener(ListItemOnClickListener listener){
        this.listItemOnClickListener=listener;
    }

    private JSONArray dateSet = new JSONArray();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myrecipel,parent,false));
    }

    public void setData(JSONArray list){
        // A null or empty list is ignored and the previous rows remain; clearData is the way to
        // empty the list.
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

    /**
     * Appends after the current rows, so positions already shown keep their indexes.
     */
    public void addData(JSONArray list){
        if (list != null && !list.isEmpty()) {
            dateSet.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes by index and redraws everything. An index outside the current size makes the list's
     * remove throw.
     */
    public void delPoData(int position){
        dateSet.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Only delegates to the default behaviour; no per-row cleanup happens here.
        super.onViewRecycled(holder);
    }

    public com.alibaba.fastjson.JSONObject getItem(int pos){
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem converts the element at this position into a JSONObject. Binding is skipped
        // entirely when that element is null.
        final com.alibaba.fastjson.JSONObject item = getItem(position);
        if (item!= null){
            // An exception while reading fields is logged at info level and leaves the row partly
            // filled, so the rest of the list still draws.
            try {
                holder.tv_describe.setText(item.getString("describe"));
                com.alibaba.fastjson.JSONObject customer = item.getJSONObject("customer");
                // Without a customer object, only the bare labels are written. This also clears
                // the names a reused row showed for an earlier record.
                if (customer != null){
                    holder.tv_name.setText("姓名："+customer.getString("name"));
                    holder.tv_sex.setText("性别："+customer.getString("gender"));
                    holder.tv_allergy.setText("过敏："+customer.getString("allergy"));
                }else {
                    holder.tv_name.setText("姓名：");
                    holder.tv_sex.setText("性别：");
                    holder.tv_allergy.setText("过敏：");
                }

                // The handlers are attached only if a listener exists at bind time. A listener set
                // later reaches only rows bound after it was set.
                if (listItemOnClickListener != null) {
                    holder.tv_recipel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listItemOnClickListener.itemOnClick(item);
                        }
                    });
                    // Each click handler captures the item for this position, so a reused row
                    // reports the record it now displays.
                    holder.tv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listItemOnClickListener.videoOnClick(item);
                        }
                    });
                }
            }catch (Exception e){
                Log.i("error:",e.toString());
            }

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }



    /**
     * Holds the row's views, looked up once when the row is created and reused each time the row
     * is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_allergy;
        TextView tv_describe;
        LinearLayout ll_root;
        TextView check_status;
        TextView tv_recipel;
        TextView tv_video;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_allergy = itemView.findViewById(R.id.tv_allergy);
            tv_describe = itemView.findViewById(R.id.tv_describe);

            ll_root = itemView.findViewById(R.id.ll_root);
            check_status = itemView.findViewById(R.id.check_status);
            tv_recipel = itemView.findViewById(R.id.tv_recipel);
            tv_video = itemView.findViewById(R.id.tv_video);
        }
    }

}
