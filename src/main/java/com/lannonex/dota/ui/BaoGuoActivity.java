/*
 * Shows the group's goods list and lets the player open, use or preview items, all through one
 * screen-wide request/reply cycle. Each request method sets flag, sends a named service call
 * through sendRequest, and busiFinish later reads flag to decide how to handle the reply. Goods
 * replies are parsed by getGoodsInfoForSax into listGoods and the key/box counters that
 * MyListAdapter and isHasKeyOrXiangzi read. Use replies become reward dialogs or local counter
 * updates, then the list is requested again. Only one dialog is kept at a time in popupWindow;
 * each show method dismisses the previous one first.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.GoodsInfo;
import com.lannonex.dota.sax.GoodsInfoSAXHandler;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.TextFilterUtil;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyListView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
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

public class BaoGuoActivity extends ChongzhiActivity implements View.OnClickListener{

	private MyListView lv;

	private List<GoodsInfo> listGoods;
	
	/**
	 * Values for flag; busiFinish switches on them to decide how the reply to the latest request
	 * is parsed.
	 */
	private static final int GETBAOGUO = 0;
	private static final int USEBAOGUO = 1;
	private static final int MENPAI = 2;
	private static final int OEPNTEN=3;
	/**
	 * Written by every request method just before sending, so a reply is always handled according
	 * to the most recent request.
	 */
	private int flag = 0;
	private MyListAdapter adapter;
	private GoodsHelper helper;
	/**
	 * Key counts per box kind, filled from keyMap after each goods parse; missing entries stay 0,
	 * so isHasKeyOrXiangzi then refuses the open.
	 */
	private int key_gold =0 ,key_yin=0,key_tong=0,key_mu=0;
	/**
	 * Box counts per box kind, refreshed together with the key counts.
	 */
	private int box_gold =0 ,box_yin=0,box_tong=0,box_mu=0;
	public Map<String, Integer> keyMap;
	/**
	 * False until the first use reply; after that, a goods reload refreshes the existing adapter
	 * instead of building a new one.
	 */
	private boolean ifUpdate = false;
	/**
	 * Id of the item whose button was tapped last, set by listener before useDaoju runs;
	 * busiFinish also reads it to apply per-item bonuses after a successful use.
	 */
	private int goodsId;
	/**
	 * Raw reply to the last use request; showPopwindow parses it into reward entries.
	 */
	private String openValues;
	private int yinliang = 0;
	private int yuanbao = 0;
	int[] kuan = {R.drawable.k_cheng_1, R.drawable.k_zi_2, R.drawable.k_lan_3, R.drawable.k_bai_4, R.drawable.k_bai_4};
	/**
	 * Holds the same drawables as kuan in reverse order, so index i of one matches index 4 - i of
	 * the other.
	 */
	int[] kuan1 = {R.drawable.k_bai_4, R.drawable.k_bai_4, R.drawable.k_lan_3, R.drawable.k_zi_2, R.drawable.k_cheng_1};
	private TabGroupActivity parentActivity1;
	private Button menpai_suiji;
	private EditText menpai_et;
	private Button menpai_submit;
	
	/**
	 * The single dialog on screen; every show method dismisses and replaces it, and every close
	 * path sets it back to null.
	 */
	private TopActivity.Mydialog popupWindow;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_baoguo);
		parentActivity1 = (TabGroupActivity) getParent();
		// The progress indicator stays up until the goods reply arrives; the list stays empty
		// until then.
		showProcess(getParent(),"");
		init();
		// Created empty here so code reading it before the first reply finds a map;
		// getGoodsInfoForSax later replaces it with the parsed one.
		keyMap = new HashMap<String, Integer>();
		openWriteDb();
		getGoodsInfo();
		changeFonts((ViewGroup) findViewById(android.R.id.content),this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	/**
	 * The hero genId that an opened item brings as a new level-1 hero, its skill saved under the
	 * server's row id ID, as the adventure screen's rewards do.
	 */
	private Dizi getshouTuDizi(String genId, String ID) {
		Dizi dizi = new DiziHelper(this).getDiziByGenIdNew(genId);
		QiYuActivity.addTfSkillAndSetDizi(dizi, ID, this);
		return dizi;
	}

	/**
	 * Reads a use reply of entries "id*num*rowId" separated by commas. With several entries, each
	 * one becomes a row in a list dialog; ids 1000 to 1999 first create and save a level-1 hero
	 * under the entry's row id. For example, "4036*500*77,1001*1*88" gives a plain row for 4036,
	 * then a saved hero plus a row for 1001. A reply with one entry and no comma goes to a
	 * single-item dialog instead.
	 */
	private void showPopwindow(){
		if(openValues!=null){
			MLog.i("openValues", openValues);
			if(openValues.contains(","))
			{
				// Splits on commas only; each entry must have all three '*' fields, since rs[1]
				// and rs[2] are read without a length check.
				String [] result = openValues.split("[,]");
				List<DialogInfos> list = new ArrayList<DialogInfos>();
				int m_goods_id=0;
				for (int i = 0; i < result.length; i++) {
					String []rs = result[i].split("[*]");
					DialogInfos infos = new DialogInfos(rs[0], rs[1]);
					int goods_id = Integer.valueOf(infos.id);
					MLog.i("goods_id", goods_id+"");
					// Ends up holding the id of the last entry and is only logged.
					m_goods_id=goods_id;
					// Same range as 1000 to 1999 inclusive, because the ids are integers.
					if(goods_id>999&&goods_id<2000){
						
						Dizi dizi = getshouTuDizi(infos.id, rs[2]);
						new DataDiziHelper(this).addDiziNew(dizi,true);
						// Passing false leaves out the hero row's own settings, since the hero has
						// already been saved above.
						list.add(Utils.getDialogInfosNew(this, infos.id, infos.num , false , rs[2]));
					}else {
						list.add(Utils.getDialogInfosNew(this, infos.id, infos.num , true , rs[2]));
					}
				}
				MLog.i("m_goods_id", m_goods_id+"" );
				showLibaoPopWindow(list,true);
			}else if(openValues.contains("*")&&!openValues.contains(",")){
				String[] result = openValues.split("[*]");
				// A single hero id goes to the hero-soul dialog; anything else goes to the normal
				// item dialog.
				if(Integer.valueOf(result[0])>=1000&&Integer.valueOf(result[0])<2000){
					showPopHPWindow(result[0],result[1],result[2]);
				}else {
					showPopWindow(result[0],result[1],result[2]);
				}
				
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the database and dropping the map and list lets this screen's data be collected
		// once the activity is gone.
		closeDb();
		if(keyMap!=null){
			keyMap.clear();
			keyMap  =null;
		}
		if(listGoods!=null){
			listGoods.clear();
			listGoods = null;
		}
		helper = null;
		adapter = null;
	}

	private void init() {
		lv = (MyListView) findViewById(R.id.lv_baoguo);
		listGoods = new ArrayList<GoodsInfo>();
		menpai_info_bar();
	}

	/**
	 * Fetches the whole goods list for the current group; the reply arrives in busiFinish under
	 * GETBAOGUO.
	 */
	private void getGoodsInfo() {
		flag = GETBAOGUO;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfo",
				"http://tempuri.org/IGoodsInfo/GetGoodsInfo", params, this);
	}

	/**
	 * Asks the server to use one unit of the item; the reply is either a count or reward entries,
	 * which busiFinish handles under USEBAOGUO.
	 */
	private void userGoods(String goodsId) {
		flag = USEBAOGUO;
		showProcess(getParent(),"");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GoodsID", goodsId);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsInfoUse",
				"http://tempuri.org/IGoodsInfo/GoodsInfoUse", params, this);
	}
	
	/**
	 * Same as userGoods but always asks for ten units through a separate service method; the reply
	 * goes through the same branch in busiFinish.
	 */
	private void userGoodsTen(String goodsId) {
		flag = OEPNTEN;
		showProcess(getParent(),"");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GoodsID", goodsId);
		params.put("Num", "10");
		params.put("MAC", macAddress);
		MLog.println("GroupID:"+getSuiApplication().getMenpaiInfo().groupId+"\nGoodsID:"+goodsId+"\nMAC:"+macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsInfoUseY",
				"http://tempuri.org/IGoodsInfo/GoodsInfoUseY", params, this);
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.boom();
		switch (v.getId()) {
		case R.id.group_suiji_btn:
			// Fills the field with a name from Utils for the player to keep or edit.
			menpai_et.setText(Utils.getMenpaiName(this));
			break;
		case R.id.group_change_name_submit:
			// The filter patterns are loaded before each check so that isRight and doFilter have
			// them ready.
			TextFilterUtil.initPattern(this);
			// Names longer than seven characters after trimming are refused before any content
			// check.
			if(menpai_et.getText().toString().trim().length()>7)
			{
				showToast(this, R.string.namesizenotbig7);
				break;
			}
			// Two checks in order: isRight failing gives one message, a doFilter match gives the
			// other, and only a name passing both is sent.
			if(!TextFilterUtil.isRight(menpai_et.getText().toString().trim())){
				showToast(this, R.string.illegalityname2);
			}
			else if(TextFilterUtil.doFilter(menpai_et.getText().toString().trim())){
				showToast(this, R.string.illegalityname);
			}else{
				submitMenpaiName();
			}
			break;
			// All four close ids share one action, so each dialog that wires them must have set
			// popupWindow first.
			case R.id.daoju_close_img:
			case R.id.daoju_close:
			case R.id. open_config:
			case R.id.  baoguo_close:
			popupWindow.dismiss();
			popupWindow = null;
			break;
		default:
			break;
		}
	}

	/**
	 * Parses the goods XML into listGoods and keyMap, copies the eight key/box counts out of the
	 * map, and then either attaches a new adapter (first load) or refreshes the existing one. On
	 * any parse error the stack trace is printed and the earlier list, counters and adapter stay
	 * as they were.
	 */
	private void getGoodsInfoForSax(String value) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			GoodsInfoSAXHandler handler = new GoodsInfoSAXHandler(false);
			reader.setContentHandler(handler);

			parser.parse(new InputSource(new StringReader(value)), handler);
			listGoods = handler.getResult();
			keyMap = handler.getKeyResult();
			helper = new GoodsHelper(this);
			// Passes the freshly parsed list to GoodsHelper, which reads from the database this
			// screen opened in onCreate.
			helper.getGoodsListNew(listGoods);
			// Each count falls back to 0 when the reply has no such key, so an item kind missing
			// from the reply reads as "none owned".
			box_gold = (keyMap.get("box_gold")==null?0:keyMap.get("box_gold"));
			box_yin = (keyMap.get("box_yin")==null?0:keyMap.get("box_yin"));
			box_tong = (keyMap.get("box_tong")==null?0:keyMap.get("box_tong"));
			box_mu = (keyMap.get("box_mu")==null?0:keyMap.get("box_mu"));
			key_gold = (keyMap.get("key_gold")==null?0:keyMap.get("key_gold"));
			key_yin = (keyMap.get("key_yin")==null?0:keyMap.get("key_yin"));
			key_tong =( keyMap.get("key_tong")==null?0:keyMap.get("key_tong"));
			key_mu =( keyMap.get("key_mu")==null?0:keyMap.get("key_mu"));
			// The adapter reads listGoods directly, so after listGoods is replaced a notify is
			// enough to show the new rows.
			if (!ifUpdate) {
				adapter = new MyListAdapter();
				lv.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String value = obj.toString();
		MLog.i("value", value);
		if(value==null || value.equals("device")){
			return;
		}
		switch (flag) {
		case GETBAOGUO:
			getGoodsInfoForSax(obj.toString());
			break;
		case USEBAOGUO:
		case OEPNTEN:
			openValues = obj.toString();
			// Any comma or '*' marks a reward list; otherwise the reply must be a plain integer,
			// since Integer.valueOf would throw on other text.
			if(openValues.contains(",")||openValues.contains("*"))
			{
				MLog.i("thisme1","thisme1");
				showPopwindow();
			}else {
				// A positive count means the use succeeded; the switch then updates local totals
				// so the title bar is right without a reload.
				if(Integer.valueOf(obj.toString())>0){
					
					switch (goodsId) {
					case 4014:
						// For example a count of 2 and a local value of 5 becomes 8, since the
						// bonus is a fixed +3 and not scaled by the count.
						getSuiApplication().setLunjianCount(getSuiApplication().getLunjianCount()+3);
						break;
					case 4016:
						// groupTili is kept as a string, so it is parsed, raised by 8 and written
						// back as text; a non-numeric value would throw here.
						getSuiApplication().getMenpaiInfo().groupTili = (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupTili)+8)+"";
						break;
					case 4017:
						getSuiApplication().getMenpaiInfo().groupYuanqi = (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanqi)+12)+"";
						break;
					default:
						break;
					}
					
					showToast(this, R.string.used);
					if(popupWindow != null) {
					popupWindow.dismiss();}
				}else {
					showToast(this, R.string.usedfaled);
				}
			}
			// Both outcomes reload the list; ifUpdate makes the reload refresh the current
			// adapter.
			ifUpdate = true;
			getGoodsInfo();
			break;
		case MENPAI:
			// "1" means the rename was accepted; the title is updated from the text field, which
			// is still set because the dialog was only just dismissed.
			if(obj.equals("1"))
			{
				showToast(this, R.string.menpai_change_success);
				popupWindow.dismiss();
				popupWindow = null;
				setTitleMeipaiName(menpai_et.getText().toString());
				//扣除改名卡
				userGoods("4012");
			}else {
				showToast(this, R.string.menpai_change_failed);
			}
			getGoodsInfoForSax(obj.toString());
			break;
		}
	}

	/**
	 * Closes the current dialog and, when the guide is at step 21, moves it to the next step on
	 * the tab host's fl_zhengrong view.
	 */
	public void closePopup(){
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if(getIsNeedZhiyin()&&zhiyin_flag == 21){
			showZhiyinDialog(getParent(),getTabHostView(R.id.fl_zhengrong),null,2);
		}
	}
	/**
	 * Builds the list dialog for hero-soul rewards or previews. Each row's name is the item name
	 * with a fixed suffix instead of rank text. When flag is true the rows are real rewards and
	 * the local totals are updated; when false it is a preview and the heading text is cleared.
	 */
	private void showLibaoHPPopWindow(List<DialogInfos> list,boolean flag){
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if(list!=null){
			View contentView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.baoguo_libao_open_popwindow, null);
			changeFonts((ViewGroup) contentView , this);
			popupWindow=new  TopActivity.Mydialog(getParent(), R.style.my_dialog);
			popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popupWindow.show();
			TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
			ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.baoguo_close);
			Button submit = (Button) contentView.findViewById(R.id.open_config);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.goods_list_layout);
			// At guide step 1 the confirm button is marked as the next guide target, and tapping
			// it runs closePopup as step 21.
			if(getIsNeedZhiyin()&&zhiyin_flag == 1){
				showZhiyinDialog(getParent(),submit,new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closePopup();
					}
				},21);
			}
			
			if(!flag){
				gongxi.setText("");
			}
			for (DialogInfos infos : list) {
				if(flag){
					MLog.i("infos.id", infos.id);
					// These three helpers each check the id themselves, so calling all of them on
					// every row only changes a total for ids they recognise.
					setNumChange(infos.id, infos.num);
					setLabashu(infos.id, infos.num);
					setPeiyangdan(infos.id, infos.num);
				}
				
				RelativeLayout r_layout = (RelativeLayout) View.inflate(this, R.layout.baoguo_libao_item, null);
				changeFonts(r_layout, this);
				ImageView goods_img = (ImageView) r_layout.findViewById(R.id.libao_img);
				MLog.println("showLibaoPopWindow->0="+infos.id);
				// Every id above 4046 shares one image.
				if(Integer.valueOf(infos.id)>4046){
					goods_img.setImageResource( R.drawable.sui_goods_4047);
				}else {
					// Type 1 is shown as type 2 with the rank inverted as 5 - rank; for example
					// rank "1" becomes "4". This changes the DialogInfos object in the list.
					if(infos.type == 1){
						infos.type = 2;
						
						infos.Rank = (5-Integer.valueOf(infos.Rank))+"";
					}
					goods_img.setImageResource(getResId(infos.id, infos.type));
				}
				TextView name = (TextView) r_layout.findViewById(R.id.libao_name);
				TextView num = (TextView) r_layout.findViewById(R.id.libao_num);
				MLog.println("showLibaoPopWindow->1="+infos.type);
				String rank = "";
				// Types 2, 3 and 4 get a frame and a background picked by rank.
				if(infos.type ==2||infos.type==3||infos.type==4){
					if(infos.type != 2){
					 rank = "("+Utils.getRank1(infos.Rank)+")";
					}
					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank,false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank, false));
					
				}
				name.setText(infos.name+"灵魂");
				num.setText("数量："+infos.num);
				layout.addView(r_layout);
				
				// A 10-pixel-high empty view after each row spaces the rows apart.
				View v = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 10);
				v.setLayoutParams(params);
				layout.addView(v);
			}
			submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}
			});
			titleButton.setOnClickListener(this);
		}else{
			showToast(this, R.string.systemerroy);
		}
	}
	
	/**
	 * Builds the list dialog for ordinary rewards or pack previews; it follows the same steps as
	 * showLibaoHPPopWindow, except that each row's name also carries a rank label for types 3 and
	 * 4.
	 */
	private void showLibaoPopWindow(List<DialogInfos> list,boolean flag){
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if(list!=null){
			View contentView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.baoguo_libao_open_popwindow, null);
			changeFonts((ViewGroup) contentView , this);
			popupWindow=new  TopActivity.Mydialog(getParent(), R.style.my_dialog);
			popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popupWindow.show();
			TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
			ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.baoguo_close);
			Button submit = (Button) contentView.findViewById(R.id.open_config);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.goods_list_layout);
			if(getIsNeedZhiyin()&&zhiyin_flag == 1){
				showZhiyinDialog(getParent(),submit,new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closePopup();
					}
				},21);
			}
			
			if(!flag){
				gongxi.setText("");
			}
			for (DialogInfos infos : list) {
				if(flag){
					MLog.i("infos.id", infos.id);
					setNumChange(infos.id, infos.num);
					setLabashu(infos.id, infos.num);
					setPeiyangdan(infos.id, infos.num);
				}
				
				RelativeLayout r_layout = (RelativeLayout) View.inflate(this, R.layout.baoguo_libao_item, null);
				changeFonts(r_layout, this);
				ImageView goods_img = (ImageView) r_layout.findViewById(R.id.libao_img);
				MLog.println("showLibaoPopWindow->0="+infos.id);
				if(Integer.valueOf(infos.id)>4046){
					goods_img.setImageResource( R.drawable.sui_goods_4047);
				}else {
					if(infos.type == 1){
						infos.type = 2;
						
						// Turns type 1 into type 2 and inverts the rank in the same way as the
						// hero-soul dialog, so both dialogs pick the same frame for the same
						// entry.
						infos.Rank = (5-Integer.valueOf(infos.Rank))+"";
					}
					goods_img.setImageResource(getResId(infos.id, infos.type));
				}
				TextView name = (TextView) r_layout.findViewById(R.id.libao_name);
				TextView num = (TextView) r_layout.findViewById(R.id.libao_num);
				String rank = "";
				MLog.println("showLibaoPopWindow->1="+infos.type);
				if(infos.type ==2||infos.type==3||infos.type==4){
					if(infos.type != 2){
					 rank = "("+Utils.getRank1(infos.Rank)+")";
					}
					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank,false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank, false));
					
				}
				// rank stays empty for type 2 and any other type outside 3 and 4, so those rows
				// show only the name.
				name.setText(infos.name+rank);
				num.setText("数量："+infos.num);
				layout.addView(r_layout);
				
				View v = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 10);
				v.setLayoutParams(params);
				layout.addView(v);
			}
			submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}
			});
			titleButton.setOnClickListener(this);
		}else{
			showToast(this, R.string.systemerroy);
		}
	}
	/**
	 * Shows one hero-soul reward: the image always uses type 2, the frame uses getKuangId with
	 * true, and the heading reads as the count followed by the item name and the fixed suffix.
	 * Only setNumChange is applied to the totals.
	 */
	private void showPopHPWindow(String id,String num,String only_id){
		DialogInfos infos = Utils.getDialogInfosNew(this,id , num, true,only_id);
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView=LayoutInflater.from(getParent()).inflate(R.layout.baoguo_open_popwindow, null);
		changeFonts((ViewGroup) contentView , getParent());
		popupWindow=new  TopActivity.Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		popupWindow.show();
		TextView type_tv = (TextView) contentView.findViewById(R.id.goods_type);
		TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
		TextView content = (TextView) contentView.findViewById(R.id.goods_content);
		ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.  baoguo_close);
		Button submit = (Button) contentView.findViewById(R.id. open_config);
		ImageView img = (ImageView) contentView.findViewById(R.id.goods_img);
		
		img.setImageResource(getResId(infos.id, 2));
		ImageView goods_kuang = (ImageView) contentView.findViewById(R.id.goods_kuang);
		goods_kuang.setVisibility(View.VISIBLE);
		goods_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank,true));
		content.setText(infos.explain);
		type_tv.setText(infos.name+"灵魂");
		String jieshao = "个";
		MLog.println("showLibaoPopWindow->3="+infos.type);
		gongxi.setText(getResources().getString(R.string.gongxi)+infos.num+jieshao+infos.name+"灵魂");
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});
		titleButton.setOnClickListener(this);
		setNumChange(id, num);
	}
	/**
	 * Shows one ordinary reward and then applies it to the coin and pyd totals. The heading reads
	 * as the count plus a measure word; for types 3 and 4 it also carries the rank and kind, and
	 * only those two types get a rank background and frame.
	 */
	private void showPopWindow(String id,String num,String only_id){
		DialogInfos infos = Utils.getDialogInfosNew(this,id , num, true,only_id);
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView=LayoutInflater.from(getParent()).inflate(R.layout.baoguo_open_popwindow, null);
		changeFonts((ViewGroup) contentView , getParent());
		popupWindow=new  TopActivity.Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		popupWindow.show();
		TextView type_tv = (TextView) contentView.findViewById(R.id.goods_type);
		TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
		TextView content = (TextView) contentView.findViewById(R.id.goods_content);
		ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.  baoguo_close);
		Button submit = (Button) contentView.findViewById(R.id. open_config);
		ImageView img = (ImageView) contentView.findViewById(R.id.goods_img);
		img.setImageResource(getResId(infos.id, infos.type));
		content.setText(infos.explain);
		type_tv.setText(infos.name);
		String jieshao = "个";
		if(infos.type==3){
			 jieshao = "个"+Utils.getRank1(infos.Rank)+"级技能:";
		}else if(infos.type==4){
			 jieshao = "个"+Utils.getRank1(infos.Rank)+"级装备:";
		}
		MLog.println("showLibaoPopWindow->3="+infos.type);
		if(infos.type==3||infos.type==4){
			ImageView goods_bk = (ImageView) contentView.findViewById(R.id.goods_bk);
			goods_bk.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank,false));
			ImageView goods_kuang = (ImageView) contentView.findViewById(R.id.goods_kuang);
			goods_kuang.setVisibility(View.VISIBLE);
			goods_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank,false));
			img.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank,false));
		}
		gongxi.setText(getResources().getString(R.string.gongxi)+infos.num+jieshao+infos.name);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				
			}
		});
		titleButton.setOnClickListener(this);
		setNumChange(id, num);
		setPeiyangdan(infos.id, infos.num);
	}
	
	/**
	 * Shows one item's details with its open button and, for box ids, a ten-open button. Both
	 * buttons carry the GoodsInfo as their tag so the shared listener can recover the item.
	 */
	private void showGoodsInfo(GoodsInfo goodsInfo){
        	if(popupWindow != null) {
        		popupWindow.dismiss();
        		popupWindow = null;
        	}
			View contentView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.goods_info_popwindow, null);
			changeFonts((ViewGroup) contentView , this);
			popupWindow=new  TopActivity.Mydialog(getParent(), R.style.my_dialog);
			popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popupWindow.show();
			TextView content = (TextView) contentView.findViewById(R.id.daoju_content);
			TextView name = (TextView) contentView.findViewById(R.id.daoju_name);
			ImageView daoju_img = (ImageView) contentView.findViewById(R.id.daoju_img);
			Button close = (Button) contentView.findViewById(R.id.daoju_close);
			Button open = (Button) contentView.findViewById(R.id.daoju_open);
			Button open_ten = (Button) contentView.findViewById(R.id.daoju_10_open);
			ImageView close_img = (ImageView) contentView.findViewById(R.id.daoju_close_img);
			// The ten-open button appears only for GoodsID 4000 to 4003.
			if (Integer.valueOf(goodsInfo.GoodsID) > 3999
					&& Integer.valueOf(goodsInfo.GoodsID) < 4004) {
				open_ten.setVisibility(View.VISIBLE);
			}else{
				open_ten.setVisibility(View.GONE);
			}
			daoju_img.setBackgroundResource(getResId(goodsInfo.GoodsID, 0));
			// Passing null for the id and the second button makes setBtnText skip the ten-button
			// logic.
			setBtnText(goodsInfo.state, null, open, null);
			content.setText(goodsInfo.explain);
			name.setText(goodsInfo.name);
			open.setTag(goodsInfo);
			open.setOnClickListener(listener);
			open_ten.setTag(goodsInfo);
			open_ten.setOnClickListener(listener);
			close.setOnClickListener(this);
			close_img.setOnClickListener(this);
	}

	/**
	 * Sets the action button's look and label from the item state: 0 hides it, 1 shows the open
	 * label, 2, 5 and 6 show the use label, and 3 and 4 show other labels. Other states leave the
	 * button unchanged. The ten button is handled only when id is given, and then becomes visible
	 * only for ids 4000 to 4003.
	 */
	private void setBtnText(String state, String id, Button btn, Button btn_ten) {
		if (id != null) {
			int groupId = Integer.valueOf(id);
			if (groupId > 3999 && groupId < 4004) {
				btn_ten.setVisibility(View.VISIBLE);
			} else {
				btn_ten.setVisibility(View.INVISIBLE);
			}
		}
		switch (Integer.valueOf(state)) {
		case 0:
			btn.setVisibility(View.GONE);
			break;
		case 1:
			btn.setVisibility(View.VISIBLE);
			btn.setBackgroundResource(R.drawable.selector_btn_red2);
			btn.setText("开启");
			break;
		case 2:
		case 5:
		case 6:
			btn.setBackgroundResource(R.drawable.selector_btn_red2);
			btn.setVisibility(View.VISIBLE);
			btn.setText("使用");
			break;
		case 3:
			btn.setVisibility(View.VISIBLE);
			btn.setBackgroundResource(R.drawable.selector_btn_red2);
			btn.setText("传功");
			break;
		case 4:
			btn.setVisibility(View.VISIBLE);
			btn.setBackgroundResource(R.drawable.selector_btn_red2);
			btn.setText("培养");
			break;
		default:
			break;
		}
	}

	/**
	 * Shared handler for the list-row and detail-dialog buttons; it reads the GoodsInfo from the
	 * tapped view's tag.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Any guide dialog is closed first, so the tap that follows a guide hint does not
			// leave it on screen.
			if(getIsNeedZhiyin()&&zhiyin_dialog!=null){
				zhiyin_dialog.dismiss();
				zhiyin_dialog=null;
			}
			SoundPlayer.boom();
			GoodsInfo goodsInfo = (GoodsInfo) v.getTag();
			// goodsId must be set before the dispatch below, because useDaoju, isHasKeyOrXiangzi
			// and the later busiFinish read the field and not the tapped item. A null id becomes
			// 0.
			goodsId = Integer.valueOf(goodsInfo.GoodsID==null?"0":goodsInfo.GoodsID);
			switch (v.getId()) {
			case R.id.daoju_open:
			case R.id.zhiyin_image:
			case R.id. baoguo_but_shiyong:
				useDaoju(goodsInfo);
				break;
			case R.id.daoju_10_open:
			case R.id.baoguo_10_shiyong:
				isHasKeyOrXiangzi(10);
				break;
			
			case R.id.baoguo_button_wuping:
				// Ids above 4046 are packs whose goodsValue lists "id*num" entries separated by
				// commas; the contents are previewed without a server call.
				if(Integer.parseInt(goodsInfo.GoodsID)>4046){
				DialogInfos infos=null; 
				List<DialogInfos> list=new ArrayList<DialogInfos>();
				String[] values = goodsInfo.goodsValue.split(",");
				for (int i = 0; i <values.length; i++) {
					String[] fields = values[i].split("[*]");
					infos = new DialogInfos(fields[0], fields[1]);
					 list.add(Utils.getDialogInfosNew(BaoGuoActivity.this, infos.id, infos.num , false, null));
				}
				// The dialog kind is chosen from the last entry's id only; for example
				// "4036*10,1002*1" ends on 1002 and so opens the hero-soul list.
				if(Integer.parseInt(infos.id)>=1000&&Integer.parseInt(infos.id)<2000){
					showLibaoHPPopWindow(list,false);
				}else{
					showLibaoPopWindow(list,false);
				}
				
				}else {
					// Any other item tapped on its image opens the detail dialog.
					showGoodsInfo(goodsInfo);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs the action for the item's state, after these gates. Ids 4018 to 4035 and 4038 to 4046
	 * need group level 18. States 1 and 6 check the level gates for ids 4061 to 4066, then the key
	 * and box counts before sending. State 5 sends a use at once. States 2, 3 and 4 open a rename
	 * dialog or another tab screen.
	 */
	public void useDaoju(GoodsInfo goodsInfo) {
		if(goodsInfo!=null){
			if((4017<goodsId&&goodsId<4036)||(4037<goodsId&&goodsId<4047)){
				if(Integer.valueOf(getSuiApplication().getMenpaiInfo().groupDegree)<18){
					showToast(this, R.string.open18);
					return;
				}
			}
			switch (Integer.valueOf(goodsInfo.state)) {
			
			case 1:
			case 6:
				// The level thresholds rise by 5 from id 4061 to id 4066: 4061 needs 5, 4062 needs
				// 10, and so on up to 4066 needing 30.
				int level = Integer.valueOf(getSuiApplication().menpaiInfo.groupDegree);
				if(goodsId==4061&&level<5){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				if(goodsId==4062&&level<10){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				if(goodsId==4063&&level<15){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				if(goodsId==4064&&level<20){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				if(goodsId==4065&&level<25){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				if(goodsId==4066&&level<30){
					showToast(this, getString(R.string.use_level_libao_failed));
					return;
				}
				isHasKeyOrXiangzi(1);
				break;
			case 5:
				userGoods(goodsInfo.GoodsID);
				break;
			case 2:
				// Id 4012 is consumed only after a successful rename; see the MENPAI branch in
				// busiFinish.
				if("4012".equals(goodsInfo.GoodsID)){
					showMenpaiDialog(getSuiApplication().getMenpaiInfo().groupName);
				}else{
					Intent intent1 = new Intent(BaoGuoActivity.this,
							ZhuangBeiActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The new screen opens inside the parent tab group, so the tab bar stays
					// visible.
					parentActivity1.startChildActivity("ZhuangBeiActivity", intent1);
				}
				break;
			case 3:
			case 4:
				Intent intent2 = new Intent(BaoGuoActivity.this,
						DiziActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				parentActivity1.startChildActivity("DiziActivity", intent2);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Checks that the player holds at least num keys and num boxes of the matching kind, shows the
	 * first missing one as a toast, and otherwise sends the use request. Ids 4000 to 4003 check
	 * the key first, while 4004 to 4007 check the box first. For example, id 4002 with num 10,
	 * twelve keys and seven boxes passes the key check and stops at the box message. Other ids
	 * skip all checks.
	 */
	public void isHasKeyOrXiangzi(int num) {
		if (4000 == goodsId) {
			if(key_gold<num){
				showToast(this, R.string.noglodkeys);
				return;
			}
			if (box_gold < num) {
				showToast(this, R.string.noglodboxes);
				return;
			}
			
		} else if (4001 == goodsId) {
			if(key_yin<num){
				showToast(this, R.string.nosilverkeys);
				return;
			}
			if (box_yin < num) {
				showToast(this, R.string.nosilverboxes);
				return;
			}
		} else if (4002 == goodsId) {
			if(key_tong<num){
				showToast(this, R.string.nocuprumkeys);
				return;
			}
			if (box_tong < num) {
				showToast(this, R.string.nocuprumboxes);
				return;
			}
		} else if (4003 == goodsId) {
			if(key_mu<num){
				showToast(this, R.string.nowoodenkeys);
				return;
			}
			
			if (box_mu < num) {
				showToast(this, R.string.nowoodenboxes);
				return;
			}
		} else if (4004 == goodsId) {//金宝箱
			if (box_gold < num) {
				showToast(this, R.string.noglodboxes);
				return;
			}
			if(key_gold<num){
				showToast(this, R.string.noglodkeys);
				return;
			}
		} else if (4005 == goodsId) {//银宝箱
			if (box_yin < num) {
				showToast(this, R.string.nosilverboxes);
				return;
			}
			if(key_yin<num){
				showToast(this, R.string.nosilverkeys);
				return;
			}
		} else if (4006 == goodsId) {//铜宝箱
			if (box_tong < num) {
				showToast(this, R.string.nocuprumboxes);
				return;
			}
			if(key_tong<num){
				showToast(this, R.string.nocuprumkeys);
				return;
			}
		} else if (4007 == goodsId) {//木宝箱
			if (box_mu < num) {
				showToast(this, R.string.nowoodenboxes);
				return;
			}
			if(key_mu<num){
				showToast(this, R.string.nowoodenkeys);
				return;
			}
		}
		// num chooses the request: 1 sends a single use, any other value sends the ten-unit
		// request, which always asks for ten.
		if(num==1){
			userGoods(new StringBuilder().append(goodsId).toString());
		}else{
			userGoodsTen(new StringBuilder().append(goodsId).toString());
		}
	}

	/**
	 * Sends the trimmed new name; the reply comes back under MENPAI, where success also consumes
	 * the rename item.
	 */
	private void submitMenpaiName(){
		flag=MENPAI;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		showProcess(getParent(),"");
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GroupName", menpai_et.getText().toString().trim());
		params.put("AlterSource", "1");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "AlterGroupName",
				"http://tempuri.org/IGroupInfo/AlterGroupName", params, this);
	}

	/**
	 * Opens the rename dialog filled with the current name. The field and buttons are kept in
	 * fields because onClick and busiFinish read menpai_et after the dialog is built.
	 */
	protected void showMenpaiDialog(String defaultName) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.menpai_info_dialog, null);
		changeFonts((ViewGroup) contentView, getParent());
		popupWindow = new TopActivity.Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		popupWindow.show();
		menpai_et = (EditText) contentView.findViewById(R.id.group_name_edit);
		menpai_suiji = (Button) contentView.findViewById(R.id.group_suiji_btn);
		menpai_submit = (Button) contentView.findViewById(R.id.group_change_name_submit);
		menpai_et.setText(defaultName);
		menpai_suiji.setOnClickListener(this);
		menpai_submit.setOnClickListener(this);
		ImageButton close = (ImageButton) contentView.findViewById(R.id.btn_dialog_menpai_close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				popupWindow.dismiss();
				popupWindow = null;
			}
		});
	}

	@SuppressWarnings("unused")
	private void setNumChange(String id,String num){
		if(num == null || num.length()<1){
			num = "0";
		}
		if("4036".equals(id)){
			MLog.i("num", num);
			int value = getYin() + Integer.valueOf(num);
			setTitleYin(new StringBuilder().append(value).toString());
		}else if("4037".equals(id)){
			int value = getGold() + Integer.valueOf(num);
			setTitleGold(new StringBuilder().append(value).toString());
		}
	}
	@SuppressWarnings("unused")
	private void setLabashu(String id ,String num){
		if(num == null || num.length()<1){
			num = "0";
		}
		if("4013".equals(id)){
			int value = getSuiApplication().getMenpaiInfo().labashu + Integer.valueOf(num);
			getSuiApplication().getMenpaiInfo().labashu = (value);
		}
	}
	@SuppressWarnings("unused")
	private void setPeiyangdan(String id ,String num){
		if(num == null || num.length()<1){
			num = "0";
		}
		if("4008".equals(id)){
			setPydNum(DataUtils.getSumOrJianInt(num, getSuiApplication().getMenpaiInfo().pyd, true));
		}
	}
	
	/**
	 * Builds each row straight from listGoods, so after replacing that list a notifyDataSetChanged
	 * is enough to redraw.
	 */
	class MyListAdapter extends BaseAdapter {
		/**
		 * Holds the item for the row being built; it is overwritten on every getView call.
		 */
		GoodsInfo goodsInfo;
		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return listGoods != null && listGoods.size() > 0 ? listGoods
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return listGoods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if(listGoods!=null){
				goodsInfo = listGoods.get(position);
			}
			HolderView holder;
			// Rows are reused: the holder is built once per inflated row and every view is fully
			// reset below, so leftovers from an earlier item do not show.
			if (convertView == null) {
				convertView = LayoutInflater.from(BaoGuoActivity.this).inflate(
						R.layout.listview_baoguo, null);
				changeFonts((ViewGroup) convertView , BaoGuoActivity.this);
				holder = new HolderView();
				holder.tv_wupingming = (TextView) convertView
						.findViewById(R.id.tv_wupingming);
				holder.tv_wupingshuoming = (TextView) convertView
						.findViewById(R.id.tv_wupingshuoming);
				holder.tv_wupingshuliang = (TextView) convertView
						.findViewById(R.id.tv_wupingshuliang);
				holder.btn1 = (ImageView) convertView
						.findViewById(R.id.baoguo_button_wuping);
				holder.btn2 = (Button) convertView
						.findViewById(R.id.baoguo_but_shiyong);
				holder.ten_use_btn = (Button) convertView.findViewById(R.id.baoguo_10_shiyong);
				holder.baoguo_button_wuping=(ImageView)convertView.findViewById(R.id.baoguo_button_wuping); 
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			if (info != null) {
				// The ten button starts hidden; setBtnText at the end shows it again for box ids
				// 4000 to 4003.
				holder.ten_use_btn.setVisibility(View.INVISIBLE);
				if(Integer.parseInt(goodsInfo.GoodsID)>4046){
					holder.btn1.setBackgroundResource( R.drawable.sui_goods_4047);
					
				}else {
					holder.btn1.setBackgroundResource(getResId(goodsInfo.GoodsID, 0));
				}
				// btn1 and baoguo_button_wuping point to the same view; the background carries the
				// item picture and the foreground image is set only for 4068 and cleared
				// otherwise, since a reused row may still hold it.
				if(goodsInfo.GoodsID.equals("4068")){
					holder.baoguo_button_wuping.setImageResource(R.drawable.sui_goods_4068);
				}else{
					holder.baoguo_button_wuping.setImageDrawable(null);
				}
				holder.tv_wupingming.setText(goodsInfo.name);
				holder.tv_wupingshuoming.setText(goodsInfo.explain);
				holder.tv_wupingshuliang.setText("数量:"+goodsInfo.GoodsNum);
				// All three buttons share listener and carry this row's item as their tag.
				holder.btn2.setOnClickListener(listener);
				holder.btn2.setTag(goodsInfo);
				holder.btn1.setOnClickListener(listener);
				holder.btn1.setTag(goodsInfo);
				holder.ten_use_btn.setOnClickListener(listener);
				holder.ten_use_btn.setTag(goodsInfo);
				
				// The first row's use button becomes the target of guide step 1.
				if(position == 0 && getIsNeedZhiyin()&&zhiyin_flag == 0){
					showZhiyinDialog(getParent(),holder.btn2,listener,1);
				}
				
				setBtnText(goodsInfo.state, goodsInfo.GoodsID,
						holder.btn2, holder.ten_use_btn);
			}
			return convertView;
		}
	}
	

	/**
	 * Caches the row's views; btn1 and baoguo_button_wuping are looked up by the same id.
	 */
	private class HolderView {
		TextView tv_wupingming;
		TextView  tv_wupingshuoming;
		TextView tv_wupingshuliang;
		ImageView btn1;
		ImageView baoguo_button_wuping;
		Button btn2;
		Button ten_use_btn;
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
    	// The dialogs are built on the parent activity, so they are closed here and do not stay on
    	// screen after this screen pauses.
    	if(popupWindow!=null){
    		popupWindow.dismiss();
    		popupWindow=null;
    	}
    	UMGameAgent.onPause(this);
    }

}
