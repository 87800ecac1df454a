package com.zalderix.carbon_android.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParseException;
import com.heaven7.core.util.DimenUtil;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.dialog.DialogParameter;
import com.zalderix.carbon_android.common.dialog.OkCancelDialog;
import com.zalderix.common.network.ApiException;
import com.zalderix.common.utils.CommonUtil;

import java.io.IOException;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class CommonUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Asks the user to log in; ok opens the login page. Without an activity to host the prompt, opens login directly. */
    public static void showLoginTip(final Context context) {
        if (!(context instanceof FragmentActivity)) {
            ActivityUtil.toLogin(context, null);
            return;
        }
        DialogParameter parameter = new DialogParameter.Builder()
                .setTitle(context.getString(R.string.login))
                .setContent(context.getString(R.string.please_login_text))
                .setOkText(context.getString(R.string.to_login_text))
                .setCancelText(context.getString(R.string.cancel))
                .build();
        OkCancelDialog dialog = new OkCancelDialog() {
            @Override
            public void onClickOk(View v) {
                super.onClickOk(v);
                ActivityUtil.toLogin(context, null);
            }
        };
        Bundle args = new Bundle();
        args.putParcelable("arg1", parameter);
        dialog.show((FragmentActivity) context, args);
    }

    /**
     * Returns true when a transport error needs no handling by the page. None is taken here: the
     * page's error consumer shows it (and its must-task still runs).
     */
    public static boolean handleHttpException(Context context, Throwable t) {
        return false;
    }

    /** Text for an error shown to the user. */
    public static String getErrorMessage(Throwable t) {
        if (t instanceof ApiException) {
            return t.getMessage();
        }
        if (t instanceof HttpException) {
            return ((HttpException) t).message();
        }
        if (t instanceof IOException) {
            return "网络错误，请检查网络连接";
        }
        if (t instanceof JsonParseException) {
            return "数据解析错误";
        }
        return t.getMessage() != null ? t.getMessage() : "未知错误";
    }

    /** Whether a file extension names an image. */
    public static boolean isImage(String ext) {
        return CommonUtil.isImage(ext);
    }

    /** A mainland China mobile number. */
    public static boolean phoneCheck(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static int dip2px(Context context, int dp) {
        return DimenUtil.dip2px(context, dp);
    }
}
