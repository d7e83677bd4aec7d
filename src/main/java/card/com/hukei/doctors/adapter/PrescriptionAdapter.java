package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.PrescriptionBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.ViewHolder> {

    public interface CheckOnClickListener {
        void checkItemClick(PrescriptionBean info);
    }

    private CheckOnClickListener checkOnClickListener;

    public void setCheckOnClickListener(CheckOnClickListener checkOnClickListener) {
        this.checkOnClickListener = checkOnClickListener;
    }

    private List<PrescriptionBean> dateSet = new ArrayList<>();
    /**
     * Unboxed at every bind, so the constructor must not be given null.
     */
    private Boolean isSign = false;
    Context context;

    public PrescriptionAdapter(Boolean isSign, Context context) {
        this.isSign = isSign;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prescription, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Null or empty input returns early, leaving the current entries in place.
     */
    public void setData(List<PrescriptionBean> list) {
        if (list == null || list.isEmpty()) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy: changes made through it alter the rows, but they
     * show only after a notify call.
     */
    public List<PrescriptionBean> getData() {
        return dateSet;
    }

    public void addData(PrescriptionBean data) {
        if (data == null) return;
        dateSet.add(data);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1; later rows shift up by one and all rows are rebound.
     */
    public void delData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }


    public PrescriptionBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PrescriptionBean item = getItem(position);
        if (item != null) {
            holder.tv_content.setText(item.getInfo());
            if (checkOnClickListener != null) {
                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkOnClickListener.checkItemClick(item);
                    }
                });
            }
            // With isSign true the row background is set to radio_main_color_null; with false the
            // background is not touched here.
            if (isSign) {
                holder.ll_bg.setBackgroundResource(R.drawable.radio_main_color_null);
            }
            // The delete icon removes this row from the adapter itself, without going through the
            // listener, using the position captured at bind time.
            holder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delData(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    /**
     * Looks up the text, root, background and delete views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        LinearLayout ll_root;
        ImageView img_del;
        LinearLayout ll_bg;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            img_del = (ImageView) itemView.findViewById(R.id.img_del);
        }
    }
}
