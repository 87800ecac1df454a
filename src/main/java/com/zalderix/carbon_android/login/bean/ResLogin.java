/*
 * Holds the login token, its prefix and the name of its header, and writes them to a Parcel so the
 * object can be saved and read back.
 */
package com.zalderix.carbon_android.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login answer: the token, the prefix put before it and the name of its header. Stored
 * with MMKV as a Parcelable.
 */
public class ResLogin implements Parcelable {
    private String token;
    private String tokenHead;
    private String tokenPrefix;

    public ResLogin() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them (token, head, prefix); changing one
     * order without the other swaps the values.
     */
    protected ResLogin(Parcel in) {
        token = in.readString();
        tokenHead = in.readString();
        tokenPrefix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(tokenHead);
        dest.writeString(tokenPrefix);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<ResLogin> CREATOR = new Creator<ResLogin>() {
        @Override
        public ResLogin createFromParcel(Parcel in) {
            return new ResLogin(in);
        }

        @Override
        public ResLogin[] newArray(int size) {
            return new ResLogin[size];
        }
    };

    public String getToken() {
        return token;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public String getTokenPrefix() {
        return tokenPrefix;
    }
}
