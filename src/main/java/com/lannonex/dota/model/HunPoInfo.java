/*
 * Carries one soul record of a general, with its skill and stat fields as Strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes 22 fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two lists must be
 * edited together. BtnText and IsZhamoMU appear in neither list.
 */
package com.lannonex.dota.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 武将佣兵、护卫、守城
 *
 */
public class HunPoInfo implements Parcelable {

	public String SoulGenID;
	public String GenName;
	public String GenRank;
	/**
	 * 武魂数量
	 */
	public String SoulCount;
	public String SkillID;
	public String SkillName;
	public String SkillRank;
	public String SkillLevel;
	public String SkillType;
	public String ATT;
	public String DEF;
	public String STR;
	public String SkillDirections;
	public String MAG;
	public String GenDirections;
	public String XGFNDirections;
	public String IHP;
	public String IATT;
	public String IDEF;
	public String IMAG;
	public String GenPrice;
	public String book;

	/**
	 * 按钮文字 按钮为空时，表示不显示按钮
	 */
	public String BtnText;

	/**
	 * Not parceled, like BtnText, so a copy rebuilt by CREATOR has both set to null.
	 */
	public String IsZhamoMU;

	/**
	 * Android finds this by the name CREATOR. Reads are positional, so adding a field in the
	 * middle of writeToParcel without the matching read here shifts every later value into the
	 * wrong field.
	 */
	public static final Parcelable.Creator<HunPoInfo> CREATOR = new Creator<HunPoInfo>() {

		public HunPoInfo createFromParcel(Parcel source) {
			HunPoInfo hunPoInfo = new HunPoInfo();
			hunPoInfo.SoulGenID = source.readString();
			hunPoInfo.GenName = source.readString();
			hunPoInfo.GenRank = source.readString();
			hunPoInfo.SoulCount = source.readString();
			hunPoInfo.SkillID = source.readString();
			hunPoInfo.SkillName = source.readString();
			hunPoInfo.SkillRank = source.readString();
			hunPoInfo.SkillLevel = source.readString();
			hunPoInfo.SkillType = source.readString();
			hunPoInfo.ATT = source.readString();
			hunPoInfo.DEF = source.readString();
			hunPoInfo.STR = source.readString();
			hunPoInfo.SkillDirections = source.readString();
			hunPoInfo.MAG = source.readString();
			hunPoInfo.GenDirections = source.readString();
			hunPoInfo.XGFNDirections = source.readString();
			hunPoInfo.IHP = source.readString();
			hunPoInfo.IATT = source.readString();
			hunPoInfo.IDEF = source.readString();
			hunPoInfo.IMAG = source.readString();
			hunPoInfo.GenPrice = source.readString();
			hunPoInfo.book = source.readString();
			return hunPoInfo;
		}

		// Parcel calls this when unpacking arrays; it returns an array of nulls of the given size.
		public HunPoInfo[] newArray(int size) {
			return new HunPoInfo[size];
		}
	};

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored; each value goes through writeString, which also accepts null and reads
	 * back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(SoulGenID);
		dest.writeString(GenName);
		dest.writeString(GenRank);
		dest.writeString(SoulCount);
		dest.writeString(SkillID);
		dest.writeString(SkillName);
		dest.writeString(SkillRank);
		dest.writeString(SkillLevel);
		dest.writeString(SkillType);
		dest.writeString(ATT);
		dest.writeString(DEF);
		dest.writeString(STR);
		dest.writeString(SkillDirections);
		dest.writeString(MAG);
		dest.writeString(GenDirections);
		dest.writeString(XGFNDirections);
		dest.writeString(IHP);
		dest.writeString(IATT);
		dest.writeString(IDEF);
		dest.writeString(IMAG);
		dest.writeString(GenPrice);
		dest.writeString(book);
	}
}
