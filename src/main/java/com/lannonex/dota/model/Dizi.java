/*
 * Carries one disciple's data as strings: identity, level, rank, experience, several groups of
 * HP/ATT/DEF/MAG values, costs, skill details and three equipment and skill slots. It implements
 * Parcelable so an instance can pass through an Android Parcel. writeToParcel writes fields in a
 * fixed sequence, and CREATOR.createFromParcel reads them back in the same sequence into a fresh
 * instance. That sequence is the entire format, so a field that is added, removed or moved must
 * change in both methods at the same position, or every later value lands in the wrong field.
 */
package com.lannonex.dota.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 弟子信息
 */
public class Dizi implements Parcelable {

//	<item><GenId>101</GenId><GenName>关平</GenName><GenLevel>20</GenLevel>
//	<GenRank>5</GenRank><GenEXP>0</GenEXP><GenNexEXP>0</GenNexEXP>
//	<IHP>600</IHP><IATT>30</IATT><IDEF>30</IDEF><IMAG>30</IMAG><JIHP>30</JIHP><JIATT>30</JIATT><JIDEF>30</JIDEF><JIMAG>30</JIMAG>
//	<IHP1>600</IHP1><IATT1>30</IATT1><IDEF1>30</IDEF1>
//	<IMAG1>30</IMAG1><PIHP>30</PIHP><PIATT>30</PIATT><PIDEF>30</PIDEF><PIMAG>30</PIMAG>
//	<Fate></Fate><GenSumEXP>0</GenSumEXP><GenPrice>0</GenPrice>
//	<Phase>1</Phase><CAP>2</CAP><XGFNDirections></XGFNDirections><GenDirections>增加战力</GenDirections><IsUse>1</IsUse>
//	<SumPrice>150</SumPrice><equ1></equ1><equ2></equ2><equ3></equ3><skill1><Skill></Skill></skill1><skill2><Skill></Skill></skill2><skill3><Skill></Skill></skill3>
//</item>
	/** 弟子ID */
	public String GenId;//弟子ID
	/** 弟子名称 */
	public String GenName;//弟子名称
	/** 弟子等级 */
	public String GenLevel;//武将当前等级
	/** 弟子品阶 */
	public String GenRank;//武将当前品阶
	public String GenEXP;//
	public String GenNexEXP;//
	public String BaseEXP;//
	//*******进阶属性*******
	public String IHP;//内在生命值
	public String IATT;//内在攻击力
	public String IDEF;//内在防御力
	public String IMAG;//内在智力
	//*******锦囊属性*******
	public String JIHP;//锦囊生命值
	public String JIATT;//锦囊攻击力
	public String JIDEF;//锦囊防御力
	public String JIMAG;//锦囊智力
	//*******进阶属性  点满所有进阶属性＋此奖励属性*******
	public String IHP1;//精英生命值
	public String IATT1;//精英攻击力
	public String IDEF1;//精英防御力
	public String IMAG1;//精英智力
	//*******进阶属性  点满所有进阶属性＋此奖励属性*******
	public String PIHP;//点满奖励生命值
	public String PIATT;//点满奖励攻击力
	public String PIDEF;//点满奖励防御力
	public String PIMAG;//点满奖励智力
	//*******
	public String Fate="";//弟子缘分
	public String GenSumEXP;//
	public String GenPrice;//升至当前等级熟练度
	/** 当前弟子进阶属性阶级 */
	public String Phase;//五行精修随机属性阶级，可以区分弟子属性颜色
	public String CAP;//锦囊id
	public String XGFNDirections;//相关附脑说明
	public String GenDirections;//属性说明
	public String IsUse;//是否可以升级 1 可以  0 不可以
	public String SumPrice;//升至当前等级总金钱
	public String SkillID;//弟子技能大类ID
	public String SkillRank;//弟子技能所需品阶
	public String SkillLevel;//弟子技能所需等级
	public String SkillType;// 弟子技能类别 1.增加ATT,2.增加DEF,3.增加MAG,4.增加STR
	public String ATT;// 弟子技能增加ATT
	public String DEF;// 弟子技能增加DEF
	public String MAG;// 弟子技能增加MAG
	public String STR;// 弟子技能增加STR
	public String SkillDirections;// 弟子技能描述
	public String SkillName;// 弟子技能名字
	
	public String GenOrderNum;//同名
	
	/**
	 *	是否已经检查出是否与最新长度一样(客户端缓存判断) 
	 */
	public boolean isSave=false;
	
