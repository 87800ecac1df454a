/*
 * Shared contract for bus events: each event reports one integer type, and the constants here name
 * the codes 1 through 9.
 */
package com.zalderix.carbon_android.common.event;

public interface IBusEvent {
    int TYPE_REFRESH_ATTENTION_LIST = 1;
    int TYPE_LOGOUT = 2;
    int TYPE_TAB_TOP = 3;
    int TYPE_SHOW_TAB = 4;
    int TYPE_COLUMN_MODIFY = 5;
    int TYPE_JUMP_COLUMN = 6;
    int TYPE_SWITCH_COLUMN = 7;
    int TYPE_JUMP_NEW_COMPANY = 8;
    int TYPE_JUMP_MAIN = 9;

    int getType();
}
