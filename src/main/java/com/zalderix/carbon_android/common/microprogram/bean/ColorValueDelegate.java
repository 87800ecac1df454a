/*
 * Declares one method for objects that supply a color as an int.
 */
package com.zalderix.carbon_android.common.microprogram.bean;

/**
 * 颜色属性定义接口
 */
public interface ColorValueDelegate {
    int getColorInt();//拿颜色
}
