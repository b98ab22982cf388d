/*
 * Holds one fight result as eleven String fields and lets Android pass it as a Parcelable.
 * writeToParcel and CREATOR handle the same eleven fields in the same order, with VIG first and
 * BuffInfo last.
 */
package com.lannonex.dota.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * pk的时候攻防详细的数据
 *
 */
public class PKInfo implements Parcelable {

	public String VIG;
	public String Array1;
	public String PK1;
	public String Array2;
	public String PK2;
	public String FinalPK;
	public String GetInfo;
	public String NewLevel;
	public String UpgradeMsg;
	public String TitleMsg;
	public String BuffInfo;

	/**
	 * Reading is positional: each readString takes the next written value, so any reorder in
	 * writeToParcel must be mirrored here.
	 */
	public static final Parcelable.Creator<PKInfo> CREATOR = new Creator<PKInfo>() {

		public PKInfo createFromParcel(Parcel source) {
			PKInfo pkInfo = new PKInfo();
			pkInfo.VIG = source.readString();
			pkInfo.Array1 = source.readString();
			pkInfo.PK1 = source.readString();
			pkInfo.Array2 = source.readString();
			pkInfo.PK2 = source.readString();
			pkInfo.FinalPK = source.readString();
			pkInfo.GetInfo = source.readString();
			pkInfo.NewLevel = source.readString();
			pkInfo.UpgradeMsg = source.readString();
			pkInfo.TitleMsg = source.readString();
			pkInfo.BuffInfo = source.readString();
			return pkInfo;
		}

		public PKInfo[] newArray(int size) {
			return new PKInfo[size];
		}
	};

	/**
	 * 0, because no file descriptors are included.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields are written as null strings and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(VIG);
		parcel.writeString(Array1);
		parcel.writeString(PK1);
		parcel.writeString(Array2);
		parcel.writeString(PK2);
		parcel.writeString(FinalPK);
		parcel.writeString(GetInfo);
		parcel.writeString(NewLevel);
		parcel.writeString(UpgradeMsg);
		parcel.writeString(TitleMsg);
		parcel.writeString(BuffInfo);
	}
}
