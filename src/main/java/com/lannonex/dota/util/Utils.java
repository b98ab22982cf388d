/*
 * Static helpers for a game client: bitmap cropping, ListView sizing, conversions between second
 * counts and the "yyyy-MM-dd HH:mm:ss" server format, mappings from rank and grade codes to labels
 * and counts, the game's formulas for prices, refining, experience and unlock thresholds, item
 * lookup by id range through the db helper classes, DES string wrappers, and small file and JSON
 * utilities. Many methods take plain strings from the data layer and parse them with
 * Integer.valueOf, Double.parseDouble or SimpleDateFormat, so non-numeric or malformed input
 * throws unless that method catches it. The only state is the public static fields;
 * setGenLevelAndNowExp reads multiple and getBookResId reads shuArrs, both indexed by a value
 * minus one. The timestamp helpers treat "#" as a marker returning -1 and use -2 for null or
 * unparsable input.
 */
package com.lannonex.dota.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	
	//此文件设置玩家标记，默认为1官方
	public static final int GUANFANGPINGTAI=1;
	
	//非官方聚合提交（在此添加相关id）
	public static final int GUANFANGPINGTAI_TEST=0;
	public static final int DOWNJOYPINGTAI=21;
//掌心
	public static final int ZXPINGTAI=21;
//九翼
	public static final int JIUYIPINGTAI=22;
//UC
	public static final int UCPINGTAI=23;
//点金
	public static final int DIANJIN=24;
	