	/**
	 * Nested equipment objects may be null; they are written with writeValue, which records null
	 * or the object's type so the reader can rebuild it.
	 */
	public EquInfo equ1;
	public EquInfo equ2;
	public EquInfo equ3;
//********弟子技能**************
	public SkillInfo skill1;
	public SkillInfo skill2;
	public SkillInfo skill3;
//********增加属性**************	
	public String GHP;//武将生命值集合
	public String GATT;//武将攻击力集合
	public String GDEF;//武将防御力集合
	public String GMAG;//武将智力集合
//********书籍信息**************	
	public String book;//配置文件中所需书籍数量，0不需要 可继续升级，非0需要书籍数量
	
	
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString(){
		// Prints only the four base stats, not the identity or other bonus groups.
		return "IHP="+IHP+","+"IATT="+IATT+","+"IDEF="+IDEF+","+"IMAG="+IMAG;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(GenId);
		parcel.writeString(GenName);
		parcel.writeString(GenLevel);
		parcel.writeString(GenRank);
		parcel.writeString(GenEXP);
		parcel.writeString(GenNexEXP);
		parcel.writeString(IHP);
		parcel.writeString(IATT);
		parcel.writeString(IDEF);
		parcel.writeString(IMAG);
		parcel.writeString(JIHP);
		parcel.writeString(JIATT);
		parcel.writeString(JIDEF);
		parcel.writeString(JIMAG);
		parcel.writeString(IHP1);
		parcel.writeString(IATT1);
		parcel.writeString(IDEF1);
		parcel.writeString(IMAG1);
		parcel.writeString(PIHP);
		parcel.writeString(PIATT);
		parcel.writeString(PIDEF);
		parcel.writeString(PIMAG);
		parcel.writeString(Fate);
		parcel.writeString(GenSumEXP);
		parcel.writeString(GenPrice);
		parcel.writeString(Phase);
		parcel.writeString(CAP);
		parcel.writeString(XGFNDirections);
		parcel.writeString(GenDirections);
		parcel.writeString(IsUse);
		parcel.writeString(SumPrice);
		// writeValue is used rather than writeString because these are objects. The matching
		// readValue calls must pass a class loader that can find their classes.
		parcel.writeValue(equ1);
		parcel.writeValue(equ2);
		parcel.writeValue(equ3);
		parcel.writeValue(skill1);
		parcel.writeValue(skill2);
		parcel.writeValue(skill3);
		parcel.writeString(GHP);
		parcel.writeString(GATT);
		parcel.writeString(GDEF);
		parcel.writeString(GMAG);
		parcel.writeString(book);
		// SkillName is written right after SkillID and before SkillRank, and createFromParcel
		// reads in that same order; STR also comes before MAG here.
		parcel.writeString(SkillID);
		parcel.writeString(SkillName);
		parcel.writeString(SkillRank);
		parcel.writeString(SkillLevel);
		parcel.writeString(SkillType);
		parcel.writeString(ATT);
		parcel.writeString(DEF);
		parcel.writeString(STR);
		parcel.writeString(MAG);
		parcel.writeString(SkillDirections);
		parcel.writeString(GenOrderNum);
		// Written as a boxed Boolean, which is always non-null, so the cast on the reading side
		// never gets null.
		parcel.writeValue(isSave);
	}
	
	/**
	 * Android finds this static field by name to rebuild instances, including when a Dizi is read
	 * back through readValue or readParcelable.
	 */
	public static final Creator<Dizi> CREATOR = new Creator<Dizi>() {

		@Override
		public Dizi[] newArray(int size) {
			return new Dizi[size];
		}

		@Override
		public Dizi createFromParcel(Parcel source) {
			// Starts from the no-argument constructor, so a field this method does not assign
			// keeps its declared default.
			Dizi diZiInfo = new Dizi();
			diZiInfo.GenId=source.readString();
			diZiInfo.GenName=source.readString();
			diZiInfo.GenLevel=source.readString();
			diZiInfo.GenRank=source.readString();
			diZiInfo.GenEXP=source.readString();
			diZiInfo.GenNexEXP=source.readString();
			diZiInfo.IHP=source.readString();
			diZiInfo.IATT=source.readString();
			diZiInfo.IDEF=source.readString();
			diZiInfo.IMAG=source.readString();
			diZiInfo.JIHP =source.readString();
			diZiInfo.JIATT=source.readString();
			diZiInfo.JIDEF=source.readString();
			diZiInfo.JIMAG=source.readString();
			diZiInfo.IHP1=source.readString();
			diZiInfo.IATT1=source.readString();
			diZiInfo.IDEF1=source.readString();
			diZiInfo.IMAG1=source.readString();
			diZiInfo.PIHP =source.readString();
			diZiInfo.PIATT=source.readString();
			diZiInfo.PIDEF=source.readString();
			diZiInfo.PIMAG=source.readString();
			diZiInfo.Fate=source.readString();
			diZiInfo.GenSumEXP=source.readString();
			diZiInfo.GenPrice=source.readString();
			diZiInfo.Phase=source.readString();
			diZiInfo.CAP =source.readString(); 
			diZiInfo.XGFNDirections=source.readString();
			diZiInfo.GenDirections=source.readString();
			diZiInfo.IsUse=source.readString();
			diZiInfo.SumPrice=source.readString();
			// Each readValue must line up with a writeValue at the same position. The EquInfo
			// class loader lets Android resolve the nested type and its own CREATOR.
			diZiInfo.equ1= (EquInfo) source.readValue(EquInfo.class.getClassLoader());
			diZiInfo.equ2= (EquInfo) source.readValue(EquInfo.class.getClassLoader());
			diZiInfo.equ3= (EquInfo) source.readValue(EquInfo.class.getClassLoader());
			diZiInfo.skill1= (SkillInfo) source.readValue(SkillInfo.class.getClassLoader());
			diZiInfo.skill2= (SkillInfo) source.readValue(SkillInfo.class.getClassLoader());
			diZiInfo.skill3= (SkillInfo) source.readValue(SkillInfo.class.getClassLoader());
			diZiInfo.GHP=source.readString();
			diZiInfo.GATT=source.readString();
			diZiInfo.GDEF=source.readString();
			diZiInfo.GMAG=source.readString();
			diZiInfo.book=source.readString();
			diZiInfo.SkillID=source.readString();
			diZiInfo.SkillName=source.readString();
			diZiInfo.SkillRank=source.readString();
			diZiInfo.SkillLevel=source.readString();
			diZiInfo.SkillType=source.readString();
			diZiInfo.ATT=source.readString();
			diZiInfo.DEF=source.readString();
			diZiInfo.STR=source.readString();
			diZiInfo.MAG=source.readString();
			diZiInfo.SkillDirections=source.readString();
			diZiInfo.GenOrderNum=source.readString();
			// A Boolean is a built-in parcel type, so no class loader is needed to read it back.
			diZiInfo.isSave=(Boolean) source.readValue(null);
			return diZiInfo;
		}
	};
}
