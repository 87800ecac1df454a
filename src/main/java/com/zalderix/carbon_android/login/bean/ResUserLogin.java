/*
 * Holds the logged-in user's names, photo and office flag, and flattens them into a Parcel so they
 * can be stored and read back.
 */
package com.zalderix.carbon_android.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user. Stored with MMKV as a Parcelable.
 */
public class ResUserLogin implements Parcelable {
    private String userName;
    private String loginName;
    private String photo;
    private boolean officeUser; // belongs to a company (office)

    public ResUserLogin() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so a new field must be added at
     * the same position in both methods.
     */
    protected ResUserLogin(Parcel in) {
        userName = in.readString();
        loginName = in.readString();
        photo = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        officeUser = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(loginName);
        dest.writeString(photo);
        dest.writeByte((byte) (officeUser ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResUserLogin> CREATOR = new Creator<ResUserLogin>() {
        @Override
        public ResUserLogin createFromParcel(Parcel in) {
            return new ResUserLogin(in);
        }

        @Override
        public ResUserLogin[] newArray(int size) {
            return new ResUserLogin[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isOfficeUser() {
        return officeUser;
    }
}
