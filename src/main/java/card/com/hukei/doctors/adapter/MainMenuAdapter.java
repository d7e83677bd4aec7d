/*
 * Renders menu entries, each with a name and an image resource, and passes taps back through one
 * listener. The caller supplies the entries with setData and registers the listener with
 * setMenuOnClickListener.
 */
package card.com.hukei.doctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {


    private MenuOnClickListener menuOnClickListener;



    public interface MenuOnClickListener{

        void menuClick(MenuBean value);
    }

    /**
     * The listener is checked at bind time. Rows bound before this call get no click handler until
     * they are bound again.
     */
    public void setMenuOnClickListener(MenuOnClickListener listener){
        this.menuOnClickListener = listener;
}


    /**
     * Backing list for the menu. getItemCount and getItem index directly into it.
     */
    private List<MenuBean> dateSet = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_menu,parent,false));
    }

    public void setData(List<MenuBean> data){
        // A null or empty list leaves the current menu unchanged.
        if (data != null && !data.isEmpty()) {
            dateSet.clear();
            dateSet.addAll(data);
            this.notifyDataSetChanged();
        }

    }

    public MenuBean getItem(int pos){
        return dateSet.get(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuBean item = getItem(position);
        if (item != null){
            holder.name.setText(item.getName());

            // The value from getImg is used directly as a resource id for the image.
            holder.menu_img.setImageResource(item.getImg());
           if (menuOnClickListener != null) {
               // A new handler is set on each bind and captures this position's item, so a
               // recycled row reports the entry it shows now rather than an earlier one.
               holder.ll_root.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       menuOnClickListener.menuClick(item);
                   }
               });

           }

        }


    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView menu_img;
        LinearLayout ll_root;


        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            menu_img = itemView.findViewById(R.id.menu_img);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

}
