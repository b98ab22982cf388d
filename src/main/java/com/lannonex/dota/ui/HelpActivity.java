/*
 * Shows a list of title and text rows, taken from the kefu_info string array when the "info" extra
 * is "KEFU" and from help_info otherwise. MyAdapter reads the chosen array through the shared
 * kefuinfo field, and the back button asks the parent TabGroupActivity to go back.
 */
package com.lannonex.dota.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class HelpActivity extends TopActivity {
	private TextView tv_tittle;
	private Button btn_back;
	private ListView lv;
	private TabGroupActivity parentActivity1;
	private String[] kefuinfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSuiApplication().addActivity(this);
		setContentView(R.layout.acticity_help);

		// The activity must be hosted inside a TabGroupActivity, which handles the back button.
		parentActivity1 = (TabGroupActivity) getParent();
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void init() {
		String h_flag = getIntent().getStringExtra("info");

		tv_tittle = (TextView) findViewById(R.id.help_tittle);
		btn_back = (Button) findViewById(R.id.help_back);
		lv = (ListView) findViewById(R.id.help_dizi_show);

		// The "info" extra must be present; any value other than "KEFU" shows the help list.
		if (h_flag.equals("KEFU")) {
			tv_tittle.setText("联系客服");
			kefuinfo = getResources().getStringArray(R.array.kefu_info);
		} else {
			tv_tittle.setText("帮    助");
			kefuinfo = getResources().getStringArray(R.array.help_info);
		}

		lv.setAdapter(new MyAdapter());
		
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parentActivity1.goBack();
			}
		});
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return kefuinfo.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		private class HolderView {
			TextView tittle, content;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			HolderView holder = null;
			// Rows are reused: fonts and the holder are set up only when a new row is inflated,
			// and the holder is kept in the view's tag.
			if (view == null) {
				view = LayoutInflater.from(HelpActivity.this).inflate(R.layout.listview_help, null);
				changeFonts((ViewGroup) view, HelpActivity.this);
				holder = new HolderView();
				holder.tittle = (TextView) view.findViewById(R.id.tv_gg_time);
				holder.content = (TextView) view.findViewById(R.id.tv_gg_content);
				view.setTag(holder);
			} else
				holder = (HolderView) view.getTag();

			// Entries take the form "title|content"; parts after a second '|' are dropped, and an
			// entry without '|' sets no text.
			if (kefuinfo[position].contains("|")) {
				holder.tittle.setText(kefuinfo[position].split("[|]")[0]);
				holder.content.setText(kefuinfo[position].split("[|]")[1]);
			}
			return view;
		}
	}
}
