package com.zalderix.carbon_android.common.event;

import android.view.View;

//点击自定义选择事件
public interface OnSelectTab {
    //传递位置索引值，从0开始
    void select(View v, int position);
}
