/*
 * Shows the player's kismet items in two tabs: a grid used while hunting for new items, and a
 * detail list. Both read listMingGeInfo, which is reloaded from the local database on resume. Each
 * request method sets flag before calling sendRequest, and busiFinish switches on flag, so a reply
 * is handled according to the most recent request sent. A successful hunt parses the reply into
 * addList and saves it. liemingUpdate, the grid cell animation listeners and the scroll listener
 * then step through addList one item at a time, using indexInTen and isAnim. The hunt buttons stay
 * disabled while that chain runs.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.sax.MingGeSAXHandler;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.Utils;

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
 * 命格
 *
 */
public class MingGeActivity extends TopActivity implements OnClickListener {

	private GridView minggeGridView;
	private ListView minggeListView;
	private MinggeGridAdapter minggeGridAdapter;
	private MinggeListAdapter minggeListAdapter;
	private DataKismetHelper kismetHelper;
	private DiziHelper diziHelper;
	/**
	 * Items shown by both adapters. They are reloaded from the database in onResume and on the
	 * list tab, and liemingUpdate appends to them one hunted item at a time.
	 */
	private List<MingGeInfo> listMingGeInfo;
	/**
	 * Items returned by the latest hunt, walked in order by indexInTen; null when no hunt chain is
	 * pending.
	 */
	private List<MingGeInfo> addList;
	private static final int MINGGE_INFO = 0;
	private static final int MINGGE_MENPAI_INFO = 1;
	private static final int LIEMING = 2;
	private static final int LIEMING_TEN = 3;
	private static final int LIEMING_GOLD = 4;
	private PopupWindow popupWindow;
	/**
	 * Set by each request method to one of the constants above before sendRequest; busiFinish
	 * reads it to choose how to parse the reply.
	 */
	private int flag = 0;
	private RadioGroup lieming_type_rg;
	private ImageView liemingTypeImg;
	private ImageView liemingGoldImg;
	private ImageView liemingImg;
	private ImageView liemingTenImg;
	private ImageView iv_yinliang;
	private AnimationDrawable mAnimationDrawable;
	private ViewStub viewstub_lieming;
	private ViewStub viewstub_mingge;
	private RadioGroup mingge_top_rg;
	private TabGroupActivity parentActivity1;
	/**
	 * Index into addList of the item currently animating. It is reset to 0 for each new hunt
	 * result.
	 */
	private int indexInTen = 0;
	/**
	 * Last area value applied by setLiemingTypeAnim. It is a 1-based index into
	 * kismet_type_animation and also picks the checked radio button.
	 */
	private int type = 0;
	private int kismet_type_animation[] = {R.anim.kismet_type_gold_animation,
			R.anim.kismet_type_purple_animation,R.anim.kismet_type_blue_animation,
			R.anim.kismet_type_green_animation,R.anim.kismet_type_gray_animation};
	/**
	 * True from the first liemingUpdate of a hunt until the last item's animation ends; the scroll
	 * listener only acts while it is set.
	 */
	boolean isAnim = false;

	/**
	 * Switches between the hunt grid and the item list. The hunt tab re-enables the single and ten
	 * hunt buttons and refreshes the grid. Any other checked id reloads the list from the database
	 * before showing it.
	 */
	private OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.mingge_lieming_btn:
				liemingImg.setEnabled(true);
				liemingTenImg.setEnabled(true);
				minggeGridAdapter.notifyDataSetChanged();
				viewstub_lieming.setVisibility(View.VISIBLE);
				viewstub_mingge.setVisibility(View.GONE);

				break;
			default:

				listMingGeInfo = kismetHelper.getMingGeInfoListNew("",
						"KismetLV,KismetValue");
				if (minggeListAdapter == null) {
					minggeListAdapter = new MinggeListAdapter();
					minggeListView.setAdapter(minggeListAdapter);
				} else {
					minggeListAdapter.notifyDataSetChanged();
				}
				viewstub_lieming.setVisibility(View.GONE);
				viewstub_mingge.setVisibility(View.VISIBLE);

