/*
 * Shows a group's lineup in a dialog-styled activity: onCreate reads the group id and name from
 * the intent and sends two requests, one for the disciples and one for the group's titles, and
 * busiManyFinish parses both XML replies with SAX handlers. initPerson then builds one pager page
 * and one small avatar per disciple, and fresh fills the skill and equipment lists for the page in
 * defaultPage, or the title lists when that index is past the disciples. Avatar taps, page swipes
 * and the delayed handler message all move defaultPage and end in fresh. The shared listener
 * drives the skill, equipment and title popups, using isOpenChenghao so that closing a popup
 * opened over another reopens the earlier one.
 */
package com.lannonex.dota.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.RequestModel;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sax.ChenghaoSAXHandler;
import com.lannonex.dota.sax.ZhenrongSAXHandler;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyHorizontalScrollView;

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

/**
 * 阵容信息界面
 */
public class ZhenRongDialogActivity extends TopActivity{
	/**
	 * One page per disciple, built by initPerson; its current item is kept equal to defaultPage.
	 */
	private ViewPager mPager;
	private List<View> views;
	private MyViewPagerAdapter pagerAdapter;
	private LinearLayout touxiang_layout;// 头像的布局
	private ListView list_zhuangbei;// 装备列表
	private ListView list_wugong;// 武功列表
	private List<Dizi> listDizi;// 信息
	private LinearLayout person_bg;
	private ImageView buzhen,book, img;
	private TextView name_rank, name, xue, gong, fang, nei;
	/**
	 * Also the horizontal scroll step per page in onPageSelected.
	 */
	private int margin_length; // 头像之间的距离
	/**
	 * Index of the shown disciple, shared by the pager, avatar clicks and fresh, which treats an
	 * index at or past listDizi.size() as a title page.
	 */
	private int defaultPage = 0;// 默认的person位置
	/**
	 * Sum of every disciple's SumPrice, built up in initPerson and shown by makeZhenrongAll.
	 */
	private int allPrice = 0;
	private ImageView zhenrong_ca_btn;
	private MyHorizontalScrollView hScrollView;
	private int buzhen_position = -1;
	private LinearLayout.LayoutParams lp;
	private WugongAdapter wugong_adapter, zhuangbei_adapter;
	private List<ChenghaoInfo> listChenghao;// 称号信息
	/**
	 * Set when a title popup replaced another open popup; the close handlers then reopen the
	 * earlier popup instead of dismissing, and reset it.
	 */
	private boolean isOpenChenghao = false;
	public static TabGroupActivity parentActivity1 ;
	/**
	 * When true the pager allows one extra index after the last disciple, and fresh hides both
	 * lists for that index.
	 */
	private boolean isCanChooseDizi = false;	//是否允许显示选择弟子的那个人物
	/**
	 * Each avatar's tag holds its disciple index, set in makeTopImage; with three disciples the
	 * avatars carry 0, 1 and 2, and a tap on the third sets defaultPage to 2, moves the pager
	 * there and redraws the lists.
	 */
	private View.OnClickListener touxiangListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(listDizi!=null){
				int num=Integer.valueOf(v.getTag().toString());
				defaultPage = num;
				int size = listDizi.size();
				// The allowed bound grows by one when the extra choose page is enabled.
				if(isCanChooseDizi)
					size++;
				if(defaultPage <= size){
					mPager.setCurrentItem(defaultPage);
					fresh();
				}
			}
		}
	};
	
	/**
	 * 调用GetGroupFormation方法，获取阵容信息
	 * @param groupId	--阵容id
	 */
	private void getZhenRongInfo(String groupId){
		showProcess(this, "");
		// Both requests carry the same GroupID; the last argument of each model matches the key
		// busiManyFinish looks up for that reply.
		LinkedHashMap<String,String> zhenrongparams = new LinkedHashMap<String, String>();
		zhenrongparams.put("GroupID", groupId);
		RequestModel zhenRongModel = new RequestModel("http://203.0.113.1/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetGroupFormation", "http://tempuri.org/IGroupInfo/GetGroupFormation", zhenrongparams,"zhenrong");
		LinkedHashMap<String,String> chenghao_params = new LinkedHashMap<String, String>();
		chenghao_params.put("GroupID", groupId);
		RequestModel chengHaoModel = new RequestModel("http://203.0.113.1/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo", chenghao_params, "chenghao");
		
		// Both models go out in one call, and their replies are handled together in
		// busiManyFinish.
		sendManyRequest(this, zhenRongModel,chengHaoModel);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhenrong_dialog);
		// groupID may be absent from the intent; it is passed on to the request unchanged.
		String groupID = getIntent().getStringExtra("groupID");
		// The title falls back to the default text when the intent gives no name or an empty one.
		groupName = getIntent().getStringExtra("groupName");
		if(TextUtils.isEmpty(groupName))
			groupName = "阵容信息";
		// The views found in initView must exist before the request, since busiManyFinish fills
		// them.
		initView();
		
		getZhenRongInfo(groupID);
		
		//改变字体
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}
	
	/**
	 * @Todo 初始化界面
	 */
	private void initView() {
		// groupName has already been resolved by onCreate, so the default title applies here too.
		TextView zhenrong_tittle = (TextView) findViewById(R.id.zhenrong_tittle);
		zhenrong_tittle.setText(groupName);
		mPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();

		touxiang_layout = (LinearLayout) findViewById(R.id.zhengrong_touxiang_layout);
		buzhen = (ImageView) findViewById(R.id.zhengrong_buzhen);
		buzhen.setVisibility(View.GONE);

		list_zhuangbei = (ListView) findViewById(R.id.zhenrong_zhuangbei_list);
		list_wugong = (ListView) findViewById(R.id.zhenrong_wugong_list);

		zhenrong_ca_btn = (ImageView) findViewById(R.id.zhenrong_ca_btn);
		// The close image only finishes the activity.
		zhenrong_ca_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZhenRongDialogActivity.this.finish();
			}
		});
	}

	/**
	 * Holds the last avatar frame inflated by makeTopImage; each call overwrites it.
	 */
	FrameLayout layout = null;

	/**
	 * True only while the pager shows a disciple page; the listener uses it to tell skill and
	 * equipment slots from title slots. Needs listDizi to be loaded.
	 */
	private boolean IscanClick() {
		int size = listDizi.size();
		return defaultPage < size;
	}

	/**
	 * @Todo 初始化人员
	 */
	@SuppressWarnings("deprecation")
	private void initPerson() {
		// Clears the avatar strip, the page list and the pager's children so a second call starts
		// from empty rather than appending.
		touxiang_layout.removeAllViews();
		views.clear();
		mPager.removeAllViews();
		int size = listDizi.size();
		MLog.i("size", Long.toString(size));

		hScrollView = (MyHorizontalScrollView) findViewById(R.id.zhengrong_myscrollView);// 水平滚动条

		ImageView left = (ImageView) findViewById(R.id.zhengrong_left);
		ImageView right = (ImageView) findViewById(R.id.zhengrong_right);
		// 获得需要移去控件的宽度
		int leftWidth = left.getMeasuredWidth();
		int rightWidth = right.getMeasuredWidth();
		int buzhenWidth = buzhen.getMeasuredWidth();
		margin_length = (width - leftWidth - rightWidth - buzhenWidth - 40 - 20) / 4;
		
		// Each avatar is a square of this dimension, and the same value is the per-page scroll
		// step in onPageSelected.
		margin_length = (int)getResources().getDimension(R.dimen.dimen_58_dip);
		lp = new LinearLayout.LayoutParams(margin_length, margin_length);
		int intervalMargin = (int)getResources().getDimension(R.dimen.dimen_6_dip);
		int topBottomMargin = (int)getResources().getDimension(R.dimen.dimen_2_dip);
		// Only the right and vertical margins are set, so the avatars sit in a row with one
		// interval gap after each.
		lp.setMargins(0, topBottomMargin,intervalMargin, topBottomMargin);
		for (int i = 0; i < size; i++) {
			// Avatar i and page i are built in the same pass, so avatar tags and pager indexes
			// line up one to one.
			final Dizi dizi = listDizi.get(i);
			// 头像
			makeTopImage(i, getResId(dizi.GenId, 2),dizi.GenRank);
			View view = View.inflate(this, R.layout.zhengrong_person_info2, null);
			changeFonts((ViewGroup) view, this);
			person_bg = (LinearLayout) view.findViewById(R.id.person_layout);
			img = (ImageView) view.findViewById(R.id.zhengrong_person_img);
			
			img.setImageResource(getResId(dizi.GenId, 1));

			img.setTag(dizi);

			name = (TextView) view.findViewById(R.id.zhengrong_person_name);
			name.setBackgroundResource(ImageUtils.getGenTitlteID(dizi.GenRank));
			name_rank = (TextView) view.findViewById(R.id.zhengrong_person_level);
			xue = (TextView) view.findViewById(R.id.zhengrong_person_xue);
			gong = (TextView) view.findViewById(R.id.zhengrong_person_gong);
			fang = (TextView) view.findViewById(R.id.zhengrong_person_fang);
			nei = (TextView) view.findViewById(R.id.zhengrong_person_nei);
			book = (ImageView) view.findViewById(R.id.zhengrong_book);
			book.setImageResource(Utils.getBookResId(dizi.book));

			// 缘
			int[] yuan = { R.id.zhengrong_person_yuan1, R.id.zhengrong_person_yuan2, R.id.zhengrong_person_yuan3,
					R.id.zhengrong_person_yuan4, R.id.zhengrong_person_yuan5, R.id.zhengrong_person_yuan6 };
			// Fate holds '#'-separated entries, one per fate label, so more than six entries would
			// run past the yuan array. An entry containing A is drawn white and shown with every A
			// removed and trimmed; labels without an entry keep their layout text.
			String[] yuan_value = dizi.Fate.split("[#]");
			for (int j = 0; j < yuan_value.length; j++) {
				TextView yuan_view = (TextView) view.findViewById(yuan[j]);
				if(yuan_value[j].contains("A"))
					yuan_view.setTextColor(getResources().getColor(R.color.white));
				yuan_view.setText(yuan_value[j].replace("A", "").trim());
			}
			// 经验
			TextView bar_value = (TextView) view.findViewById(R.id.tv_renwu_jingyan);
			TextView level = (TextView) view.findViewById(R.id.tv_renwu_dengji);
			TextView jia = (TextView) view.findViewById(R.id.tv_renwu_jingyan_jia);
			ProgressBar bar = (ProgressBar) view.findViewById(R.id.renwu_progress);
			// Both experience values must be integer strings, as Integer.valueOf throws
			// NumberFormatException otherwise; GenNexEXP is the bar maximum, GenEXP the fill, and
			// the text reads GenEXP/GenNexEXP.
			bar.setMax(Integer.valueOf(dizi.GenNexEXP));
			bar.setProgress(Integer.valueOf(dizi.GenEXP));
			bar_value.setText(dizi.GenEXP + "/" + dizi.GenNexEXP);
			jia.setText(dizi.Phase);

			// 赋值
			name.setText(dizi.GenName);
			// Long names shrink: over 9 characters use size 10, 6 to 9 use 13, and shorter names
			// keep the layout's size.
			if (dizi.GenName.length() > 9) {
				name.setTextSize(10);
			} else if (dizi.GenName.length() > 5) {
				name.setTextSize(13);
			}
			name_rank.setText(Utils.getRank2(dizi.GenRank));
			level.setText(dizi.GenLevel);
			xue.setText(dizi.IHP);
			gong.setText(dizi.IATT);
			fang.setText(dizi.IDEF);
			nei.setText(dizi.IMAG);

			// A null SumPrice counts as 0; any other value must be an integer string.
			allPrice += Integer.valueOf(dizi.SumPrice == null ? "0" : dizi.SumPrice);

			views.add(view);
		}
		// The adapter keeps this same views list, so clearing views elsewhere also empties the
		// pager's data.
		pagerAdapter = new MyViewPagerAdapter(views);
		mPager.setAdapter(pagerAdapter);

		// The listener is attached between the two setCurrentItem calls, so only the jump to a
		// non-zero defaultPage fires onPageSelected and schedules fresh.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(defaultPage);
	}

	/**
	 * @Todo 头像结合
	 * @param position
	 */
	private void makeTopImage(int position, int i, String rank) {
		// Param i is the avatar drawable id and rank picks the frame, with a null rank falling
		// back to the plain frame resource.
		layout = (FrameLayout) View.inflate(this, R.layout.zhengrong_person_img, null);
		ImageView img = (ImageView) layout.findViewById(R.id.zhengrong_person_img_small);
		
		ImageView zhengrong_person_img_kuang = (ImageView) layout.findViewById(R.id.zhengrong_person_img_kuang);
		layout.setLayoutParams(lp);

		img.setBackgroundResource(i);
		if(rank != null)
			zhengrong_person_img_kuang.setBackgroundResource(ImageUtils.getKuangId(rank, true));
		else
			zhengrong_person_img_kuang.setBackgroundResource(R.drawable.k_bai);
		// This tag is what touxiangListener parses back into defaultPage; only the small image
		// gets the click handler.
		img.setTag(Integer.valueOf(position));

		img.setOnClickListener(touxiangListener);
		touxiang_layout.addView(layout);
	}

	/**
	 * @Todo 总布置 布置
	 */
	public View makeZhenrongAll() {
		// Builds a summary view with allPrice as the total and one BuzhenAdapter row per disciple,
		// with the qishi row hidden; allPrice is only filled once initPerson has run.
		View zhenrong_all = View.inflate(this, R.layout.zhenrong_all, null);
		changeFonts((ViewGroup) zhenrong_all, this);
		TextView all_price_value = (TextView) zhenrong_all.findViewById(R.id.shenjia_value);
		LinearLayout ll = (LinearLayout) zhenrong_all.findViewById(R.id.qishi_llayout);
		ll.setVisibility(View.GONE);
		all_price_value.setText(new StringBuilder().append(allPrice).toString());
		// 列表加载
		ListView listView = (ListView) zhenrong_all.findViewById(R.id.zhenrong_all_listView);
		listView.setAdapter(new BuzhenAdapter());
		listView.setCacheColorHint(0);
		return zhenrong_all;
	}


	/**
	 * @Todo 布置 总布置 适配器
	 */
	public class BuzhenAdapter extends BaseAdapter {
		TopActivity activity;

		@Override
		public int getCount() {
			// One row per disciple, so listDizi must be loaded.
			return listDizi.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each row inflates a fresh layout and shows the disciple's rank text, name, and level
			// followed by the level suffix; img and pinzhi are looked up but not filled here.
			final Dizi dizi = listDizi.get(position);
			final HashMap<Integer, View> lmap = new HashMap<Integer, View>();
			ViewHolder holder;
			if (lmap.get(position) == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ZhenRongDialogActivity.this, R.layout.zhenrong_all_item, null);
				changeFonts((ViewGroup) convertView, ZhenRongDialogActivity.this);
				holder.img = (ImageView) convertView.findViewById(R.id.wujiang_img);
				holder.name = (TextView) convertView.findViewById(R.id.wujiang_name);
				holder.rank = (TextView) convertView.findViewById(R.id.wujiang_rank);
				holder.pinzhi = (TextView) convertView.findViewById(R.id.wujiang_pinzhi);
				holder.level = (TextView) convertView.findViewById(R.id.wujiang_level);
				holder.changeBtn = (Button) convertView.findViewById(R.id.change);
				if (holder.changeBtn != null) {
					// The change button, when the layout has one, carries the row position as its
					// tag.
					holder.changeBtn.setTag(Integer.valueOf(position));
				}
				lmap.put(position, convertView);
				convertView.setTag(holder);
			} else {
				convertView = lmap.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			holder.rank.setText(Utils.getRank2(dizi.GenRank));
			holder.name.setText(dizi.GenName);
			holder.level.setText(new StringBuilder().append(dizi.GenLevel).append("级").toString());
			return convertView;
		}

	}

	public static class ViewHolder {
		ImageView img;
		TextView rank;
		TextView name;
		TextView level;
		LinearLayout layout;
		Button changeBtn;
		TextView pinzhi;
	}

	/**
	 * @Todo ViewPager适配器
	 */
	public class MyViewPagerAdapter extends PagerAdapter {

		/**
		 * Pages are the prebuilt views from initPerson; this adapter only attaches and detaches
		 * them, it creates none.
		 */
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Detaches the page only; the view stays in the list and is attached again when paged
			// back.
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			// The same view object is returned as the page key, which isViewFromObject compares by
			// identity.
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * @Todo 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps defaultPage in step with swipes, then scrolls the avatar strip to
			// margin_length times the page, e.g. page 2 scrolls to 2 × margin_length pixels.
			defaultPage = arg0;
			hScrollView.scrollTo((margin_length) * arg0, 0);
			// The thread only posts message 1 to mHandler with a 150 ms delay; fresh itself runs
			// later on the handler's thread, the one that created the activity.
			new Thread(new Runnable() {

				@Override
				public void run() {
					mHandler.sendEmptyMessageDelayed(1, 150);
				}
			}).start();
		}

	}

	/**
	 * @TODO 赋值数据
	 * @param resultMap
	 */
	@Override
	protected void busiManyFinish(Map<String, String> resultMap) {
		super.busiManyFinish(resultMap);
		// A null or empty map skips all parsing, leaving the pager and lists unfilled.
		if(resultMap!=null && !resultMap.isEmpty()){
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// One parser serves both replies; the content handler is swapped before each
				// parse.
				SAXParser parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				// zhenrong
				ZhenrongSAXHandler handler = new ZhenrongSAXHandler(this);
				reader.setContentHandler(handler);
				// If the formation reply fails to parse, control jumps to the outer catches, so
				// initPerson and fresh are skipped and nothing is drawn.
				parser.parse(new InputSource(new StringReader(resultMap.get("zhenrong"))), handler);
				listDizi = handler.getResult();

				MLog.i("listDizi", listDizi.toString());
				// ChengHao
				ChenghaoSAXHandler chenghaoHandler = new ChenghaoSAXHandler();
				reader.setContentHandler(chenghaoHandler);
				// Title parse errors are caught here so a bad title reply still lets the disciples
				// be drawn, with whatever the title handler collected.
				try {
					parser.parse(new InputSource(new StringReader(resultMap.get("chenghao"))), chenghaoHandler);
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				listChenghao = chenghaoHandler.getResult();

				// 刷适配器
				initPerson();
				fresh();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	};

	/**
	 * @Todo 显示所有称号列表popwindow
	 * @param v
	 */
	private void showAllChenghaoPopWindow(View v) {
		// Only one popup exists at a time: an open one is dismissed, and isOpenChenghao records
		// that this grid replaced it, so its close button reopens the earlier popup.
		if (zhenrong_popupWindow != null) {
			zhenrong_popupWindow.dismiss();
			zhenrong_popupWindow = null;
			isOpenChenghao = true;
		}
		View contentView = LayoutInflater.from(this).inflate(R.layout.chenghao_all_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		zhenrong_popupWindow = new Dialog(this, R.style.move_dialog);
		zhenrong_popupWindow.setContentView(contentView);
		zhenrong_popupWindow.show();

		GridView gridView = (GridView) contentView.findViewById(R.id.chenghao_gridview);
		// The first grid lists every title; the second shows ten placeholder cells (see
		// ChenghaoAdapter).
		gridView.setAdapter(new ChenghaoAdapter(listChenghao, true));
		GridView gridView2 = (GridView) contentView.findViewById(R.id.chenghao_gridview2);
		gridView2.setAdapter(new ChenghaoAdapter(listChenghao, false));

		ImageButton close_all = (ImageButton) contentView.findViewById(R.id.close_all_chenghao);
		// The close button takes v's tag, which after the chenghao_all case is the ChenghaoInfo
		// stored on mPager, so closing can reopen that title's detail.
		close_all.setTag(v.getTag());
		close_all.setOnClickListener(listener);
	}

	/**
	 * Dialog title; onCreate overwrites it from the intent and restores this text when none is
	 * given.
	 */
	String groupName = "阵容信息";
	/**
	 * Shared click handler for the title popups, the title footer and every skill, equipment or
	 * title slot; each click plays a sound first, then branches on the view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			// 称号弹栈
			case R.id.chenghao:
				MLog.println("zhengrongdialog->chenghao");
				showAllChenghaoPopWindow(v);
				break;
			// If this detail popup replaced the grid, closing reopens the grid and clears the
			// flag; otherwise the popup is dismissed.
			case R.id.close:
			case R.id.chenghao_close:
				MLog.println("zhengrongdialog->chenghao_close");
				if(isOpenChenghao){
					showAllChenghaoPopWindow(mPager);
					isOpenChenghao =false;
				}else
					closePopwindow();
				break;
			// Stores the shown title on mPager's tag so the grid's close button can reopen this
			// title.
			case R.id.chenghao_all:
				MLog.println("zhengrongdialog->chenghao_all");
				mPager.setTag(v.getTag());
				showAllChenghaoPopWindow(mPager);
				break;
			// Trace: a title slot opens its detail with the flag false; its all button replaces it
			// with the grid and sets the flag; closing the grid reopens the detail, which sets the
			// flag again, and it is cleared here, so the next close really dismisses.
			case R.id.close_all_chenghao:
				MLog.println("zhengrongdialog->close_all_chenghao");
				if(isOpenChenghao){
					showChenghaoPopWindow(mPager,(ChenghaoInfo)v.getTag());
					isOpenChenghao =false;
				}else{
					closePopwindow();
				}
				break;
			case R.id.change_zb_btn:
				MLog.println("zhengrongdialog->change_zb_btn");
				closePopwindow();
				break;
			// Slots carry their index in tag_first: 0 to 2 from the skill list and 3 to 5 from the
			// equipment list, while title slots on non-disciple pages use 0 to 2 and hold the
			// ChenghaoInfo as their plain tag.
			case R.id.wugong_layout:
				
				MLog.i("zhengrongdialog->wugong_layout","ii");
				Integer pos = (Integer)v.getTag(R.id.tag_first);
				MLog.i("zhengrongdialog->pos",Long.toString(pos));
				switch (pos) {
				// 武功层
				case 0:
					MLog.println("zhengrongdialog->wugong_layout="+IscanClick());
					// On a title page the plain tag is the title; on a disciple page tag_second
					// holds the slot's SkillInfo or EquInfo, or null for an empty slot.
					if (!IscanClick()) {
						MLog.i("zhengrongdialog->pos5",Long.toString(pos));
						showChenghaoPopWindow(v, (ChenghaoInfo) v.getTag());
					} else {
						if(pos<3){
							SkillInfo skillInfo = (SkillInfo) v.getTag(R.id.tag_second);
							MLog.println("zhengrongdialog->skillInfo="+(skillInfo==null));
							if (skillInfo == null) {
								// An empty slot only records the flag and opens no popup.
								clickFlag = WUGONG_P;
							} else {
								clickFlag = "WUGONG";
								// The plain tag is replaced with the skill so showInfoPopWindow
								// can read it from the view.
								v.setTag(skillInfo);
								showInfoPopWindow(v, listener, clickFlag,0,true);
							}
						}else if (pos>2) {
							MLog.i("zhengrongdialog->pos4",Long.toString(pos));
							EquInfo equInfo = (EquInfo) v.getTag(R.id.tag_second);
							
							if (equInfo == null) {
								clickFlag = ZHUANGBEI_P;
								MLog.i("zhengrongdialog->pos2",Long.toString(pos));
							} else {
								clickFlag = "ZHUANGBEI";
								MLog.i("zhengrongdialog->pos3",Long.toString(pos));
								// Likewise the equipment item becomes the plain tag before the
								// info popup opens.
								v.setTag(v.getTag(R.id.tag_second));
								showInfoPopWindow(v, listener, clickFlag,0,true);
							}
						}
					}
					break;
				case 1:
				case 2:
					if (!IscanClick()) {
						showChenghaoPopWindow(v, (ChenghaoInfo) v.getTag());
					} else {
						SkillInfo skillInfo = (SkillInfo) v.getTag(R.id.tag_second);
						if (skillInfo == null) {
							clickFlag = WUGONG_P;
						} else {
							clickFlag = "WUGONG";
							v.setTag(skillInfo);
							showInfoPopWindow(v, listener, clickFlag,0,true);
						}
					}
					break;
					// 装备层
				case 3:
					MLog.println("zhengrongdialog->IscanClick()="+IscanClick());
					if(!IscanClick()){
						showChenghaoPopWindow(v, (ChenghaoInfo) v.getTag());
					}else{
						EquInfo equInfo = (EquInfo) v.getTag(R.id.tag_second);
						MLog.i("zhengrongdialog->equInfo=", "equInfo="+(equInfo == null ? null : equInfo.EquDirections));
						if (equInfo == null) {
							clickFlag = ZHUANGBEI_P;
						} else {
							clickFlag = "ZHUANGBEI";
							MLog.i("zhengrongdialog->equInfobb=", "bb");
							v.setTag(v.getTag(R.id.tag_second));
							showInfoPopWindow(v, listener, clickFlag,0,true);
						}
					}
					break;
				case 4:
				case 5:
					if(!IscanClick()){
						showChenghaoPopWindow(v, (ChenghaoInfo) v.getTag());
					}else{
						EquInfo equInfo = (EquInfo) v.getTag(R.id.tag_second);
						if (equInfo == null) {
							clickFlag = ZHUANGBEI_P;
						} else {
							clickFlag = "ZHUANGBEI";
							v.setTag(v.getTag(R.id.tag_second));
							showInfoPopWindow(v, listener, clickFlag,0,true);
						}
					}
					break;
				// Indexes 6 and 7 are accepted and do nothing.
				case 6:
					break;
				case 7:
					break;
				}
				break;
			default:
				break;
			}

		}

		// Dismisses and drops the current popup; does nothing when none is open.
		public void closePopwindow() {
			if(zhenrong_popupWindow!=null){
				zhenrong_popupWindow.dismiss();
				zhenrong_popupWindow=null;
			}
		}

	};

	/**
	 * Footer of the skill list showing the current disciple's SumPrice; created once and updated
	 * in place by addShenjiaFoot.
	 */
	private View shenjia = null;
	/**
	 * Title image footer of the equipment list made by addChenghaoFoot; addShenjiaFoot removes it.
	 */
	private ImageView chenghao_image = null;

	/**
	 * @Todo 显示称号popwindow
	 * @param v
	 * @param info
	 */
	private void showChenghaoPopWindow(View v, ChenghaoInfo info) {
		MLog.println("showChenghaoPopWindow1=" + (info == null));
		// A null title does nothing, so a title slot without a title stays inert. An open popup is
		// dismissed and flagged as replaced, as in showAllChenghaoPopWindow.
		if (info != null) {
			if (zhenrong_popupWindow != null) {
				zhenrong_popupWindow.dismiss();
				zhenrong_popupWindow = null;
				isOpenChenghao = true;
			}

			View contentView = LayoutInflater.from(this).inflate(R.layout.chenghao2_popwindow, null);
			MLog.println("showChenghaoPopWindow2=");
			changeFonts((ViewGroup) contentView, this);
			zhenrong_popupWindow = new Dialog(this, R.style.move_dialog);

			zhenrong_popupWindow.setContentView(contentView);
			zhenrong_popupWindow.show();

			ImageView chenghao_img = (ImageView) contentView.findViewById(R.id.chenghao_img);
			TextView chenghao_name = (TextView) contentView.findViewById(R.id.chenghao_name_tv);
			TextView chenghao_name_tv1 = (TextView) contentView.findViewById(R.id.chenghao_name_tv1);
			TextView chenghao_tiaojian = (TextView) contentView.findViewById(R.id.chenghao_tiaojian);
			TextView chenghao_shi = (TextView) contentView.findViewById(R.id.chenghao_shi);
			TextView chenghao_shi_jia = (TextView) contentView.findViewById(R.id.chenghao_shi_jia);
			TextView chenghao_level = (TextView) contentView.findViewById(R.id.chenghao_level);
			TextView chenghao_own = (TextView) contentView.findViewById(R.id.chenghao_own);

			ImageView close_top = (ImageView) contentView.findViewById(R.id.close);
			Button all = (Button) contentView.findViewById(R.id.chenghao_all);
			Button close = (Button) contentView.findViewById(R.id.chenghao_close);

			chenghao_img.setImageResource(ImageUtils.getBigChenghao(info.TitleID));
			chenghao_name.setText(info.TitleName);
			setTextViewLight(info.TitleName, chenghao_name_tv1, 2);
			chenghao_level.setText(info.NowLevel);
			chenghao_tiaojian.setText(info.UpgradeCON);
			chenghao_shi.setText(info.GetVIG);
			String shi = info.GetVIG;
			// NowLevel must be an integer string; above 0 the owned label is set, otherwise the
			// layout's default text stays.
			if(Integer.valueOf(info.NowLevel)>0){
				chenghao_own.setText(getString(R.string.chenghao_get));
			}
			chenghao_shi.setText(shi);
			chenghao_shi_jia.setText("+" + info.UpgradeVIG);

			// All three buttons route to listener; close_top and all carry the title as tag, and
			// the chenghao_all case copies it to mPager.
			close_top.setTag(info);
			close_top.setOnClickListener(listener);
			close.setOnClickListener(listener);

			all.setTag(info);
			all.setOnClickListener(listener);
		}
	}

	/**
	 * @TODO 接受传来的值进行刷新。
	 * @param listEquInfo
	 * @param listSkillInfo
	 * @param listDizi
	 * @param listChenghao
	 */
	public void fresh(List<EquInfo> listEquInfo, List<SkillInfo> listSkillInfo, List<Dizi> listDizi,
			List<ChenghaoInfo> listChenghao) {
		// Replaces the disciple and title lists without redrawing; call fresh() afterwards to show
		// them.
		this.listDizi = listDizi;
		this.listChenghao = listChenghao;
	}

	private static final String BUZHEN = "BUZHEN";
	private static final String WUGONG_P = "WUGONG_P";
	private static final String ZHUANGBEI_P = "ZHUANGBEI_P";
	private static final String CANWU = "CANWU";
	private static final String ZHENRONG = "ZHENRONG";
	private static final String QIANG_HUA = "QIANG_HUA";
	/**
	 * Kind passed to showInfoPopWindow: WUGONG or ZHUANGBEI for a filled slot, or a _P value
	 * recorded for an empty one.
	 */
	private String clickFlag = "WUGONG";

	/**
	 * Disciple of the current page, set by fresh and read by addShenjiaFoot.
	 */
	private Dizi Gen;

	/**
	 * @TODO 刷新阵容
	 */
	public void fresh() {
		// Three cases by defaultPage: the extra choose page hides both lists; a disciple index
		// shows that disciple's three skills and three equipment slots with the price footer; any
		// other index, such as 3 with three disciples, binds titles 0 to 2 and 3 to 5 to the two
		// lists but leaves them invisible.
		if(isCanChooseDizi && defaultPage == listDizi.size()){
			list_wugong.setVisibility(View.INVISIBLE);
			list_zhuangbei.setVisibility(View.INVISIBLE);
		}else if (listDizi != null && defaultPage < listDizi.size()) {
			Gen = listDizi.get(defaultPage);
			MLog.i("Gen", Gen.GenId);
			// The footer is added before the adapters are set below, which ListView on older
			// platform versions requires.
			addShenjiaFoot();

			list_wugong.setVisibility(View.VISIBLE);
			list_zhuangbei.setVisibility(View.VISIBLE);
			// 武功
			wugong_adapter = new WugongAdapter(Gen,0);
			list_wugong.setAdapter(wugong_adapter);
			// 装备
			zhuangbei_adapter = new WugongAdapter(Gen,1);
			list_zhuangbei.setAdapter(zhuangbei_adapter);
		} else {
			list_wugong.setVisibility(View.INVISIBLE);
			list_zhuangbei.setVisibility(View.INVISIBLE);
			// Needs at least six titles, as the two adapters read list indexes 0 to 2 and 3 to 5.
			wugong_adapter = new WugongAdapter(listChenghao,2,0);
			list_wugong.setAdapter(wugong_adapter);
			// 装备
			zhuangbei_adapter = new WugongAdapter(listChenghao,2,3);
			list_zhuangbei.setAdapter(zhuangbei_adapter);
		}
	}


	/**
	 * @Todo 添加底部神价
	 */
	private void addShenjiaFoot() {
		// Removes the title footer from the equipment list, then updates the price footer if the
		// skill list already has one, or inflates it once.
		if (list_zhuangbei.getFooterViewsCount() > 0) {
			list_zhuangbei.removeFooterView(chenghao_image);
		}
		if (list_wugong.getFooterViewsCount() > 0) {
			TextView shenjia_tv = (TextView) list_wugong.findViewById(R.id.zhengrong_shenjia_value);
			shenjia_tv.setText(Gen.SumPrice);
		} else {
			shenjia = LayoutInflater.from(this).inflate(R.layout.zhenrong_shenjia_foot, null);
			changeFonts((ViewGroup) shenjia, this);
			TextView shenjia_tv = (TextView) shenjia.findViewById(R.id.zhengrong_shenjia_value);
			shenjia_tv.setText(Gen.SumPrice);
			list_wugong.addFooterView(shenjia);
		}
	}

	/**
	 * @Todo 添加底部称号
	 */
	private void addChenghaoFoot() {
		// Mirror of addShenjiaFoot: drops the price footer and adds a hidden title image once,
		// whose id routes its clicks to the chenghao case of listener.
		if (list_wugong.getFooterViewsCount() > 0) {
			list_wugong.removeFooterView(shenjia);
		}
		if (list_zhuangbei.getFooterViewsCount() == 0) {
			chenghao_image = new ImageView(this);
			chenghao_image.setVisibility(View.GONE);
			chenghao_image.setImageResource(R.drawable.all_chenghao);
			chenghao_image.setId(R.id.chenghao);
			chenghao_image.setOnClickListener(listener);
			list_zhuangbei.addFooterView(chenghao_image);
		}
	}

	

	/**
	 * @TODO 武功界面 适配器 继承自BaseAdapter
	 */
	private class WugongAdapter extends BaseAdapter{
		SkillInfo info1 = null;// 武功对象
		EquInfo info2 = null;// 装备对象
		ChenghaoInfo info3 = null;// 称号对象
		Dizi dizi; // 弟子
		int flag;// 0 武功 1 装备 2 称号
		List<ChenghaoInfo> list; //称号list
		/**
		 * First list index shown by a title adapter (flag 2); row n shows list entry start_id + n.
		 */
		private int start_id;
		/**
		 * Skill (flag 0) or equipment (flag 1) adapter for one disciple.
		 */
		public WugongAdapter(Dizi dizi,int flag) {
			this.dizi=dizi;
			this.flag=flag;
		}
		public WugongAdapter(List<ChenghaoInfo> list,int flag,int start) {
			this.list=list;
			this.flag=flag;
			this.start_id = start;
		}
		@Override
		public int getCount() {
			// Always three rows: three skills, three equipment slots or three titles.
			return 3;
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
			Viewholder holder;
			if (convertView == null) {
				holder = new Viewholder();
				convertView = LayoutInflater.from(ZhenRongDialogActivity.this).inflate(R.layout.zhenrong_item, null);
				changeFonts((ViewGroup) convertView, ZhenRongDialogActivity.this);
				holder.image =  (ImageView) convertView.findViewById(R.id.image);
				holder.kuang =  (ImageView) convertView.findViewById(R.id.kuang);
				holder.level =  (TextView) convertView.findViewById(R.id.level);
				holder.type = (ImageView) convertView.findViewById(R.id.type);
				holder.name =  (TextView) convertView.findViewById(R.id.name);
				holder.layout = (FrameLayout) convertView.findViewById(R.id.wugong_layout);
				convertView.setTag(holder);
			} else {
				holder = (Viewholder) convertView.getTag();
			}
			//flag==1 ； tag_first= position+3
			if(flag==1)
				holder.layout.setTag(R.id.tag_first, Integer.valueOf(position+3));
			else
				holder.layout.setTag(R.id.tag_first, Integer.valueOf(position));
			//初始化图标
			switch (flag) {
			case 0: 
				// Rows 0 to 2 map to skill1 to skill3; a null skill shows the slot's type icon and
				// the default frame.
				switch (position) {
				case 0:
					info1 = dizi.skill1;
					break;
				case 1:
					info1 = dizi.skill2;
					break;
				case 2:
					info1 = dizi.skill3;
					break;
				}
				holder.layout.setTag(R.id.tag_second, info1);
				if (info1 != null) {
					MLog.println("info1=="+info1.SkillName);
					holder.level.setVisibility(View.VISIBLE);
					holder.name.setVisibility(View.VISIBLE);
					holder.type.setVisibility(View.GONE);
					// The skill picture is found by the name getSkillPicName returns, among the
					// package's drawables; an unknown name gives resource id 0.
					holder.image.setBackgroundResource(getResources().getIdentifier(getSkillPicName(info1.SkillID), "drawable",
							"com.lannonex.dota.ui"));
					holder.kuang.setImageResource(ImageUtils.getKuangId(info1.SkillRank, false));
					holder.level.setText(info1.SkillLevel);
					holder.name.setText(info1.SkillName);
					ImageUtils.setRankTextBg(ZhenRongDialogActivity.this, holder.level, info1.SkillRank);
				} else {
					MLog.println("info1==null");
					holder.level.setVisibility(View.INVISIBLE);
					holder.name.setVisibility(View.INVISIBLE);
					holder.type.setVisibility(View.VISIBLE);
					holder.kuang.setImageResource(R.drawable.libao_default_bg);
				}
				break;
			case 1:
				// Each equipment row writes its slot number 1, 2 or 3 into EquType before binding,
				// and sets the type icon shown while the slot is empty.
				switch (position) {
				case 0:
					if(dizi.equ1 != null){
						dizi.equ1.EquType = "1";
						// These logs need equ1's EquID, refiningLevel, EquRank and Place to be
						// non-null.
						MLog.i("dizi.equ1.EquID", dizi.equ1.EquID.toString());
						MLog.i("dizi.equ1.refiningLevel", dizi.equ1.refiningLevel.toString());
						MLog.i("dizi.equ1.EquRank", dizi.equ1.EquRank.toString());
						MLog.i("dizi.equ1.Place", dizi.equ1.Place.toString());
					}
					info2 = dizi.equ1;
					holder.type.setImageResource(R.drawable.zhengrong_wuqi);
					break;
				case 1:
					if(dizi.equ2 != null){
						dizi.equ2.EquType = "2";
					}
					info2 =  dizi.equ2;
					holder.type.setImageResource(R.drawable.zhengrong_fangshi);
					break;
				case 2:
					if(dizi.equ3 != null){
						dizi.equ3.EquType = "3";
					}
					info2 =  dizi.equ3;
					holder.type.setImageResource(R.drawable.zhengrong_shipin);
					break;
				}
				holder.layout.setTag(R.id.tag_second, info2);
				if (info2 != null) {

					holder.level.setVisibility(View.VISIBLE);
					holder.name.setVisibility(View.VISIBLE);
					holder.type.setVisibility(View.GONE);
					holder.image.setBackgroundResource(ImageUtils.getSmallBackgroud(info2.EquRank, false));
					holder.image.setImageResource(getResId(info2.EquID, 4));
					holder.kuang.setImageResource(ImageUtils.getKuangId(info2.EquRank, false));
					holder.level.setText(info2.EquLevel);
					holder.name.setText(info2.EquName);
					ImageUtils.setRankTextBg(ZhenRongDialogActivity.this, holder.level, info2.EquRank);
				}
				else {

					holder.level.setVisibility(View.INVISIBLE);
					holder.name.setVisibility(View.INVISIBLE);
					holder.type.setVisibility(View.VISIBLE);
					holder.kuang.setImageResource(R.drawable.libao_default_bg);
				}
				break;
			case 2:
				// Title rows bind the title as the plain tag, which the listener reads when
				// IscanClick is false; a null entry only gets the transparent frame.
				info3 = list.get(start_id+position);
				holder.layout.setTag(info3);
				if(info3!=null){
					holder.level.setVisibility(View.VISIBLE);
					holder.name.setVisibility(View.VISIBLE);
					holder.type.setVisibility(View.GONE);
					holder.image.setImageResource(ImageUtils.getChenghao(info3.TitleID));
					holder.level.setText(info3.NowLevel);
					holder.name.setText(info3.TitleName);
					holder.level.setBackgroundResource(R.drawable.level_chenghao);
				}else{
					holder.kuang.setImageResource(R.drawable.kuang_touming);
				}
				break;
			}
			// Every row, filled or empty, routes taps to the wugong_layout case of listener.
			holder.layout.setOnClickListener(listener);
			return convertView;
		}
		

		private class Viewholder {
			ImageView image,type,kuang;
			TextView level,name;
			FrameLayout layout;//整个布局
		}
	}
	/**
	 * @TODO 称号列表的适配器
	 */
	private class ChenghaoAdapter extends BaseAdapter {
		private List<ChenghaoInfo> listChenghao;
		private boolean isFirst;
		
		public ChenghaoAdapter(List<ChenghaoInfo> listChenghao,boolean isFirst) {
			this.listChenghao = listChenghao;
			this.isFirst = isFirst;
		}

		@Override
		public int getCount() {
			// The all-titles grid has one cell per title; the other grid always has ten
			// placeholder cells.
			return isFirst?listChenghao.size():10;
		}

		@Override
		public Object getItem(int arg0) {
			return listChenghao.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChenghaoInfo info = null;
			if(isFirst)
				info = listChenghao.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ZhenRongDialogActivity.this).inflate(R.layout.chenghao_item_popwindow,
						null);
				changeFonts((ViewGroup) convertView, ZhenRongDialogActivity.this);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.chenghao_image);
				holder.textView = (TextView) convertView.findViewById(R.id.chenghao_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// imageview layout width and height
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			// Cells are square, a fifth of width less 30 pixels: with width 480 each side is (480
			// - 30) / 5 = 90.
			params.height = (width - 30) / 5;
			params.width = (width - 30) / 5;
			if(isFirst){
				holder.imageView.setTag(info);
				holder.imageView.setImageResource(ImageUtils.getChenghao(info.TitleID));
				holder.textView.setText(info.TitleName);
				// Tapping a title cell opens its detail popup, which replaces the grid and sets
				// isOpenChenghao so its close returns to the grid.
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showChenghaoPopWindow(v, (ChenghaoInfo)v.getTag());
					}
				});
			}else{
				// Placeholder cells show a fixed image and hide the name.
				holder.imageView.setBackgroundResource(R.drawable.wenhao_wulinpu);
				holder.textView.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		public class ViewHolder {
			ImageView imageView;
			TextView textView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back finishes the activity and still passes the key on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties and drops the model lists and view references; clearing views also empties the
		// pager adapter's list, since both share it.
		if(listDizi!=null){
			listDizi.clear();
			listDizi = null;
		}
		if(listChenghao!=null){
			listChenghao.clear();
			listChenghao = null;
		}
		person_bg = null;
		img = null;
		name_rank = null;
		name = null;
		xue = null;
		gong = null;
		fang = null;
		nei = null;
		book = null;
		wugong_adapter = null;
		zhuangbei_adapter = null;
		touxiang_layout.removeAllViews();
		views.clear();
		System.gc();
	}
	
	/**
	 * Message 1, posted 150 ms after a page change, redraws the lists through fresh on the thread
	 * that created the activity; other codes are ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				fresh();
				break;

			default:
				break;
			}
		};
	};
	
}
