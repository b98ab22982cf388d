/*
 * Static helpers that turn numeric level strings from game data into drawable resource ids, view
 * backgrounds or short labels, plus one that makes a grayscale copy of a drawable resource. Most
 * parse the level with Integer.valueOf, so a non-numeric or null string throws
 * NumberFormatException before any mapping. The mappings do not share one ordering: getGenTitlteID
 * and the ifGen branches put level 1 at the lowest tier, while getSkillDengji and the other
 * branches put level 1 at the highest.
 */
package com.lannonex.dota.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.ui.R;

public class ImageUtils {
	/**
	 * Maps levels 1 to 4 to the one-character colour names orange, purple, blue and white; any
	 * other number gives an empty string.
	 */
	public static String getSkillDengji(String type) {
		String retString = "";
		int int_type = Integer.valueOf(type);
		switch (int_type) {
		case 1:retString = "橙";break;
		case 2:retString = "紫";break;
		case 3:retString = "蓝";break;
		case 4:retString = "白";	break;
		default:    break;
		}
		return retString;
	}
	/**
	 * Maps 1 to 3 to the labels for single-target attack, group attack and secret manual; other
	 * numbers give an empty string.
	 */
	public static String getSkillType(String type) {
		String retString = "";
		int int_type = Integer.valueOf(type);
		switch (int_type) {
		case 1:retString = "单体攻击";break;
		case 2:retString = "群体攻击";break;
		case 3:retString = "秘籍";break;
		default:    break;
		}
		return retString;
	}
	/**
	 * Only the first character of att, def and mag is tested, while str is compared whole. Each
	 * match overwrites the image and text, so the last nonzero value wins: att "120", def "0", mag
	 * "35", str "0" ends on nei_red showing "35". An empty att, def or mag makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static void getSkillImage(String att,String def,String mag,String str,ImageView img,TextView tv){
		String att_num=att.substring(0, 1);
		String def_num=def.substring(0, 1);
		String mag_num=mag.substring(0, 1);
		if (!"0".equals(att_num)) {
			img.setImageResource(R.drawable.gong_red);
			tv.setText(att);
		}
		if (!"0".equals(def_num)) {
			img.setImageResource(R.drawable.fang_red);
			tv.setText(def);
		}
		if (!"0".equals(mag_num)) {
			img.setImageResource(R.drawable.nei_red);
			tv.setText(mag);
		}
		if(!"0".equals(str)){
			img.setImageResource(R.drawable.strong);
			tv.setText(str);
		}
	}
	public static void setKuangBackgroud(Context context , View img , String level){
		switch (Integer.valueOf(level)) {
		default:									break;
		}
	}
	public static void setEquSkillKuangBackgroud(Context context , View img , String level){
		System.out.println("setEquSkillKuangBackgroud->level=="+level );
		switch (Integer.valueOf(level)) {
		case 1:  img.setBackgroundResource(R.drawable.k_cheng_1);;break;
		case 2:	 img.setBackgroundResource(R.drawable.k_zi_2);    break;
		case 3:	 img.setBackgroundResource(R.drawable.k_lan_3);    break;
		case 4:	 img.setBackgroundResource(R.drawable.k_bai_4);   	  break;
		default:    	break;
		}
	}
	
	public static int getGenBackgroudNew(String level){
		int id = 0;
		switch (Integer.valueOf(level)) {
		default:    
			break;
		}
		return id;
	}
	public static int getGenBackgroud(String level){
		int id = 0;
		switch (Integer.valueOf(level)) {
		default:    
			break;
		}
		return id;
	}
	public static int getEquSkillBackgroud(String level){
		int id = 0;
		switch (Integer.valueOf(level)) {
		default:    	break;
		}
		return id;
	}
	
	/**
	 * Starts at p_title_white, so any level outside 1 to 4 gets the same title as level 1.
	 */
	public static int getGenTitlteID(String level){
		int int_level = Integer.valueOf(level);
		int id = R.drawable.p_title_white;
		switch (int_level) {
		case 1:	id = R.drawable.p_title_white; break;
		case 2:	id = R.drawable.p_title_blue;  break;
		case 3:	id = R.drawable.p_title_purple;  break;
		case 4:	id = R.drawable.p_title_orange; break;
		}
		return id;
	}
	
