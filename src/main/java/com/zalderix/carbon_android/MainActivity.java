/*
 * Acts as a startup screen that waits about two seconds and then loads the user's column list and
 * checks for an app upgrade. onInitialize makes the status bar transparent and starts the timer.
 * On the last tick, getColumn posts to the column list endpoint. On success it stores the result
 * in DataManager and moves on to the main screen. On failure it shows an error toast. onDestroy
 * disposes the timer so no tick fires after the activity is gone.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.CommonUtil;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    /**
     * Number of one-second ticks to wait. With 2, the interval emits 0 after one second and 1
     * after two seconds, and the work runs on tick 1.
     */
    private int maxTime = 2;
    private Disposable timerDispose;

    //2秒延迟
    private void time() {
        // Disposing any earlier timer keeps a repeated call from running the work twice.
        CommonUtil.dispose(timerDispose);

        timerDispose = Observable.interval(1, TimeUnit.SECONDS)
                .take(maxTime)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Matches once, on the final tick, because take ends the stream right
                        // after that tick.
                        if (tick == maxTime - 1) {
                            //当前时间的最大值
                            getColumn();
                            loadUpgradeInfo();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtil.dispose(timerDispose);
    }

    private void getColumn() {
        getNetworkComponent()
                .ofPostBody(Servers.URL_COLUMN_LIST, new HashMap())
                .jsonConsume(new TypeToken<HttpResult<List<ResColumn>>>() {
                }.getType(), new androidx.core.util.Consumer<List<ResColumn>>() {
                    @Override
                    public void accept(List<ResColumn> resColumn) {
                        DataManager.setColumn(resColumn);
                        // Navigation happens only after the columns are stored, so the next screen
                        // can read them from DataManager.
                        ActivityUtil.toMain(MainActivity.this);
                    }
                }).error(new androidx.core.util.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.data_error_text, ToastUtils.TYPE_ERROR);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {

            }
        }).startRequest();
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.setStatusBar(getWindow(), Color.TRANSPARENT);
        time();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null && upgradeInfo.versionCode > 7) {
            Beta.checkUpgrade(false, false);
        }
    }

}
