/*
 * Shows a player's grudge book as three switchable lists of FriendInfo entries: friends (type
 * "1"), enemies ("2") and watched ("3"). Each list is fetched with a SOAP request, and busiFinish
 * receives the reply, parses it with FriendInfoSAXHandler and caches it together with its own
 * MyListAdapter. The same busiFinish also handles replies to message-sending and
 * follow/unfollow/delete actions, and the flags isSend and isAdd tell it which kind of request is
 * pending. Row taps open popup dialogs whose buttons lead back into those requests. The activity
 * runs as a child of a TabGroupActivity, which it uses to open other screens.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannonex.dota.model.FriendInfo;
import com.lannonex.dota.sax.FriendInfoSAXHandler;
import com.lannonex.dota.util.SoundPlayer;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 恩怨薄界面
 */
public class EnYuanActivity extends TopActivity {

	private Button btn_addhaoyou;
	private RadioButton btn_haoyou;
	private RadioButton btn_choudi;
	private RadioButton btn_guangzhu;
	/**
	 * Set by sendMessage and read by busiFinish to treat the next reply as a message result;
	 * busiFinish clears it after every reply.
	 */
	private boolean isSend = false;
	/**
	 * Set by getFriendGz_ADD so busiFinish treats the next reply as an action result; if both
	 * flags are set, this one takes precedence.
	 */
	private boolean isAdd = false;
	private ListView lv;
	private TextView tv_count;
	/**
	 * A null list means its tab has not been loaded or must be reloaded; the tab handlers test for
	 * null to decide whether to fetch again.
	 */
	private List<FriendInfo> goodList;
	private List<FriendInfo> badList;
	private List<FriendInfo> watchList;
	private MyListAdapter adapter_good;
	private MyListAdapter adapter_bad;
	private MyListAdapter adapter_watch;
	/**
	 * The current tab code, reused as the Type parameter of the list request and parsed as an int
	 * by the switches in busiFinish and showPopWindow.
	 */
	private String type = TYPE_GOOD;
	private static String TYPE_GOOD = "1";
	private static String TYPE_BAD = "2";
	private static String TYPE_WATCH = "3";
	/**
	 * The hosting tab group, which is needed to push child screens and to go back.
	 */
	private TabGroupActivity parentActivity1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_enyuan);
		parentActivity1 = ((TabGroupActivity) getParent());
		menpai_info_bar();
		init();
		// Loads the friends tab first, because type starts as TYPE_GOOD.
		getFriendInfo(type);
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void init() {
		btn_haoyou = (RadioButton) findViewById(R.id.enyuan_haoyou_btn);
		btn_choudi = (RadioButton) findViewById(R.id.enyuan_choudi_btn);
		btn_guangzhu = (RadioButton) findViewById(R.id.enyuan_guanzhu_btn);
		btn_addhaoyou = (Button) findViewById(R.id.enyuan_add_haoyou);
		tv_count = (TextView) findViewById(R.id.tv_enyuan_count);
		lv = (ListView) findViewById(R.id.lv_enyuan);
		btn_haoyou.setOnClickListener(listener);
		btn_choudi.setOnClickListener(listener);
		btn_guangzhu.setOnClickListener(listener);
		btn_addhaoyou.setOnClickListener(listener);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the resume and pause lifecycle events to the analytics agent.
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	/**
	 * Handles the tab buttons, the add-friend button and each row's action button, which getView
	 * wires here with its FriendInfo as the tag.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.enyuan_haoyou_btn:
				type = TYPE_GOOD;
				tv_count.setVisibility(View.VISIBLE);
				// Fetches only on the first visit; later visits reuse the cached adapter without a
				// network request.
				if (goodList == null) {
					getFriendInfo(type);
				} else {
					lv.setAdapter(adapter_good);
				}
				btn_addhaoyou.setVisibility(View.VISIBLE);
				break;
			case R.id.enyuan_choudi_btn:
				tv_count.setVisibility(View.INVISIBLE);
				type = TYPE_BAD;
				if (badList == null) {
					getFriendInfo(type);
				} else {
					lv.setAdapter(adapter_bad);
				}
				btn_addhaoyou.setVisibility(View.GONE);
				break;
			case R.id.enyuan_guanzhu_btn:
				tv_count.setVisibility(View.INVISIBLE);
				type = TYPE_WATCH;
				if (watchList == null) {
					getFriendInfo(type);
				} else {
					lv.setAdapter(adapter_watch);
				}
				btn_addhaoyou.setVisibility(View.GONE);
				break;
			case R.id.enyuan_add_haoyou:
				Intent intent = new Intent(EnYuanActivity.this,
						AddFriendActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Passes the current friend count, for example 4 when four friends are loaded, or
				// 0 if the friends tab has never loaded.
				intent.putExtra("friendCount", goodList == null ? 0 : goodList.size());
				parentActivity1.startChildActivity("AddFriendActivity",
						intent);
				break;
			// On the friends tab the row button opens the message dialog; on other tabs the row's
			// FriendInfo.Type picks the destination screen.
			case R.id.tv_listview_enyuan_btn:
				if (type.equals("1")) {
					showMessageWindow(v);
				} else {
					FriendInfo info2 = (FriendInfo) v.getTag();
					if (info2.Type.equals("2") ) {
						// Leaves this screen in the tab group first, so the new screen replaces
						// it.
						parentActivity1.goBack();
						Intent intent2 = new Intent(EnYuanActivity.this,
								LunJianActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						parentActivity1.startChildActivity("LunJianActivity",intent2);
					}else {
						parentActivity1.goBack();
						Intent intent2 = new Intent(EnYuanActivity.this,
								LilianActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						parentActivity1.startChildActivity("LilianActivity",intent2);
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Holds whichever popup is open, either the message dialog or the friend-action dialog;
	 * busiFinish dismisses it after a successful action or after a send.
	 */
	private Mydialog popupWindow;
	/**
	 * Set by showMessageWindow, so inputDialog and sendMessage must run only after that dialog has
	 * been built.
	 */
	private TextView tv_content;

	/**
	 * Edits the message text in a separate dialog; OK copies the typed text back into tv_content,
	 * and Cancel leaves it unchanged.
	 */
	private void inputDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.liaotian_dialog,
				(ViewGroup) findViewById(R.id.dialog));
		super.changeFonts((ViewGroup) layout, this);
		final EditText et_shuru = (EditText) layout.findViewById(R.id.etname);
		et_shuru.setHint("请在此输入");
		// Pre-fills the editor with any earlier text, so reopening it continues the draft.
		et_shuru.setText(tv_content.getText().toString());
		AlertDialog.Builder dialog = new AlertDialog.Builder(getParent())
				.setTitle("留言")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						tv_content.setText(et_shuru.getText().toString());
						dialog.dismiss();
					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

		dialog.show();
	}

	/**
	 * Click handler for the buttons inside both popups; each button carries the FriendInfo it acts
	 * on as its view tag.
	 */
	private View.OnClickListener popListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_dialog_message_close:
				popupWindow.dismiss();
				break;
			case R.id.btn_dialog_message_send:
				// An empty message shows a hint and sends nothing.
				if (tv_content.getText().toString() == null
						|| tv_content.getText().toString().length() <= 0) {
					showToast(EnYuanActivity.this, R.string.inputsomething);
					return;
				}
				FriendInfo info = (FriendInfo) v.getTag();
				sendMessage(info.FromGroupID);
				break;
			case R.id.tv_dialog_message_content:
				inputDialog();
				break;
			case R.id.btn_dialog_friend_message:
				showMessageWindow(v);
				break;
			case R.id.btn_dialog_friend_zhenrong:
				FriendInfo info2=(FriendInfo) v.getTag();
				skipToZhenRongView(EnYuanActivity.this, info2.FromGroupID);
				break;
			case R.id.btn_dialog_friend_deletefriend:
				FriendInfo info3=(FriendInfo) v.getTag();
				// Action codes sent as Type: 5 deletes a friend, 3 follows and 4 unfollows.
				getFriendGz_ADD(info3.FromGroupID, "5");
				break;
			case R.id.btn_dialog_friend_watch:
				FriendInfo info4=(FriendInfo) v.getTag();
				getFriendGz_ADD(info4.FromGroupID, "3");
				break;
			case R.id.btn_dialog_friend_cancelwatch:
				FriendInfo info5=(FriendInfo) v.getTag();
				getFriendGz_ADD(info5.FromGroupID, "4");
				break;
			case R.id.btn_dialog_chongzhifangshi_close:
			case R.id.btn_dialog_friend_close:
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Replaces any open popup with the message dialog for the tagged FriendInfo.
	 */
	private void showMessageWindow(View v) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		FriendInfo info = (FriendInfo) v.getTag();
		View contentView = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_message, null);
		super.changeFonts((ViewGroup) contentView, this);
		popupWindow = new Mydialog(getParent(), R.style.menpai_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_dialog_message_title);
		tv_content = (TextView) contentView
				.findViewById(R.id.tv_dialog_message_content);
		Button btn_close = (Button) contentView
				.findViewById(R.id.btn_dialog_message_close);
		Button btn_send = (Button) contentView
				.findViewById(R.id.btn_dialog_message_send);
		btn_close.setOnClickListener(popListener);
		// The send button carries the target so popListener can read its FromGroupID.
		btn_send.setTag(info);
		btn_send.setOnClickListener(popListener);
		tv_title.setText(info.GroupName);
		tv_content.setOnClickListener(popListener);
	}

	/**
	 * Builds the friend-action dialog and shows only the buttons that fit the current tab, relying
	 * on the layout's default visibility for the rest.
	 */
	private void showPopWindow(View v, FriendInfo info) {

		View contentView = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_goodfriend, null);
		popupWindow = new Mydialog(getParent(), R.style.menpai_dialog);
		super.changeFonts((ViewGroup) contentView, this);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_dialog_friend_title);
		Button btn_message = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_message);
		Button btn_zhenrong = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_zhenrong);
		Button btn_deletefriend = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_deletefriend);
		Button btn_backfight = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_backfight);
		Button btn_watch = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_watch);
		Button btn_cancelwatch = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_cancelwatch);
		Button btn_close = (Button) contentView
				.findViewById(R.id.btn_dialog_friend_close);
		ImageButton img_close = (ImageButton) contentView
				.findViewById(R.id.btn_dialog_chongzhifangshi_close);
		tv_title.setText(info.GroupName);
		// Tab 1 offers lineup and delete, tab 2 offers follow, and tab 3 offers unfollow.
		switch (Integer.parseInt(type)) {
		case 1:
			btn_zhenrong.setVisibility(View.VISIBLE);
			btn_deletefriend.setVisibility(View.VISIBLE);

			break;
		case 2:
			btn_watch.setVisibility(View.VISIBLE);
			// When istype is "1" the follow button is greyed out and gets neither a tag nor a
			// listener, so tapping it does nothing.
			if (info.istype.equals("1")) {
				btn_watch.setBackgroundResource(R.drawable.btn_red_gray);
			} else {
				btn_watch.setTag(info);
				btn_watch.setOnClickListener(popListener);
			}
			break;
		case 3:
			btn_cancelwatch.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		btn_message.setTag(info);
		btn_message.setOnClickListener(popListener);
		btn_zhenrong.setOnClickListener(popListener);
		btn_deletefriend.setTag(info);
		btn_deletefriend.setOnClickListener(popListener);
		btn_backfight.setOnClickListener(popListener);
		btn_cancelwatch.setTag(info);
		btn_cancelwatch.setOnClickListener(popListener);
		btn_close.setOnClickListener(popListener);
		img_close.setOnClickListener(popListener);
		btn_zhenrong.setTag(info);
		btn_zhenrong.setOnClickListener(popListener);
	}

	/**
	 * 获取恩怨簿信息
	 */
	private void getFriendInfo(String id) {
		// The reply arrives in busiFinish with both flags false, which routes it to the XML
		// parsing branch.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("Type", id);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"GroupFriend_GetList",
				"http://tempuri.org/IGroupInfo/GroupFriend_GetList", params,
				this);
	}

	/**
	 * 留言
	 */
	private void sendMessage(String toID) {
		// Marks the pending reply as a message result before the request goes out.
		isSend = true;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", toID);
		params.put("FromID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("Title", getSuiApplication().getMenpaiInfo().groupName);
		params.put("Content", tv_content.getText().toString());
		params.put("Type ", "2");
		params.put("Isok ", "3");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"Messenger_ADD",
				"http://tempuri.org/IGroupInfo/Messenger_ADD", params, this);
	}

	/**
	 * 关注、取消关注或删除好友
	 */
	private void getFriendGz_ADD( String fromGroupID ,String id) {
		// The id is an action code (3, 4 or 5), not a tab code.
		isAdd = true;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("FromGroupID", fromGroupID);
		params.put("Type", id);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"GroupFriendGZ_ADD",
				"http://tempuri.org/IGroupInfo/GroupFriendGZ_ADD", params, this);
	}

	/**
	 * Routes each reply by the flags: isAdd goes to the action result, isSend to the message
	 * result, and otherwise the reply is parsed as list XML.
	 */
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// A null or "device" reply is ignored, but the flags below are still cleared.
		if (result == null || result.equals("device")) {

		} else {
			if (isAdd) {
				if (result.equals("-1")) {
					// The toast is chosen by the current tab rather than by the action code, since
					// each tab offers one kind of action.
					switch (Integer.parseInt(type)) {
					case 1:
						showToast(EnYuanActivity.this, R.string.delfriendfail);
						break;
					case 2:
						showToast(EnYuanActivity.this, R.string.guanzhufail);
						break;
					case 3:
						showToast(EnYuanActivity.this, R.string.cancelguanzhufail);
						break;

					default:
						break;
					}
				} else if (Integer.parseInt(result) > 0) {
					switch (Integer.parseInt(type)) {
					case 1:
						showToast(EnYuanActivity.this, R.string.delfriendsucceed);
						popupWindow.dismiss();
						getFriendInfo(type);
						break;
					case 2:
						showToast(EnYuanActivity.this, R.string.guanzhusucceed);
						popupWindow.dismiss();
						getFriendInfo(type);
						// After following from the enemy tab, the enemy list reloads and the watch
						// list is dropped so it refetches on its next visit.
						watchList=null;
						break;
					case 3:
						showToast(EnYuanActivity.this, R.string.cancelguanzhusucceed);
						popupWindow.dismiss();
						getFriendInfo(type);
						// After unfollowing, the enemy list is dropped so it reloads when its tab
						// is next opened.
						badList=null;
						break;

					default:
						break;
					}
				} else {
					showToast(EnYuanActivity.this, R.string.systemerroy);
				}

			} else if (isSend) {
				// "1" means the message was stored and "-1" means it was refused; the dialog
				// closes in every case.
				if (result.equals("1")) {
					showToast(EnYuanActivity.this, R.string.leavemessagesuccess);
				} else if (result.equals("-1")) {
					showToast(EnYuanActivity.this, R.string.leavemessagefail);
				} else {
					showToast(EnYuanActivity.this, R.string.systemerroy);
				}
				popupWindow.dismiss();
			} else {
				// A list reply goes to the tab that is current when it arrives, not the tab that
				// requested it.
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser;
				try {
					parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					FriendInfoSAXHandler handler = new FriendInfoSAXHandler();
					reader.setContentHandler(handler);
					InputSource is = new InputSource(new StringReader(obj
							.toString()));
					parser.parse(is, handler);

					switch (Integer.parseInt(type)) {
					case 1:
						goodList = handler.getResult();
						adapter_good = new MyListAdapter(goodList);
						lv.setAdapter(adapter_good);
						// For example, 3 friends show as "当前好友数量：3"; only the friends tab shows
						// this count.
						tv_count.setText("当前好友数量：" + goodList.size());
						break;
					case 2:
						badList = handler.getResult();
						adapter_bad = new MyListAdapter(badList);
						lv.setAdapter(adapter_bad);
						break;
					case 3:
						watchList = handler.getResult();
						adapter_watch = new MyListAdapter(watchList);
						lv.setAdapter(adapter_watch);
						break;

					default:
						break;
					}

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		// Clears both flags so the next reply is treated as a list reply unless a new action or
		// send sets them again.
		isAdd = false;
		isSend = false;

	}

	/**
	 * Caches the row's child views in the row's tag so recycled rows skip findViewById.
	 */
	private class HolderView {
		LinearLayout ll;
		TextView tv_name;
		TextView tv_type;
		TextView tv_level;
		Button sendMsg;
	}

	/**
	 * Wraps one cached list; a reload creates a new adapter instead of changing this one.
	 */
	private class MyListAdapter extends BaseAdapter {
		private List<FriendInfo> list;

		public MyListAdapter(List<FriendInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows read their data by position from the list directly, so getItem is not used
			// here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FriendInfo info = list.get(position);
			HolderView holder;
			// Inflates and fonts a new row only when no recycled view is supplied.
			if (convertView == null) {
				convertView = LayoutInflater.from(EnYuanActivity.this)
						.inflate(R.layout.listview_enyuan, null);
				EnYuanActivity.this.changeFonts((ViewGroup) convertView, EnYuanActivity.this);
				holder = new HolderView();
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_listview_enyuan_name);
				holder.tv_level = (TextView) convertView
						.findViewById(R.id.tv_listview_enyuan_level);
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_listview_enyuan_type);
				holder.sendMsg = (Button) convertView
						.findViewById(R.id.tv_listview_enyuan_btn);
				holder.ll = (LinearLayout) convertView
						.findViewById(R.id.ll_listview_enyuan);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// On the enemy tab, Type "2" rows get a visible battle button and other rows hide it.
			if (type.equals("2")) {
				holder.tv_type.setVisibility(View.VISIBLE);
				if (info.Type.equals("2")) {
					holder.tv_type.setText("寻找仇敌");
					holder.sendMsg.setText("战场");
					// a recycled row may have hidden the button
					holder.sendMsg.setVisibility(View.VISIBLE);
				} else {
					holder.tv_type.setText("抢夺仇敌");
					holder.sendMsg.setText("抢夺");
					holder.sendMsg.setVisibility(View.INVISIBLE);
				}
			}
			// On the watch tab the row button is always hidden.
			if (type.equals("3")) {
				holder.sendMsg.setVisibility(View.INVISIBLE);
			}
			holder.tv_name.setText(info.GroupName);
			holder.tv_level.setText(info.Level);
			holder.sendMsg.setTag(info);
			// The row button shares the activity's main listener, which reads the tag set just
			// above.
			holder.sendMsg.setOnClickListener(listener);
			// Tapping the row body opens the friend-action dialog for this entry.
			holder.ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopWindow(v, info);
				}
			});
			return convertView;
		}

	}
}
