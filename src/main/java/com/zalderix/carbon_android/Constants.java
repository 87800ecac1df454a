/*
 * Holds shared string keys, such as the intent extra names ARG1 and ARG2 that ContainerActivity
 * reads.
 */
package com.zalderix.carbon_android;

public interface Constants {
    String KICK_OUT = "KICK_OUT";
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String ARG1 = "arg1";
    String ARG2 = "arg2";
    String ARG3 = "arg3";
    String ARG4 = "arg4";
    String ARG5 = "arg5";
    String ARG6 = "arg6";
    String ARG7 = "arg7";
}
