/*
 * Lists entries from the local kismet table that can go into one place for the GenID passed in the
 * intent, lets one row be ticked, and asks the server to put that row there. onCreate only reads
 * the intent extras. onResume opens the database, builds a filter that drops the current entry and
 * every KismetType that GenID already holds apart from the type being replaced, and queries the
 * list sorted by KismetLV then KismetValue. Each row's button records pre_position, the config
 * button sends GroupKismet_Update for that row, and busiFinish writes the new place locally and
 * goes back when the reply is a positive number. onPause closes the database and drops both lists,
 * so each resume rebuilds them.
 */
package com.lannonex.dota.ui;

import android.database.DatabaseUtils;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.util.Utils;

import java.util.LinkedHashMap;
import java.util.List;

public class MingGeChangActivity extends TopActivity implements View.OnClickListener{
	private ListView minggeListView;
	private MinggeListAdapter minggeListAdapter;
	private List<MingGeInfo> listMingGeInfo;
	private List<MingGeInfo> ownList;
	private DataKismetHelper kismetHelper;
	private DiziHelper diziHelper;
	/**
	 * pre_kismetId is null when nothing sits in the place yet; onResume then adds no ID filter and
	 * exempts no type.
	 */
	private String pre_kismetId,pre_kismetType,genId;
	private TextView minggeList_text;
	private Button minggeConfig_btn;
	/**
	 * Target place from the intent, -1 when the extra is absent; it is sent as Place and copied
	 * onto the chosen entry.
	 */
	private int position;
	/**
	 * Index into listMingGeInfo of the ticked row, or -1 when none is ticked; with -1 the config
	 * button just goes back.
	 */
	int pre_position = -1;
	private TabGroupActivity parentActivity1;
	private StringBuilder where;
	ViewHolder viewHolder = null;
	/**
	 * The entry sent in the last update request; busiFinish reads it, so it has to be set before
	 * sendChangeMinggeRequst is called.
	 */
	MingGeInfo info = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mingge_list_layout);
		
		initView();
		
		where = new StringBuilder();
		// The activity has to run inside a TabGroupActivity, since goBack is called on this parent
		// after a change or a cancel.
		parentActivity1 = (TabGroupActivity) getParent();
		menpai_info_bar();
		kismetHelper = new DataKismetHelper(this);
		diziHelper = new DiziHelper(this);
		pre_kismetId = getIntent().getStringExtra("pre_kismetId");
		pre_kismetType = getIntent().getStringExtra("pre_lismetType");
		genId = getIntent().getStringExtra("genId");
		position = getIntent().getIntExtra("position", -1);
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		openReadDb();
		// the filter is rebuilt on every resume
		where.setLength(0);
		// the list is re-queried below, so any earlier tick no longer applies
		pre_position = -1;
		// Example: pre_kismetId "12", pre_kismetType "A", and the GenID holds types A and B.
		// ownList then gets only the B entries and the filter becomes ID != '12'  and KismetType
		// !='B', so other A entries stay available as replacements.
		if(pre_kismetId != null ){
			where.append("ID != "+sqlLiteral(pre_kismetId)+" ");
			ownList = kismetHelper.getMingGeInfoListNew("GenID="+sqlLiteral(genId)+" and KismetType!="+sqlLiteral(pre_kismetType),null);
		}else{
			ownList = kismetHelper.getMingGeInfoListNew("GenID="+sqlLiteral(genId),null);
		}
		for(MingGeInfo info : ownList){
			// The separator is added only when something precedes it, so the filter never starts
			// with "and".
			if(where.toString().length() > 0)
				where.append(" and ");
			where.append("KismetType !="+sqlLiteral(info.KismetType));
		}
		
		listMingGeInfo = kismetHelper.getMingGeInfoListNew(where.toString(),"KismetLV,KismetValue");
		minggeListAdapter = new MinggeListAdapter();
		minggeListView.setAdapter(minggeListAdapter);
	}
	
	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any embedded quote; a null value
	 * becomes the quoted text 'null', not SQL NULL.
	 */
	private static String sqlLiteral(Object value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	private void initView(){
		minggeListView = (ListView) findViewById(R.id.mingge_listview);
		minggeList_text = (TextView) findViewById(R.id.minggeList_text);
		minggeConfig_btn = (Button) findViewById(R.id.mingge_change_btn);
		
		// The shared list layout is switched to show the config button instead of the list text.
		minggeConfig_btn.setVisibility(View.VISIBLE);
		minggeList_text.setVisibility(View.GONE);
		minggeConfig_btn.setOnClickListener(this);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.mingge_menpaiinfo_layout);
		layout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mingge_change_btn:
			// Place is set on the list entry before the request so busiFinish can store it.
			// The entry is kept in info so the reply does not depend on pre_position or the list.
			if(pre_position > -1){
				info = listMingGeInfo.get(pre_position);
				info.Place = position;
				sendChangeMinggeRequst(info.ID);
			}else{
				parentActivity1.goBack();
			}
			break;

		default:
			break;
		}
	}
	
	private void sendChangeMinggeRequst(String kismetId){
		showProcess(getParent(),"");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupKismetID", kismetId);
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("GenID", genId);
		map.put("Place", position+"");
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GroupKismet_Update", "http://tempuri.org/ITKismet/GroupKismet_Update", map, MingGeChangActivity.this);
	}
	
	@Override
	public void busiFinish(Object result) {
		super.busiFinish(result);
		// The reply has to be integer text; only a value above zero counts as success and leads to
		// the local write.
		if(result != null && Integer.valueOf(result.toString()) > 0){
			openWriteDb();
			// The local record is updated from info, which carries the new Place, together with
			// genId and the ID of the entry being replaced.
			kismetHelper.updateMinggePlaceNew(info,genId,pre_kismetId);
			showToast(this, R.string.kismet_change_success);
			parentActivity1.goBack();
		}else{
			showToast(this, R.string.kismet_change_failed);
		}
	}
	
	/**
	 * Closing the database and dropping the lists here pairs with onResume, which reopens and
	 * requeries them; getCount returns 0 while the list is null.
	 */
	@Override
	protected void onPause() {
		super.onDestroy();
		closeDb();
		if(ownList != null){
			ownList.clear();
			ownList = null;
		}
		if(listMingGeInfo != null){
			listMingGeInfo.clear();
			listMingGeInfo = null;
		}
		minggeListAdapter = null;
	}
	boolean isAnim = false;

	private class MinggeListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return listMingGeInfo != null?listMingGeInfo.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the entry; getView reads listMingGeInfo
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused, so each
			// row's look comes only from listMingGeInfo and pre_position.
			final MingGeInfo info = listMingGeInfo.get(position);
			ViewHolder viewHolder = new MingGeChangActivity.ViewHolder();
			final View view = View.inflate(MingGeChangActivity.this, R.layout.mingge_list_item, null);
			viewHolder.mingge_img = (ProgressBar) view.findViewById(R.id.mingge_type_img);
			viewHolder.mingge_level = (TextView) view.findViewById(R.id.mingge_info);
			viewHolder.mingge_name = (TextView) view.findViewById(R.id.mingge_name_tv);
			viewHolder.mingge_jia = (TextView) view.findViewById(R.id.mingge_jia);
			viewHolder.mingge_update = (Button) view.findViewById(R.id.mingge_update);
			viewHolder.mingge_zhuangbei = (TextView) view.findViewById(R.id.mingge_zhuangbei);
			view.setTag(viewHolder);
			viewHolder.mingge_level.setText(Html.fromHtml(getString(R.string.pingzhi)+"<font color=\"#b10000\">"+Utils.getRank1(info.KismetLV)+"</font>"+"&#160;&#160;&#160;&#160;"+getString(R.string.jibie)+"<font color=\"#b10000\">"+info.Kismetgrade+"</font>"));
			viewHolder.mingge_name.setText(info.KismetName);
			viewHolder.mingge_jia.setText("+"+info.KismetValue);
			viewHolder.mingge_jia.setCompoundDrawablesWithIntrinsicBounds(Utils.getMinggeTypeImg(info.KismetType), 0, 0, 0);
			viewHolder.mingge_update.setText("");
			
			// Owner text is shown only when GenID is set and not "0"; the owner's name is looked
			// up through diziHelper.
			if(info.GenID != null && !info.GenID.equals("0")){
				viewHolder.mingge_zhuangbei.setText(getString(R.string.kismet_own)+diziHelper.getDiziNew(info.GenID).GenName);
			}else{
				viewHolder.mingge_zhuangbei.setText("");
			}
			
			// Only the row at pre_position gets the selected background, so at most one row shows
			// as ticked.
			if(position != pre_position){
				viewHolder.mingge_update.setBackgroundResource(R.drawable.gou_di_select_bg);
			}else if(position == pre_position){
				viewHolder.mingge_update.setBackgroundResource(R.drawable.gou_di_select_on);
			}
			// Entries without a KismetID fall back to the kismet_29 animation.
			if(info.KismetID != null){
				viewHolder.mingge_img.setIndeterminateDrawable(getResources().getDrawable(getKismetAnimation(info.KismetID)));
				viewHolder.mingge_img.setIndeterminate(false);
			}else{
				viewHolder.mingge_img.setIndeterminateDrawable(getResources().getDrawable(R.anim.kismet_29_animation));
			}

			viewHolder.mingge_update.setOnClickListener(MingGeChangActivity.this);
			// Tapping a row's button only records its index and redraws the list; the request
			// itself goes out from the config button in onClick.
			viewHolder.mingge_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pre_position = position;
					MinggeListAdapter.this.notifyDataSetChanged();
				}
			});
			return view;
		}

	}
	
	/**
	 * Holds the widgets of one row; it is set as the row's tag, but getView builds a new one on
	 * every call.
	 */
	static class ViewHolder {
		public TextView mingge_level;
		public TextView mingge_name;
		public TextView mingge_jia;
		public ProgressBar mingge_img;
		public Button mingge_update;
		public TextView mingge_zhuangbei;
		public AnimationDrawable drawable;
		public FrameLayout layout;
		public ImageView yinliang_img;
	}
}
