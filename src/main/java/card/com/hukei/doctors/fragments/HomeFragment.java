/*
 * Drives a doctor's home screen: a date and greeting header, an auto-playing advert carousel,
 * counts of pending review and inquiry items, a scrolling notice, and a service panel. The panel
 * shows certification prompts when no user is stored and an on/off service toggle otherwise.
 * initView sets up the header and carousel once and requests the adverts, while onResume refreshes
 * the header, the counts and the service state each time the screen returns. The service state
 * lives in onlineTag, which isonline fills from the server and setServiceInfo renders. Toggling
 * goes through intelligence, a face check returned in onActivityResult, then setOnLine, which
 * calls isonline again on success.
 */
package card.com.hukei.doctors.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.activity.CheckNotListActivity;
import card.com.hukei.doctors.activity.DoctorInfoActivity;
import card.com.hukei.doctors.activity.HealthyDetailActivity;
import card.com.hukei.doctors.activity.HealthyListActivity;
import card.com.hukei.doctors.activity.InquiryListNotSignActivity;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.face.FaceSignCheckActivity;
import card.com.hukei.doctors.fragments.base.BasePadFragment;
import card.com.hukei.doctors.ui.FocusedTextView;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.UserTools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends BasePadFragment {

    /**
     * Log tag used by every Log.i call in this fragment and its callbacks.
     */
    public static String tag = HomeFragment.class.getSimpleName();

    /**
     * The view fields below are filled by HomeFragment_ViewBinding when the layout is bound and
     * set back to null on unbind, so they are only usable between the two.
     */
    @BindView(R.id.rollViewpager)
    public RollPagerView rollViewpager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.home_time)
    TextView home_time;
    @BindView(R.id.tv_no_check)
    TextView tv_no_check;
    @BindView(R.id.tv_no_check_1)
    TextView tv_no_check_1;
    @BindView(R.id.tv_no_sign)
    TextView tv_no_sign;
    @BindView(R.id.tv_no_sign_1)
    TextView tv_no_sign_1;
    @BindView(R.id.tv_all_info)
    FocusedTextView tv_all_info;
    @BindView(R.id.img_header)
    RoundedImageView img_header;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_doctor_info)
    LinearLayout ll_doctor_info;
    @BindView(R.id.tv_intelligence)
    TextView tv_intelligence;
    @BindView(R.id.tv_intelligence_tips)
    TextView tv_intelligence_tips;
    @BindView(R.id.tv_intelligence_msg)
    TextView tv_intelligence_msg;
    @BindView(R.id.img_service)
    ImageView img_service;
    /**
     * Created in rollPagerViewSet and given its pages later by the getListAdvert reply.
     */
    RollViewpagerAdapter rollViewpagerAdapter;

    /**
     * Last service state reported by isonline, false until its first successful reply;
     * setServiceInfo reads it to pick the panel texts and setOnLine reads it to request the
     * opposite state.
     */
    Boolean onlineTag = false;
    /**
     * Logged-out users are sent to login through loginFun(0); otherwise the list of items awaiting
     * review opens.
     */
    @OnClick(R.id.ll_check)
    public void check() {
        if (getUser() == null) {
            loginFun(0);
        } else {
            startActivity(CheckNotListActivity.class);
        }
    }

    /**
     * Same login gate as check, but opens the list of inquiries not yet signed.
     */
    @OnClick(R.id.ll_sign)
    public void sign() {
        if (getUser() == null) {
            loginFun(0);
        } else {
            startActivity(InquiryListNotSignActivity.class);
        }
    }

    //点击头像，未登录时跳转登录
    @OnClick(R.id.img_header)
    public void header() {
        // Login is judged here by the token rather than by getUser as in check and sign; with a
        // non-empty token the tap does nothing.
        String token = getToken();
        if (token == null || token.isEmpty()) {
            loginFun(0);
        }
    }

    /**
     * Opens the health article list whether or not anyone is logged in.
     */
    @OnClick(R.id.tv_healthy)
    public  void healthFun(){
        startActivity(HealthyListActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    /**
     * The carousel must be configured before getListAdvert, because the advert reply calls setArr
     * on the adapter that rollPagerViewSet creates; the notice text is selected and made focusable
     * so it can scroll.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTime();
        rollPagerViewSet();
        getListAdvert();
        tv_all_info.setSelected(true);
        tv_all_info.setFocusable(true);
    }

    /**
     * Runs on every return to the screen, so the greeting, pending counts and service state
     * reflect changes made in other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTime();
        getData();
        isonline();
    }

    /**
     * 初始化时间
     * */
    public void initTime() {
        // Any exception ends the method silently, leaving whichever views were not yet written
        // unchanged.
        try {
            // Stays empty when no user is stored, so the greeting then ends right after the comma.
            String alias = "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String[] arr = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            //获取当前时间
            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 indexes the weekday
            // names; a Wednesday gives 4 and index 3 picks 星期三.
            home_time.setText(dateFormat.format(new Date()) + "  " + arr[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            GregorianCalendar ca = new GregorianCalendar();
            Log.i(tag, ca.get(GregorianCalendar.AM_PM) + "");
            User user = UserTools.getUser(getContext());
            if (user != null) {
                alias = user.getAlias();
            }
            // The greeting is chosen only by the AM/PM field: any hour before noon gets 上午好 and
            // every later hour 下午好.
            if (ca.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM) {
                title.setText("上午好，" + alias);
            } else {
                title.setText("下午好，" + alias);
            }
            // The avatar URL is picUrl followed by the user's avatar path; only the logged-out
            // branch writes the service panel, and the logged-in texts come from setServiceInfo
            // once isonline replies.
            if (user != null) {
                Glide.with(getActivity()).load(ApiConstants.picUrl + user.getAvatar()).into(img_header);
            } else {
                Glide.with(getActivity()).load(R.mipmap.check_header).into(img_header);

                tv_intelligence.setText("资质认证");
                tv_intelligence_tips.setText("您需要进行资质认证");
                tv_intelligence_msg.setText("认证完成之后您就可以开启服务");
                img_service.setImageResource(R.mipmap.certifcate);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without a stored user this opens the doctor information screen; with one it starts the face
     * check, whose result returns to onActivityResult under FACE_CODE.
     */
    @OnClick(R.id.tv_intelligence)
    public void intelligence(){
        if (getUser() == null) {
            startActivity(DoctorInfoActivity.class);
        } else {
            startActivityForResult(FaceSignCheckActivity.class,FACE_CODE);
        }
    }

    /**
     * Request code matched in onActivityResult to recognise the face check result.
     */
    private final int FACE_CODE = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only an OK result carrying login_success true goes further, and the uid extra must
            // equal the current user's id before setOnLine flips the state; a null intent or any
            // other exception is logged and dropped.
            switch (requestCode) {
                case FACE_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        Boolean login_success = intent.getBooleanExtra("login_success", false);
                        if (login_success) {
                            String face_user_id = intent.getStringExtra("uid");
                            //判断用户是否一致,如果当前用户和识别用户一致，则切换服务状态  否则弹出提示
                            if (!face_user_id.equals(getUser().getId())) {
                                ToastUtils.showLongToast("识别结果和当前登录用户不是同一个人");
                            } else {
                                setOnLine();
                            }

                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }



    /**
     * Pages advance every 5000 ms with a 500 ms transition, and the dot indicator uses the theme
     * main color for the current page and the light label color for the rest.
     */
    private void rollPagerViewSet() {
        rollViewpagerAdapter = new RollViewpagerAdapter();
        rollViewpager.setHintView(new ColorPointHintView(getContext(), getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.theme_light_lable_color)));
        rollViewpager.setPlayDelay(5000);
        rollViewpager.setAnimationDurtion(500);
        rollViewpager.setAdapter(rollViewpagerAdapter);
    }


    /**
     * Does nothing without a stored user; with onlineTag true the panel offers 关闭服务 with the
     * on-service icon, and with false it offers 开启服务 with the off-service icon.
     */
    public void setServiceInfo(){
        try {
            User user = UserTools.getUser(getContext());
            if (user != null) {
                if(onlineTag){
                    tv_intelligence.setText("关闭服务");
                    tv_intelligence_tips.setText("正在服务中...");
                    tv_intelligence_msg.setText("关闭后不再接受就诊视频");
                    img_service.setImageResource(R.mipmap.onservice);

                }else {
                    tv_intelligence.setText("开启服务");
                    tv_intelligence_tips.setText("开启服务才能接诊");
                    tv_intelligence_msg.setText("你需要开启服务才能接诊");
                    img_service.setImageResource(R.mipmap.offservice);

                }

            }
        }catch (Exception e){

        }
    }

    public void getData() {
        try {
            // Requests main/index for the pending counts and notice; doctorCode is added only for
            // a logged-in user and before encryptParams, whose returned object is the one sent.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "main/index", getActivity());
            if (getUser() != null) {
                params.addQueryStringParameter("doctorCode", UserTools.getUser(getActivity()) == null ? "" : UserTools.getUser(getActivity()).getCode());
            }
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i(tag, result);
                    JSONObject data = JSONObject.parseObject(result);
                    // Fields wait21 and wait22 fill the two review counts and wait11 and wait12
                    // the two sign counts; the notice is padded with spaces on both sides for the
                    // scrolling view.
                    if (data.getBoolean("result")) {
                        tv_no_check.setText(data.getString("wait21"));
                        tv_no_check_1.setText(data.getString("wait22"));
                        tv_no_sign.setText(data.getString("wait11"));
                        tv_no_sign_1.setText(data.getString("wait12"));
                        tv_all_info.setText("     " + data.getString("rolling") + "      ");
                    }
                }

                // Failures are ignored here, so the counts and notice keep whatever they showed
                // before.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });

        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /***
     * 获取广告
     */
    public void getListAdvert() {
        try {
            // Requests news/listAdvert with no user parameter, so adverts load even when logged
            // out; the reply's data array replaces the carousel's pages.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "news/listAdvert", getActivity());
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i(tag, "广告：" + result);
                    JSONObject data = JSONObject.parseObject(result);
                    if (data.getBoolean("result")) {
                        JSONArray array = data.getJSONArray("data");
                        rollViewpagerAdapter.setArr(array);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }


    /***
     * 广告
     */
    private class RollViewpagerAdapter extends StaticPagerAdapter {

        private JSONArray arr = new JSONArray();

        @Override
        public View getView(ViewGroup container, final int position) {
            // Each page is a new full-size ImageView showing picUrl plus the item's thumb path; a
            // tap passes the item's id to HealthyDetailActivity.
            final JSONObject jo = arr.getJSONObject(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(getActivity()).load(ApiConstants.picUrl + jo.getString("thumb")).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",jo.getString("id"));
                    startActivity(HealthyDetailActivity.class,bundle);
                }
            });
            return imageView;
        }

        @Override
        public int getCount() {
            return arr.size();
        }

        /**
         * Replaces the whole page list and calls notifyDataSetChanged so the carousel rebuilds
         * with the new count.
         */
        public void setArr(JSONArray arr) {
            this.arr = arr;
            notifyDataSetChanged();
        }
    }


    /**
     * 切换服务状态
     * **/
    public  void  setOnLine(){
        try {
            // The loading dialog stays up until the success or error callback dismisses it.
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "doctor/online", getActivity());
            // Requests the opposite of the current state: onlineTag true sends online=0 and false
            // sends online=1.
            params.addQueryStringParameter("online",onlineTag?"0":"1");
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, "服务：" + result);
                    JSONObject data = JSONObject.parseObject(result);
                    ToastUtils.showShortToast(data.getString("message"));
                    // A token failure code sends the user to login; the message toast has already
                    // been shown either way.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }
                    // The state is re-read from the server through isonline instead of flipping
                    // onlineTag locally, so the panel shows what the server actually stored.
                    if (data.getBoolean("result")) {
                        isonline();//切换按钮状态
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(tag,ex.toString());
                    lodingDialog.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }


    /**
     * 当前接诊状态
     * **/

    public void  isonline(){
        try {
            // Queries doctor/isonline; on a successful reply its boolean data becomes onlineTag
            // and the panel is redrawn through setServiceInfo.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "doctor/isonline", getActivity());
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i(tag, "服务状态：" + result);
                    JSONObject data = JSONObject.parseObject(result);
                    if (data.getBoolean("result")) {
                        onlineTag = data.getBoolean("data");  //改变服务状态
                        setServiceInfo();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(tag,ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
}
