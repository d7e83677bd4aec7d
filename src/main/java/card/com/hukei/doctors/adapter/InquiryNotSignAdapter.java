/*
 * Lists inquiry records from a fastjson JSONArray. Each row shows the record date, the customer's
 * name, gender and allergy, the symptom description, the diagnosis, the doctor, the store and the
 * recording employee. The nested customer, doctor, store and employee objects are optional, and a
 * missing one leaves only the label prefix in its fields. The listener gets two callbacks per row,
 * one from the sign view and one from the video view, each carrying the whole record. setData,
 * addData, delPoData and clearData change the array and then call notifyDataSetChanged, and
 * binding runs inside a try block that logs any failure.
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
import com.alibaba.fastjson.JSONObject;

public class InquiryNotSignAdapter extends RecyclerView.Adapter<InquiryNotSignAdapter.ViewHolder> {
    /**
     * Rows are kept as a JSONArray and read back as JSONObjects through getItem.
     */
    private JSONArray dateSet = new JSONArray();

    private ListItemOnClickListener listItemOnClickListener;

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }


    @Override
    public InquiryNotSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InquiryNotSignAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inquiry_not_sign, parent, false));
    }

    public void setData( JSONArray list){
        // Null or empty input is ignored; clearData is the way to empty the list.
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows.
     */
    public void addData(JSONArray list){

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



    public void clearData() {
        dateSet.clear();
        notifyDataSetChanged();
    }
    public JSONObject getItem(int pos) {
        // Converts the element at pos; any failure here is caught in onBindViewHolder.
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder( InquiryNotSignAdapter.ViewHolder holder, int position ) {
        try {
            final JSONObject item = getItem(position);
            if (item == null) {
                return;
            }
            String time;
            time = item.getString("createDate");
            if (time != null) {
                // Keeps only the text before the first space, so for a value "d t" only "d" is
                // shown; a value with no space stays whole.
                time = time.split(" ")[0];
            }
            // A null createDate skips the split, and the concatenation prints "null" after the
            // label.
            holder.tv_createDate.setText("记录时间："+time);


            // Without a customer, only the labels are shown.
            JSONObject customer = item.getJSONObject("customer");
            if (customer !=null ) {
                // The customer's fields are concatenated, so a missing name, gender or allergy
                // shows "null" after its label.
                holder.tv_name.setText("客户姓名："+customer.getString("name"));
                holder.tv_sex.setText("客户性别："+customer.getString("gender"));
                holder.tv_allergy.setText("有无过敏："+customer.getString("allergy"));
            }else{
                holder.tv_name.setText("客户姓名：");
                holder.tv_sex.setText("客户性别：");
                holder.tv_allergy.setText("有无过敏：");
            }
            // A missing describe shows as empty text rather than "null".
            holder.tv_symptom.setText(item.getString("describe")==null?"":item.getString("describe"));

            // Set as is; TextView shows a null value as empty text.
            holder.tv_diagnose.setText(item.getString("description"));

            JSONObject doctor = item.getJSONObject("doctor");
            if (doctor !=null ) {
                holder.tv_doctor.setText("看诊医师："+doctor.getString("name"));
            }else{
                holder.tv_doctor.setText("看诊医师：");
            }

            JSONObject store = item.getJSONObject("store");
            if (store !=null ) {
                holder.tv_store_name.setText("药店名称："+store.getString("name"));
            }else{
                holder.tv_store_name.setText("药店名称：");
            }

            JSONObject employee = item.getJSONObject("employee");
            if (employee !=null ) {
                holder.tv_employee_name.setText("记录人员："+employee.getString("name"));
            }else{
                holder.tv_employee_name.setText("记录人员：");
            }

            // Both button handlers are attached only if a listener exists at bind time.
            if (listItemOnClickListener != null) {

                // The sign action is on tv_sign; ll_root gets no click handler in this adapter.
                holder.tv_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        listItemOnClickListener.signOnClick(item);
                    }
                });

                // The video callback receives the same record, and the listener decides what to do
                // with it.
                holder.tv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        listItemOnClickListener.itemVideoPlayClick(item);
                    }
                });

            }
        } catch ( Exception  e) {
            // Failures are only logged, so a row that throws part way keeps the texts set before
            // the failure, and its other views keep their earlier values.
            Log.i("error:",e.toString());

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    /**
     * Holds every row view, looked up once when the item is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_name;
        TextView tv_sex;

        TextView tv_allergy;

        TextView tv_symptom;


        LinearLayout ll_root;

        TextView tv_doctor;
        TextView tv_sign;

        TextView tv_video;
        TextView tv_store_name;
        TextView tv_employee_name;

        TextView tv_createDate;
        TextView tv_diagnose;
        public ViewHolder( View itemView ) {
            super(itemView);

            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_sex=(TextView)itemView.findViewById(R.id.tv_sex);
            tv_allergy=(TextView) itemView.findViewById(R.id.tv_allergy);

            tv_symptom=(TextView)itemView.findViewById(R.id.tv_symptom);


            ll_root=(LinearLayout) itemView.findViewById(R.id.ll_root);

            tv_doctor=(TextView) itemView.findViewById(R.id.tv_doctor);
            tv_sign=(TextView) itemView.findViewById(R.id.tv_sign);
            tv_video=(TextView) itemView.findViewById(R.id.tv_video);

            tv_store_name=(TextView) itemView.findViewById(R.id.tv_store_name);
            tv_employee_name=(TextView) itemView.findViewById(R.id.tv_employee_name);
            tv_createDate=(TextView) itemView.findViewById(R.id.tv_createDate);
            tv_diagnose=(TextView) itemView.findViewById(R.id.tv_diagnose);
        }
    }

    /**
     * Both methods receive the full record as it was bound.
     */
    public interface ListItemOnClickListener {
        public void signOnClick(JSONObject inquiryItem);
        public void itemVideoPlayClick(JSONObject inquiryItem);



    }
}
