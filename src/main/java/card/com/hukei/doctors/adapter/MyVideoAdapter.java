package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.Objects;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {

    public interface ListItemOnClickListener {
        void itemOnClick(JSONObject info);
    }

    /**
     * Set through setListItemOnClickListener; a bind attaches a click handler only while this is
     * non-null.
     */
    private ListItemOnClickListener listItemOnClickListener;

    private Context context;

    public MyVideoAdapter(Context context) {
        this.context = context;
    }

    public void setListItemOnClickListener(ListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    /**
     * Backing data for every row: row n is element n. Each entry is read with getJSONObject, so
     * the array is expected to hold objects.
     */
    private JSONArray dateSet = new JSONArray();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_myvideo, parent, false);
        return new ViewHolder(view);
    }


    /**
     * A null list is ignored; an empty one clears the rows that are shown.
     */
    public void setData(JSONArray list) {
        if (list == null) return;
        dateSet.clear();
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end; null or empty input returns early without a redraw.
     */
    public void addData(JSONArray list) {
        if (list == null || list.isEmpty()) return;
        dateSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1; later rows shift up by one and the whole list is rebound, not
     * just the removed row.
     */
    public void delPoData(int position) {
        dateSet.remove(position);
        notifyDataSetChanged();
    }

    /**
     * pos must be in 0..getItemCount()-1; an index outside that throws rather than returning null.
     */
    public JSONObject getItem(int pos) {
        return dateSet.getJSONObject(pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JSONObject item = getItem(position);
        // A null entry leaves the row's views with whatever they held from their previous binding.
        if (item != null) {
            // Any exception while filling the row is caught here, so one bad entry does not stop
            // the other rows from drawing.
            try {
                holder.tv_title.setText(item.getString("title"));
                // Keeps only the text before the first "T", so "yyyy-MM-ddTHH:mm:ss" shows as
                // "yyyy-MM-dd". A value with no "T" is shown whole, and a missing one shows empty.
                holder.tv_time.setText(Objects.toString(item.getString("createTime"), "").split("T")[0]);
                // Asks Glide for the frame at 4,000,000 microseconds, four seconds into the clip,
                // to use as the thumbnail.
                RequestOptions requestOptions = RequestOptions.frameOf(4000000);
                // OPTION_CLOSEST takes the frame nearest that time, which need not be a key frame.
                requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                // The img_video_bg drawable shows until the frame has loaded.
                requestOptions.placeholder(R.mipmap.img_video_bg);
                // Leaves the frame unchanged; only contributes its own disk cache key
                requestOptions.transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return toTransform;
                    }

                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        // getBytes with a charset name declares UnsupportedEncodingException, so
                        // the call needs this catch; an error is only printed.
                        try {
                            messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Glide decodes the mediaUrl video with the options above and puts the frame into
                // this row's image view.
                Glide.with(context).load(item.getString("mediaUrl")).apply(requestOptions).into(holder.img_video_bg);

                // The handler captures this bind's JSON object, so a tap passes back exactly the
                // object shown in the row.
                if (listItemOnClickListener != null) {
                    holder.ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listItemOnClickListener.itemOnClick(item);
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return dateSet.size();
    }

    /**
     * Looks up the four row views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_time;
        ImageView img_video_bg;
        LinearLayout ll_root;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            img_video_bg = (ImageView) itemView.findViewById(R.id.img_video_bg);
        }
    }
}
