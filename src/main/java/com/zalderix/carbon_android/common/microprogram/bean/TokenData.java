package com.zalderix.carbon_android.common.microprogram.bean;

/**
 * Data of the H5 "userinfo" call (nothing is read from it).
 */
public class TokenData {
}
