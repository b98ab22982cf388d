/*
 * Lets the player spend material items to raise one equipment's refining value. It previews
 * progress on the device first, then confirms the change with a server call. onCreate reads the
 * equipment from the intent, init fills the header and requests the group's goods, and busiFinish
 * sends each reply by the shared flag to either the goods parser, which builds the material grid,
 * or the refining parser, which applies the new stats. Each grid tap adds the item's value to
 * refiningValue, counts it in goodsMap and redraws progress. The confirm button sends goodsMap,
 * and the reply updates equInfo and the database and may show a result popup.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.GoodsInfo;
import com.lannonex.dota.sax.EquSAXHandler;
import com.lannonex.dota.sax.GoodsInfoSAXHandler;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhuangBeiJingLianActivity extends TopActivity{

	private ImageView zbjl_lv_img_kuang;
	private ImageView zbjl_lv_imgbtn;
	private TextView zbjl_name_tv;
	private TextView zbjl_equtype_tv;
	private TextView zbjl_jieshu;
	private ProgressBar zbjl_progress;
	private TextView zbjl_tv_progress;
	private Button zbjl_quit;
	private GridView zbjl_gv;
	private Button zbjl_sure;
	private Button zbjl_zblv_num_btn;
	private EquInfo equInfo;
	private GoodsHelper helper;
	private GvAdapter adapter;
	private List<GoodsInfo> goods_list;
	/**
	 * progress, maxprogress and jieShu are always rewritten together by setValuePro from
	 * refiningValue.
	 */
	private int progress;
	private int maxprogress;
	/**
	 * Running total that includes taps not yet sent to the server; it starts from the equipment's
	 * stored refining value.
	 */
	private int refiningValue;
	private int type;
	private int jieShu;
	private TabGroupActivity parentActivity1;
	private static final int XUANTIE=1;//玄铁
	private static final int CANSI=2;//蚕丝
	private static final int YINGFEN=3;//荧粉
	private static final int GETBAOGUO=4;//查询礼包
	private static final int JINGLIAN=5;//精炼
	/**
	 * Names the request in flight; busiFinish reads it to choose a parser, so it must be set
	 * before each sendRequest.
	 */
	private int flag;
	/**
	 * Goods ID to number of that item picked since the last refine reply.
	 */
	private Map<String, Integer>goodsMap=new HashMap<String, Integer>();
	private Context mContext;
	private PopupWindow popupWindow;
	private int gv_length;
	/**
	 * Set when a tap pushes the previewed level past the previous one; cleared once the result
	 * popup is shown.
	 */
	private Boolean isShowDialog=false;
	/**
	 * Holds only EquType and the single stat that the last refine replaced, for the before/after
	 * text in the popup.
	 */
	EquInfo oldEquInfo=new EquInfo();
	EquHelper equHelper;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbeijinglian);
		parentActivity1 = (TabGroupActivity) getParent();
		mContext = this;
		equInfo=(EquInfo) getIntent().getParcelableExtra("qinghua_equ");
		// EquType must be a numeric string or parseInt throws; its value picks the material range
		// and the stat that changes.
		type=Integer.parseInt(equInfo.EquType);
		equHelper=new EquHelper(this);
		// The same open/close pairing wraps every database helper call in this class.
		openReadDb();
		equHelper.setEquValueNew(equInfo);
		closeDb();
		menpai_info_bar();
		// Truncated to int, so a width of 480 gives 288.
		gv_length=(int)(width*0.6);	
		init();
		changeFonts((ViewGroup)findViewById(android.R.id.content), this);
	}
	
	
	
	
	
	private void init(){
		zbjl_lv_img_kuang=(ImageView) findViewById(R.id.zbjl_lv_img_kuang);
		zbjl_lv_imgbtn=(ImageView) findViewById(R.id.zbjl_lv_imgbtn);
		zbjl_name_tv=(TextView) findViewById(R.id.zbjl_name_tv);
		zbjl_equtype_tv=(TextView) findViewById(R.id.zbjl_equtype_tv);
		zbjl_jieshu=(TextView) findViewById(R.id.zbjl_jieshu);
		zbjl_progress=(ProgressBar) findViewById(R.id.zbjl_progress);
		zbjl_tv_progress=(TextView) findViewById(R.id.zbjl_tv_progress);
		zbjl_quit=(Button) findViewById(R.id.zbjl_quit);
		zbjl_gv=(GridView) findViewById(R.id.zbjl_gv);
		zbjl_sure=(Button) findViewById(R.id.zbjl_sure);
		zbjl_zblv_num_btn=(Button) findViewById(R.id.zbjl_zblv_num_btn);
		zbjl_quit.setOnClickListener(listener);
		zbjl_sure.setOnClickListener(listener);
		setDiziIconBackgroud(zbjl_lv_img_kuang,zbjl_lv_imgbtn,Utils.getStarNum1(equInfo.EquRank)+"",equInfo.EquID,GETBAOGUO);
		zbjl_zblv_num_btn.setText(equInfo.EquLevel);
		zbjl_name_tv.setText(equInfo.EquName);
		zbjl_equtype_tv.setText("品质:"+Utils.getRank1(equInfo.EquRank));
		// Parsed from the string field; grid taps add to this base.
		refiningValue=Integer.parseInt(equInfo.refiningValue);
		setValuePro(refiningValue);
		// Runs last, after the views exist; the reply arrives later through busiFinish with flag
		// GETBAOGUO.
		getGoodsInfo();
	}
	
	
	
	private void setValuePro(int refiningValue){
		// Read as index 0 = level, 1 = progress within the level, 2 = that level's maximum.
		int proarrs[]=Utils.getRefiningLevels(refiningValue);
		jieShu=proarrs[0];
		progress=proarrs[1];
		maxprogress=proarrs[2];
		// Level 0 hides the level label instead of showing text for it.
		if(jieShu==0){
			zbjl_jieshu.setVisibility(View.INVISIBLE);
		}else{
			zbjl_jieshu.setVisibility(View.VISIBLE);
			zbjl_jieshu.setText(Utils.getJieshuStr(jieShu+""));
		}
		setProgressBar(progress,maxprogress);
	}
	
	private void setProgressBar(int progress,int maxprogress){
		zbjl_progress.setMax(maxprogress);
		zbjl_progress.setProgress(progress);
		zbjl_tv_progress.setText(progress+"/"+maxprogress);
	}
	
	
	private void getGoodsInfo(){
		flag=GETBAOGUO;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.1/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfo", "http://tempuri.org/IGoodsInfo/GetGoodsInfo",
				params, this);
	}
	
	// Server replies never need external entities; parsers lacking these features are left as they are
	private static void disableExternalEntities(SAXParserFactory factory){
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
	}
	
	private void getGoodsInfoForSax(Object obj){
		// A null reply leaves the grid without an adapter.
		if(obj!= null){
			SAXParserFactory factory = SAXParserFactory.newInstance();
			disableExternalEntities(factory);
			try {
				SAXParser parser = factory.newSAXParser();				
				XMLReader reader = parser.getXMLReader();
				GoodsInfoSAXHandler handler = new GoodsInfoSAXHandler(false);
				reader.setContentHandler(handler);	
				parser.parse(new InputSource(new StringReader(obj.toString())), handler);
				// Must run before the adapter is built, because getCount reads goods_list.
				getGvlist(handler.getResult(),type);	
				adapter=new GvAdapter();
				zbjl_gv.setAdapter(adapter);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void EquJingLian(){
		flag=JINGLIAN;
		// An empty map sends nothing, so the substring calls below never see an empty string.
		if(goodsMap!=null&&!goodsMap.isEmpty()){
			MLog.println("EquJingLian->1");
			showProcess(getParent(), "");
			MLog.println("EquJingLian->2");
			String GoodsIDs="";
			String GoodsNums="";
	        // Both strings are built in one pass over the same entries, so the n-th ID pairs with
	        // the n-th count. For example, {"5"=2, "7"=1} gives "5,7" and "2,1", in HashMap order.
	        for (Map.Entry<String, Integer> entryset : goodsMap.entrySet()) {
	        	GoodsIDs=GoodsIDs+entryset.getKey()+",";
	        	GoodsNums=GoodsNums+entryset.getValue()+",";
	        }
	        MLog.println("EquJingLian->3");
	        // Drops the trailing comma left by the loop.
	        GoodsIDs=GoodsIDs.substring(0, GoodsIDs.length()-1);
	        GoodsNums=GoodsNums.substring(0, GoodsNums.length()-1);
	        
	        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
	        params.put("EquInfoID", equInfo.ID);
	        params.put("GoodsID", GoodsIDs);
	        params.put("GoodsNum", GoodsNums);
	        params.put("MAC", macAddress);
	        sendRequest("http://203.0.113.1/SanGuoOL/Equ/EquInfo.svc?wsdl", "EquInfo_Refining", "http://tempuri.org/IEquInfo/EquInfo_Refining",
	        		params, this);
	        MLog.println("EquJingLian->4");
		}
	}
	
	
	private void busiJingLian(Object obj){
		if(obj!= null){
			// Cleared as soon as a reply arrives, so the picks just sent are not sent again.
			goodsMap.clear();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			disableExternalEntities(factory);
			try {
				SAXParser parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				EquSAXHandler handler = new EquSAXHandler();
				reader.setContentHandler(handler);
				parser.parse(new InputSource(new StringReader(obj.toString())), handler);
				// Only the first parsed entry is used; an empty result throws, and the catch below
				// leaves equInfo as it was.
				EquInfo info=(EquInfo) handler.getResult().get(0);	
				changeEquInfo(info);
				// changeEquInfo must run first, since it fills oldEquInfo with the replaced stat.
				opDataBase(oldEquInfo,equInfo);
				if(isShowDialog){
					showPopWindow(zbjl_name_tv);
					isShowDialog=false;
				}
				// The confirm button stays grey until the next material tap repaints it red.
				zbjl_sure.setBackgroundResource(R.drawable.btn_red_gray);
				zbjl_sure.setTextColor(0xff888888);
			} catch (Exception e) {		
				e.printStackTrace();
			}
		}
	}
	
	
	
	private void opDataBase(EquInfo oldEquInfo,EquInfo info){
		openWriteDb();
		DataEquHelper dataEquHelper=new DataEquHelper(mContext);
		dataEquHelper.upDateEqu_JingLianNew(info, oldEquInfo);
		closeDb();
	}
	
	
	private String getEquTypeValue(EquInfo info){
		// "1" gives ATT, "2" gives DEF, and any other type falls through to HP.
		return info.EquType.equals("1")?info.ATT:info.EquType.equals("2")?info.DEF:info.HP;
	}
	
	private void changeEquInfo(EquInfo info){
		// Only the field matching the type is copied; oldEquInfo's other stats keep whatever they
		// held before.
		oldEquInfo.EquType=equInfo.EquType;
		if(equInfo.EquType.equals("1")){
			oldEquInfo.ATT=equInfo.ATT;
			equInfo.ATT=info.ATT;
		}else if(equInfo.EquType.equals("2")){
			oldEquInfo.DEF=equInfo.DEF;
			equInfo.DEF=info.DEF;
		}else if(equInfo.EquType.equals("3")){
			oldEquInfo.HP=equInfo.HP;
			equInfo.HP=info.HP;
		}
		// Price and refining fields are taken from the reply whatever the type.
		equInfo.EquPrice=info.EquPrice;
		equInfo.refiningLevel=info.refiningLevel;
		equInfo.refiningValue=info.refiningValue;
	}
	
	
	
	@Override
	public void busiFinish(Object obj) {			
		super.busiFinish(obj);		
		String result = obj.toString();
		// Replies equal to "device" are skipped; the others go to the parser that flag selects.
		if (result != null && !result.equals("device")) {
			switch (flag) {
			case GETBAOGUO:
				getGoodsInfoForSax(obj);
				break;
			case JINGLIAN:
				busiJingLian(obj);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Level before the latest tap, compared with jieShu afterwards to detect a level change.
	 */
	int oldJieshu=0;
	
	/**
	 * Each cell shows one material, either with a positive count that can be tapped to spend it,
	 * or as an empty slot that shows a hint.
	 */
	private class GvAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return goods_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentHolder holder=null;
			// Reuses recycled cells through the holder stored in the tag, so findViewById runs
			// once per inflated view.
			if(convertView==null){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.zbjl_gv_item, null);
				holder=new RecentHolder();
				holder.zbjl_gv_fl=(FrameLayout) convertView.findViewById(R.id.zbjl_gv_fl);
				holder.zbjl_gv_imgbtn=(ImageView) convertView.findViewById(R.id.zbjl_gv_imgbtn);
				holder.zbjl_gv_num_btn=(Button) convertView.findViewById(R.id.zbjl_gv_num_btn);
				holder.zbjl_gv_iv1=(ImageView) convertView.findViewById(R.id.zbjl_gv_iv1);
				convertView.setTag(holder);
			}else{
				holder=(RecentHolder) convertView.getTag();
			}
			GoodsInfo info = goods_list.get(position);
			MLog.println("info.GoodsID==="+info.GoodsID);
			// Only a non-empty string parsing above 0 counts as stock; null, "" or "0" go to the
			// hint branch.
			if(info.GoodsNum!=null&&info.GoodsNum.length()>0&&Integer.parseInt(info.GoodsNum)>0){
				holder.zbjl_gv_iv1.setVisibility(View.GONE);
				holder.zbjl_gv_fl.setTag(R.id.tag_first, info);
				// The tags carry the item and its count button to the adapter's click listener.
				holder.zbjl_gv_fl.setTag(R.id.tag_second, holder.zbjl_gv_num_btn);
				holder.zbjl_gv_num_btn.setText(info.GoodsNum);
				// This listener is GvAdapter's own field, which hides the activity's listener, so
				// taps reach the material handler.
				holder.zbjl_gv_fl.setOnClickListener(listener);
				// Stocked items draw the icon as background with no image, while empty items draw
				// it as the image with the overlay shown.
				holder.zbjl_gv_imgbtn.setImageDrawable(null);
				holder.zbjl_gv_imgbtn.setBackgroundResource(getResId(info.GoodsID, 0));
			}else{
				holder.zbjl_gv_imgbtn.setImageResource(getResId(info.GoodsID, 0));
				holder.zbjl_gv_iv1.setVisibility(View.VISIBLE);
				holder.zbjl_gv_num_btn.setText("0");
				// A new hint listener is attached on every bind of an empty cell.
				holder.zbjl_gv_fl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SoundPlayer.boom();
						ShowTishiDialog("英雄, 去探险获得此种材料吧！",getParent());
					}
				});
			}
			return convertView;
		}
		
		
		private class RecentHolder{
			FrameLayout zbjl_gv_fl;
			ImageView zbjl_gv_imgbtn;
			ImageView zbjl_gv_iv1;
			Button zbjl_gv_num_btn;
		}
		
		
		/**
		 * Example: count button "3", goodsValue "10", refiningValue 50 → refiningValue 60,
		 * GoodsNum "2", goodsMap entry +1, and progress redrawn.
		 */
		private View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zbjl_sure.setBackgroundResource(R.drawable.selector_btn_red2);
				zbjl_sure.setTextColor(0xffffffff);
				GoodsInfo info=(GoodsInfo) v.getTag(R.id.tag_first);
				String goodsID=info.GoodsID;
				if(goodsMap.get(goodsID)==null){
					goodsMap.put(goodsID, 0);
				}
				Button numbtn=(Button) v.getTag(R.id.tag_second);
				// Count is read back from the button text, which getView set from GoodsNum.
				int perNum=Integer.parseInt(numbtn.getText().toString());
				int goodsValue=Integer.parseInt(info.goodsValue);
				refiningValue=refiningValue+goodsValue;
				perNum--;
				String s=String.valueOf(perNum);
				// Writing into the shared GoodsInfo makes the next getView show the new count; at
				// 0 the cell switches to the hint branch.
				info.GoodsNum=new StringBuilder(s).toString();
				goodsMap.put(goodsID, goodsMap.get(goodsID)+1);
				oldJieshu=jieShu;
				setValuePro(refiningValue);	
				// Only marks the level change; the popup waits for the server's refine reply.
				if(jieShu>oldJieshu){
					isShowDialog=true;
				}
				adapter.notifyDataSetChanged();
				
				
			}
		};
		
		
		
	}
	
	
	@SuppressWarnings("deprecation")
	private void showPopWindow(View v){
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.jinglian_result_popwindow,null);
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		changeFonts((ViewGroup)contentView, this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		ImageView jl_result_img_kuang=(ImageView) contentView.findViewById(R.id.jl_result_img_kuang);
		ImageView jl_result_imgbtn=(ImageView) contentView.findViewById(R.id.jl_result_imgbtn);
		TextView jl_result_name=(TextView) contentView.findViewById(R.id.jl_result_name);
		TextView jl_result_jieshu_tv=(TextView) contentView.findViewById(R.id.jl_result_jieshu_tv);
		ImageView per_ten_iv=(ImageView) contentView.findViewById(R.id.per_ten_iv);
		ImageView zongti_iv=(ImageView) contentView.findViewById(R.id.zongti_iv);
		TextView per_ten_jia_tv=(TextView) contentView.findViewById(R.id.per_ten_jia_tv);
		TextView zongti_pre_tv=(TextView) contentView.findViewById(R.id.zongti_pre_tv);
		TextView zongti_next_tv=(TextView) contentView.findViewById(R.id.zongti_next_tv);
		TextView jl_xiaoguo_tv=(TextView) contentView.findViewById(R.id.jl_xiaoguo_tv);
		TextView per_ten_conten_tv=(TextView) contentView.findViewById(R.id.per_ten_conten_tv);
		TextView zongti_tv=(TextView) contentView.findViewById(R.id.zongti_tv);
		Button jl_result_sure_btn=(Button) contentView.findViewById(R.id.jl_result_sure_btn);
		ImageButton jl_result_close=(ImageButton) contentView.findViewById(R.id.jl_result_close);	
		setDiziIconBackgroud(jl_result_img_kuang,jl_result_imgbtn,Utils.getStarNum1(equInfo.EquRank)+"",equInfo.EquID,GETBAOGUO);
		jl_result_name.setText(equInfo.EquName);
		jl_result_jieshu_tv.setText(Utils.getJieshuStr(equInfo.refiningLevel));
		setImageAndValue(per_ten_iv,equInfo);
		setImageAndValue(zongti_iv,equInfo);
		// Shows the stat before and after this refine, both picked by EquType.
		zongti_pre_tv.setText(getEquTypeValue(oldEquInfo));
		zongti_next_tv.setText(getEquTypeValue(equInfo));
		per_ten_jia_tv.setText("+"+equInfo.EquRefining);
		// Both buttons use the activity's listener, which dismisses this popupWindow.
		jl_result_sure_btn.setOnClickListener(listener);
		jl_result_close.setOnClickListener(listener);
	}
	
	
	private void setImageAndValue(ImageView iv,EquInfo equInfo){
		String equType=equInfo.EquType;
		if(equType.equals("1")){//精炼攻击力
			iv.setImageResource(R.drawable.gong_red);		
		}else if(equType.equals("2")){
			iv.setImageResource(R.drawable.fang_red);
		}else if(equType.equals("3")){
			iv.setImageResource(R.drawable.xue_red);
		}
	}
	
	
	/**
	 * Handles the screen's buttons and the popup buttons; material cells use the adapter's
	 * listener instead.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.zbjl_quit:
				// parentActivity1 is the parent cast to TabGroupActivity in onCreate.
				parentActivity1.goBack();
				break;
			case R.id.zbjl_sure:
				// Sends only if materials were picked; otherwise nothing happens apart from the
				// sound.
				EquJingLian();
				break;
			case R.id.jl_result_sure_btn:
				popupWindow.dismiss();
				break;
			case R.id.jl_result_close:
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	
	
	private void getGvlist(List<GoodsInfo> list,int type){
		int start=0;
		int end=0;
		// A type outside 1–3 leaves start and end at 0.
		switch (type) {
		case 1:
			start=19;
			end=27;
			break;
		case 2:
			start=28;
			end=36;
			break;
		case 3:
			start=39;
			end=47;
			break;
		default:
			break;
		}
		helper=new GoodsHelper(this);
		openReadDb();
		goods_list=helper.getJingLianListNew(start, end);
		closeDb();
		// Copies server counts onto local entries with the same GoodsID; entries missing from the
		// reply keep their database count.
		for(GoodsInfo info:list){
			for(GoodsInfo info1:goods_list){
				if(info1.GoodsID.equals(info.GoodsID)){
					info1.GoodsNum=info.GoodsNum;
				}
			}
		}
	}
	
	

}
