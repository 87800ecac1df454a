/*
 * Carries the text and styling for the confirm-style dialogs as a Parcelable, so it can travel in
 * a Bundle under "arg1". Callers fill it through the Builder and the dialogs read it back with the
 * getters. writeToParcel and the Parcel constructor must keep the same field order. Unset strings
 * stay null and unset size and color stay 0, which the dialogs treat as "keep the layout value".
 */
package com.zalderix.carbon_android.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogParameter implements Parcelable{

	private String title;
	private String content;
	private String okText;
	private String cancelText;
	/**
	 * When non-null, AgreeTipDialog and OkCancelDialog switch to the highlight path for the
	 * content.
	 */
	private String highLightText;

	/**
	 * Passed to TextView.setTextSize, which reads it as scaled pixels; 0 means unset.
	 */
	private float contentSize;
	/**
	 * A color resource id that the dialogs resolve themselves; 0 means no override.
	 */
	private int contentColorRes;

	/**
	 * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Creator<DialogParameter> CREATOR = new Creator<DialogParameter>() {
		@Override
		public DialogParameter createFromParcel(Parcel in) {
			return new DialogParameter(in);
		}

		@Override
		public DialogParameter[] newArray(int size) {
			return new DialogParameter[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the read order in the Parcel constructor; swapping two strings
		// would swap, for example, title and content after a round trip. writeString accepts null
		// and readString returns it as null.
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(okText);
		dest.writeString(cancelText);
		dest.writeString(highLightText);
		dest.writeFloat(contentSize);
		dest.writeInt(contentColorRes);
	}

	protected DialogParameter(Parcel in) {
		title = in.readString();
		content = in.readString();
		okText = in.readString();
		cancelText = in.readString();
		highLightText = in.readString();
		contentSize = in.readFloat();
		contentColorRes = in.readInt();
	}

	protected DialogParameter(Builder builder){
		this. title = builder.title;
		this. content = builder.content;
		this. okText = builder.okText;
		this. cancelText = builder.cancelText;
		this.highLightText = builder.highLightText;
		this. contentColorRes = builder.contentColorRes;
		this. contentSize = builder.contentSize;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getOkText() {
		return okText;
	}

	public String getCancelText() {
		return cancelText;
	}

	public String getHighLightText() {
		return highLightText;
	}

	public float getContentSize() {
		return contentSize;
	}

	/**
	 * Size and color are the only fields that can still change after build.
	 */
	public void setContentSize(float contentSize) {
		this.contentSize = contentSize;
	}

	public int getContentColorRes() {
		return contentColorRes;
	}

	public void setContentColorRes(int contentColorRes) {
		this.contentColorRes = contentColorRes;
	}

	/**
	 * Each setter returns the builder for chaining. build copies the current values, so one
	 * builder can produce several independent instances.
	 */
	public static class Builder {

		private String title;
		private String content;
		private String okText;
		private String cancelText;
		private String highLightText;

		private float contentSize;
		private int contentColorRes;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setOkText(String okText) {
			this.okText = okText;
			return this;
		}

		public Builder setCancelText(String cancelText) {
			this.cancelText = cancelText;
			return this;
		}

		public Builder setHighLightText(String highLightText) {
			this.highLightText = highLightText;
			return this;
		}

		public Builder setContentSize(float contentSize) {
			this.contentSize = contentSize;
			return this;
		}

		public Builder setContentColorRes(int contentColorRes) {
			this.contentColorRes = contentColorRes;
			return this;
		}

		public DialogParameter build() {
			return new DialogParameter(this);
		}
	}

}
