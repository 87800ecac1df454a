package com.zalderix.carbon_android.common.microprogram.bean;

/**
 * Data of the H5 "getToken" call (nothing is read from it).
 */
public class AppData {
}
