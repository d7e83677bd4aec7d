/*
 * Shows the signed-in doctor's profile header and a menu of navigation entries, and routes taps on
 * those entries to other screens. initView fills the header and creates the NavAdapter, and
 * onResume refreshes the header and rebuilds the menu each time the fragment comes back. The user
 * returned by getUser decides what the header shows and which menu entries appear. While there is
 * no user, checkItemClick sends every tap to login.
 */
package card.com.hukei.doctors.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.activity.IPBoundActivity;
import card.com.hukei.doctors.activity.InquiryStatActivity;
import card.com.hukei.doctors.activity.LoginActivity;
import card.com.hukei.doctors.activity.MainActivity;
import card.com.hukei.doctors.activity.MessageListActivity;
import card.com.hukei.doctors.activity.MyInquiryListActivity;
import card.com.hukei.doctors.activity.MyRecipelListActivity;
import card.com.hukei.doctors.activity.MyVideoListActivity;
import card.com.hukei.doctors.activity.SettingActivity;
import card.com.hukei.doctors.adapter.NavAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.NavBean;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.face.DetectLoginActivity;
import card.com.hukei.doctors.face.RegActivity;
import card.com.hukei.doctors.fragments.base.BasePadFragment;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own menu click listener; initList registers it with the adapter.
 */
public class MeInfoFragment extends BasePadFragment implements NavAdapter.CheckOnClickListener{
    public static final String tag = "MeInfoFragment:";

    @BindView(R.id.f_meinfo_recyclerview)
    RecyclerView f_meinfo_recyclerview;
    @BindView(R.id.img_header)
    RoundedImageView img_header;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_myname)
    TextView tv_myname;
    /**
     * Created once in initList and refilled by initData, so initData needs initList to have run
     * first.
     */
    NavAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_meinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initInfo();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        initInfo();
        initData();
    }

    @OnClick(R.id.img_header)
    public void header(){
        String token = TokenTools.getToken(getContext());
        if(token == null||token.isEmpty()){
            loginFun(0);
        }
    }

    public void initList() {
        adapter = new NavAdapter();
        adapter.setCheckOnClickListener(this);
        // Fixed size tells the RecyclerView that adapter changes never alter its own bounds, so
        // refilling the menu skips a relayout of the list's container.
        f_meinfo_recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        f_meinfo_recyclerview.setLayoutManager(manager);
        f_meinfo_recyclerview.setAdapter(adapter);
    }

    public void initInfo() {
        // Any exception while filling the header is swallowed, and the views keep whatever they
        // showed before.
        try {
            User user = getUser();
            if (user != null) {
                tv_myname.setText(user.getName());
                tv_introduction.setText(user.getIntroduction());
                // The avatar URL is ApiConstants.picUrl with the user's avatar path appended, so
                // getAvatar must return a path relative to that base.
                Glide.with(getActivity()).load(ApiConstants.picUrl + user.getAvatar()).into(img_header);
            } else {
                // Without a user, placeholder texts and the bundled check_header image are shown
                // instead.
                tv_myname.setText("昵称");
                tv_introduction.setText("个人介绍......");
                Glide.with(getActivity()).load(R.mipmap.check_header).into(img_header);
            }
        }catch (Exception e){

        }
    }

    public void initData() {
        User user = getUser();
        // Entries appear in the order they are added. With no user the list has five entries:
        // "我的处方", "我的消息", "系统设置", "设备绑定" and the version line. A logged-in user also gets "人脸认证",
        // for six entries. A user of grade 1 also gets "审方统计" straight after the first entry, for
        // seven.
        List<NavBean> list = new ArrayList<>();
        list.add(new NavBean("我的处方", R.mipmap.me_recipel));
        if(user != null) {
            if (user.getGrade() == 1) {
                list.add(new NavBean("审方统计", R.mipmap.me_recipel));
            }
        }
        list.add(new NavBean("我的消息",R.mipmap.me_message));
        if(user != null) {
            list.add(new NavBean("人脸认证", R.mipmap.me_face));
        }
        list.add(new NavBean("系统设置", R.mipmap.me_setting));
        list.add(new NavBean("设备绑定", R.mipmap.me_camera));
        // The label is "系统版本：" followed by the versionName value from the map that
        // MainActivity.getVersion returns.
        list.add(new NavBean("系统版本：" + MainActivity.getVersion(this.getActivity()).get("versionName"), R.mipmap.me_version));
        adapter.setData(list);
    }

    @Override
    public void checkItemClick(NavBean menuBean) {
        Log.i("MeInfoFragment:",menuBean.getName());
        User user = getUser();
        if(user == null){
            loginFun(0);
        }else {
            switch (menuBean.getName()) {
                case "我的视频":
                    startActivity(MyVideoListActivity.class);
                    break;
                case "我的问诊":
                    startActivity(MyRecipelListActivity.class);
                    break;
                case "我的处方":
                    startActivity(MyInquiryListActivity.class);
                    break;
                case "审方统计":
                    startActivity(InquiryStatActivity.class);
                    break;
                case "人脸认证":
                    startActivity(RegActivity.class);
                    break;
                case "人脸识别":
                    startActivity(DetectLoginActivity.class);
                    break;
                case "人脸登录":
                    startActivity(DetectLoginActivity.class);
                    break;
                case "设备绑定":
                    startActivity(IPBoundActivity.class);
                    break;
                case "系统设置":
                    startActivity(SettingActivity.class);
                    break;
                case "退出":
                    // Logging out sets the stored token to an empty string and the stored user to
                    // null before opening the login screen; header() treats the empty token the
                    // same as a missing one.
                    TokenTools.setToken("", getContext());
                    UserTools.setUser(null, getContext());
                    startActivity(LoginActivity.class);
                    break;
                case "我的消息":
                    startActivity(MessageListActivity.class);
                    break;
                default:
                    // The version entry has no fixed name, so it lands here
                    MainActivity.instance.getVersionInfo();
                    break;
            }
        }
    }

}
