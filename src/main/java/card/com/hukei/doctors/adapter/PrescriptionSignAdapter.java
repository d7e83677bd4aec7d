package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PrescriptionSignAdapter extends RecyclerView.Adapter<PrescriptionSignAdapter.ViewHolder> {


    /**
     * Backing data; row n is element n, read as a JSONObject.
     */
    private JSONArray dateSet = new JSONArray();
    private Boolean isSign = false;
    Context context;

    public PrescriptionSignAdapter(Boolean isSign, Context context) {
        this.isSign = isSign;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prescription_sign, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Null or empty input returns early, so the previous entries stay shown.
     */
    public void setData(JSONArray list) {
        if (list == null || list.isEmpty()) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The array itself is returned, so callers share the adapter's data.
     */
    public JSONArray getData() {
        return dateSet;
    }

    /**
     * pos must be in 0..getItemCount()-1.
     */
    public JSONObject getItem(int pos) {
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JSONObject item = getItem(position);
        if (item != null) {
            // Without a drug object the row shows empty text. Example: name "A", packing "10g",
            // amount "2", prescriptionLarge "box", dosage "1", usage "oral" and frequency "tid"
            // give "A    10g   2box", then a new line with the dosage label and "1   oral   tid".
            // Amount and unit are joined with no space, and a missing field shows as "null".
            String content = "";
            JSONObject drug = item.getJSONObject("drug");
            if (drug != null) {
                content += drug.getString("name");
                content += "    " + drug.getString("packing");
                content += "   " + item.getString("amount")+drug.getString("prescriptionLarge");
                content += "\n用法用量：" + item.getString("dosage") +
                        "   " + item.getString("usage") +
                        "   " + item.getString("frequency");
            }
            holder.tv_content.setText(content);

        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        LinearLayout ll_root;
        LinearLayout ll_bg;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
