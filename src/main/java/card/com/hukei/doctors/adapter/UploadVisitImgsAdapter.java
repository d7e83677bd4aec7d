package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images by their addresses; a tap reports the image's position.
 */
public class UploadVisitImgsAdapter extends RecyclerView.Adapter<UploadVisitImgsAdapter.ViewHolder> {
    private ArrayList<String> dateSet = new ArrayList<>();
    private Context context;
    private UploadImagesItemsClickListener uploadImagesItemsClickListener;

    public UploadVisitImgsAdapter(Context context) {
        this.context = context;
    }

    public void setUploadImagesItemsClickListener(UploadImagesItemsClickListener listener) {
        this.uploadImagesItemsClickListener = listener;
    }

    public void setData(List<String> list) {
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /** The live list (an ArrayList), not a copy. */
    public List<String> getDataList() {
        return dateSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_visit_imgs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(context).load(dateSet.get(position)).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadImagesItemsClickListener != null) {
                    uploadImagesItemsClickListener.uploadImagesItemsClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    public interface UploadImagesItemsClickListener {
        void uploadImagesItemsClick(Integer position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
