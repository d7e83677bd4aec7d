package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.ImagesViewAdapter;

import java.util.ArrayList;

/**
 * Browses the images of "imageList", from the one at "position"; the label shows the page, a tap closes.
 */
public class ImagesViewActivity extends BaseActivity implements ImagesViewAdapter.ItemImgViewOnclick {
    @BindView(R.id.imageBrowseViewPager)
    ViewPager imageBrowseViewPager;
    @BindView(R.id.tv_page)
    TextView tv_page;
    private ArrayList<String> imageList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_images_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageList = getIntent().getStringArrayListExtra("imageList");
        int position = getIntent().getIntExtra("position", 0);
        ImagesViewAdapter adapter = new ImagesViewAdapter(imageList, this);
        adapter.setItemImgViewOnclick(this);
        imageBrowseViewPager.setAdapter(adapter);
        imageBrowseViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        imageBrowseViewPager.setCurrentItem(position);
        showPage(position);
    }

    private void showPage(int position) {
        tv_page.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    public void itemImgViewOnclick() {
        finish();
    }
}
