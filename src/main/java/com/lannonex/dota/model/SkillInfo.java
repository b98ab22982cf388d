/*
 * Holds one skill record, including its owner general and stat buffs, as twenty String fields, and
 * implements Parcelable so Android can pass it between components. writeToParcel writes all twenty
 * fields in declaration order, and CREATOR.createFromParcel reads them back in exactly that order.
 * The two lists must stay aligned, or values land in the wrong fields.
 */
package com.lannonex.dota.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillInfo implements Parcelable {
	public String ID;
	public String GenID;
	public String GenName;
	public String SkillID;
	public String SkillName;
	public String SkillType;
	public String SkillRank;
	public String SkillLevel;
	public String SkillPrice;
	public String ATT;
	public String DEF;
	public String STR;
	public String Place;
	
	public String SkillDirections;
	
	public String XGFNDirections;
	
	public String MAG;
	public String ATTBuff;
	public String DEFBuff;
	public String MAGBuff;
	public String STRBuff;
	
	/**
	 * Example: if writeToParcel wrote MAG before XGFNDirections but this method kept its order,
	 * XGFNDirections would receive the MAG text and MAG would receive XGFNDirections, with no
	 * error raised.
	 */
	public static final Parcelable.Creator<SkillInfo> CREATOR = new Creator<SkillInfo>() {
		
		public SkillInfo createFromParcel(Parcel source) {
			SkillInfo skillInfo = new SkillInfo();
			skillInfo.ID = source.readString();
			skillInfo.GenID = source.readString();
			skillInfo.GenName = source.readString();
			skillInfo.SkillID = source.readString();
			skillInfo.SkillName = source.readString();
			skillInfo.SkillType = source.readString();
			skillInfo.SkillRank = source.readString();
			skillInfo.SkillLevel = source.readString();
			skillInfo.SkillPrice = source.readString();
			skillInfo.ATT = source.readString();
			skillInfo.DEF = source.readString();
			skillInfo.STR = source.readString();
			skillInfo.Place = source.readString();
			skillInfo.SkillDirections = source.readString();
			skillInfo.XGFNDirections = source.readString();
			skillInfo.MAG = source.readString();
			skillInfo.ATTBuff= source.readString();
			skillInfo.DEFBuff= source.readString();
			skillInfo.MAGBuff= source.readString();
			skillInfo.STRBuff= source.readString();
			return skillInfo;
		}

		// Lets Parcel allocate typed arrays when unpacking SkillInfo[]; the slots start null.
		public SkillInfo[] newArray(int size) {
			return new SkillInfo[size];
		}
	};

	/**
	 * 0, since the parcel holds only strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is unused; each field goes through writeString, whether null or not.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ID);
		dest.writeString(GenID);
		dest.writeString(GenName);
		dest.writeString(SkillID);
		dest.writeString(SkillName);
		dest.writeString(SkillType);
		dest.writeString(SkillRank);
		dest.writeString(SkillLevel);
		dest.writeString(SkillPrice);
		dest.writeString(ATT);
		dest.writeString(DEF);
		dest.writeString(STR);
		dest.writeString(Place);
		dest.writeString(SkillDirections);
		dest.writeString(XGFNDirections);
		dest.writeString(MAG);
		dest.writeString(ATTBuff);
		dest.writeString(DEFBuff);
		dest.writeString(MAGBuff);
		dest.writeString(STRBuff);
	}
}
