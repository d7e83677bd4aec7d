/*
 * Lists messages with a title and a creation time and forwards a tap on a row to the listener
 * registered through setMsgOnClickListener. setData replaces the whole list, while addData appends
 * a further batch after the rows already shown. Both end in a full redraw.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {


    private MsgOnClickListener msgOnClickListener;



    public interface MsgOnClickListener{

        void msgItemClick(MessageListBean.PageBean.ListBean value);
    }

    /**
     * The listener is checked when a row is bound, so it should be registered before data arrives.
     * Rows bound earlier get no handler until they are rebound.
     */
    public void setMsgOnClickListener(MsgOnClickListener listener){
        this.msgOnClickListener = listener;
}


    private List<MessageListBean.PageBean.ListBean> dateSet = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message,parent,false));
    }

    /**
     * A null list is ignored; an empty one clears the old messages.
     */
    public void setData(List<MessageListBean.PageBean.ListBean> data){
        if (data != null) {
            dateSet.clear();
            dateSet.addAll(data);
            this.notifyDataSetChanged();
        }

    }

    public void addData(List<MessageListBean.PageBean.ListBean> data){
        // Unlike setData, an empty batch is skipped here because there is nothing to append.
        if (data != null && !data.isEmpty()) {
            dateSet.addAll(data);
            this.notifyDataSetChanged();
        }

    }

    public MessageListBean.PageBean.ListBean getItem(int pos){
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageListBean.PageBean.ListBean item = getItem(position);
        if (item != null){
            holder.tv_title.setText(item.getTitle());
            // Concatenating with an empty string turns the value into text whatever its type. An
            // object value that is null prints as "null".
            holder.tv_time.setText(""+item.getCreateDate());
           if (msgOnClickListener != null) {
               // The handler is rebuilt on each bind and captures this position's item, so a
               // reused row reports the message it currently shows.
               holder.ll_root.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       msgOnClickListener.msgItemClick(item);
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
     * Looks up the row's views once when the row is created. ll_root is the view that receives
     * taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_time;
        LinearLayout ll_root;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);

            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

}
