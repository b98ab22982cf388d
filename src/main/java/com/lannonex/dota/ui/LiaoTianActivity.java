/*
 * Group chat screen that loads history, sends horn-limited messages and shows incoming ones.
 * onCreate hands myHandler to the shared ChatService and requests the group's chat history from a
 * web service. The XML reply is parsed in busiFinish and appended line by line. Sending needs at
 * least one horn (labashu): with none, a buy prompt appears; otherwise an input dialog filters the
 * text and passes it to ChatService. Incoming '|'-separated lines reach myHandler, which appends
 * them, updates the horn count and scrolls to the end. The class also holds a raw socket path
 * (initSocket, ResevWord, sendSocketMessage) sharing pre_value, outputStream and isConnected,
 * which onPause and onDestroy close down.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.model.AddFriendInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.ServerSetting;
import com.lannonex.dota.sax.AddFriendInfoSAXHandler;
import com.lannonex.dota.service.ChatService;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.TextFilterUtil;
import com.lannonex.dota.widget.LazyScrollView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LiaoTianActivity extends TopActivity {

	private TextView tv_neirong;
	private TextView tv_laba_count;
	private Button btn_send;
	private EditText et_shuru;
	Socket socket = null;
	private String value;
	private OutputStream outputStream;
	private boolean isConnected = false;
	/**
	 * Charset used both to encode outgoing lines and to decode received bytes.
	 */
	private String defaultCharset = "GB2312";
	/**
	 * Prefix "areaId|groupId|groupName" written before every socket line; it is built at the end
	 * of onCreate.
	 */
	private String pre_value;
	private LazyScrollView sv;
	private ImageView iv_ca;
	/**
	 * Horn count. Sending needs at least one; incoming messages may replace it, and onPause writes
	 * it back to MenpaiInfo.
	 */
	private int labashu;
	/**
	 * Static flag, true from onResume until onStop, readable without an instance.
	 */
	public static boolean isActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.acticity_liaotian);
		// myHandler is a field initializer, so it already exists when handed to the chat service
		// here.
		ChatService.instance.setHandler(myHandler);
		MenpaiInfo info = getSuiApplication().getMenpaiInfo();
		labashu = info.labashu;
		menpai_info_bar();
		init();
		initMessage();
		pre_value = getSuiApplication()	.getAreaID() + "|" + info.groupId
				+ "|" + info.groupName;
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_liaotian_send:
				SoundPlayer.boom();
				// With no horns left, the buy prompt appears instead of the input dialog.
				if (labashu < 1) {
					ShowLaBa(
							LiaoTianActivity.this,
							0,
							"没有喇叭了，赶快去酒馆道具商店里面购买吧...",
							listener);
				} else {
					dialog();
				}
				break;
			case R.id.liaotian_ca_btn:
				finish();
				break;
			}
		}
	};

	private void ShowLaBa(Context context, int type, String notice,
			View.OnClickListener mOnClickListener) {
		// The previous dialog is dismissed so repeated taps do not stack them. Dialogs are built
		// on the parent activity that hosts this screen.
		if (novitDialog != null) {
			novitDialog.dismiss();
		}
		novitDialog = new Mydialog(getParent(), R.style.my_dialog);
		View v = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_novitoryuanqi, null);
		novitDialog.setContentView(v);
		novitDialog.show();
		TextView tv_title = (TextView) v
				.findViewById(R.id.tv_dialog_novit_title);
		TextView tv_notice = (TextView) v
				.findViewById(R.id.tv_dialog_novit_notice);
		ImageButton ib_ca = (ImageButton) v
				.findViewById(R.id.ib_dialog_novit_ca);
		Button btn_close = (Button) v.findViewById(R.id.btn_dialog_novit_close);
		Button btn_go = (Button) v.findViewById(R.id.btn_dialog_novit_go);
		tv_notice.setText(notice);
		// Only type 0 sets labels; any other type keeps the layout's own texts.
		switch (type) {
		case 0:
			btn_close.setText("否");
			btn_go.setText("是");
			tv_title.setText("购买喇叭");
			break;
		}

		ib_ca.setOnClickListener(tf_listener);
		btn_close.setOnClickListener(tf_listener);
		btn_go.setOnClickListener(listener_go);

	}

	private OnClickListener listener_go = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sets a flag on JiShiActivity and switches the tab host to tab index 4 before closing
			// the dialog.
			JiShiActivity.JishiShow = 1;
			TabHostActivity.getInstance().mTabHost.setCurrentTab(4);
			novitDialog.dismiss();
		}
	};

	private void init() {
		tv_neirong = (TextView) this.findViewById(R.id.tv_liantian_content);
		tv_laba_count = (TextView) this.findViewById(R.id.tv_liaotian_labacount);
		btn_send = (Button) this.findViewById(R.id.btn_liaotian_send);
		sv = (LazyScrollView) this.findViewById(R.id.liaotian_sc);
		iv_ca = (ImageView) this.findViewById(R.id.liaotian_ca_btn);

		tv_laba_count.setText(String.valueOf(labashu));
		btn_send.setOnClickListener(listener);

		iv_ca.setOnClickListener(listener);

	}

	private void initMessage() {
		// Shows progress, then asks the web service for the group's chat history; the reply
		// arrives in busiFinish, with this activity passed as the callback.
		showProcess(getParent(), "");
		MLog.i("initMessage", "initMessage");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("AreaID", getSuiApplication().getAreaID());
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("MAC", macAddress);

		this.sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "Chitchat_GetList",
				"http://tempuri.org/IGroupInfo/Chitchat_GetList", params, this);

	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// A reply of "device" is skipped. Anything else is parsed as XML, and its entries are
		// appended in list order as sender and content. A parse error is only printed and nothing
		// from that reply is appended.
		if (result != null && !result.equals("device")) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			InputSource is;
			XMLReader xr;
			AddFriendInfoSAXHandler handler;
			if (obj != null) {
				try {
					sp = spf.newSAXParser();
					xr = sp.getXMLReader();
					handler = new AddFriendInfoSAXHandler();
					xr.setContentHandler(handler);
					is = new InputSource(new StringReader(obj.toString()));
					sp.parse(is, handler);
					List<AddFriendInfo> list = handler.getResult();
					for (AddFriendInfo info : list) {
						MLog.println("chit->info.GroupName="+ info.GroupName);
						addContent(info.GroupName, info.Content);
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
	}

	public void addContent(String name, String content) {
		// Both parts are HTML-escaped before being placed in markup, so text such as "<b>" shows
		// literally. Only the sender and the full-width colon are grey, and a null part becomes
		// "null" through String.valueOf.
		String newMessage = "<font color=\"#cccccc\">" + TextUtils.htmlEncode(String.valueOf(name))
				+ "：</font>" + TextUtils.htmlEncode(String.valueOf(content));
		Spanned htmlValue= Html.fromHtml(newMessage);
		tv_neirong.append(htmlValue);
		// Each message ends with a line break so the next append starts on a new line.
		tv_neirong.append("\r\n");
	}

	private void initSocket() {
		MLog.println("initSocket->0");
		Integer.valueOf(getSuiApplication().AreaID).intValue();

		try {
			// isConnected is set before the streams are fetched, so the reader thread's loop runs
			// as soon as it starts. This class keeps the output stream for sendSocketMessage.
			socket = ServerSetting.socket("203.0.113.10", 9125);
			isConnected = true;
			outputStream = socket.getOutputStream();
			new ResevWord(socket.getInputStream()).start();
			MLog.println("initSocket->ok");
		} catch (UnknownHostException e) {
			e.printStackTrace();
			MLog.println("initSocket->0" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			MLog.println("initSocket->1" + e.toString());
		}

	}

	/**
	 * Reader thread that repeats blocking reads for as long as isConnected holds, handing each
	 * decoded chunk to myHandler.
	 */
	class ResevWord extends Thread {
		InputStream ips;
		BufferedInputStream bis;

		public ResevWord(InputStream ips) {
			this.ips = ips;
			bis = new BufferedInputStream(ips);
		}

		@Override
		public void run() {
			while (isConnected) {
				try {
					byte[] b = new byte[1024];
					bis.read(b);// 此处会导致本线程等待，等待读到数据
					// Each read fills at most 1024 bytes of a fresh zeroed buffer. After GB2312
					// decoding, trim drops the unused zero bytes and surrounding whitespace. A
					// message longer than the buffer is read and decoded in more than one pass.
					value = new String(b, defaultCharset).trim();
					MLog.println("chit->ResevWord=value=" + value);
					myHandler.sendEmptyMessage(0);
				} catch (IOException e) {
					e.printStackTrace();
					// An I/O error ends the loop, while any other exception is printed and reading
					// goes on.
					isConnected = false;
				}catch (Exception ee) { 
		            ee.printStackTrace();
		        }
			}
		}
	}

	private void sendSocketMessage(String message) {
		if (null != outputStream) {
			try {
				MLog.i("message", message);
				if (null != message) {
					// Each line is prefix, '|', message and a newline, and a null message sends
					// the prefix alone. Nothing is written while outputStream is null.
					outputStream.write((pre_value + "|" + message + "\n")
							.getBytes(defaultCharset));
				} else {
					outputStream.write((pre_value + "\n").getBytes(defaultCharset));
				}
				outputStream.flush();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void dialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.liaotian_dialog,
				(ViewGroup) findViewById(R.id.dialog));
		et_shuru = (EditText) layout.findViewById(R.id.etname);
		new AlertDialog.Builder(getParent()).setTitle("输入内容:").setView(layout)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						tv_laba_count.setText(String.valueOf(labashu));
						String text = et_shuru.getText().toString().trim();

						// The filter pattern is set up again before every check.
						TextFilterUtil.initPattern(LiaoTianActivity.this);
						if (text == null || text.length()<1) {
							showToast(LiaoTianActivity.this,R.string.inputliaotiancontent);
						} else if(TextFilterUtil.doFilter(text)){
							//含有屏蔽词则提示
							showToast(LiaoTianActivity.this,R.string.illegal_message);
						}else{
							MLog.println("message=.text." + text);
							// trim removed only the outer line breaks. Inner ones and '|' are dropped
							// here so the message stays on one line and in one field.
							text = text.replace("\n", "").replace("|", "");
	
							// Sending goes through the shared chat service, not through this
							// class's own socket writer.
							ChatService.instance.sendSocketMessage(text);
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				MLog.i("obj", msg.obj.toString());
				// Fields are split on '|': [2] is the sender, the rest is the content, and an optional
				// numeric last field past [3] is the new horn count. For example, "a|b|Nick|hello|4"
				// appends "Nick：hello" and sets the count to 4. Fewer than three fields throws.
				String[] value_s = msg.obj.toString().split("[|]");
				int end = value_s.length;
				Integer count = null;
				if (end > 4) {
					try {
						count = Integer.valueOf(value_s[end - 1]);
						end--;
					} catch (NumberFormatException e) {
					}
				}
				// Joining with '|' restores bars inside the content: "a|b|N|x|y" with a
				// non-numeric last field yields content "x|y".
				addContent(value_s[2], TextUtils.join("|", Arrays.copyOfRange(value_s, 3, end)));
				if (count != null) {
					labashu = count;
					tv_laba_count.setText(String.valueOf(labashu));
				}
				// Scrolls to the end: offset is content height minus viewport height, clamped at
				// 0. Content 800 in a 500 viewport scrolls to 300, and content 300 stays at 0.
				// Both heights come from the last layout pass.
				int offset = tv_neirong.getMeasuredHeight()	- sv.getMeasuredHeight();
				if (offset < 0) {
					offset = 0;
				}
				sv.scrollTo(0, offset);
				value = null;
			}
		}
	};

	private Handler initHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// A null message writes the bare prefix line.
				sendSocketMessage(null);
			}
		}

	};

	@Override
	protected void onPause() {
		try {
			// Before closing, the socket is sent DISCONNECTION, and the horn count is copied back
			// to the shared MenpaiInfo.
			sendSocketMessage("disconnection".toUpperCase());

			getSuiApplication().getMenpaiInfo().labashu = labashu;

			// Clearing isConnected lets the reader thread leave its loop, and closing the socket
			// ends a read that is still blocked.
			isConnected = false;
			if (outputStream != null) {
				outputStream.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		UMGameAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MLog.println("LiaoTianActivity->onDestroy");
		tv_neirong=null;
		tv_laba_count=null;
		btn_send=null;
		iv_ca=null;
		// The stream and socket are closed a second time after onPause, and close errors are
		// ignored.
		try {
			if (outputStream != null) {
				outputStream.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		pre_value=null;
		isConnected = false;
		defaultCharset=null;
		myHandler=null;
	}

	@Override
	protected void onStop() {
		MLog.println("LiaoTianActivity->onStop");
		super.onStop();
		isActive = false;
	}

	@Override
	protected void onResume() {

		MLog.println("LiaoTianActivity->onResume");
		// isActive is set before super.onResume, and onStop clears it again.
		isActive = true;
		super.onResume();
	 	UMGameAgent.onResume(this);
	}

}
