/*
 * Holds one equipment item: its owner, name, type, rank, level, price, stat bonuses, placement and
 * refining values, all kept as strings. It implements Parcelable so it can be passed alone or
 * nested inside a Dizi. writeToParcel writes the fields in declaration order, and createFromParcel
 * reads them back in that same order into a new instance, so any new field must be added at the
 * same position in both methods.
 */
package com.lannonex.dota.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EquInfo implements Parcelable {
	public String ID;// 装备ID
	public String GenID;// 所穿戴武将ID
	public String EquID;// 装备索引
	public String GenName;// 所穿戴武将名称
	public String EquName;// 装备名称
	/**
	 * The empty-string default only applies to a new instance; createFromParcel replaces it with
	 * whatever was written, including null.
	 */
	public String EquType ="";// 装备类型
	public String EquRank;// 装备品阶 0 为装备已经脱下
	public String EquLevel; // 装备等级
	public String EquPrice;// 升级价格
	public String HP;// 血量
	public String ATT;// 攻击力
	public String DEF;// 防御
	public String MAG;// 附脑
	public String Place; // 穿戴位置
	public String EquDirections;// 装备描述
	public String XGFNDirections;//附脑描述
	public String EquRefining;//升级1级所需斗气值
	public String Crit ;//蒸馏新增
	public String refiningLevel;//蒸馏战力
	public String refiningValue;//蒸馏斗气值
	public String EquInfoYLPrice;//蒸馏花费元宝
	public String IsNum;//持有数量
	
	@Override
	public int describeContents() {
		// Returns 0 since the parcel carries only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ID);
		dest.writeString(GenID);
		dest.writeString(EquID);
		dest.writeString(GenName);
		dest.writeString(EquName);
		dest.writeString(EquType);
		dest.writeString(EquRank);
		dest.writeString(EquLevel);
		dest.writeString(EquPrice);
		dest.writeString(HP);
		dest.writeString(ATT);
		dest.writeString(DEF);
		dest.writeString(MAG);
		dest.writeString(Place);
		dest.writeString(EquDirections);
		dest.writeString(XGFNDirections);
		dest.writeString(EquRefining);
		dest.writeString(Crit);
		dest.writeString(refiningLevel);
		dest.writeString(refiningValue);
		dest.writeString(EquInfoYLPrice);
		dest.writeString(IsNum);
	}
	
	/**
	 * Android locates this field by name when unparceling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Creator<EquInfo>  CREATOR=new Creator<EquInfo>() {

		@Override
		public EquInfo[] newArray(int size) {
			return new EquInfo[size];
		}

		@Override
		public EquInfo createFromParcel(Parcel source) {
			// Reads must follow the write order exactly; reading out of order would shift each
			// later value into the next field without any error.
			EquInfo equInfo=new EquInfo();
			equInfo.ID=(source.readString());
			equInfo.GenID=(source.readString());
			equInfo.EquID=(source.readString());
			equInfo.GenName=(source.readString());
			equInfo.EquName=(source.readString());
			equInfo.EquType=(source.readString());
			equInfo.EquRank=(source.readString());
			equInfo.EquLevel=(source.readString());
			equInfo.EquPrice=(source.readString());
			equInfo.HP=(source.readString());
			equInfo.ATT=(source.readString());
			equInfo.DEF=(source.readString());
			equInfo.MAG=(source.readString());
			equInfo.Place=(source.readString());
			equInfo.EquDirections=(source.readString());
			equInfo.XGFNDirections=(source.readString());
			equInfo.EquRefining=(source.readString());
			equInfo.Crit=(source.readString());
			equInfo.refiningLevel=(source.readString());
			equInfo.refiningValue=(source.readString());
			equInfo.EquInfoYLPrice=(source.readString());
			equInfo.IsNum=(source.readString());
			return equInfo;
		}
	};

}
