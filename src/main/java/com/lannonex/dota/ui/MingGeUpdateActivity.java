/*
 * Shows one entry passed in the intent under "kismet" and a grid of other entries whose Place is
 * below 1 and whose GenId is '0', and previews how the first would grow if the picked grid entries
 * were fed into it. Tapping a grid image toggles that entry's ID in chooseKismet and calls
 * updateProgressBarValue, which adds or removes the entry's experience from totalValue and
 * recomputes level, value and the bar through Utils. The mingge_update_tuichu button goes back
 * when nothing is picked and otherwise sends GroupKismetUPGrade with the picked IDs. busiFinish
 * parses the XML reply, deletes the picked entries locally, stores the returned entry, clears the
 * pick and requeries the grid. The mingge_update_fangqi button clears the pick and restores the
 * starting figures from setWidgetValue.
 */
package com.lannonex.dota.ui;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.sax.MingGeSAXHandler;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MingGeUpdateActivity extends TopActivity implements View.OnClickListener{
	private TextView cur_value_tv,next_value_tv,mingge_bar_tv;
	private TextView mingge_info_tv,mingge_level_tv;
	private ProgressBar progressBar,mingge_type_img;
	private GridView minggeGridView;
	private List<MingGeInfo> listMingGeInfo;
	private Button mingge_update_fangqi_btn,mingge_update_tuichu_btn;
	private MinggeGridAdapter minggeGridAdapter;
	private MingGeInfo minggeInfo;
	private DataKismetHelper kismetHelper;
	private TabGroupActivity parentActivity1;
	
	//经验相关属性
	private int value_base=0;//基值=cur_value_tv.value/lv 
	/**
	 * Values shown for the previewed level and for the next one; both are multiples of value_base.
	 */
	private int cur_value =0,next_value=0;
	private int exp_base=0;//基础经验
	private  int cur_exp=0;//当前经验
	private  int next_exp=0;//下一级经验
	private  int cur_level=0;
	private  int totalValue;//当前经验与被选铭匠经验之和

	/**
	 * IDs of the grid entries picked for the upgrade; only the keys are read, and each value is
	 * put as 0. The map drives the check marks, the button text and the request.
	 */
	private Map<String, Integer> chooseKismet = new HashMap<String, Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_mingge_update);
		// goBack is called on this parent, so the activity has to be hosted in a TabGroupActivity.
		parentActivity1 = (TabGroupActivity) getParent();
		menpai_info_bar();
		// The intent has to carry a MingGeInfo under "kismet", because initView reads it right
		// away.
		minggeInfo = (MingGeInfo) getIntent().getSerializableExtra("kismet");
		initView();
		kismetHelper = new DataKismetHelper(this);
		openReadDb();
		// Candidates exclude the shown entry itself and keep only entries with Place below 1 and
		// GenId '0', sorted by KismetLV then KismetValue; the read connection is closed right
		// after, and busiFinish opens one for writing.
		listMingGeInfo = kismetHelper.getMingGeInfoListNew("ID !="+sqlLiteral(minggeInfo.ID)+" and Place < 1 and GenId = '0'","KismetLV,KismetValue");
		closeDb();
		minggeGridAdapter = new MinggeGridAdapter();
		minggeGridView.setAdapter(minggeGridAdapter);
		changeFonts((ViewGroup) findViewById(android.R.id.content),MingGeUpdateActivity.this);
	}
	
	private static String sqlLiteral(Object value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	private void initView(){
		mingge_update_fangqi_btn = (Button) findViewById(R.id.mingge_update_fangqi);
		mingge_update_tuichu_btn = (Button) findViewById(R.id.mingge_update_tuichu);
		mingge_update_fangqi_btn.setOnClickListener(this);
		mingge_update_tuichu_btn.setOnClickListener(this);
		mingge_type_img = (ProgressBar) findViewById(R.id.mingge_type_img);
		mingge_info_tv = (TextView) findViewById(R.id.mingge_info_tv);
		mingge_level_tv = (TextView) findViewById(R.id.mingge_level_tv);
		cur_value_tv = (TextView) findViewById(R.id.mingge_current_tv);
		next_value_tv = (TextView) findViewById(R.id.mingge_next_tv);
		progressBar = (ProgressBar) findViewById(R.id.mingge_bar);
		mingge_bar_tv = (TextView) findViewById(R.id.mingge_bar_tv);
		minggeGridView = (GridView) findViewById(R.id.mingge_gridview);
		// Entries without a KismetID fall back to the kismet_29 animation.
		mingge_type_img.setIndeterminateDrawable(getResources().getDrawable(minggeInfo.KismetID != null ? getKismetAnimation(minggeInfo.KismetID) : R.anim.kismet_29_animation));
		mingge_type_img.setIndeterminate(false);
		
		setWidgetValue();
		
	}
	
	private void setWidgetValue(){
		mingge_info_tv.setText(Html.fromHtml(minggeInfo.KismetName+"&#160;&#160;&#160;&#160;"+getString(R.string.pingzhi)+"<font color=\"#b10000\">"+Utils.getRank1(minggeInfo.KismetLV)+"</font>"+"&#160;&#160;&#160;&#160;"));
		mingge_level_tv.setText(Html.fromHtml(getString(R.string.jibie)+"<font color=\"#b10000\">"+minggeInfo.Kismetgrade+"</font>"));
		// Kismetgrade and KismetValue have to be integer text, and the grade has to be non-zero.
		// Example: value 30 at grade 3 gives value_base 10 by integer division, so the next value
		// shown is 40.
		cur_level = Integer.valueOf(minggeInfo.Kismetgrade);
		value_base = Integer.valueOf(minggeInfo.KismetValue)/cur_level;
		cur_value_tv.setText(minggeInfo.KismetValue+"");
		next_value_tv.setText((value_base+Integer.valueOf(minggeInfo.KismetValue))+"");
		cur_value_tv.setCompoundDrawablesWithIntrinsicBounds(Utils.getMinggeTypeImg(minggeInfo.KismetType), 0, 0, 0);
		next_value_tv.setCompoundDrawablesWithIntrinsicBounds(Utils.getMinggeTypeImg(minggeInfo.KismetType), 0, 0, 0);
		

		
		exp_base = Utils.getMinggeExp(minggeInfo.KismetLV);
		// A missing KismetEXP counts as 0; totalValue restarts from it, which is how clearing the
		// pick and a successful upgrade reset the preview.
		cur_exp = Integer.valueOf(minggeInfo.KismetEXP == null?"0":minggeInfo.KismetEXP);
		totalValue = cur_exp;
		// The bar's maximum is the experience for cur_level as computed by Utils.calMinggeExp,
		// with exp_base taken from KismetLV.
		next_exp = Utils.calMinggeExp(cur_level, exp_base);
		mingge_bar_tv.setText(cur_exp+" / "+next_exp);
		progressBar.setMax(next_exp);
		progressBar.setProgress(cur_exp);
	}
	/**
	 * 选择铭匠后改变数据
	 * @param chooseMinggeInfo
	 * @param isChecked
	 */
	private void updateProgressBarValue(MingGeInfo chooseMinggeInfo,boolean isChecked){
		if(isChecked){
			// Each picked entry contributes Utils.calUpdateMinggeExp of its grade minus one and
			// its KismetLV; removal subtracts the same amount, so picking an entry and then
			// dropping it returns totalValue to where it was.
			totalValue += Utils.calUpdateMinggeExp(Integer.valueOf(chooseMinggeInfo.Kismetgrade)-1, chooseMinggeInfo.KismetLV);
		}else{
			totalValue -= Utils.calUpdateMinggeExp(Integer.valueOf(chooseMinggeInfo.Kismetgrade)-1, chooseMinggeInfo.KismetLV);
		}
		// The level is derived from the running total rather than counted up. The value shown is
		// value_base times that level: value_base 10 and level 4 show 40 now and 50 next.
		int level = Utils.calMinggeLevel(totalValue,exp_base);
		int allExp = Utils.calMinggeExp(level, exp_base);
		cur_value = value_base * level;
		next_value = value_base * (level + 1);
		progressBar.setMax(allExp);
		progressBar.setProgress(totalValue);
		mingge_bar_tv.setText(totalValue+" / "+allExp);
		cur_value_tv.setText(cur_value+"");
		next_value_tv.setText(next_value+"");
		mingge_level_tv.setText(Html.fromHtml(getString(R.string.jibie)+"<font color=\"#b10000\">"+level+"</font>"));
		// Callers change chooseKismet before calling, so the button text reflects the pick after
		// this toggle.
		if(chooseKismet.size() < 1){
			mingge_update_tuichu_btn.setText(R.string.tuichu);
		}else{
			mingge_update_tuichu_btn.setText(R.string.config);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mingge_update_fangqi:
			// Clearing does work only when something is picked; setWidgetValue restores the
			// figures, and the redraw hides every check mark because getView reads chooseKismet.
			if(chooseKismet.size() > 0){
				chooseKismet.clear();
				mingge_update_tuichu_btn.setText(R.string.tuichu);
				setWidgetValue();
				minggeGridAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.mingge_update_tuichu:
			if(chooseKismet.size() < 1){
				parentActivity1.goBack();
			}else{
				sendSubmitUpdate();
			}
			break;

		default:
			break;
		}
	}
	
	private void sendSubmitUpdate(){
		showProcess(getParent(),"");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("GroupKismetID",minggeInfo.ID);
		StringBuffer buffer = new StringBuffer();
		// The caller sends only when chooseKismet is non-empty, so the buffer always ends with a
		// comma that substring removes. Picked IDs 7 and 9 give "7,9" or "9,7", since HashMap
		// order is not fixed.
		if(chooseKismet != null && !chooseKismet.isEmpty()){
			Set<Map.Entry<String, Integer>> set = chooseKismet.entrySet();
			Iterator<Map.Entry<String, Integer>> it = set.iterator();
			while(it.hasNext()){
				Map.Entry<String, Integer> e = (Map.Entry<String, Integer>)it.next();
				buffer.append(e.getKey()+",");
			}
		}
		map.put("GroupKismetValue", buffer.substring(0, buffer.length() -1).toString());
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GroupKismetUPGrade", "http://tempuri.org/ITKismet/GroupKismetUPGrade", map, MingGeUpdateActivity.this);
	}

	@Override
	public void busiFinish(Object result) {
		super.busiFinish(result);
		// A null reply or the text "device" counts as failure; any other reply is parsed only if
		// it contains "Table".
		if(result == null || result.toString().equals("device")){
			showToast(this, R.string.kismet_update_failed);
		}else{
			/**
			 * 1删除被吞噬铭匠 2更新当前铭匠 3重新读取GridView
			 */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// external entities are not needed for the response; ignored where the parser lacks these features
			try {
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			try {
				if(result != null && result.toString().contains("Table")){
					SAXParser parser = spf.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					MingGeSAXHandler handler = new MingGeSAXHandler();
					reader.setContentHandler(handler);
					
					// The handler is passed straight to parse, so it receives the events;
					// getResult then holds the entries read from the reply.
					parser.parse(new InputSource(new StringReader(result.toString())), handler);
					List<MingGeInfo> list = handler.getResult();
					//更新铭匠的信息和吞噬的信息
					openWriteDb();
					//1删除被吞噬的铭匠
					kismetHelper.deleteAllNew2(chooseKismet);
	
					// The old KismetValue is kept before minggeInfo is replaced, because
					// updateMinggeUpNew takes it alongside the returned entry.
					String default_value = minggeInfo.KismetValue;
					// The reply has to hold at least one entry; the first one becomes the shown
					// entry.
					minggeInfo = list.get(0);
						//2.更新当前的铭匠信息
					kismetHelper.updateMinggeUpNew(minggeInfo,default_value+"");
					// The pick is cleared only after deleteAllNew2 has used it, and setWidgetValue
					// then recomputes every figure from the returned entry.
					chooseKismet.clear();
					mingge_update_tuichu_btn.setText(R.string.tuichu);
					setWidgetValue();
					//3重新读取GridView列表
					listMingGeInfo = kismetHelper.getMingGeInfoListNew("ID !="+sqlLiteral(minggeInfo.ID)+" and Place < 1 and GenId = '0'","KismetLV,KismetValue");
					closeDb();
					minggeGridAdapter.notifyDataSetChanged();
					
					showToast(this, R.string.kismet_update_suc);
				}else{
					showToast(this, R.string.kismet_update_failed);
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				showToast(this, R.string.kismet_update_failed);
			} catch (SAXException e) {
				e.printStackTrace();
				showToast(this, R.string.kismet_update_failed);
			} catch (IOException e) {
				e.printStackTrace();
				showToast(this, R.string.kismet_update_failed);
			}
				
		}
	}
	
	private class MinggeGridAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return listMingGeInfo != null?listMingGeInfo.size():0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated per call, and its check mark follows chooseKismet, so marks
			// survive redraws and vanish when the pick is cleared.
			final MingGeInfo info = listMingGeInfo.get(position);
			final ViewHolder viewHolder = new MingGeUpdateActivity.ViewHolder();
			View view = View.inflate(MingGeUpdateActivity.this, R.layout.mingge_gridview_item, null);
			viewHolder.mingge_img = (ProgressBar) view.findViewById(R.id.mingge_type_img);
			viewHolder.mingge_checked = (ImageView) view.findViewById(R.id.mingge_checked);
			viewHolder.mingge_level = (TextView) view.findViewById(R.id.mingge_level_tv);
			viewHolder.mingge_name = (TextView) view.findViewById(R.id.mingge_name_tv);
			view.setTag(viewHolder);
			viewHolder.mingge_level.setText(info.Kismetgrade);
			viewHolder.mingge_name.setText(info.KismetName);
			if(chooseKismet.containsKey(info.ID)){
				viewHolder.mingge_checked.setVisibility(View.VISIBLE);
			}else{
				viewHolder.mingge_checked.setVisibility(View.GONE);
			}
			viewHolder.mingge_img.setIndeterminateDrawable(getResources().getDrawable(info.KismetID != null ? getKismetAnimation(info.KismetID) : R.anim.kismet_29_animation));
			viewHolder.mingge_img.setIndeterminate(false);
			viewHolder.mingge_img.setTag(info);
			viewHolder.mingge_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the image toggles the entry: the mark, the map and the preview
					// change together, keyed by the entry's ID.
					if(chooseKismet.containsKey(info.ID)){
						viewHolder.mingge_checked.setVisibility(View.GONE);
						chooseKismet.remove(info.ID);
						updateProgressBarValue(info,false);
					}else{
						viewHolder.mingge_checked.setVisibility(View.VISIBLE);
						chooseKismet.put(info.ID, 0);
						updateProgressBarValue(info,true);
					}
				}
			});
			
			return view;
		}


		
	}
	
	
	static class ViewHolder {
		public TextView mingge_level;
		public TextView mingge_name;
		public TextView mingge_jia;
		public ProgressBar mingge_img;
		public Button mingge_update;
		public ImageView mingge_checked;
	}
}
