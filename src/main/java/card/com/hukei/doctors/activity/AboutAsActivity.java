/*
 * Shows a fixed "about us" page from the app's bundled assets inside a web view, with a back
 * button that closes the screen. The layout id comes from getContentViewId, and initView
 * configures the web view's settings before loading the page. Exceptions thrown while creating the
 * screen or setting up the web view are logged under the class tag instead of being rethrown.
 */
package card.com.hukei.doctors.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.utils.Tools;

public class AboutAsActivity extends BaseActivity {

    private static final String tag="AboutAsActivity:";

    @BindView(R.id.img_about_us)
    ImageView img_about_us;

    @BindView(R.id.wb_view)
    WebView wb_view;


    @OnClick(R.id.img_back)
    public void back()
    {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
        }catch (Exception e)
        {
            Log.i(tag,e.toString());
        }
    }


    /**
     * Supplies the layout resource whose views, including the image, web view and back button, are
     * bound to this activity's fields.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_about_as;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try{
            WebSettings wb_setting=wb_view.getSettings();
            wb_setting.setBuiltInZoomControls(true);
            wb_setting.setUseWideViewPort(true);
            wb_setting.setLoadWithOverviewMode(true);
            wb_view.getSettings().setSupportZoom(false);
            wb_view.loadUrl("file:///android_asset/web/aboutus.html");
        }catch (Exception e)
        {
            Log.i(tag,e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadResImage(ImageView imageview){
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aboutus,options);
        Log.i(tag,"bitmap：ByteCount = "+bitmap.getByteCount()+":::bitmap：AllocationByteCount = "+bitmap.getAllocationByteCount());
        Log.i(tag,"width:"+bitmap.getWidth()+":::height:"+bitmap.getHeight());
        Log.i(tag,"inDensity:"+options.inDensity+":::inTargetDensity:"+options.inTargetDensity);
        Log.i(tag,"imageview.width:"+imageview.getWidth()+":::imageview.height:"+imageview.getHeight());

        Display display= getWindowManager().getDefaultDisplay();
        int screen_width=display.getWidth();
        Log.i(tag,"屏幕.width:"+screen_width);

        Double img_ratio=new Double(bitmap.getWidth())/bitmap.getHeight();

        Double resize_height=screen_width/img_ratio;

        int heigth=resize_height.intValue();

        ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = Tools.px2dp(heigth);
        imageview.setLayoutParams(layoutParams);

        imageview.setImageBitmap(bitmap);
    }


}
