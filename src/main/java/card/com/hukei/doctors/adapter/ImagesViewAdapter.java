/*
 * Feeds a ViewPager with one zoomable PhotoView page per image path and loads each path with
 * Glide. instantiateItem inflates a page, adds it to the container and returns that page view as
 * its key, which is why isViewFromObject compares by identity and destroyItem removes the same
 * view. One callback fires when either the page background or the image is tapped.
 */
package card.com.hukei.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import card.com.hukei.doctors.R;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImagesViewAdapter extends PagerAdapter {
    /**
     * Stored as passed in; getCount reads its size on each call, and a null list counts as zero
     * pages.
     */
    List<String> imageList;
    Context context;
    private ImagesViewAdapter.ItemImgViewOnclick itemImgViewOnclick;

    public ImagesViewAdapter(List<String> imageList, Context context) {
        super();
        this.imageList = imageList;
        this.context = context;
    }

    public void setItemImgViewOnclick(ImagesViewAdapter.ItemImgViewOnclick itemImgViewOnclick) {
        this.itemImgViewOnclick = itemImgViewOnclick;
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages; otherwise the count is the list size, including 0 for an
        // empty list.
        if (imageList != null ) {
            if (imageList.size() == 0) {
                return 0;
            }
            return imageList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject( View view, Object object ) {

        return view == object;
    }

    @Override
    public Object instantiateItem( ViewGroup container, final int position ) {
        String path = imageList.get(position);

        // Inflated without a parent; the page is attached by container.addView below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_images_view,null);
        LinearLayout ll_root=(LinearLayout)inflate.findViewById(R.id.ll_root);
        final PhotoView imgView=(PhotoView)inflate.findViewById(R.id.img);
        // 启用图片缩放功能
        imgView.enable();

        Glide.with(context).load(path).into(imgView);

        // Click handlers are set only if the callback was registered before this page was created.
        if (itemImgViewOnclick != null) {
            ll_root.setOnClickListener(new View.OnClickListener() {
                public void onClick( View view ) {
                    itemImgViewOnclick.itemImgViewOnclick();
                }
            });
            // The image gets the same handler, so a tap on the photo reaches the same callback as
            // a tap on the background.
            imgView.setOnClickListener(new View.OnClickListener() {
                public void onClick( View view ) {
                    itemImgViewOnclick.itemImgViewOnclick();
                }
            });
        }



        // The returned view is the key that isViewFromObject and destroyItem receive later.
        container.addView(inflate);
        return inflate;

    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        container.removeView((View) object);
    }
    public interface ItemImgViewOnclick {
        public void itemImgViewOnclick();
    }
}
