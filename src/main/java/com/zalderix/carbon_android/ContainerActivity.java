/*
 * Shows any Fragment subclass inside a plain activity. start and startResult put the fragment's
 * class name under ARG1 and its argument bundle under ARG2. onInitialize reads both back, builds
 * the fragment by reflection and places it in vg_container. When an activity launched from here
 * returns RESULT_OK, that result is passed on as this activity's own result and this activity
 * finishes. When the window detaches, a hosted WebViewFragment has its web view destroyed.
 */
package com.zalderix.carbon_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.heaven7.android.util2.LauncherIntent;

/**
 * 传入 fragment提供显示（无标题）
 *
 */
public class ContainerActivity extends BaseActivity {

    private Fragment mFragment;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra(Constants.ARG2);
        String clazz = getIntent().getStringExtra(Constants.ARG1);
        try {
            // The class must have a public no-argument constructor. A missing ARG1, an unknown
            // class or a failed construction is wrapped in a RuntimeException, which ends startup.
            mFragment = (Fragment) Class.forName(clazz).newInstance();
            mFragment.setArguments(bundle);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // commitAllowingStateLoss is not rejected even if the activity's state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vg_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, including a cancel, leaves this activity open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
         super.onDetachedFromWindow();
        if (mFragment instanceof WebViewFragment) {
            ((WebViewFragment) mFragment).destroyWebView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_container;
    }

    public static void start(Activity activity, Class<? extends Fragment> clazz, Bundle bundle) {
        LauncherIntent intent = new LauncherIntent.Builder()
                .setClass(activity, ContainerActivity.class)
                .putExtra(Constants.ARG1, clazz.getName())
                .putExtra(Constants.ARG2, bundle)
                .build();
        intent.startActivity();
    }

    /**
     * @param activity    the activity
     * @param clazz       the fragment class name
     * @param bundle      the bundle
     * @param requestCode the request code for onActivityResult
     */
    public static void startResult(Activity activity, Class<? extends Fragment> clazz, Bundle bundle, int requestCode) {
        LauncherIntent intent = new LauncherIntent.Builder()
                .setClass(activity, ContainerActivity.class)
                .putExtra(Constants.ARG1, clazz.getName())
                .putExtra(Constants.ARG2, bundle)
                .build();
        // The result comes back to the calling activity under requestCode, after this activity
        // forwards a RESULT_OK.
        intent.startActivityForResult(requestCode);
    }

}