				break;
			}
		}
	};
	ViewHolder viewHolder = null;
	Animation animation1 = null;

	/**
	 * initView runs first because the reply handler for getMinggeMenpaiInfo touches views it looks
	 * up. The database helpers are created here, while the database itself is opened in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_mingge);
		initView();
		parentActivity1 = (TabGroupActivity) getParent();
	
		menpai_info_bar();
		getMinggeMenpaiInfo();
		kismetHelper = new DataKismetHelper(this);
		diziHelper = new DiziHelper(this);
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	/**
	 * Closes the database opened in onResume, pairing each open with a close per visible period.
	 */
	@Override
	protected void onPause() {
		// 关闭库
		closeDb();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 打开库
		openWriteDb();

		// Reloads from the database on every resume so both views reflect its current rows. The
		// first resume creates the grid adapter through initGridView.
		listMingGeInfo = kismetHelper.getMingGeInfoListNew("",
				"KismetLV,KismetValue");
		if (minggeGridAdapter != null) {
			minggeGridAdapter.notifyDataSetChanged();
		} else {
			initGridView();
		}
		if (minggeListAdapter != null) {
			minggeListAdapter.notifyDataSetChanged();
		} else {
			minggeListAdapter = new MinggeListAdapter();
			minggeListView.setAdapter(minggeListAdapter);
		}
	}

	/**
	 * Both stubs are inflated up front so their views can be found by id below. After inflation,
	 * setVisibility on a stub applies to its inflated layout, which is how the tab listener
	 * switches views. The list starts hidden.
	 */
	private void initView() {

		viewstub_lieming = (ViewStub) findViewById(R.id.viewstub_lieming);
		viewstub_mingge = (ViewStub) findViewById(R.id.viewstub_mingge);
		viewstub_lieming.inflate();
		viewstub_mingge.inflate();
		viewstub_mingge.setVisibility(View.GONE);

		minggeGridView = (GridView) findViewById(R.id.mingge_gridview);
		minggeListView = (ListView) findViewById(R.id.mingge_listview);
		lieming_type_rg = (RadioGroup) findViewById(R.id.lieming_type_rg);
		liemingTypeImg = (ImageView) findViewById(R.id.mingge_type_img);
		liemingImg = (ImageView) findViewById(R.id.lieming_once_img);
		liemingTenImg = (ImageView) findViewById(R.id.lieming_ten_img);
		liemingGoldImg=(ImageView) findViewById(R.id.lieming_top_img);
		
		iv_yinliang = (ImageView) findViewById(R.id.iv_mingge_yinliang);

		mingge_top_rg = (RadioGroup) findViewById(R.id.mingge_top_rg);
		mingge_top_rg.setOnCheckedChangeListener(checkListener);

		liemingImg.setOnClickListener(this);
		liemingTenImg.setOnClickListener(this);
		liemingGoldImg.setOnClickListener(this);
		// During a hunt chain, a scroll state change handles the current item itself. If the item
		// is marked IsDelete "1", it is removed here and the chain advances or finishes, as the
		// coin animation would do. Otherwise the adapter is rebuilt, so getView attaches the fade
		// to the current item's cell again.
		minggeGridView.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				MLog.println("onScrollStateChanged begin---------   ");
    			if(isAnim){
    				
    				if(addList!=null&&"1".equals(addList.get(indexInTen).IsDelete)){
        				MLog.println("onScroll----delete   ");
        				MLog.println("indexInTen1111---->"+indexInTen);
        				
    					
        			listMingGeInfo.remove(addList.get(indexInTen));
        			if(indexInTen<addList.size()-1){
        				initGridView();
        				indexInTen++;
        				liemingUpdate();
        			}else{
        				addList=null;
        				isAnim=false;
                    	liemingImg.setEnabled(true);
                    	liemingGoldImg.setEnabled(true);
                    	liemingTenImg.setEnabled(true);
                    	initGridView();
        			}
    				}else{

    					minggeGridAdapter = new MinggeGridAdapter();
    					minggeGridView.setAdapter(minggeGridAdapter);
    					minggeGridView.setSelection(listMingGeInfo.size());
    				}
    				
    		
     				
    			}    			
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				

			}
		});
	}

	/**
	 * Builds a fresh adapter instead of notifying, so every cell goes through getView again and
	 * the current hunt item is re-animated. setSelection with the list size asks for the position
	 * just past the last item, keeping the end of the grid in view, where new items are appended.
	 */
	public void initGridView() {
        minggeGridAdapter = new MinggeGridAdapter();
		minggeGridView.setAdapter(minggeGridAdapter);
		minggeGridView.setSelection(listMingGeInfo.size());
	}

	/**
	 * Allowed only when the list is loaded and holds fewer than 500 items. At 500, the single and
	 * ten hunt buttons show the kismet_too_large toast instead.
	 */
	public boolean isCanLieming() {
		return listMingGeInfo != null && listMingGeInfo.size() < 500; 
	}

	public void onClick(View v) {

		// mingge_type_img is the image id in grid cells, list rows and the popup. Only grid and
		// list images get this listener, and their tag is the row's MingGeInfo.
		switch (v.getId()) {
		case R.id.mingge_type_img:

			MingGeInfo info1 = (MingGeInfo) v.getTag();

			showKismetInfoPopwindow(info1);

			break;
		// Reached from a list row or from the popup. The tagged item is passed as the "kismet"
		// extra to MingGeUpdateActivity, which is started as a child of the parent tab group.
		case R.id.mingge_update:

			closePopwindow();
			MingGeInfo info2 = (MingGeInfo) v.getTag();
			Intent intent = new Intent(this, MingGeUpdateActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("kismet", info2);
			((TabGroupActivity) getParent()).startChildActivity(
					"MingGeUpdateActivity", intent);

			break;
		case R.id.mingge_close:
		case R.id.mingge_close2:

			closePopwindow();
			break;
		case R.id.lieming_top_img:
			sendTopLiemingRequest();
			break;
		case R.id.lieming_once_img:
			if (isCanLieming()) {
				minggeGridView.setSelection(listMingGeInfo.size());
				sendLiemingRequest();
			} else {
				showToast(this, R.string.kismet_too_large);
			}
			break;
		case R.id.lieming_ten_img:
			if (isCanLieming()) {
				minggeGridView.setSelection(listMingGeInfo.size());
				sendTenLiemingRequest();
			} else {
				showToast(this, R.string.kismet_too_large);
			}
			break;

		}
	}

	private void showKismetInfoPopwindow(MingGeInfo info) {
		// Entries with no KismetID or a KismetID above 15028 get no detail popup. A non-numeric
		// KismetID makes Integer.valueOf throw.
		if (info == null || info.KismetID == null || Integer.valueOf(info.KismetID) > 15028)
			return;
		// Only one popup is kept, since any open one is dismissed first. The empty BitmapDrawable
		// background lets this focusable PopupWindow be dismissed by outside taps and the back key
		// on platform versions that need a background for that.
		closePopwindow();
		View pop_view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.mingge_info_popwindow, null);
		popupWindow = new PopupWindow(pop_view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(mingge_top_rg, Gravity.CENTER, 0, 0);
		ProgressBar kismet_img = (ProgressBar) pop_view
				.findViewById(R.id.mingge_type_img);
		ImageButton close = (ImageButton) pop_view
				.findViewById(R.id.mingge_close);
		Button mingge_update = (Button) pop_view
				.findViewById(R.id.mingge_update);
		Button close2 = (Button) pop_view.findViewById(R.id.mingge_close2);
		TextView kismet_name = (TextView) pop_view
				.findViewById(R.id.mingge_name_tv);
		TextView kismet_info = (TextView) pop_view
				.findViewById(R.id.mingge_info_tv);
		TextView kismet_jia = (TextView) pop_view
				.findViewById(R.id.mingge_jia_tv);

		kismet_img.setIndeterminateDrawable(getResources().getDrawable(
				getKismetAnimation(info.KismetID)));
		kismet_img.setIndeterminate(false);
		kismet_jia.setText("+" + info.KismetValue);
		kismet_jia.setCompoundDrawablesWithIntrinsicBounds(Utils
				.getMinggeTypeImg(info.KismetType), 0, 0, 0);
		kismet_name.setText(info.KismetName);
		kismet_info.setText(Html.fromHtml(getString(R.string.pingzhi)
				+ "<font color=\"#b10000\">" + Utils.getRank1(info.KismetLV)
				+ "</font>" + "&#160;&#160;&#160;&#160;"
				+ getString(R.string.jibie) + "<font color=\"#b10000\">"
				+ info.Kismetgrade + "</font>"));
		close.setOnClickListener(this);
		close2.setOnClickListener(this);
		// The update button carries the item as its tag, which the mingge_update case in onClick
		// reads.
		mingge_update.setTag(info);
		mingge_update.setOnClickListener(this);
	}

	/**
	 * Nulling the field lets this be called repeatedly without dismissing the same window twice.
	 */
	private void closePopwindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * A null result keeps the previous type. Types above 2 enable the top hunt button with the
	 * k_bai image; otherwise it is disabled. The radio child index is 5 - type and the animation
	 * index is type - 1. So type 3 checks child 2 and plays the blue animation, and type 5 checks
	 * child 0 and plays the gray one. The five-entry array only covers types 1 to 5.
	 */
	private void setLiemingTypeAnim(String result) {
		if (result != null) {
			type = Integer.valueOf(result);
		}
		
		if(type>2){
			liemingGoldImg.setImageResource(R.drawable.k_bai);
			liemingGoldImg.setClickable(true);
			liemingGoldImg.setEnabled(true);
		}else{
			liemingGoldImg.setClickable(false);
			liemingGoldImg.setEnabled(false);
		}
		
		lieming_type_rg.clearCheck();
		RadioButton currentRB = (RadioButton) lieming_type_rg
				.getChildAt(-type + 5);
		currentRB.setChecked(true);
		liemingTypeImg.setBackgroundResource(kismet_type_animation[type-1]);
		mAnimationDrawable = (AnimationDrawable) liemingTypeImg.getBackground();
		mAnimationDrawable.start();

	}

	// 发送猎命请求
	private void sendLiemingRequest() {
		// Each request sets flag first, shows the progress dialog on the parent activity, and
		// sends the group id and MAC. LinkedHashMap keeps the parameters in insertion order.
		this.flag = LIEMING;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		paramsMap.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramsMap.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GetKismet",
				"http://tempuri.org/ITKismet/GetKismet", paramsMap, this);
	}

	// 请求猎命十次
	private void sendTenLiemingRequest() {
		// Like the single hunt, but calls GetKismetNum with Num set to 10. The reply goes through
		// the same LIEMING/LIEMING_TEN branch and can hold several items.
		this.flag = LIEMING_TEN;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		paramsMap.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramsMap.put("Num", "10");
		paramsMap.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GetKismetNum",
				"http://tempuri.org/ITKismet/GetKismetNum", paramsMap, this);
	}

	// 发送猎命点将
	private void sendTopLiemingRequest() {
		// The reply is a status string, handled in the LIEMING_GOLD branch of busiFinish.
		this.flag = LIEMING_GOLD;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		paramsMap.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramsMap.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GetKismet200",
				"http://tempuri.org/ITKismet/GetKismet200", paramsMap, this);
	}

	// 发送获取门派信息的请求
	private void getMinggeMenpaiInfo() {
		// The reply is the area value that busiFinish passes to setLiemingTypeAnim.
		this.flag = MINGGE_MENPAI_INFO;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		paramsMap.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramsMap.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GetKismetArea",
				"http://tempuri.org/ITKismet/GetKismetArea", paramsMap, this);
	}

	// 命格信息结果处理 添加到命格库 并显示在界面上
	public void busiFinish(Object obj) {
		// Null replies and the string "device" stop here, after the superclass has handled them.
		super.busiFinish(obj);
		if (obj == null || obj.toString().equals("device"))
			return;
		switch (flag) {
		case LIEMING:
		case LIEMING_TEN:
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Hunt replies without "Table" are not item XML. "-27" shows the
				// getKismetForNoMoey toast and anything else shows getKismetFailed. break leaves
				// the switch from inside the try.
				if (obj == null || !obj.toString().contains("Table")) {
					if ("-27".equals(obj.toString())) {
						showToast(this, R.string.getKismetForNoMoey);
						break;
					} else {
						showToast(this, R.string.getKismetFailed);
						break;
					}

				}
				SAXParser parser = null;
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				MingGeSAXHandler handler = new MingGeSAXHandler();
				reader.setContentHandler(handler);
				parser.parse(new InputSource(new StringReader(obj.toString())),
						handler);
				// All parsed items are saved to the database at once. listMingGeInfo is only
				// extended item by item as the chain reaches each entry.
				addList = handler.getResult();
				kismetHelper.initAppInfoDataNew(addList);
				
				indexInTen=0;
				liemingUpdate();

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			break;
		case MINGGE_MENPAI_INFO:

			setLiemingTypeAnim(obj.toString());
			break;

		case LIEMING_GOLD:
			// "1" means the purchase succeeded. The title is set from getSumOrJian on groupYuanbao
			// with "200" and false. Type becomes 2, which checks radio child 3, plays the purple
			// animation and disables the top hunt button again. "-26" shows kismet_no_yuanbao; any
			// other reply shows kismet_failed.
			if("1".equals(obj.toString())){
				setTitleGold(DataUtils.getSumOrJian(getSuiApplication().getMenpaiInfo().groupYuanbao, "200", false));
				setLiemingTypeAnim("2");
			} else if ("-26".equals(obj.toString())) {
				showToast(this, R.string.kismet_no_yuanbao);
			} else {
				showToast(this, R.string.kismet_failed);
			}
		}
	}

	/**
	 * Moves the chain to the item at indexInTen. It sets the silver title from getSumOrJian on
	 * groupYinliang with the item's KPrice and true, and appends the item. It then rebuilds the
	 * adapter, so getView finds the matching cell and starts its fade, and finally applies the
	 * item's KismetArea as the new type. Requires a non-null addList and an indexInTen inside it.
	 */
	private void liemingUpdate(){
		setTitleYin(DataUtils.getSumOrJian(getSuiApplication().getMenpaiInfo().groupYinliang, addList.get(indexInTen).KPrice, true));
		isAnim=true;
		listMingGeInfo.add(addList.get(indexInTen));
		minggeGridAdapter=new MinggeGridAdapter();
		minggeGridView.setAdapter(minggeGridAdapter);
		minggeGridView.setSelection(listMingGeInfo.size());
		setLiemingTypeAnim(addList.get(indexInTen).KismetArea);
	}
	/**
	 * Cells read listMingGeInfo by position. getItem returns null and item ids are the positions.
	 */
	private class MinggeGridAdapter extends BaseAdapter {
		MingGeInfo info=null;
		public int getCount() {
			return listMingGeInfo != null ? listMingGeInfo.size() : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a new view and replaces the shared viewHolder and info fields. The
		 * animation listeners below use copies taken for their own cell.
		 */
		public View getView(int position, final View convertView,
				final ViewGroup parent) {
			info = listMingGeInfo.get(position);
			viewHolder = new ViewHolder();
			View view = View.inflate(MingGeActivity.this,
					R.layout.mingge_gridview_item, null);
			viewHolder.layout = (FrameLayout) view
					.findViewById(R.id.mingge_item_layout);
			viewHolder.mingge_img = (ProgressBar) view
					.findViewById(R.id.mingge_type_img);
			viewHolder.yinliang_img = (ImageView) view
					.findViewById(R.id.mingge_yinliang);
			viewHolder.mingge_level = (TextView) view
					.findViewById(R.id.mingge_level_tv);
			viewHolder.mingge_name = (TextView) view
					.findViewById(R.id.mingge_name_tv);
			view.setTag(viewHolder);
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.yinliang_img.setVisibility(View.INVISIBLE);
			viewHolder.mingge_level.setText(info.Kismetgrade);
			viewHolder.mingge_name.setText(info.KismetName);
			viewHolder.mingge_img.setIndeterminateDrawable(getResources()
					.getDrawable(info.KismetID != null ? getKismetAnimation(info.KismetID) : R.anim.kismet_29_animation));
			viewHolder.mingge_img.setIndeterminate(false);
			viewHolder.mingge_img.setTag(info);
			viewHolder.mingge_img.setOnClickListener(MingGeActivity.this);

			// Only the cell whose ID matches the current hunt item (ignoring case) animates, and
			// the three hunt buttons stay disabled until the chain ends.
			if (addList != null&&info.ID.equalsIgnoreCase(addList.get(indexInTen).ID)) {
				liemingImg.setEnabled(false);
		    	liemingGoldImg.setEnabled(false);
				liemingTenImg.setEnabled(false);				
				final MingGeInfo animInfo = info;
				final ViewHolder animHolder = viewHolder;
				// A 1000 ms fade. For an item marked IsDelete "1", the item is removed from
				// listMingGeInfo as the fade starts.
				Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
				animation2.setDuration(1000);
				viewHolder.layout.setAnimation(animation2);
				animation2.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						if("1".equals(animInfo.IsDelete))
								// 删除现有列表中的item
          						listMingGeInfo.remove(addList.get(indexInTen));
						
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Items marked for deletion finish with a coin flying from the cell to the
						// silver label before the chain advances. Other items advance as soon as
						// the fade ends, in the else branch.
						if("1".equals(animInfo.IsDelete)){
						
							animHolder.mingge_name.setText("");
							animHolder.layout.setVisibility(View.INVISIBLE);
							AnimationSet animationSet=new AnimationSet(false);
							

							// Both screen positions have their y scaled by (height - 60) / height
							// before use as absolute coordinates. With height 800, a y of 400
							// becomes 400 * 740 / 800 = 370.
							int viewYinliang[] = new int[2];
							dizi_yinyuanbao_tv
							.getLocationOnScreen(viewYinliang);
							float x1 = viewYinliang[0];
							float y1 =viewYinliang[1]*(height-60)/height;
							int view1[] = new int[2];
							animHolder.layout.getLocationOnScreen(view1);
							float x2 = view1[0];
							float y2 =view1[1]*(height-60)/height;						
							TranslateAnimation transani = new TranslateAnimation(
									Animation.ABSOLUTE, x2, Animation.ABSOLUTE, x1,
									Animation.ABSOLUTE, y2, Animation.ABSOLUTE,
									y1);
							// The flight lasts 200 ms, and fillAfter keeps the coin at the end
							// point until onAnimationEnd hides it.
							transani.setDuration(200);
							transani.setFillAfter(true);
							animationSet.addAnimation(transani);
							// 银两飞向顶栏的动画
							iv_yinliang.setVisibility(View.VISIBLE);
							iv_yinliang.startAnimation(animationSet);
							transani.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {

								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									animHolder.yinliang_img.setVisibility(View.INVISIBLE);
									iv_yinliang.setVisibility(View.GONE);
					    			// Advances to the next item while any remain. After the last
					    			// one, addList is cleared, isAnim is reset and the hunt
					    			// buttons return. For a ten-item result, indexInTen runs from
					    			// 0 to 9.
					    			if(addList!=null&&indexInTen<addList.size()-1){
					    				indexInTen++;
					    				liemingUpdate();
					    			}else{
					    				addList=null;
					    				isAnim=false;
					                	liemingImg.setEnabled(true);
					                	liemingGoldImg.setEnabled(true);
					                	liemingTenImg.setEnabled(true);
					    			}
								}
							});
						}else{
							// Same advance-or-finish step as after the coin flight, for items that
							// stay in the list.
							if(addList!=null&&indexInTen<addList.size()-1){
			    				indexInTen++;
			    				liemingUpdate();
			    			}else{
			    				addList=null;
			    				isAnim=false;
			                	liemingImg.setEnabled(true);
			                	liemingGoldImg.setEnabled(true);
			                	liemingTenImg.setEnabled(true);
			    			}
						}
					}
				});
			}
			return view;
			
		}

	}

	/**
	 * Each row is inflated anew and shows quality and level, the bonus value with its type icon,
	 * and an owner name when one is set.
	 */
	private class MinggeListAdapter extends BaseAdapter {

		public int getCount() {
			return listMingGeInfo != null ? listMingGeInfo.size() : 0;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, final View convertView,
				final ViewGroup parent) {
			MingGeInfo info = listMingGeInfo.get(position);
			ViewHolder viewHolder = new ViewHolder();
			View view = View.inflate(MingGeActivity.this,
					R.layout.mingge_list_item, null);
			viewHolder.mingge_img = (ProgressBar) view
					.findViewById(R.id.mingge_type_img);
			viewHolder.mingge_level = (TextView) view
					.findViewById(R.id.mingge_info);
			viewHolder.mingge_name = (TextView) view
					.findViewById(R.id.mingge_name_tv);
			viewHolder.mingge_jia = (TextView) view
					.findViewById(R.id.mingge_jia);
			viewHolder.mingge_update = (Button) view
					.findViewById(R.id.mingge_update);
			viewHolder.mingge_zhuangbei = (TextView) view
					.findViewById(R.id.mingge_zhuangbei);
			view.setTag(viewHolder);
			viewHolder.mingge_level.setText(Html.fromHtml(getString(R.string.pingzhi)
					+ "<font color=\"#b10000\">" + Utils.getRank1(info.KismetLV)
					+ "</font>" + "&#160;&#160;&#160;&#160;"
					+ getString(R.string.jibie) + "<font color=\"#b10000\">"
					+ info.Kismetgrade + "</font>"));
			viewHolder.mingge_name.setText(info.KismetName);
			// GenID null or "0" gives an empty owner text. Otherwise the name is looked up through
			// diziHelper on every getView call.
			if (info.GenID == null || info.GenID.equals("0")) {
				viewHolder.mingge_zhuangbei.setText("");
			} else {
				viewHolder.mingge_zhuangbei.setText(getString(R.string.kismet_own)
						+ diziHelper.getDiziNew(info.GenID).GenName);
			}
			viewHolder.mingge_jia.setText("+" + info.KismetValue);
			viewHolder.mingge_jia.setCompoundDrawablesWithIntrinsicBounds(Utils
					.getMinggeTypeImg(info.KismetType), 0, 0, 0);
			// Without a KismetID the row falls back to the kismet_29 animation.
			if (info.KismetID != null) {
				viewHolder.mingge_img.setIndeterminateDrawable(getResources()
						.getDrawable(getKismetAnimation(info.KismetID)));
				viewHolder.mingge_img.setIndeterminate(false);
			} else {
				viewHolder.mingge_img.setIndeterminateDrawable(getResources()
						.getDrawable(R.anim.kismet_29_animation));
			}
			viewHolder.mingge_img.setTag(info);
			viewHolder.mingge_img.setOnClickListener(MingGeActivity.this);
			// Both the image and the update button carry this row's MingGeInfo, so onClick can
			// open the popup or the update screen for it.
			viewHolder.mingge_update.setTag(info);
			viewHolder.mingge_update.setOnClickListener(MingGeActivity.this);
			return view;
		}

	}
	/**
	 * Holder shared by grid cells and list rows, each filling only the views its layout has. Grid
	 * cells leave mingge_jia, mingge_update and mingge_zhuangbei unset; list rows leave layout and
	 * yinliang_img unset.
	 */
	static class ViewHolder{
		 public AnimationDrawable drawable;
		 
		 public FrameLayout layout;
		 public TextView mingge_name;
	     public TextView mingge_jia;  
		 public TextView mingge_level;
		 public TextView mingge_zhuangbei;
		 public ProgressBar mingge_img;
		 public Button mingge_update;
		 
		 public ImageView yinliang_img;
	}
}
