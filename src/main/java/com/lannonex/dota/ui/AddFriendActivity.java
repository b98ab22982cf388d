/*
 * Lists groups that can be added as friends and sends friend invites to them. A level or name
 * typed in the search field selects the groups. Both the search (GroupFriend_Select) and the
 * invite (Messenger_ADD) go through sendRequest and come back to busiFinish. The isSearch field
 * records which kind was sent last, so busiFinish knows whether to parse a group list or read an
 * invite result code. clickMap keeps track of rows already invited. Invites are refused once
 * friendCount reaches a cap set by VIP level.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.AddFriendInfo;
import com.lannonex.dota.sax.AddFriendInfoSAXHandler;
import com.lannonex.dota.util.SoundPlayer;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 添加好友界面
 */
public class AddFriendActivity extends TopActivity {
	private List<AddFriendInfo> list;
	private Button btn_config;
	private Button btn_back;
	private TextView tv_search;
	private ListView lv;
	private MyAdapter adapter;
	private String groupLevel = "";
	private String groupName = "";
	/**
	 * Keys are list positions whose add button was pressed; only the presence of a key matters. It
	 * is cleared before each new search because positions then refer to a new list.
	 */
	private Map<Integer,Boolean> clickMap = new HashMap<Integer, Boolean>();
	private TabGroupActivity parentActivity1;
	private int maxCount ;
	private int friendCount ;
	/**
	 * One flag covers both request kinds, so busiFinish treats each response according to the most
	 * recently sent request.
	 */
	private boolean isSearch = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_addfriend);
		// Assumes the activity is hosted inside a TabGroupActivity; the back button calls goBack
		// on it.
		parentActivity1 = (TabGroupActivity) this.getParent();
		menpai_info_bar();// 一进来显示门派信息条
		init();
		// 默认查询同等级友军
		groupLevel = getSuiApplication().getMenpaiInfo().groupDegree;
		tv_search.setText(groupLevel);
		// parseInt throws NumberFormatException if groupVip is not an integer string.
		int vipLevel = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupVip);
		// 当前VIP最多可以添加的好友数
		maxCount = getMaxFrendCount(vipLevel);
		// 当前好友有多少
		friendCount = getIntent().getIntExtra("friendCount", 0);
		getAddFriendInfo();
		changeFonts((ViewGroup) this.findViewById(android.R.id.content),this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 初始化子控件
	 */
	private void init() {
		tv_search = (TextView) findViewById(R.id.tv_addfriend_search);
		btn_back = (Button) findViewById(R.id.btn_addfriend_back);
		btn_config = (Button) findViewById(R.id.btn_addfriend_config);
		lv = (ListView) findViewById(R.id.lv_addfriend);
		tv_search.setOnClickListener(listener);
		btn_back.setOnClickListener(listener);
		btn_config.setOnClickListener(listener);
	}
	
	/**
	 * 子控件点击监听处理
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_addfriend_back:// 返回
				parentActivity1.goBack();
				break;
			case R.id.tv_addfriend_search:// 查找
				searchDialog();
				break;
			case R.id.btn_addfriend_config:// 确认
				// 查找
				clickMap.clear();
				getValue();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 弹出DiaLog对话框
	 */
	private void searchDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.liaotian_dialog,
				(ViewGroup) findViewById(R.id.dialog));
		final EditText et_shuru = (EditText) layout.findViewById(R.id.etname);
		et_shuru.setHint("请输入角色名或者等级。");
		et_shuru.setText(tv_search.getText().toString());
		new AlertDialog.Builder(getParent())
				.setTitle("查找好友")
				.setView(layout)
				.setMessage("英雄，请输入角色名或者等级。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AddFriendActivity.this.tv_search.setText(et_shuru
								.getText().toString());
						dialog.dismiss();
						// Clears clickMap just as the confirm button does, so hidden buttons from
						// the old results do not carry over to the new list.
						clickMap.clear();
						getValue();
					}

				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancelling also empties the search field, so a later confirm
								// press shows the nosearch toast.
								AddFriendActivity.this.tv_search.setText("");
							}
						}).show();
	}
	
	/**
	 * 获取添加好友的信息
	 */
	private void getAddFriendInfo(){
		isSearch = true;
		showProcess(getParent(),"");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("AreaID",getSuiApplication().getAreaID());
		params.put("GroupLevel", groupLevel);
		params.put("GroupName", groupName);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"GroupFriend_Select", "http://tempuri.org/IGroupInfo/GroupFriend_Select",
				params, this);
	}
	
	/**
	 * 发送邀请
	 */
	private void sendInvite(String toID){
		// Set before sending so busiFinish reads the reply as an invite result code.
		isSearch = false;
		showProcess(getParent(),"");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", toID);
		params.put("FromID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("Title", getSuiApplication().getMenpaiInfo().groupName);
		params.put("Content", "对方申请加您好友，是否同意？");
		params.put("Type ", "2");
		params.put("Isok ", "0");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"Messenger_ADD", "http://tempuri.org/IGroupInfo/Messenger_ADD",
				params, this);
	}
	
	/**
	 *  点击查询按钮
	 */
	private void getValue() {
		String search = tv_search.getText().toString();
		// For example, "35" searches level 35 with an empty name, while "Zhao" searches by name
		// with level "0".
		if (search != null && search.length() > 0) {
			if(isNumeric(search)){
				groupLevel = search;
				groupName = "";
			}else{
				groupLevel = "0";
				groupName = search;
			}			
			getAddFriendInfo();
		} else {
			showToast(this, R.string.nosearch);
		}
	}
	
	private boolean isNumeric(String str){ 
		  
		// "[0-9]*" also matches the empty string, but getValue rejects empty input before calling
		// this; "12a" fails and becomes a name search.
		Pattern pattern = Pattern.compile("[0-9]*"); 
		  
		return pattern.matcher(str).matches();    
		  
	}
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// A "device" reply is ignored here and neither branch runs.
		if (result != null && !result.equals("device")) {
			if(isSearch){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser;
				try {
					parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					AddFriendInfoSAXHandler handler = new AddFriendInfoSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(obj.toString())),handler);
					// The parsed list and a new adapter replace the old ones as a whole, so every
					// row is rebuilt from the new data.
					list = handler.getResult();
					adapter = new MyAdapter();
					lv.setAdapter(adapter);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					// Only a parse failure shows a toast; the other two exceptions are just logged
					// and the previous list stays on screen.
					e.printStackTrace();
					showToast(this, R.string.backerry);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				// "1" means the invite succeeded, "-1" that it failed, and any other reply gets
				// the generic error toast.
				if(result.equals("1")){
					showToast(this, R.string.yaoqingchenggong);
				}else if(result.equals("-1")){
					showToast(this, R.string.yaoqingshibai);
				}else{
					showToast(this, R.string.backerry);
				}
			}
		}
	}
	
	private int getMaxFrendCount(int vipLevel){
		// Levels 1 to 14 map to caps; any other value, including 0, keeps 50. For example, level 3
		// gives 60, and levels 9 and 10 both give 90.
		int count = 50;
		switch (vipLevel) {
		case 1:
			count = 50;
			break;
		case 2:
			count = 55;
			break;
		case 3:
			count = 60;
			break;
		case 4:
			count = 65;
			break;
		case 5:
			count = 70;
			break;
		case 6:
			count = 75;
			break;
		case 7:
			count = 80;
			break;
		case 8:
			count = 85;
			break;
		case 9:
			count = 90;
			break;
		case 10:
			count = 90;
			break;
		case 11:
			count = 100;
			break;
		case 12:
			count = 105;
			break;
		case 13:
			count = 110;
			break;
		case 14:
			count = 115;
			break;
		}
		return count;
	}
	
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Rows read their data straight from list in getView, so nothing uses this method.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			final AddFriendInfo info = list.get(position);
			if(convertView == null){
				convertView = LayoutInflater.from(AddFriendActivity.this).inflate(R.layout.listview_enyuan, null);
				holder = new HolderView();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_listview_enyuan_name);// 名字
				holder.tv_level = (TextView) convertView.findViewById(R.id.tv_listview_enyuan_level);// 等级
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_listview_enyuan_type);// 类型
				holder.btn = (Button) convertView.findViewById(R.id.tv_listview_enyuan_btn);// 添加按钮
				holder.btn.setText("添加");
				convertView.setTag(holder);
			}else{
				holder = (HolderView) convertView.getTag();
			}
			// Recycled row views keep the visibility they last had, so it is reset here from
			// clickMap each time; without this, a hidden button would show up on a different row.
			if(clickMap.get(position)!=null){
				holder.btn.setVisibility(View.INVISIBLE);
			}else{
				holder.btn.setVisibility(View.VISIBLE);
			}
			holder.tv_name.setText(info.GroupName);
			holder.tv_level.setText(info.Level);
			holder.btn.setTag(info);
			holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(friendCount < maxCount){
						// The button is hidden and its position recorded when the invite is sent,
						// before any server reply. At the cap the button stays visible and only a
						// toast is shown.
						v.setVisibility(View.INVISIBLE);	
						clickMap.put(position, true);
						sendInvite(info.GroupID);
					}else{
						showToast(AddFriendActivity.this, R.string.addfriend_notcie);
					}					
				}
			});
			return convertView;
		}
		
		private class HolderView{
			TextView tv_name;
			TextView tv_level;
			TextView tv_type;
			Button btn;
		}
	}
}
