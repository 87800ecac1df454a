package com.zalderix.carbon_android.mine.bean;

import android.app.Activity;

/**
 * An entry of the mine page: name, icon, action type, target page and whether it needs login.
 */
public class FunctionItem {
    private String name;
    private int resImg;
    private int type;
    private Class<? extends Activity> cls;
    private boolean login;

    public String getName() {
        return name;
    }

    public int getResImg() {
        return resImg;
    }

    public int getType() {
        return type;
    }

    public Class<? extends Activity> getCls() {
        return cls;
    }

    public boolean isLogin() {
        return login;
    }

    public FunctionItem(String name, int resImg, int type, Class<? extends Activity> cls, boolean login) {
        this.name = name;
        this.resImg = resImg;
        this.type = type;
        this.cls = cls;
        this.login = login;
    }
}
