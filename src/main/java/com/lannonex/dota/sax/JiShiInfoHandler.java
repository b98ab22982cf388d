/*
 * Splits a semicolon-separated result into a JiShiInfo of five string fields, returning null for
 * null input, the literal anyType{}, or any string that does not split into exactly five fields.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.JiShiInfo;

public class JiShiInfoHandler {


	
	public JiShiInfo getJishiInfo(String result){
		JiShiInfo info=null;
		if (result!= null&&!result.equals("anyType{}")) {
			String[] resultArrs=result.split(";");
			 // String.split drops trailing empty fields, so "a;b;c;d;" gives four parts and the
			 // method returns null.
			 if (resultArrs!=null&&resultArrs.length==5) {
				info=new JiShiInfo();
				info.shiliCount=resultArrs[0];
				info.shiliTime=resultArrs[1];
				info.bailiTime=resultArrs[2];
				info.wanliTime=resultArrs[3];
				info.serverNowTime=resultArrs[4];
				
			}
		}
		return info;
	}
	
	
	
}
