/*
 * Screen that supplies a title string and the about-us layout id through overrides, then writes
 * the app's version name into a text view.
 */
package com.selsarex.selsarex.ui.activity;

import android.widget.TextView;

import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.ResourceUtils;

public class AboutUsActivity extends BaseActivity {
    private static final String TAG = "AboutUsActivity";
    @InjectView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_about_us);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        super.initData();
        // tvVersion is assigned by the generated injector, so this line needs injection to have
        // run first. The text is 版本： followed by the package version name.
        tvVersion.setText("版本："+PackageUtils.getPackageVersionName(mActivity));
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
