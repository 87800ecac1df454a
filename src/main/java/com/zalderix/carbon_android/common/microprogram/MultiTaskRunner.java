/*
 * Wraps an Activity so that other activities start as separate tasks and the activity finishes
 * along with its task. On API 21 and above it uses document flags and task removal; older APIs
 * fall back to NEW_TASK and a plain finish.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

public final class MultiTaskRunner {
    private final Activity mActivity;

    public MultiTaskRunner(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void finish(){
        // On API 21 and above, finishing also removes the task from the recents list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.finishAndRemoveTask();
        } else{
            mActivity.finish();
        }
    }

    /**
     * start new activity in a new task
     * @param intent the intent
     * @param retainInRecents true to keep the task in recents after its activity finishes.
     */
    public void startActivity(Intent intent, boolean retainInRecents){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            if(retainInRecents){
                intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
            }
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Added on every API level, so each launch creates a new task even if one already exists
        // for the same activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        mActivity.startActivity(intent);
    }

    public void setTaskDescription(ActivityManager.TaskDescription taskDescription){
        // Below API 21 the task description is not applied at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.setTaskDescription(taskDescription);
        }
    }

}
