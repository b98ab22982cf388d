/*
 * Checks user text: isRight accepts only letters, digits and common CJK characters, and doFilter
 * reports whether the text contains any key of the filterword.txt asset. Before initPattern runs,
 * doFilter catches the resulting exception and returns false.
 */
package com.lannonex.dota.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFilterUtil{
	private static Pattern pattern=null;
	public static boolean isRight(String str){
		return str.matches("^[0-9a-zA-Z\u4e00-\u9fc3]+$");
	}
	public static void initPattern(Context context){
		InputStream in;
		StringBuffer patternBuf=new StringBuffer(""); 
		try {
			in = context.getAssets().open("filterword.txt");
			Properties pro=new Properties();
			pro.load(in);
			Enumeration<?> enu=pro.propertyNames(); 
			while(enu.hasMoreElements()){
				patternBuf.append((String) enu.nextElement()+"|");
			}
			// With no keys the buffer is empty, so deleteCharAt(-1) throws
			// StringIndexOutOfBoundsException, which the IOException handler does not catch.
			patternBuf.deleteCharAt(patternBuf.length()-1);
			// Properties.load decodes as ISO-8859-1, so the joined keys are re-decoded as UTF-8;
			// keys act as regex alternatives, metacharacters included.
			pattern=Pattern.compile(new String(patternBuf.toString().getBytes("ISO-8859-1"), "UTF-8"));   
			if(in!=null)
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean doFilter(String str){
		boolean isMatch=false;
		try{
			Matcher m = pattern.matcher(str);     
			if(m.lookingAt()||m.find()||m.matches()){    
				isMatch=true;   
			}   
		}catch(Exception e){
			e.printStackTrace();
		}
		return isMatch;
	}

}
