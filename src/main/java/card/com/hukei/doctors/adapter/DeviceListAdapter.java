/*
 * RecyclerView adapter that lists devices with their name, code, type, bands and creation date,
 * and reports taps on a row's cancel view to a DeviceListOnClickListener as deviceStop(position,
 * id). Rows are held in an internal list. setData replaces it, addData appends to it and stopData
 * removes one entry, each followed by notifyDataSetChanged so every row is rebound.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.DeviceList;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    private DeviceListOnClickListener deviceListOnClickListener;

    private List<DeviceList.DataBean.ListBean> dateSet = new ArrayList<>();

    public void setDeviceListOnClickListener(DeviceListOnClickListener deviceListOnClickListener) {
        this.deviceListOnClickListener = deviceListOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    /**
     * A null list leaves the current rows unchanged; an empty one empties the list.
     */
    public void setData(List<DeviceList.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored; otherwise the items go after the existing rows.
     */
    public void addData(List<DeviceList.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removal shifts later rows down by one. Because the whole list is then rebound, each cancel
     * handler is recreated with its new position: for rows 0 to 2, removing row 1 makes the former
     * row 2 report position 1. An out-of-range position throws IndexOutOfBoundsException.
     */
    public void stopData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    public DeviceList.DataBean.ListBean getItem(int pos) {
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceList.DataBean.ListBean item = getItem(position);
        if (item != null) {
            holder.name.setText("设备名称："+item.getName());
            holder.code.setText("设备编码："+item.getCode());
            holder.type.setText("设备类型："+item.getType());
            holder.bands.setText("生产厂家："+item.getBands());
            holder.createDate.setText("创建日期："+item.getCreateDate());

            // If no listener was set before this bind, no handler is attached to cancel.
            if (deviceListOnClickListener != null) {
                holder.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and the item's id are captured when the row is bound. They stay
                        // correct only while the list is rebound after each change, which every
                        // mutator here does.
                        deviceListOnClickListener.deviceStop(position,item.getId());
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return dateSet.size();
    }


    /**
     * deviceStop receives the adapter position and the device id; this adapter removes nothing
     * itself, and stopData is the way to drop the row.
     */
    public interface DeviceListOnClickListener {
        void deviceStop(int position, String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView code;
        private TextView type;
        private TextView bands;
        private TextView createDate;
        private TextView cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            type = itemView.findViewById(R.id.type);
            bands = itemView.findViewById(R.id.bands);
            createDate = itemView.findViewById(R.id.createDate);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }

}