//融果
	public static final int RGPINGTAI=26;
	
	 //记录应用平台标记
    public static final String ZFB_Extra="1";
    public static final String DownJoy_Extra="2";
    public static final String UC_Extra="3";
    public static final String JIUYI_Extra="4";
    public static final String DJ_Extra="5";
    public static final String SFT_Extra="6";
    public static final String PPW_Extra="7";
    public static final String RG_Extra="8";
    public static final String ZX_Extra="9";
    public static final String DIANXING_Extra="11";
    public static final String SZF_Extra="10";
    
	//计算缩放值
	public static final float HEIGHTSCALE=(float) 0.4;
	public static final float SCALE=(float) 0.42;
	//应用id
	 public static final String APP_ID="YOUR_APP_ID";
	 public static final String APP_KEY="YOUR_APP_KEY";
	//软件的id和key
	public static final int appID_91Bean=0;
	public static final String appKEY_91Bean="YOUR_91_APP_KEY";
	public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String REDIRECT_URL="http://www.sina.com";
	public static int[] goods_arrs={R.drawable.sui_goods_4000,R.drawable.sui_goods_4001,
				R.drawable.sui_goods_4002, R.drawable.sui_goods_4003,
				R.drawable.sui_goods_4004,R.drawable.sui_goods_4005,
				R.drawable.sui_goods_4006, R.drawable.sui_goods_4007,
				R.drawable.sui_goods_4008,R.drawable.sui_goods_4009,
				R.drawable.dan_di, R.drawable.dan_gao,
				R.drawable.sui_goods_4012,R.drawable.sui_goods_4013,
				R.drawable.sui_goods_4014, R.drawable.sui_goods_4015,
				R.drawable.sui_goods_4016,R.drawable.sui_goods_4017,R.drawable.sui_goods_4018,
	    		R.drawable.sui_goods_4019,R.drawable.sui_goods_4020,R.drawable.sui_goods_4021,
	    		R.drawable.sui_goods_4022,R.drawable.sui_goods_4023,R.drawable.sui_goods_4024,
	    		R.drawable.sui_goods_4025,R.drawable.sui_goods_4026,R.drawable.sui_goods_4027,
	    		R.drawable.sui_goods_4028,R.drawable.sui_goods_4029,R.drawable.sui_goods_4030,
	    		R.drawable.sui_goods_4031,R.drawable.sui_goods_4032,R.drawable.sui_goods_4033,
	    		R.drawable.sui_goods_4034,R.drawable.sui_goods_4035,R.drawable.sui_goods_4036,
	    		R.drawable.sui_goods_4037,R.drawable.sui_goods_4038,R.drawable.sui_goods_4039,
	    		R.drawable.sui_goods_4040,R.drawable.sui_goods_4041,R.drawable.sui_goods_4042,
	    		R.drawable.sui_goods_4043,R.drawable.sui_goods_4044,R.drawable.sui_goods_4045,
	    		R.drawable.sui_goods_4046,R.drawable.sui_goods_4047,R.drawable.sui_goods_4047,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4049,R.drawable.sui_goods_4049,
	    		R.drawable.sui_goods_4047,R.drawable.sui_goods_4047,
	    		R.drawable.sui_goods_4047,R.drawable.sui_goods_4047,
	    		R.drawable.sui_goods_4047,R.drawable.sui_goods_4047,
	    		R.drawable.sui_goods_4047,R.drawable.sui_goods_4047
	};
	/**
	 * getBookResId indexes this array with a book number minus one, so valid book numbers run from
	 * 1 to 6.
	 */
	public static int[] shuArrs={R.drawable.k_bai,R.drawable.k_bai,R.drawable.k_bai,R.drawable.k_bai,R.drawable.k_bai,R.drawable.k_bai};
	public static int[] vips={R.drawable.vip_0,R.drawable.vip_1,R.drawable.vip_2,R.drawable.vip_3,
		R.drawable.vip_4,R.drawable.vip_5,R.drawable.vip_6,R.drawable.vip_7,
		R.drawable.vip_8,R.drawable.vip_9,R.drawable.vip_10,R.drawable.vip_11,
		R.drawable.vip_12,R.drawable.vip_13,R.drawable.vip_14,R.drawable.vip_15};
	/**
	 * Holds the same drawables as vips without vip_0, so vips2[i] equals vips[i + 1].
	 */
	public static int[] vips2={R.drawable.vip_1,R.drawable.vip_2,R.drawable.vip_3,
		R.drawable.vip_4,R.drawable.vip_5,R.drawable.vip_6,R.drawable.vip_7,
		R.drawable.vip_8,R.drawable.vip_9,R.drawable.vip_10,R.drawable.vip_11,
		R.drawable.vip_12,R.drawable.vip_13,R.drawable.vip_14,R.drawable.vip_15};
	public static int[] kismet_anim={R.anim.kismet_01_animation,R.anim.kismet_02_animation,R.anim.kismet_03_animation,R.anim.kismet_04_animation,
		R.anim.kismet_05_animation,R.anim.kismet_06_animation,R.anim.kismet_07_animation,R.anim.kismet_08_animation,
		R.anim.kismet_09_animation,R.anim.kismet_10_animation,R.anim.kismet_11_animation,R.anim.kismet_12_animation,
		R.anim.kismet_13_animation,R.anim.kismet_14_animation,R.anim.kismet_15_animation,R.anim.kismet_16_animation,
		R.anim.kismet_17_animation,R.anim.kismet_18_animation,R.anim.kismet_19_animation,R.anim.kismet_20_animation,
		R.anim.kismet_21_animation,R.anim.kismet_22_animation,R.anim.kismet_23_animation,R.anim.kismet_24_animation,
		R.anim.kismet_25_animation,R.anim.kismet_26_animation,R.anim.kismet_27_animation,R.anim.kismet_28_animation,
		R.anim.kismet_22_animation,R.anim.kismet_23_animation,R.anim.kismet_24_animation,R.anim.kismet_25_animation,
		R.anim.kismet_26_animation,R.anim.kismet_27_animation,R.anim.kismet_28_animation,R.anim.kismet_26_animation,
		R.anim.kismet_27_animation,R.anim.kismet_28_animation,R.anim.kismet_22_animation,R.anim.kismet_23_animation,
		R.anim.kismet_24_animation,R.anim.kismet_25_animation,R.anim.kismet_26_animation,
		R.anim.kismet_27_animation,R.anim.kismet_28_animation};
	public static int[] yuanbao={10,20,30,40,50};
	public static int[] psd={5,10,15,20,25};
		public static int[] titles={
			R.string.title_1,R.string.title_2,R.string.title_3,R.string.title_4,
			R.string.title_5,R.string.title_6,R.string.title_8,R.string.title_9
	};
		//等级倍数
	public static float[] multiple={1f,1f,1f,1f,1f,1f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,3.5f,3.5f,3.5f,3.5f,3.5f,3.5f,
		6f,6f,6f,9f,9f,9f,
		10f,10f,10f,14f,14f,14f,15.5f,15.5f,15.5f,
		20.5f,20.5f,20.5f,23f,23f,23f,30f,30f,30f,33.5f,33.5f,33.5f,42f,42f,42f,
		47f,47f,47f,58f,58f,58f,64f,64f,64f,78.5f,78.5f,78.5f,104f,104f,104f,
		134.5f,134.5f,134.5f,169.5f,169.5f,169.5f,210f,210f,210f,257f,257f,257f,425f,425f,425f,
		467.5f,467.5f,467.5f,687f,687f,687f,757f,757f,757f,
		1042f,1042f,1042f,1375f,1375f,1375f,1767.5f,1767.5f,1767.5f,
		2227f,2227f,2227f,2760f,2760f,2760f,3375f,3375f,3375f,
		3717f,3717f,3717f,4092f,4092f,4092f,4508.5f,4508.5f,4508.5f,
		4967f,4967f,4967f,5467f,5467f,5467f,6017f,6017f,6017f,
		6625f,6625f,6625f,7292f,7292f,7292f,8025f,8025f,8025f,8833.5f,8833.5f,8833.5f,
		9717f,9717f,9717f,10692f,10692f,10692f,11767f,11767f,11767f,
		12950f,12950f,12950f,13217f,13217f,13217f,13483.5f,13483.5f,13483.5f
};
	/**
	 * 剪切一张图，坐标按 Constant.GuDingLength 换算到原图大小
	 * @param bmp
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param angle 旋转角度
	 * @return
	 */
	public static BitmapDrawable clipThePic(Bitmap bmp,int x1,int y1,int x2,int y2,int angle ){
		// Crop coordinates are given in a square design space of Constant.GuDingLength units and
		// scaled to the bitmap's real size; for a bitmap twice GuDingLength wide, x1 = 10 maps to
		// pixel 20. Each product is formed before the integer division, so truncation happens once
		// per coordinate. The cropped region is then rotated by angle degrees with filtering,
		// which makes the result larger than the region when the angle is not a multiple of 90.
		int hight=bmp.getHeight();
		int width=bmp.getWidth();
		Matrix matrix = new Matrix();
	   	matrix.postRotate(angle);
		
		Bitmap  btp = Bitmap.createBitmap(bmp,(x1+0)*width/Constant.GuDingLength, (y1+0)*hight/Constant.GuDingLength, (x2-x1)*width/Constant.GuDingLength, (y2-y1)*hight/Constant.GuDingLength, matrix,true);
		BitmapDrawable bmpDraw=new BitmapDrawable(btp);
		return bmpDraw;
	}
	/**
	 * 剪切一张图并改变图片大小
	 * @param bmp
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param angle 旋转角度
	 * @param scala
	 * @return
	 */
	public static BitmapDrawable clipThePic(Bitmap bmp,int x1,int y1,int x2,int y2,int angle,float scala ){
		int hight=bmp.getHeight();
		int width=bmp.getWidth();
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Scaling is posted after rotation, so it applies to the rotated image; a scala of 0.5
		// halves both dimensions of the output.
		matrix.postScale(scala, scala); //长和宽放大缩小的比例

		Bitmap  btp = Bitmap.createBitmap(bmp,(x1+0)*width/Constant.GuDingLength, (y1+0)*hight/Constant.GuDingLength, (x2-x1)*width/Constant.GuDingLength, (y2-y1)*hight/Constant.GuDingLength, matrix,true);
		BitmapDrawable bmpDraw=new BitmapDrawable(btp);
		return bmpDraw;
	}
	
	/**
	 * 绘制listview
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures every row and sums their heights plus the dividers between them, then fixes the
        // list's layout height to that sum so the list shows every row at once instead of
        // scrolling. Nothing happens when no adapter is set.
        ListAdapter listAdapter = listView.getAdapter(); 
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Each row is created fresh with no convert view and measured with unspecified width
            // and height, so a row whose height depends on the available width can measure
            // differently than when it is laid out.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For n rows there are n - 1 dividers; three rows of 50 px with a 2 px divider give 154.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
	
	
	// 时间戳转换成时分秒
	public static int[] getEndDate(long betweenTimes) {
		// Splits a duration in seconds into hours, minutes and seconds, with hours unbounded: 3725
		// gives {1, 2, 5}, because 3725 / 60 is 62 minutes, minus 60 for the counted hour.
		int[] dates = new int[3];
		int hour = (int) (betweenTimes / (60 * 60));
		int min = (int) ((betweenTimes / 60) - hour * 60);
		int s = (int) (betweenTimes % 60);
		dates[0] = hour;
		dates[1] = min;
		dates[2] = s;
		return dates;
	}
	 	// 时间戳转换成天时分秒
		public static int[] getEndDateAndDay(long betweenTimes) {
			// Same split with days first, each field subtracting the larger units already counted:
			// 90061 seconds gives {1, 1, 1, 1}.
			int[] dates = new int[4];
			int day = (int) (betweenTimes / (60 * 60 *24));
			int hour = (int) (betweenTimes / (60 * 60)-24*day);
			int min = (int) ((betweenTimes / 60) - day*24 * 60-hour*60);
			int s = (int) (betweenTimes % 60);
			dates[0] = day;
			dates[1] = hour;
			dates[2] = min;
			dates[3] = s;
			return dates;
		}
	// 设置前面的零
	public static String addZero(int hour) {
		// Pads to at least two digits: 5 becomes "05", while 123 stays "123".
		DecimalFormat df = new DecimalFormat("00");
		String aa = df.format(hour);
		return aa;
	}
	 /** 
	     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	     */  
	    public static int dip2px(Context context, float dpValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; at
	        // density 1.5, 11 dp is 16.5 and becomes 17 rather than 16.
	        return (int) (dpValue * scale + 0.5f);  
	    }  
	      
	    /** 
	     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	     */  
	    public static int px2dip(Context context, float pxValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // Inverse of dip2px with the same rounding; at density 2, 25 px is 12.5 and becomes
	        // 13.
	        return (int) (pxValue / scale + 0.5f);  
	    }
	    //计算秒差算法
	    @SuppressLint("SimpleDateFormat")
		public static int getMiaoCha(String lastShouTuTime,String serverNowTime){
	    	// Returns the seconds from lastShouTuTime to serverNowTime; "#" as the last time
	    	// yields -1, and a null argument or a parse failure falls through to -2. Both strings
	    	// are parsed in the same default time zone, so the zone cancels out of the difference,
	    	// and a last time later than the server time yields a negative count.
	    	if(lastShouTuTime!=null&&serverNowTime!=null){
	    		if(lastShouTuTime.equals("#")){
	    			return -1;
	    		}
	    		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    		try {
					long tishi = df.parse(lastShouTuTime).getTime()/1000;
					long nows=df.parse(serverNowTime).getTime()/1000;
					return (int) (nows-tishi);
				} catch (ParseException e) {
					e.printStackTrace();
				}
	    	}
	    	return -2;
	    }
	    @SuppressLint("SimpleDateFormat")
		public static long getMiaoTime(String time){
	    	if(time!=null&&time!=null){
	    		if(time.equals("#")){
	    			return -1;
	    		}
	    		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    		try {
					// Converts a server timestamp to epoch seconds in the default time zone; "#"
					// gives -1, and null or an unparsable string gives -2.
					return df.parse(time).getTime()/1000;
				} catch (ParseException e) {
					e.printStackTrace();
				}
	    	}
	    	return -2;
	    }
	    //过滤时间
	    public static String getDateTimeByMillisecond(Long str) {
			Date date = new Date(str);
			// Digits and colons are not pattern letters, so "00:00:00" is copied literally: the
			// output is the local date of the instant followed by a fixed midnight time.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String time = format.format(date);
			return time;
		}
	    
	    
	    /**
	     * Maps a grade given either as "4", "3", "2" or as 甲, 乙, 丙 to 4, 3 or 2 stars; anything
	     * else gives 1, but a null argument throws, unlike getStarNum1.
	     */
	    public static Integer getStarNum(String xingType) {

			Integer xingNum = 1;

			if (xingType.equals("4") || xingType.equals("甲")) {
				xingNum = 4;
			} else if (xingType.equals("3") || xingType.equals("乙")) {
				xingNum = 3;
			} else if (xingType.equals("2") || xingType.equals("丙")) {
				xingNum = 2;
			} else {
				xingNum = 1;
			}

			return xingNum;
		}
	 
		public static Integer getStarNum1(String xingType) {
			// Uses the reverse digit order of getStarNum: "1" gives 4 stars, "2" gives 3, "3"
			// gives 2, and null, empty or any other value gives 1.
			if (TextUtils.isEmpty(xingType)) {
				xingType = "";
		}
			Integer xingNum = 1;

			if (xingType.equals("1")) {
				xingNum = 4;
			} else if (xingType.equals("2")) {
				xingNum = 3;
			} else if (xingType.equals("3")) {
				xingNum = 2;
			} else {
				xingNum = 1;
			}

			return xingNum;
		}

		public static String getRank1(String xingType) {
			// Maps "4", "3", "2" to 白, 蓝, 紫 and everything else, including null, to 橙.
			if (xingType == null) {
				xingType = "";
		}
			String rank = "";

			if (xingType.equals("4")) {
				rank = "白";
			} else if (xingType.equals("3")) {
				rank = "蓝";
			} else if (xingType.equals("2")) {
				rank = "紫";
			} else {
				rank = "橙";
			}

			return rank;
		}
		
		/**
		 * Mirror of getRank1: "4", "3", "2" give 橙, 紫, 蓝 and every other value gives 白; null is
		 * not guarded here and throws.
		 */
		public static String getRank2(String xingType) {
			String rank = "";

			if (xingType.equals("4")) {
				rank = "橙";
			} else if (xingType.equals("3")) {
				rank = "紫";
			} else if (xingType.equals("2")) {
				rank = "蓝";
			} else {
				rank = "白";
			}

			return rank;
		}
		/**
		 * 封装的一个排序
		 * 
		 */
		public static void SortList(List list, boolean isdown) {
			// Sorts the given list in place, with the order chosen by the MyComparator built from
			// isdown.
			MyComparator comparator = new MyComparator(isdown);
			Collections.sort(list, comparator);
		};
		
		/**
		 * 随机产生一个门派名
		 * 
		 * @param context
		 * @return
		 */
		public static String getMenpaiName(Context context) {

			// Builds a name from one random entry of each of three string-array resources;
			// Math.random() is below 1, so each index stays inside its array, and the same name
			// can come up on different calls.
			String[] firstName = context.getResources().getStringArray(
					R.array.first_name);
			String[] middleName = context.getResources().getStringArray(
					R.array.middle_name);
			String[] lastName = context.getResources().getStringArray(
					R.array.last_name);
			int first = (int) (Math.random() * firstName.length);
			int middle = (int) (Math.random() * middleName.length);
			int last = (int) (Math.random() * lastName.length);
			return firstName[first] + middleName[middle] + lastName[last];
		}
		public static String getAddSpaceStr(String Str,int ems){
			// Null becomes an empty string; a shorter string gains two spaces per missing
			// character, so "ab" with ems 4 gains four spaces, and a string already ems long or
			// longer is returned unchanged.
			if (Str == null){
				Str="";
			}else if (Str.length()<ems){
				for (int i=0, n=ems-Str.length();i<n;i++){
					Str=Str+"  ";
				}
			}
			return Str;
		}
		public static String formatStr(String str){
			// Splits on "#", pads each piece to four characters with getAddSpaceStr and follows it
			// with a space; null and strings without "#" give an empty string, not themselves.
			if (str!=null&&str.contains("#")){
				String[] arrs=str.split("#");
				String s="";
				for (int i=0;i<arrs.length;i++){
					s+=getAddSpaceStr(arrs[i], 4)+" ";
					// Because i must also be below 5, only i = 2 matches, so a single line break
					// follows the third piece: "a#b#c#d" puts a, b and c on one line and d on the
					// next.
					if (i%3==2&&i<5) s+="\n";
				}
				return s;
			}else {
				return "";
			}
		}
		/**
		 * Price is k * (2 * level)^p + offset + 1 per type and rank: types 1 and 3 share exponent
		 * 2.65, type 2 uses 2.62 with smaller factors, and rank 4 has no offset. For type 1, rank
		 * 4, level 1 this is 0.5 * 2^2.65 + 1, about 4.14, truncated to 4. Any type or rank
		 * outside 1 to 4 leaves the price at 0.
		 */
		public static int getQhEquPrice(int EquType,int EquRank,int EquLevel) {

			double EquPrice = 0;
			switch (EquType) {
			case 1:
				switch (EquRank) {
				case 1:
					EquPrice = (4 * Math.pow((EquLevel * 2), 2.65)) + 740 + 1;
					break;
				case 2:
					EquPrice = (2 * Math.pow((EquLevel * 2), 2.65)) + 500 + 1;
					break;
				case 3:
					EquPrice = (Math.pow((EquLevel * 2), 2.65)) + 300 + 1;
					break;
				case 4:
					EquPrice = (0.5 * Math.pow((EquLevel * 2), 2.65)) + 1;
					break;
				}
				break;
			case 2:
				// def
				switch (EquRank) {
				case 1:
					EquPrice = (2 * Math.pow((EquLevel * 2), 2.62)) + 408 + 1;
					break;
				case 2:
					EquPrice = (1 * Math.pow((EquLevel * 2), 2.62)) + 308 + 1;
					break;
				case 3:
					EquPrice = (0.5 * Math.pow((EquLevel * 2), 2.62)) + 208 + 1;
					break;
				case 4:
					EquPrice = (0.25 * Math.pow((EquLevel * 2), 2.62)) + 1;
					break;
				}
				break;
			case 3:
				switch (EquRank) {
				case 1:
					EquPrice = (4 * Math.pow((EquLevel * 2), 2.65)) + 740 + 1;
					break;
				case 2:
					EquPrice = (2 * Math.pow((EquLevel * 2), 2.65)) + 500 + 1;
					break;
				case 3:
					EquPrice = (Math.pow((EquLevel * 2), 2.65)) + 300 + 1;
					break;
				case 4:
					EquPrice = (0.5 * Math.pow((EquLevel * 2), 2.65)) + 1;
					break;
				}
				break;
			}
			return (int) EquPrice;
		}
		//晶练增加的数值
		public static int getJingLianPlusNum(int EquType){
			// Type 1 adds 2; higher types double from 5, so type 2 gives 5, type 3 gives 10 and
			// type 4 gives 20.
			int value = 0;
			if (EquType ==1) value=2;
			else value = (int)(5 *Math.pow(2, EquType-2));
			return value;
		}
		public static int[] getJingLianMaxAndLeft(int refiningLevel,int refiningValue){
			// Level L costs 10 * 4^L, and reaching L costs the geometric sum 10 * (4^L - 1) / 3.
			// Returns the cost of the next level and the value left after reaching the current
			// one: level 2 with value 70 gives {160, 20}, since reaching level 2 took 10 + 40 =
			// 50.
			int[] arr={(int)(Math.pow(4, refiningLevel)*10),refiningValue-(int)((Math.pow(4, refiningLevel)-1)/3* 10)};
			return arr;
		}
		
		public static int[] getRefiningLevels(int RefiningValue){
			int[] arrs = new int[3];
			int Level =0;
			int levelValue=10;
			// Inverse of getJingLianMaxAndLeft: subtracts 10, 40, 160 and so on while the
			// remainder still covers the next step. Value 70 gives {2, 20, 160}; any value below
			// 10, negatives included, gives {0, value, 10}.
			while (levelValue<=RefiningValue){
				Level++;
				RefiningValue-=levelValue;//剩余的
				levelValue*=4;
			}
			arrs[0]= Level;
			arrs[1]=RefiningValue;
			arrs[2]=(int) (10*Math.pow(4, Level));
			return arrs;
		}
	public static String getJieshuStr(String Jieshu){
		int jieshu=0;
		String str="";
		String[] geweiarrs = new String[]{"","一","二","三","四","五","六","七","八","九"};
		String[] shiweiarrs = new String[]{"","十","二十","三十","四十","五十","六十","七十","八十","九十"};
		// A null argument counts as 0; a non-numeric string throws NumberFormatException.
		if (Jieshu!=null) jieshu=Integer.parseInt(Jieshu);
		if (jieshu>=0&&jieshu<100){
			// Builds the numeral from a tens table and a units table, so 15 gives 十五 and 23 gives
			// 二十三, each then followed by 阶. Zero gives an empty string with no suffix, as do
			// values outside 0 to 99.
			str=shiweiarrs[(int)(jieshu/10)]+geweiarrs[(int)(jieshu%10)];
			if (str.equals("")) str="";
			else str+="阶";
		}
		return str;
	}
		//小于1的数值转为百分比
		public static String getTwoPointNum(String num) {
			// Fractions below 1, negatives included, become a truncated percentage, so "0.256"
			// becomes "25%"; values of 1 or more are returned as given.
			double dnum = Double.parseDouble(num);
			if (dnum<1){
				dnum*=100; 
				String s =String.valueOf((int)dnum);
				num = s + "%";
			}
			return num;
		}
		//元缘字段
		public static String getYuanStr(String str) {
		// An empty or null value is replaced with a fixed default text; otherwise each "#" becomes
		// a line break.
		if (TextUtils.isEmpty(str)){
			str = "无缘无份";
		}else if (str.contains("#")){
			str = str.replace("#", "\n");
		}
			return str;
		}
		/**
		 * Shows one attribute of an equipment, skill or dialog item as an icon plus value text,
		 * with a leading "+" when flag is true. Equipment picks ATT, DEF or HP by type "1", "2" or
		 * "3"; skills pick the first of ATT, DEF, STR, MAG above zero and show it through
		 * getTwoPointNum, so fractional bonuses appear as percentages. When no case matches,
		 * neither view is changed.
		 */
		public static void setImageAndValue(Object obj,TextView tv,ImageView iv,Boolean flag){
			String str="";
			if (flag){
				str = "+";
			}
			//源数据可能不同,使用obj泛型适配
			//装备
			if(obj instanceof EquInfo){
				EquInfo info = (EquInfo)obj;
			if (info.EquType.equals("1")) {
				if (info.ATT != null) {
					// Equipment sets the icon as the view's background, while the skill and dialog
					// branches below use setImageResource.
					iv.setBackgroundResource(R.drawable.gong_red);
					tv.setText(str+info.ATT);
				} else
					tv.setText("");
			} else if (info.EquType.equals("2")) {
				if (info.DEF != null) {
					iv.setBackgroundResource(R.drawable.fang_red);
					tv.setText(str+info.DEF);
				} else
					tv.setText("");
			} else if (info.EquType.equals("3")) {
				if (info.HP != null) {
					iv.setBackgroundResource(R.drawable.xue_red);
					tv.setText(str+info.HP);
				} else
					tv.setText("");
			}
		}
			//技能
			if(obj instanceof SkillInfo){
				SkillInfo skillInfo = (SkillInfo)obj;
				float ATT,DEF,STR,MAG;
				// A missing attribute counts as 0 so the comparisons below can pick the first
				// positive one; a non-numeric string throws NumberFormatException.
				if (skillInfo.ATT !=null){
					ATT=Float.parseFloat(skillInfo.ATT);
				}else ATT=0f;
				if (skillInfo.DEF !=null){
					DEF=Float.parseFloat(skillInfo.DEF);
				}else DEF=0f;
				if (skillInfo.STR !=null){
					STR=Float.parseFloat(skillInfo.STR);
				}else STR=0f;
				if (skillInfo.MAG !=null){
					MAG=Float.parseFloat(skillInfo.MAG);
				}else MAG=0f;
				if (ATT > 0f) {
					if (skillInfo.ATT != null) {
						iv.setImageResource(R.drawable.gong_red);
					tv.setText(str+getTwoPointNum(skillInfo.ATT));
					} else
						tv.setText("");
				} else if (DEF > 0f) {
					if (skillInfo.DEF != null) {
						iv.setImageResource(R.drawable.fang_red);
					tv.setText(str+getTwoPointNum(skillInfo.DEF));
					} else
						tv.setText("");
				} else if (STR > 0f) {
					if (skillInfo.STR != null) {
						iv.setImageResource(R.drawable.strong);
					tv.setText(str+getTwoPointNum(skillInfo.STR));
					} else
						tv.setText("");
				} else if (MAG > 0f) {
					if (skillInfo.MAG != null) {
						iv.setImageResource(R.drawable.nei_red);
					tv.setText(str+getTwoPointNum(skillInfo.MAG));
					} else
						tv.setText("");
				}
			}
			//对话框信息
			if(obj instanceof DialogInfos){
				DialogInfos dialogInfos= (DialogInfos)obj;
				// An equType other than "0" is shown like equipment with raw values; "0" goes to
				// the skill-style branch, which shows the first positive attribute through
				// getTwoPointNum.
				if (!dialogInfos.equType.equals("0")) {
					if (dialogInfos.equType.equals("1")) {
				if (dialogInfos.ATT != null) {
					iv.setImageResource(R.drawable.gong_red);
					tv.setText(str + dialogInfos.ATT);
				} else
					tv.setText("");
					} else if (dialogInfos.equType.equals("2")) {
				if (dialogInfos.DEF != null) {
					iv.setImageResource(R.drawable.fang_red);
					tv.setText(str + dialogInfos.DEF);
				} else
					tv.setText("");
					} else if (dialogInfos.equType.equals("3")) {
				if (dialogInfos.HP != null) {
					iv.setImageResource(R.drawable.xue_red);
					tv.setText(str + dialogInfos.HP);
				} else
					tv.setText("");
			}
				} else{
					float ATT,DEF,STR,MAG;
					if (dialogInfos.ATT !=null){
						ATT=Float.parseFloat(dialogInfos.ATT);
					}else ATT=0f;
					if (dialogInfos.DEF !=null){
						DEF=Float.parseFloat(dialogInfos.DEF);
					}else DEF=0f;
					if (dialogInfos.STR !=null){
						STR=Float.parseFloat(dialogInfos.STR);
					}else STR=0f;
					if (dialogInfos.MAG !=null){
						MAG=Float.parseFloat(dialogInfos.MAG);
					}else MAG=0f;
					if (ATT > 0f) {
						if (dialogInfos.ATT != null) {
							iv.setImageResource(R.drawable.gong_red);
							tv.setText(str+getTwoPointNum(dialogInfos.ATT));
						} else
							tv.setText("");
					} else if (DEF > 0f) {
						if (dialogInfos.DEF != null) {
							iv.setImageResource(R.drawable.fang_red);
							tv.setText(str+getTwoPointNum(dialogInfos.DEF));
						} else
							tv.setText("");
					} else if (STR > 0f) {
						if (dialogInfos.STR != null) {
							iv.setImageResource(R.drawable.strong);
							tv.setText(str+getTwoPointNum(dialogInfos.STR));
						} else
							tv.setText("");
					} else if (MAG > 0f) {
						if (dialogInfos.MAG != null) {
							iv.setImageResource(R.drawable.nei_red);
							tv.setText(str+getTwoPointNum(dialogInfos.MAG));
						} else
							tv.setText("");
					}
				}
			}
			}
	
		
		

		/**
		 * 根据id得到物品的详细信息
		 * 
		 * @param context
		 * @param id
		 *            物品Id
		 * @param num
		 *            数量
		 * @param isFiveRollSureItem
		 *            是否同时存入数据库
		 * @param only_ID
		 *            唯一Id
		 * @return DialogInfos 详细信息对象
		 */
		public static final DialogInfos getDialogInfosNew(Context context,
				String id, String num, boolean isFiveRollSureItem,String only_ID ) {
			// Dispatches on the numeric id range: 1000–1999 generals (type 1), 2000–2999 equipment
			// (4), 3000–3999 skills (3), 4000–4999 goods (0), 10000–14999 foes (6), 30000–39999
			// city-battle entries (5), and anything else type 7 with only id and num filled. The
			// id is trimmed for the range test but passed untrimmed to the helpers, and a
			// non-numeric id throws.
			DialogInfos mDialogInfo = new DialogInfos(id, num);
			int temp = Integer.valueOf(id.trim());
	
			if (1000 <= temp && temp < 2000) {
				DiziHelper dizi_help = new DiziHelper(context);
				Dizi dizi = dizi_help.getDiziNew(id);
				// With isFiveRollSureItem set, this branch passes the id to
				// DataHunpoHelper.setFanPaiHunPoNew.
				if (isFiveRollSureItem){
					DataHunpoHelper datahun_help = new DataHunpoHelper(context);
					datahun_help.setFanPaiHunPoNew(id);
				}
				// 普通武将h获取信息
				mDialogInfo.name = dizi.GenName;
				mDialogInfo.explain = dizi.GenDirections;
				mDialogInfo.Rank = dizi.GenRank;
				mDialogInfo.type=1;
			} else if (1999 < temp && temp < 3000) {
				// 装备处理
				EquInfo equ = getEquFromBaseNew(id,context);
				// The base record gets only_ID as its ID before it is stored, so the saved copy
				// carries the caller's unique id rather than the base id.
				equ.ID = only_ID;
				mDialogInfo.name = equ.EquName;
				mDialogInfo.explain = equ.EquDirections;
				mDialogInfo.Rank = equ.EquRank;
				mDialogInfo.ATT = equ.ATT;
				mDialogInfo.DEF = equ.DEF;
				mDialogInfo.HP = equ.HP;
				mDialogInfo.Price = equ.EquPrice;
				mDialogInfo.equType=equ.EquType;
				mDialogInfo.type=4;
				 if(isFiveRollSureItem){
					 addEquToDataNew(equ,context);
				 }
	
			} else if (2999 < temp && temp < 4000) {
				// 获取技能
				SkillInfo skillInfo = getSkillFromBaseNew(id,context);
				skillInfo.ID = only_ID;
				mDialogInfo.name = skillInfo.SkillName;
				mDialogInfo.explain = skillInfo.SkillDirections;
				mDialogInfo.ATT = skillInfo.ATT;
				mDialogInfo.DEF = skillInfo.DEF;
				mDialogInfo.MAG = skillInfo.MAG;
				mDialogInfo.STR = skillInfo.STR;
				mDialogInfo.Rank = skillInfo.SkillRank;
				mDialogInfo.Price = skillInfo.SkillPrice;
				mDialogInfo.skillType=skillInfo.SkillType;
				mDialogInfo.type=3;
				if(isFiveRollSureItem){
					addSkillToDataNew(skillInfo,context);
				}
	
			} else if (3999 < temp && temp < 5000) {
				// 物品取
				GoodsHelper goods_help = new GoodsHelper(context);
				goods_help.getGoodsNew(mDialogInfo);
				mDialogInfo.type=0;
			} else if (9999 < temp && temp < 15000) {
				FoeHelper foe_help = new FoeHelper(context);
				foe_help.getFoeNew(mDialogInfo);
				mDialogInfo.type=6;
			} else if (29999 < temp && temp < 40000) {
				// The last digit is a sequence number, not part of the lookup id: "30012" looks up
				// "3001" and stores "2" in index_CZ. This fresh DialogInfos replaces the one built
				// above so that it holds the shortened id.
				mDialogInfo = new DialogInfos(id.substring(0, id.length() - 1), num);
				// 获取城战物品信息
				SkillHelper skill_help = new SkillHelper(context);
				skill_help.getSkillNew(mDialogInfo);
				mDialogInfo.type=5;
				// id的最后一位为城战序号
				mDialogInfo.index_CZ = id.substring(id.length() - 1);
			} else{
				mDialogInfo.type=7;
			}
	
			return mDialogInfo;
		}
		/**
		 * 从基础数据中获取装备信息。
		 * 
		 * @param equId
		 * @param context
		 * @return
		 */
		public static EquInfo getEquFromBaseNew(String equId,Context context ) {
	
			EquHelper equ_help = new EquHelper(context);
			return equ_help.getEquFromIdNew(equId);
		}
		// 直接加入数据库
		public static void addEquToDataNew(EquInfo equ,Context context) {
			DataEquHelper dataHelpe_equ = new DataEquHelper(context);
			dataHelpe_equ.addEquNew(equ, true);
		}
		
		/**
		 * 从基础数据中获取技能信息。
		 * 
		 * @param skillId
		 * @param context
		 * @return
		 */
		public static SkillInfo getSkillFromBaseNew(String skillId,Context context) {
	
			SkillHelper skill_help = new SkillHelper(context);
			return skill_help.getSkillFromIdNew(skillId);
		}
	
		public static void addSkillToDataNew(SkillInfo skillInfo,Context context) {
	
			DataSkillHelper dataHelpe_Skill = new DataSkillHelper(context);
			dataHelpe_Skill.addSkillNew(skillInfo, true);
		}
		/**
		 * 得到类型
		 */
		public static final int getType(String id) {
	
			// Classifies an id by range like getDialogInfosNew but with its own codes: generals
			// give 2 here where getDialogInfosNew assigns 1, and every id outside 1000–4999 gives
			// 5, foe ids included, which getDialogInfosNew marks 6.
			int type = 0;
			int temp = Integer.valueOf(id.trim());
	
			if (1000 <= temp && temp < 2000) {
				// 普通武将h获取信息
				type = 2;
			} else if (2000 <= temp && temp < 3000) {
				// 装备
				type = 4;
			} else if (3000 <= temp && temp < 4000) {
				// 获取技能
				type = 3;
			} else if (4000 <= temp && temp < 5000) {
				// 物品取
				type = 0;
			} else {
				// 其他
				type = 5;
			}
	
			return type;
		}
	
		/**
		 * 计算派将的武将数
		 * 
		 * @param dizi_level
		 *            主公等级
		 * @param num
		 *            当前的武将数量
		 * @return 是否够派将的武将数
		 */
		public static boolean calDiziNum(String dizi_level,int num){
			boolean flag=false;
			int level = Integer.valueOf(dizi_level);
			Log.i("level",Long.toString(level));
			Log.i("num",Long.toString(num));
			// The slot count grows with level: below 2 allows 2, 2–3 allows 3, 4–9 allows 4, 10–14
			// allows 5, 15–20 allows 6, 21–25 allows 7, and 26 or more allows 8. Returns true
			// while num is below that count, so level 12 with 4 assigned is true and with 5 is
			// false.
			if(level<2&&num<2)
				flag=true;
			else if(level>=2&&level<4&&num<3)
				flag=true;
			else if(level>=4&&level<10&&num<4)
				flag=true;
			else if(level>=10&&level<15&&num<5)
				flag=true;
			else if(level>=15&&level<21&&num<6)
				flag=true;
			else if(level>=21&&level<26&&num<7)
				flag=true;
			else if(level>=26&&num<8)
				flag=true;
			
			
			return flag;
		}
		/**
		 * 获取远征派将数
		 * @param dizi_level
		 *            主公等级
		 * @return 远征武将数
		 */
		public static int getShanZhenNum(String dizi_level){
			int level = Integer.valueOf(dizi_level);
			int count = 0;
			// Uses the same level bands as calDiziNum, but a level below 1 gives 0 here, whereas
			// calDiziNum treats it like level 1.
			if(level>=1&&level<2)
				count = 2;
			else if(level>=2&&level<4)
				count = 3;
			else if(level>=4&&level<10)
				count = 4;
			else if(level>=10&&level<15)
				count = 5;
			else if(level>=15&&level<21)
				count = 6;
			else if(level>=21&&level<26)
				count = 7;
			else if(level>=26)
				count = 8;
			
			return count;
		}
		/**
		 * 没有武将位的时候显示什么样的文本
		 * @param dizi_level 主公的等级
		 * @return 出现在武将位上的文本    
		 */
		public static String calDiziLock(String dizi_level){
			String[] str = {"1","2","4","10","15","21","26"};
			String value = "";
			String value2 = "英雄别心急,等到";
			int level = Integer.valueOf(dizi_level);
			// Picks the lower bound of the next level band: level 5 falls in the 4–9 band and
			// yields the message with "10", and level 1 yields "2". Levels of 26 or more return a
			// fixed text, and levels below 1 leave the number empty.
			if(level>=1&&level<2)
				value = str[1];
			else if(level>=2&&level<4)
				value =str[2];
			else if(level>=4&&level<10)
				value =str[3];
			else if(level>=10&&level<15)
				value =str[4];
			else if(level>=15&&level<21)
				value =str[5];
			else if(level>=21&&level<26)
				value =str[6];
			else if(level>=26){
				return "需要解锁";
			}
			value = value+"级就能解锁啦！";
			value = value2+value;
			return value;
		}
		
		/**
		 * 是否在活动有效期内
		 * @param thisTime 服务器时间
		 * @return
		 */
		public static boolean isInDate(String thisTime){
			// Takes the time part after the first space and drops the colons, so "12:30:05"
			// becomes 123005, then tests it against 120000–129999, that is from 12:00:00 up to but
			// not including 13:00:00. The argument must contain a space followed by a time, or the
			// split or the parse throws.
			String value = thisTime.trim().split(" ")[1].replace(":", "");
			int i = Integer.valueOf(value);
			Boolean flag=false;
			if(120000<=i&&i<130000) flag=true;
			return flag;
		}
		/**
		 * 返回值： 0：还未到时间，1：正处于时间段内，2：已过时间
		 * @param thisTime 当前时间
		 * @param isMiddle 是否是中午
		 * @return
		 */
		public static int isCanEatChichen(String thisTime,boolean isMiddle){
			// Same HHmmss encoding as isInDate, without trimming first; the midday window is 12:00
			// to 13:00 and the evening window 19:00 to 20:00, each including its start and
			// excluding its end. A time part of "19:15:00" with isMiddle false gives 1.
			String value = thisTime.split(" ")[1].replace(":", "");
			int i = Integer.valueOf(value);
			int flag;
			if(isMiddle){
				
				if(i<120000) flag=0;
				else if(120000<=i&&i<130000) flag=1;
				else flag=2;
			}else{
				if(i<190000) flag=0;
				else if(190000<=i&&i<200000) flag=1;
				else flag=2;
			}
			
			return flag;
		}
		/**
		 * 当前字符串格式为 yyyy-mm-dd hh:mm:ss
		 * 获取服务器时间对象
		 * @param str
		 * @return
		 */
		public static Date getDateFromString(String str){
			
			Date date;
			// Null or empty input yields the current time, while an unparsable string yields null;
			// callers must handle both.
			if(str==null||str.length()<1){
				date = new Date();
			}else{
				SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						date = df.parse(str);
					} catch (ParseException e) {
						date = null;
						e.printStackTrace();
					}
			}
			return date;
			
		}
		/**
		 * 判断badtime是否是今天。
		 * @param badTime
		 * @return
		 */
		public static boolean isToday(String badTime) {
			boolean flag=false;
			Date date= Utils.getDateFromString(badTime);
			Date date_today = new Date();
			// Compares the local calendar year, month and day of both dates. Because
			// getDateFromString returns the current time for null or empty input, those count as
			// today, while an unparsable string gives null and so false.
			if (date!=null&&date.getYear()==date_today.getYear()&&date.getMonth()==date_today.getMonth()&&date.getDate()==date_today.getDate()){
				flag=true;
			}
			return flag;
		}
	
	
		public static int getBookResId(String bookNum){
			int i;
			if (bookNum==null){
				i=0;
			}else{
				// Book numbers start at 1, so "1" selects shuArrs[0]; null also selects the first
				// entry, and numbers outside 1–6 throw ArrayIndexOutOfBoundsException.
				i=Integer.parseInt(bookNum)-1;
			}
			return shuArrs[i];
		}
		/**
		 * @param list
		 * @return 传进来的list有几种级别的级别
		 */
		public static List<String> getRankList(List list){
			List<String> rankList = new ArrayList<String>();
			if (list!=null&&!list.isEmpty()){
				// The first element decides the type and every element is cast to it, so a mixed
				// list throws ClassCastException. Each rank is kept once, in first-seen order; a
				// null, empty or unrecognised list yields an empty list.
				Object obj  = list.get(0);
				if(obj instanceof EquInfo){
					for (Object obj2:list){
						EquInfo info = (EquInfo)obj2;
						if (!rankList.contains(info.EquRank))
							rankList.add(info.EquRank);
					}
				}else if (obj instanceof SkillInfo){
					for (Object obj2:list){
						SkillInfo info = (SkillInfo)obj2;
						if (!rankList.contains(info.SkillRank))
							rankList.add(info.SkillRank);
					}
				}else if (obj instanceof Dizi){
					for (Object obj2:list){
						Dizi info = (Dizi)obj2;
						if (!rankList.contains(info.GenRank))
							rankList.add(info.GenRank);
					}
				}
			}
			
			return rankList;
		}
		//命格的基础经验与数值
		public static int getMinggeExp(String lv){
			// Grade "1" gives 960, and each later grade half as much: 480, 240, then 120 for any
			// other value. getMinggeValue below follows the same order with 120, 90, 60 and 30.
			return lv.equals("1")?960:lv.equals("2")?480:lv.equals("3")?240:120;
		}
		public static int getMinggeValue(String lv){
			return lv.equals("1")?120:lv.equals("2")?90:lv.equals("3")?60:30;
		}
		public static int calMinggeLevel(int allExp,int baseExp){
			//expLevels={1,2,4,8,16,32,64}
			int i=0,firstExp=0;
			// Step i needs 2^i * baseExp; the loop runs until allExp falls below that and returns
			// one past the failing step. For allExp 300 and baseExp 120, 300 - 120 and 300 - 240
			// stay non-negative while 300 - 480 does not, so the result is 3. baseExp must be
			// positive, or for a non-negative allExp the difference never goes negative and the
			// loop does not end.
			while (firstExp>=0){
				firstExp=allExp-(int)Math.pow(2, i)*baseExp;
				i++;
			}
			return i;
		}
		public static int calMinggeExp(int level,int baseExp){
			// Levels 0 and 1 both need baseExp; after that the requirement doubles per level, so
			// level 3 with base 120 needs 480.
			return level==0?baseExp:baseExp*(int)Math.pow(2, level-1);
		}
		public static int calUpdateMinggeExp(int level, String grade) {
			// Level 0 gives only the grade's base value; otherwise the grade's experience is
			// doubled level - 1 times and added, so level 2 of grade "3" gives 60 + 2 * 240 = 540.
			return level==0?getMinggeValue("" + grade) : (getMinggeValue("" + grade)+(int)Math.pow(2, level-1)*getMinggeExp(grade));
		}
		public static int getMinggeTypeImg(String type){
			
			return 0;
		}
		public static String getWgType(String skillType){
			String str="";
			// Maps skill types "1", "2", "3" to their labels; null or any other value gives an
			// empty string.
			if (skillType!=null){
				if (skillType.equals("1")){
					str="单体攻击";
				}else if (skillType.equals("2")){
					str="群体攻击";
				}else if (skillType.equals("3")){
					str="秘籍";
				}
			}
			return str;
		}
	
		public static String getJiaMiStr(String str){
			String key = "YOUR_KEY";
			try {
				// Encrypts with the fixed key held in this method; if DES throws, the exception is
				// printed and the input is returned unchanged.
				str = DES.encryptDES(str, key);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return str;
		}
		public static String getJieMiStr(String str,String key){
			try {
				// Decrypts with the caller's key; on any exception the input is returned as given.
				str = DES.decryptDES(str, key);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return str;
		}
		public static String getJiaMiStr(String str,String key){
			try {
				// Same as the one-argument version, but with a caller-supplied key.
				str = DES.encryptDES(str, key);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return str;
		}
		public static String getJieMiStr(String str){
			String key = "YOUR_KEY";
			try {
				// Null or empty input short-circuits to an empty string before DES is called;
				// otherwise a failure returns the input as given.
				str = TextUtils.isEmpty(str) ? "":
				DES.decryptDES(str, key);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return str;
		}
	
		/**
		 * 阻塞指定时间
		 * 
		 * @param duration
		 */
		public static void sleep(long duration) {
			long beginTime = System.currentTimeMillis();
			// Spins on the wall clock instead of yielding, so the calling thread keeps a CPU busy
			// for the whole duration and cannot be interrupted; on the main thread this freezes
			// the UI.
			while (System.currentTimeMillis() - beginTime < duration) {
				// 忙等待
			}
		}
		// 获取将领的下一级经验值
		public static int getNextExp(String GenLevel,String GenRank){
			int NextExp;
			int ilevel=GenLevel==null?1:Integer.parseInt(GenLevel);
			int irank=GenRank==null?1:Integer.parseInt(GenRank);
			// Next-level experience is round(50 + level^2.5 * base(rank)); level 4 of rank 1 gives
			// 50 + 32 * 2.4 = 126.8, rounded to 127. A null level or rank counts as 1, and a rank
			// outside 1–4 has base 0, leaving 50.
			NextExp=myRound(( 50+ ((Math.pow(ilevel, 2.5))*getGenBaseExp(irank)) ));
			return NextExp;
		}
		public static double getGenBaseExp(int GenRank){
			double value=0;
			switch (GenRank){
			case 1:
				value=2.4d;
				break;
			case 2:
				value=3.0d;
				break;
			case 3:
				value=3.6d;
				break;
			case 4:
				value=4.2d;
				break;
			}
			return value;
		}
		public static int myRound(double num) {
			// Math.round returns a long here, which is narrowed to int.
			return (int) (Math.round(num));
		}
		/**
		 * 改变等级武将
		 * @param dizi 
		 * @param exp 增加的经验值
		 * @param groupLevel
		 */
		public static void setGenLevelAndNowExp(Dizi dizi, String exp, String groupLevel) {
			
			// 先获取增加的总经验。
			String level = "";
			int NextExp = 0;
			// Pools the general's current and added experience, which the loop below then spends
			// level by level.
			int Texp = Integer.valueOf(dizi.GenEXP) + Integer.valueOf(exp);
			int NowLevel = Integer.valueOf(dizi.GenLevel);
			MLog.i("NowLevel", NowLevel+"");
			MLog.i("Texp",Texp+"");
			// Level y costs BaseEXP * multiple[y - 1], so GenLevel must be at least 1 and within
			// the length of multiple. The loop advances while the pool covers the cost and y is
			// below groupLevel * 4; at that cap experience keeps accumulating without levelling.
			// Example: BaseEXP 100, level 6, pool 250, groupLevel 3 spends 100 at level 6 and 150
			// at level 7, then stops at level 8 with 0 left and a next cost of 150.
			for (int y = NowLevel; y < 1000; y++) {
				int BaseEXP = Integer.valueOf(dizi.BaseEXP);
				float mul = multiple[y-1];
				NextExp = (int) (BaseEXP*(mul));
				MLog.i("Texp",Texp+"");
				MLog.i("TexpNextExp",NextExp+"");
				if (Texp >= NextExp&&y<Integer.valueOf(groupLevel)*4) {
					MLog.i("Texp1",Texp+"");
					Texp = Texp - NextExp;// 当前经验减去一级升级的经验。
				} else {// 如果已经达到上限，依然保持在这个点。
					level = y + "";// 获取当前等级。
					MLog.i("Texp2",Texp+"");
					break;
				}
			}
			MLog.i("level",level);
			// The leftover pool, the final level and that level's cost are written back as
			// strings; GenNexEXP is the cost that stopped the loop.
			dizi.GenEXP = Texp+"";
			dizi.GenLevel = level;
			dizi.GenNexEXP = NextExp+"";
		}
		
		/**
		 * 将数值字符串转为整数，为null时返回0
		 * @param strNum
		 * @return
		 */
		public static int getStrNum(String strNum){
			int num;
			if (strNum == null){
				num=0;
			}else{
				// Parsing through double accepts decimals and truncates toward zero: "12.9" gives
				// 12 and "-1.5" gives -1.
				num=(int) Double.parseDouble(strNum);
			}
			return num;
		}
		/**
		 * 将领突破初始化
		 * @param GenRank
		 * @return
		 */
		public static int getTuPoNum(String GenRank){
			int Rank;
			if (GenRank == null){
				Rank=0;
			}else{
				// Rank 1 gives 5 and higher ranks 15 * (rank - 1), that is 15, 30 and 45 for ranks
				// 2–4, matching the two-argument version at phase 0.
				Rank=Integer.parseInt(GenRank);
			}
			int num;
			if (Rank==1){
				num=5;
			}else{
				num=15*(Rank-1);
			}
			return num;
		}
		//将领突破数量
		public static int getTuPoNum(String GenRank,int Phase){
			int TSoulCount=0;
			// Each rank starts at its phase-0 value and adds a fixed step per phase; rank 3 is
			// fixed at 165 at phase 10 instead of the 130 the formula would give. Ranks outside
			// 1–4 give 0, but a null rank throws, unlike getZhaomuNum.
			switch (Integer.valueOf(GenRank)){
			case 1: 
				TSoulCount=5+Phase*5;
				break;
			case 2:
				TSoulCount=15+Phase*5;
				break;
			case 3: 
				TSoulCount=Phase==10?165:30+Phase*10;
				break;
			case 4:
				TSoulCount=45+Phase*15;
				break;
			}
			return TSoulCount;
		}
		/**
		 * 将领招募初始化
		 * @param GenRank
		 * @return
		 */
		public static int getZhaomuNum(String GenRank){
			int i;
			if (GenRank==null){
				i=0;
			}else{
				// Ranks 1 to 4 give 1, 5, 15 and 30; any other rank gives 0, and a non-numeric
				// string throws.
				int flag = Integer.valueOf(GenRank);
				switch (flag){
				case 1: 
					i=1;
					break;
				case 2: 
					i=5;
					break;
				case 3: 
					i=15;
					break;
				case 4:
					i=30;
					break;
					default:i=0;
				}
			}
			return i;
		}
		/**
		 * 将领招募数量
		 * @param GenRank
		 * @param TupoCount
		 * @return
		 */
		public static int getZhaomuNum(String GenRank,int TupoCount){
			int i;
			if (GenRank==null){
				i=0;
			}else{
				// Same per-rank formulas as getTuPoNum(String, int), including the fixed 165 for
				// rank 3 at 10, but a null rank gives 0 here instead of throwing.
				switch (Integer.valueOf(GenRank)){
				case 1: 
					i=5+TupoCount*5;
					break;
				case 2:
					i=15+TupoCount*5;
					break;
				case 3: 
					i=TupoCount==10?165:30+TupoCount*10;
					break;
				case 4:
					i=45+TupoCount*15;
					break;
					default: i=0;
				}
			}
			return i;
		}
	
		/**
		 * 获取回魄书数量
		 * @param ActProt
		 * @return
		 */
		public static int getHuipoShu(int ActProt){
			int array_Num=0;
			// Values 1–4 map to 1, 3, 9 and 18; anything else gives 0.
			switch (ActProt){
			case 1:
				array_Num=1;
					break;
			case 2:
				array_Num=3;
					break;
			case 3:
				array_Num=9;
					break;
			case 4:
				array_Num=18;
					break;
			}
			return array_Num;
		}
		/**
		 * 将领统率
		 * @param rank
		 * @return
		 */
		public static int getCapNum(String rank){
			if (rank==null) rank="0";
			int r = Integer.valueOf(rank);
			int i;
			// Ranks 1–4 give 6, 9, 12 and 15, that is 3 * (rank + 1); null is read as "0" and,
			// like any other rank, gives 0.
			switch (r){
			case 1: 
				i=6;
				break;
			case 2: 
				i=9;
				break;
			case 3: 
				i=12;
				break;
			case 4:
				i=15;
				break;
				default:i=0;
			}
			return i;
		}
	
		public static void showToast(final TopActivity activity, final String content){
			
			// Posting through runOnUiThread lets background threads call this;
			// TopActivity.showToast then runs on the main thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.showToast(activity, content);
				}
			});
		}
		
		//获取版本名称
		public static String getVersionName(Context context){
			String versionName="";
			try {
				// A missing package entry leaves the empty string; getVersionCode below likewise
				// falls back to 0.
				versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return versionName;
		}
		
		//获取版本
		public static int getVersionCode(Context context){
			int versionCode=0;
			try {
				versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			return versionCode;
		}
	
		/** 删除单个文件
		 * @param   sPath    被删除文件的文件名
		 * @return 单个文件删除成功返回true，否则返回false
		 */
		public static boolean deleteFile(String sPath) {
			boolean flag = false;
			File file = new File(sPath);
			// 路径为文件且不为空则进行删除
			if (file.isFile() && file.exists()) {
				// The returned flag means a regular file existed at the path when deletion was
				// requested; File.delete's own result is not checked, and a directory path returns
				// false without deleting anything.
				file.delete();
				flag = true;
			}
			return flag;
		}
		
		/**
		 * 删除目录（文件夹）以及目录下的文件
		 * @param   sPath 被删除目录的文件路径
		 * @return  目录删除成功返回true，否则返回false
		 */
		public static boolean deleteDirectory(String sPath){
			boolean z = false;
			//如果sPath不以文件分隔符结尾，自动添加文件分隔符
			if(!sPath.endsWith(File.separator)){
				sPath=sPath+File.separator;
			}
			File dirFile = new File(sPath);
			//如果dir对应的文件不存在，或者不是一个目录，则退出
			if(!dirFile.exists() || !dirFile.isDirectory()){
				// A missing path or a regular file gives false without deleting anything.
				return z;
			}
			boolean flag = true;
			//删除文件夹下的所有文件(包括子目录)
			File[] files = dirFile.listFiles();
			// Deletes children depth first and stops at the first failure, so a failed call can
			// leave the tree partly deleted; the directory itself is removed only after every
			// child is gone.
			for(int i=0; i<files.length; i++){
				//删除子文件
				if(files[i].isFile()){
					flag = deleteFile(files[i].getAbsolutePath());
					if(!flag){
						break;
					}
				}
				//删除子目录
				else{
					flag = deleteDirectory(files[i].getAbsolutePath());
					if(!flag){
						break;
					}
				}
			}
			if(!flag){
				return z;
			}
			
			//删除当前目录
			if(dirFile.delete()){
				z = true;
			}
			return z;
		}

	//获取Json
	public static String getJosn (String jsonstr,String jsonNode){
		String Str = "";
		try {
			JSONObject jsonObj =  new JSONObject(jsonstr);
			// Any parse error or missing key is swallowed and gives an empty string; getString
			// also converts non-string values, so a number node comes back as its text.
			Str = jsonObj.getString(jsonNode);
		} catch (JSONException e) {
		}
		return Str;
		
		
	}
//	写入文件
	public static void write2File(String fileName,String content) {
	      FileWriter writer = null;
	      // Opens in append mode, creating the file if absent, and writes with the platform
	      // default charset; I/O errors are printed, not thrown, and the writer is closed in
	      // finally even when writing fails.
	      try {
	         
	         // open file
	         writer = new FileWriter(fileName, true);
	         // write string
	         writer.write(content);
	 
	      } catch (IOException e) {
	         e.printStackTrace();
	      } finally {
	         // close file
	         if (writer != null) {
	            try {
	               writer.close();
	            } catch (IOException e) {
	               e.printStackTrace();
	            }
	         }
	      }
	   }

		
}
