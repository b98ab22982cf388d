/*
 * Turns a semicolon-separated result string into a MenpaiInfo, copying fields by position and
 * deriving display text for two amounts. Null input or the literal anyType{} gives null. A string
 * containing a semicolon but with fewer than 20 fields gives an empty MenpaiInfo. Twenty or more
 * fields fill the object, and fields 20 to 22 are copied only when present.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.MenpaiInfo;

public class MenPaiInfoHandler{


	public MenpaiInfo getMenpaiInfo(String result) {
		MenpaiInfo  menPaiInfo = null ; 
		
		
		if (result != null&&!result.equals("anyType{}")&&result.contains(";")) {
			menPaiInfo = new MenpaiInfo();
			String[] infos=result.split(";");
			 if (infos!=null&&infos.length>=20) {
				 menPaiInfo=new MenpaiInfo();
				 menPaiInfo.groupName=(infos[1]!=null)?infos[1]:null;
			     menPaiInfo.groupId=infos[0];
			     menPaiInfo.groupDegree=infos[2];
				 menPaiInfo.groupVip=infos[3];
				 menPaiInfo.groupWeiwang=infos[4];
				 menPaiInfo.groupDizi=infos[5];
				 // Inserts unit characters every four digits from the right. For "123456789"
				 // (length 9): yi is "1", wan is "2345", qian is "6789", giving "1亿2345万6789". For
				 // "12345678" (length 8) the second branch gives "1234万5678". Four digits or fewer
				 // are kept unchanged.
				 menPaiInfo.groupYuanbao=infos[6];
				 // format the amount with 亿 / 万 units
				 StringBuffer sb1=new StringBuffer();
			     if (infos[6].length()>8) {
					 String yi=infos[6].substring(0,infos[6].length()-8);
					 String wan=infos[6].substring((infos[6].length()-8),(infos[6].length()-4));
					 String qian=infos[6].substring((infos[6].length()-4),infos[6].length());
					 sb1.append(yi).append("亿").append(wan).append("万").append(qian);
					 menPaiInfo.groupYuanbaoDesc=sb1.toString();
				}else if (infos[6].length()>4) {
					 String wan=infos[6].substring(0,infos[6].length()-4);
					 String qian=infos[6].substring((infos[6].length()-4),infos[6].length());
					 sb1.append(wan).append("万").append(qian);
					 menPaiInfo.groupYuanbaoDesc=sb1.toString();
				}else {
					menPaiInfo.groupYuanbaoDesc=infos[6];
				}
			     
				 menPaiInfo.groupYinliang=infos[7];
				 StringBuffer sb=new StringBuffer();
				// For more than eight digits only the 亿 and 万 parts are appended, so "123456789"
				// becomes "1亿2345万". Shorter values follow the same rules as the amount above.
				if (infos[7].length()>8) {
					 String yi=infos[7].substring(0,infos[7].length()-8);
					 String wan=infos[7].substring((infos[7].length()-8),(infos[7].length()-4));
					 String qian=infos[7].substring((infos[7].length()-4),infos[7].length());
					 sb.append(yi).append("亿").append(wan).append("万");
					 menPaiInfo.groupYinliangDesc=sb.toString();
				}else if (infos[7].length()>4) {
					 String wan=infos[7].substring(0,infos[7].length()-4);
					 String qian=infos[7].substring((infos[7].length()-4),infos[7].length());
					 sb.append(wan).append("万").append(qian);
					 menPaiInfo.groupYinliangDesc=sb.toString();
				}else {
					menPaiInfo.groupYinliangDesc=infos[7];
				}
			     
				 // Fields 8 and 9 must have the form current/max, for example "30/100" gives 30
				 // and 100. A value without a slash has no index 1, and the lookup throws
				 // ArrayIndexOutOfBoundsException.
				 menPaiInfo.groupTili=infos[8].split("[/]")[0];
				 menPaiInfo.maxgroupTili=infos[8].split("[/]")[1];
				 menPaiInfo.groupYuanqi=infos[9].split("[/]")[0];
				 menPaiInfo.maxgroupYuanqi=infos[9].split("[/]")[1];
				 menPaiInfo.all_price=infos[10];
				 menPaiInfo.putong_dan=infos[11];
				 menPaiInfo.mizhi_dan=infos[12];
				 menPaiInfo.pyd=infos[13];
				 // Fields 14 and 19 must be decimal integers. Any other text throws
				 // NumberFormatException, and the method returns nothing.
				 menPaiInfo.labashu=Integer.parseInt(infos[14]);
				 menPaiInfo.nextTiLiTime=infos[15];
				 menPaiInfo.allTiLiTime=infos[16];
				 menPaiInfo.nextYuanQiTime=infos[17];
				 menPaiInfo.allYuanQiTime=infos[18];
				 menPaiInfo.isNeedYindao=Integer.valueOf(infos[19]);	
				 if (infos.length>20) menPaiInfo.chuangShuNum=infos[20];
				 if (infos.length>21) menPaiInfo.isShouchong=infos[21];
				 if (infos.length>22) menPaiInfo.qishi=infos[22];
			}
		}
		return menPaiInfo;
	
	}
	

}
