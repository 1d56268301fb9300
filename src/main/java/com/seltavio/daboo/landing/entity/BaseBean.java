package com.seltavio.daboo.landing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;

/**
 * Parcelable base of the entities: an entity travels in a Parcel as its fastjson text and is
 * parsed back into its own class by the Creator each subclass declares as CREATOR.
 */
public abstract class BaseBean implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(JSON.toJSONString(this));
	}

	public static class Creator<T> implements Parcelable.Creator<T> {
		private final Class<T> clazz;

		public Creator(Class<T> clazz) {
			this.clazz = clazz;
		}

		@Override
		public T createFromParcel(Parcel source) {
			return JSON.parseObject(source.readString(), clazz);
		}

		@SuppressWarnings("unchecked")
		@Override
		public T[] newArray(int size) {
			return (T[]) Array.newInstance(clazz, size);
		}
	}
}