	public static void setEquBackgroud(Context context , ImageView img , String level){
		switch (Integer.valueOf(level)) {
		default:    
			break;
		}
		
	}
	
	/**
	 * A null level returns k_bai_bk_4 without parsing. With ifGen, level 1 gives k_bai_bk_4 and 4
	 * gives k_cheng_bk_1; without it the order is reversed. Unmatched levels give k_bai_bk_4 in
	 * both branches.
	 */
	public static int getSmallBackgroud( String level , boolean ifGen){
		int value = 0;
		if(level != null){
		if(ifGen){
			switch(Integer.valueOf(level)){
			case 1:value = R.drawable.k_bai_bk_4;break;
			case 2:value = R.drawable.k_lan_bk_3;break;
			case 3:value = R.drawable.k_zi_bk_2;break;
			case 4:value = R.drawable.k_cheng_bk_1;break;
			default:value = R.drawable.k_bai_bk_4;break;
			}
			
		}
		else{
			switch(Integer.valueOf(level)){
			case 1:value = R.drawable.k_cheng_bk_1;break;
			case 2:value = R.drawable.k_zi_bk_2;break;
			case 3:value = R.drawable.k_lan_bk_3;break;
			case 4:value = R.drawable.k_bai_bk_4;break;
			
			default:value = R.drawable.k_bai_bk_4;break;
			}
		}
		}
		else{
			return R.drawable.k_bai_bk_4;
		}
		return value;
	}
	/**
	 * Uses the same two orderings as getSmallBackgroud and adds level 5 for libao_default_bg, but
	 * a null level returns k_cheng_1 and an unmatched level such as 6 returns 0.
	 */
	public static int getKuangId( String level , boolean ifGen){
		int value = 0;
		if(level != null){
			if(ifGen){
				switch(Integer.valueOf(level)){
				case 1:value = R.drawable.k_bai_4;break;
				case 2:value = R.drawable.k_lan_3;break;
				case 3:value = R.drawable.k_zi_2;break;
				case 4:value = R.drawable.k_cheng_1;break;
				case 5:value = R.drawable.libao_default_bg;break;
				
				}
			}
			else{
				switch(Integer.valueOf(level)){
				case 1:value = R.drawable.k_cheng_1;break;
				case 2:value = R.drawable.k_zi_2;break;
				case 3:value = R.drawable.k_lan_3;break;
				case 4:value = R.drawable.k_bai_4;break;
				case 5:value = R.drawable.libao_default_bg;break;
				}
			}
		}else{
			return R.drawable.k_cheng_1;
		}
		return value;
	}
	/**
	 * Level 2 and every unmatched level both get level_yellow.
	 */
	public static void setRankTextBg(Context context , View img , String level){
		switch (Integer.valueOf(level)) {
		case 1:	img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.level_red));break;
		case 2:	img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.level_yellow));    break;
		case 3:	img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.level_blue));    break;
		case 4:	img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.level_green));   	  break;
		default:    	img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.level_yellow));break;
		}
	}
	public static int getChenghao(String titleID){
		int id = 0;
		switch (Integer.valueOf(titleID)) {
		default:	break;
		}
		return id;
	}
	public static int getBigChenghao(String titleID){
		int id = 0;
		switch (Integer.valueOf(titleID)) {
		default:	break;
		}
		return id;
	}
	/**
	 * Draws the decoded resource onto a new same-sized ARGB_8888 bitmap through a colour filter
	 * with saturation 0, which keeps brightness and removes colour. If decodeResource returns
	 * null, getHeight throws.
	 */
	public static Drawable bitmap2Gray(Resources res, int resid) {
		Drawable retBitDra = null;
		Bitmap bmSrc = BitmapFactory.decodeResource(res, resid);
		int height = bmSrc.getHeight();
		int width = bmSrc.getWidth();
		// 同样创建一个相同大小的Bitmap
		Bitmap bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGray);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		// 在新建的图片上，绘制原图片，即为灰图
		c.drawBitmap(bmSrc, 0, 0, paint);
		retBitDra = new BitmapDrawable(bmpGray);
		return retBitDra;
	}
}
