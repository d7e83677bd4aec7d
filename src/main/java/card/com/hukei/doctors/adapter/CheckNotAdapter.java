/*
 * Shows a list of JSON records, each describing a patient, a store and a pending item, and routes
 * taps on a row to a ListItemOnClickListener. The rows live in a fastjson JSONArray that setData
 * replaces, addData extends, delPoData shrinks and clearData empties, each followed by a full
 * notifyDataSetChanged. onBindViewHolder derives everything on the row from the record's fields:
 * which of the audit and pick-up actions is offered, whether the note shows, and two coloured type
 * labels. Any exception during a bind is logged and leaves that row partly filled.
 */
package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.utils.StringUtility;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CheckNotAdapter extends RecyclerView.Adapter<CheckNotAdapter.ViewHolder> {
    private ListItemOnClickListener listItemOnClickListener;


    /**
     * Elements are read back with getJSONObject, so each one should be a JSON object.
     */
    private JSONArray dateSet = new JSONArray();
    /**
     * Used only to resolve colour resources while binding.
     */
    public Context context;

    public CheckNotAdapter(Context ctx) {
        context = ctx;
    }

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notcheck, parent, false));
    }

    /**
     * Null or empty input is ignored and the current rows are kept, so an empty result cannot
     * clear the list; clearData does that.
     */
    public void setData(JSONArray list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(JSONArray list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * JSONArray is a List, so an out-of-range position throws IndexOutOfBoundsException; callers
     * must pass a currently bound position.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        dateSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int pos) {
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final JSONObject item = getItem(position);
        if (item != null) {
            try {
                // Holders are reused, so the video action and the note area are hidden first. The
                // note reappears below only when signCaption has text, and the video action stays
                // hidden for every row.
                holder.tv_video.setVisibility(View.GONE);
                holder.ll_note.setVisibility(View.GONE);

                JSONObject customer = item.getJSONObject("customer");
                holder.tv_diagnose.setText(item.getString("description"));
                // Only the part before the first space is shown: a value "d t" displays as "d". A
                // value without spaces is shown whole, and null is passed straight to setText.
                String time = item.getString("createDate");
                if (time != null) {
                    time = time.split(" ")[0];
                }
                holder.tv_createDate.setText(time);
                // Without a customer, the bare label prefixes are written so the row drops any
                // earlier patient's values.
                if (customer != null) {
                    holder.tv_name.setText("姓名：" + customer.getString("name"));
                    holder.tv_sex.setText("性别：" + customer.getString("gender"));
                    holder.tv_allergy.setText("过敏：" + customer.getString("allergy"));
                } else {
                    holder.tv_name.setText("姓名：");
                    holder.tv_sex.setText("性别：");
                    holder.tv_allergy.setText("过敏：");
                }

                // Same fallback as for the customer: without a store only the label prefix is
                // shown.
                JSONObject store = item.getJSONObject("store");
                if (store != null) {
                    holder.tv_store_name.setText("药店名称：" + store.getString("name"));
                } else {
                    holder.tv_store_name.setText("药店名称：");
                }

                // Picks one action button. distributeMode "1" always gives audit; otherwise a
                // present receptPharmacistCode gives audit and a null one gives pick-up. For
                // example, distributeMode "2" with no receptPharmacistCode shows only pick-up. The
                // row click below applies the same rule.
                if ("1".equals(item.getString("distributeMode"))) {
                    holder.tv_audit.setVisibility(View.VISIBLE);
                    holder.tv_pick_up.setVisibility(View.GONE);
                } else {
                    if (item.getString("receptPharmacistCode") != null) {
                        holder.tv_audit.setVisibility(View.VISIBLE);
                        holder.tv_pick_up.setVisibility(View.GONE);
                    } else {
                        holder.tv_audit.setVisibility(View.GONE);
                        holder.tv_pick_up.setVisibility(View.VISIBLE);

                    }
                }
                // A null or empty signCaption leaves the note hidden from the reset above.
                if (item.getString("signCaption") !=null && !item.getString("signCaption").isEmpty()){
                    holder.ll_note.setVisibility(View.VISIBLE);
                    holder.tv_note.setText(item.getString("signCaption"));
                }

                // These checks run in order and each match overwrites the label, so any matching
                // chsFlag wins over rxType. For rxType 2 and chsFlag 1, the final text is the
                // chsFlag 1 label in theme_color. getIntValue yields 0 for an absent field, which
                // matches none of them.
                if ( item.getIntValue("rxType") == 1){
                    holder.tv_rx_type.setText("普通处方");
                    holder.tv_rx_type.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
                }
                if ( item.getIntValue("rxType") == 2){
                    holder.tv_rx_type.setText("慢病处方");
                    holder.tv_rx_type.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
                }
                if ( item.getIntValue("chsFlag") == 1){
                    holder.tv_rx_type.setText("云南流转双通道处方");
                    holder.tv_rx_type.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if ( item.getIntValue("chsFlag") == 2){
                    holder.tv_rx_type.setText("云南流转门诊统筹处方");
                    holder.tv_rx_type.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if ( item.getIntValue("chsFlag") == 9){
                    holder.tv_rx_type.setText("国家医保处方");
                    holder.tv_rx_type.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
                }
                // A hosVerifyUser that StringUtility.isEmpty reports as empty selects the first
                // label in theme_lable_color; any other value selects the second label in
                // theme_pick_color.
                if (StringUtility.isEmpty(item.getString("hosVerifyUser"))) {
                    holder.tv_check_type.setText("院内审核");
                    holder.tv_check_type.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
                }else {
                    holder.tv_check_type.setText("药店审核");
                    holder.tv_check_type.setTextColor(context.getResources().getColor(R.color.theme_pick_color));
                }

                // Listeners are attached only when one was set before this bind. Each bind
                // replaces the previous handlers, so they capture this row's item.
                if (listItemOnClickListener != null) {
                    holder.tv_audit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listItemOnClickListener.itemOnClick(item);
                        }
                    });

                    holder.tv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listItemOnClickListener.itemVideoPlayClick(item);
                        }
                    });


                    holder.tv_pick_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listItemOnClickListener.itemPickUp(item);
                        }
                    });

                    // A tap anywhere on the row does what the visible action button would do:
                    // itemOnClick where audit shows, itemPickUp where pick-up shows.
                    holder.ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(item.getString("distributeMode"))) {
                                listItemOnClickListener.itemOnClick(item);
                            } else {
                                if (item.getString("receptPharmacistCode") != null) {
                                    listItemOnClickListener.itemOnClick(item);
                                } else {
                                    listItemOnClickListener.itemPickUp(item);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Catches failures such as a field of an unexpected type; the row keeps whatever
                // was set before the exception.
                Log.i("error:", e.toString());
            }
        }
    }


    @Override
    public int getItemCount() {
        return dateSet.size();
    }


    /**
     * Each callback receives the record that was bound to the tapped row.
     */
    public interface ListItemOnClickListener {
        void itemOnClick(JSONObject object);
        void itemPickUp(JSONObject object);
        void itemVideoPlayClick(JSONObject object);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_allergy;
        TextView tv_status;
        LinearLayout ll_root;
        TextView tv_audit;
        TextView tv_video;
        TextView tv_store_name;
        TextView tv_createDate;
        TextView tv_diagnose;
        TextView tv_pick_up;
        TextView tv_note;
        LinearLayout ll_note;
        TextView tv_rx_type;
        TextView tv_check_type;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_allergy = itemView.findViewById(R.id.tv_allergy);
            tv_status = itemView.findViewById(R.id.tv_status);
            ll_root = itemView.findViewById(R.id.ll_root);
            tv_audit = itemView.findViewById(R.id.tv_audit);
            tv_video  = itemView.findViewById(R.id.tv_video) ;
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_createDate = itemView.findViewById(R.id.tv_createDate);
            tv_diagnose = itemView.findViewById(R.id.tv_diagnose);
            tv_pick_up = itemView.findViewById(R.id.tv_pick_up);
            tv_note = itemView.findViewById(R.id.tv_note);
            ll_note = itemView.findViewById(R.id.ll_note);
            tv_rx_type = itemView.findViewById(R.id.tv_rx_type);
            tv_check_type = itemView.findViewById(R.id.tv_check_type);
        }
    }

}
