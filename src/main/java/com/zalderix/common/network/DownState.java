/*
 * States a download can be in, from start to finish.
 */
package com.zalderix.common.network;

public enum DownState {
    START,DOWN, PAUSE,STOP, ERROR,FINISH
}
