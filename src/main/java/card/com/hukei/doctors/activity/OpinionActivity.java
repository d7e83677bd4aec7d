/*
 * Shows a screen with a single opinion text field and a back button that closes it; nothing in
 * this code reads the field's text.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;

public class OpinionActivity extends BaseActivity  {
    private static final String tag = OpinionActivity.class.getSimpleName();

    @BindView(R.id.et_opinion)
    EditText et_opinion;

    @OnClick({R.id.tv_back})
    public void back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Any exception from the parent onCreate is caught and logged instead of propagating.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
