/*
 * Shows inquiry records held in a fastjson array, with the customer, the symptom and diagnosis
 * text, the consulting doctor and two review stages. Callers fill the array with setData, addData,
 * clearData or delPoData, and each call redraws the whole list. On each bind, the optional
 * sections are first hidden and then shown only when their fields hold text. The review tags are
 * mapped to a status text and a colour taken from the Context passed to the constructor. Taps on
 * the detail link go to the listener set through setListItemOnClickListener.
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
import card.com.hukei.doctors.utils.StringUtility;

import com.alibaba.fastjson.JSONArray;

public class MyInquiryAdapter extends RecyclerView.Adapter<MyInquiryAdapter.ViewHolder> {

    private ListItemOnClickListener listItemOnClickListener;

    public interface ListItemOnClickListener{

        void detailOnClick(com.alibaba.fastjson.JSONObject value);

        void itemCancelClick(com.alibaba.fastjson.JSONObject value);

        void editOnClick(com.alibaba.fastjson.JSONObject value);

        void itemVideoPlayClick(com.alibaba.fastjson.JSONObject value);

        void signOnClick(com.alibaba.fastjson.JSONObject value);
    }

    public void setListItemOnClickListener(ListItemOnClickListener listener){
        this.listItemOnClickListener=listener;
    }

    private JSONArray dateSet = new JSONArray();
    /**
     * Used only to look up the status colours in onBindViewHolder, so it must be a Context that
     * can resolve these resources.
     */
    public Context context;

    public MyInquiryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myinquiry,parent,false));
    }

    public void setData(JSONArray list){
        // A null or empty list leaves the previous rows in place, so an empty result does not wipe
        // the screen; clearData does that.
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
     * Removes by index and redraws everything. An index outside the current size makes the list's
     * remove throw.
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
        // Any exception during binding is logged at info level. The row keeps whatever was set
        // before the failure, and the other rows still bind.
        try {
            final com.alibaba.fastjson.JSONObject item = getItem(position);
            if (item!= null){
                com.alibaba.fastjson.JSONObject customer = item.getJSONObject("customer");


                // Holders are reused for other records, so every optional section is hidden first
                // and shown again below only when its field has text. Without this reset, a row
                // could keep a note or refusal reason from an earlier record.
                holder.tv_edit.setVisibility(View.GONE);
                holder.ll_note.setVisibility(View.GONE);
                holder.ll_refuseCause.setVisibility(View.GONE);
                holder.tv_view_cancel.setVisibility(View.GONE);



                // String concatenation prints a missing field as "null" after the label. Without a
                // customer, only the labels are shown.
                if (customer != null) {
                    holder.tv_name.setText("姓名："+customer.getString("name"));
                    holder.tv_sex.setText("性别："+customer.getString("gender"));
                    holder.tv_allergy.setText("过敏："+customer.getString("allergy"));
                }else {
                    holder.tv_name.setText("姓名：");
                    holder.tv_sex.setText("性别：");
                    holder.tv_allergy.setText("过敏：");
                }
                holder.tv_symptom.setText(item.getString("describe"));
                holder.tv_diagnose.setText(item.getString("description"));

                // A null or empty doctor name shows just the label, so no "null" text appears
                // after it.
                String rxDoctor = item.getString("rxDoctor");
                if (rxDoctor == null || rxDoctor.isEmpty()){
                    holder.tv_doctor.setText("看诊医师：");
                }else {
                    holder.tv_doctor.setText("看诊医师："+rxDoctor);
                }

                // Both branches set the visibility, because a reused holder may carry the state
                // left by the previous record.
                String verifyUser = item.getString("verifyUser");
                if (verifyUser == null || verifyUser.isEmpty()){
                    holder.tv_pharmacist.setVisibility(View.GONE);
                }else {
                    holder.tv_pharmacist.setVisibility(View.VISIBLE);
                    holder.tv_pharmacist.setText(verifyUser);
                }

                // ll_note was hidden above, so it becomes visible only for a non-empty
                // signCaption.
                if (item.getString("signCaption") != null && !item.getString("signCaption").isEmpty()){
                    holder.ll_note.setVisibility(View.VISIBLE);
                    holder.tv_note.setText(item.getString("signCaption"));
                }

                // The refusal reason section follows the same rule: it is visible only when
                // refuseCause has text.
                if (item.getString("refuseCause") != null &&!item.getString("refuseCause").isEmpty()){
                    holder.ll_refuseCause.setVisibility(View.VISIBLE);
                    holder.tv_refuseCause.setText(item.getString("refuseCause"));
                }

                // Emptiness is decided by StringUtility.isEmpty here, rather than by the inline
                // checks used for the other fields.
                String hosVerifyUser = item.getString("hosVerifyUser");
                if (StringUtility.isEmpty(hosVerifyUser) ){
                    holder.tv_hos_pharmacist.setVisibility(View.GONE);
                }else {
                    holder.tv_hos_pharmacist.setVisibility(View.VISIBLE);
                    holder.tv_hos_pharmacist.setText(hosVerifyUser);
                }

                // Maps the hospital review tag to text and colour. "1" gives the pending text in
                // the label colour, "2" the approved text in main_color, and "3" the rejected text
                // in red. Any other value, null included, keeps the default text and the label
                // colour. Because getString turns a numeric tag such as 2 into "2", a number
                // matches too.
                String hosVerifyTag = item.getString("hosVerifyTag");
                String hosVerifyTxt = "生成";
                // The colour is reset before the branches, so a reused row that last showed red or
                // main_color does not keep it.
                holder.tv_hos_pharmacist_status.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
                if ("1".equals(hosVerifyTag)){
                    hosVerifyTxt = "待审核";
                } else if ("2".equals(hosVerifyTag)){
                    hosVerifyTxt = "审核通过";
                    holder.tv_hos_pharmacist_status.setTextColor(context.getResources().getColor(R.color.main_color));
                } else if ("3".equals(hosVerifyTag)){
                    hosVerifyTxt = "审核不通过";
                    holder.tv_hos_pharmacist_status.setTextColor(context.getResources().getColor(R.color.red));
                }
                holder.tv_hos_pharmacist_status.setText(hosVerifyTxt);

                // The pharmacist review uses the same mapping: for example, "3" sets the rejected
                // text in red and null keeps the default text.
                String verifyTag = item.getString("verifyTag");
                String verifyTxt = "生成";
                holder.tv_pharmacist_status.setTextColor(context.getResources().getColor(R.color.theme_lable_color));
               if ("1".equals(verifyTag)){
                   verifyTxt = "待审核";
               } else if ("2".equals(verifyTag)){
                   verifyTxt = "审核通过";
                   holder.tv_pharmacist_status.setTextColor(context.getResources().getColor(R.color.main_color));
               } else if ("3".equals(verifyTag)){
                   verifyTxt = "审核不通过";
                   holder.tv_pharmacist_status.setTextColor(context.getResources().getColor(R.color.red));
               }
                holder.tv_pharmacist_status.setText(verifyTxt);

                // The handler is recreated on each bind so that it captures this position's item.
                // It reads listItemOnClickListener when tapped, not when bound.
                holder.tv_view_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listItemOnClickListener.detailOnClick(item);
                    }
                });

            }
        }catch (Exception e){
            Log.i("error:",e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }



    /**
     * Holds every view of one inquiry row, looked up once when the row is created and reused on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;

        ImageView img_pass;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_allergy;
        TextView tv_symptom;
        TextView tv_diagnose;
        TextView tv_doctor;
        TextView tv_pharmacist;
        TextView tv_status;
        TextView tv_edit;
        TextView tv_view_detail;
        TextView tv_view_cancel;
        TextView tv_sign;
        TextView tv_refuseCause;
        TextView tv_note;
        LinearLayout ll_refuseCause;
        LinearLayout ll_note;
        TextView tv_pharmacist_status;
        TextView tv_hos_pharmacist;
        TextView tv_hos_pharmacist_status;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_allergy = itemView.findViewById(R.id.tv_allergy);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_symptom = itemView.findViewById(R.id.tv_symptom);
            ll_root = itemView.findViewById(R.id.ll_root);
            img_pass = itemView.findViewById(R.id.img_pass);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_doctor = itemView.findViewById(R.id.tv_doctor);
            tv_pharmacist = itemView.findViewById(R.id.tv_pharmacist);
            tv_view_detail = itemView.findViewById(R.id.tv_view_detail);
            tv_sign = itemView.findViewById(R.id.tv_sign);
            tv_view_cancel = itemView.findViewById(R.id.tv_view_cancel);
            tv_diagnose = itemView.findViewById(R.id.tv_diagnose);

            tv_note = itemView.findViewById(R.id.tv_note);
            ll_note = itemView.findViewById(R.id.ll_note);

            tv_refuseCause = itemView.findViewById(R.id.tv_refuseCause);
            ll_refuseCause = itemView.findViewById(R.id.ll_refuseCause);

            tv_hos_pharmacist = itemView.findViewById(R.id.tv_hos_pharmacist);
            tv_hos_pharmacist_status = itemView.findViewById(R.id.tv_hos_pharmacist_status);
            tv_pharmacist_status = itemView.findViewById(R.id.tv_pharmacist_status);


        }
    }

}
