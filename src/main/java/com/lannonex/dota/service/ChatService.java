package com.lannonex.dota.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.ServerSetting;
import com.lannonex.dota.ui.LiaoTianActivity;
import com.lannonex.dota.ui.ShouYeActivity;
import com.lannonex.dota.ui.SuiApplication;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the group's chat socket open while the game runs. Every line it writes is
 * "areaID|groupId|groupName|message"; the bare prefix joins the room. Each chunk it reads goes to
 * the handler set by the chat screen as message 0 with the text as obj while that screen shows,
 * else to the home screen's handler as message 1, which pops the line up over the home screen.
 */
public class ChatService extends Service {
	public static ChatService instance;

	private static final String CHARSET = "GB2312";
	private Handler handler;
	private Socket socket;
	private volatile OutputStream outputStream;
	private String preValue;
	private volatile boolean isConnected;
	/** Writes lines one after another, off the main thread. */
	private final ExecutorService writer = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SuiApplication app = (SuiApplication) getApplication();
		MenpaiInfo info = app.getMenpaiInfo();
		preValue = app.getAreaID() + "|" + (info == null ? "" : info.groupId) + "|"
				+ (info == null ? "" : info.groupName);
		new Thread() {
			@Override
			public void run() {
				try {
					Socket s = ServerSetting.socket("203.0.113.10", 9125);
					synchronized (ChatService.this) {
						if (writer.isShutdown()) {
							s.close();
							return;
						}
						socket = s;
						outputStream = s.getOutputStream();
						isConnected = true;
						sendSocketMessage(null);
					}
					read(s.getInputStream());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void read(InputStream in) {
		BufferedInputStream bis = new BufferedInputStream(in);
		byte[] b = new byte[1024];
		while (isConnected) {
			try {
				int n = bis.read(b);
				if (n < 0) {
					break;
				}
				String value = new String(b, 0, n, CHARSET).trim();
				Handler h = handler, home = ShouYeActivity.handler;
				if (h != null && LiaoTianActivity.isActive && value.length() > 0) {
					h.sendMessage(Message.obtain(h, 0, value));
				} else if (home != null && ShouYeActivity.isActive && value.length() > 0) {
					home.sendMessage(Message.obtain(home, 1, value));
				}
			} catch (IOException e) {
				break;
			}
		}
		isConnected = false;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** Writes "prefix|message", or the prefix alone when message is null. */
	public void sendSocketMessage(final String message) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				if (outputStream == null) {
					return;
				}
				try {
					String line = message == null ? preValue : preValue + "|" + message;
					outputStream.write((line + "\n").getBytes(CHARSET));
					outputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		synchronized (this) {
			isConnected = false;
			writer.shutdown();
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
			}
		}
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
