/*
 * Drives a transfer between two Dizi records: the receiver (jieshou_dizi) and the giver
 * (select_dizi), which is consumed and deleted. The screen also sells the two kinds of item needed
 * for the transfer. Intents and extras carry both Dizi records into view, while the dan dialog
 * sets use_select, and the predicted level is recomputed from that choice. transmitExp sends the
 * request, and busiFinish parses the returned XML, updates the local database and starts an
 * animation screen. The isChuanGong flag then makes onResume show the before/after comparison
 * page. A single listener handles every click, and the type field tells busiFinish which request a
 * response answers.
 */
package com.lannonex.dota.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @description:传功
 * 
 */


public class ChuangongActivity extends ChongzhiActivity {

	/**
	 * Parent tab group; the back button asks it to go back, so this activity is expected to live
	 * inside a TabGroupActivity.
	 */
	private TabGroupActivity parentActivity1;
	private LinearLayout final_page;
	private LinearLayout result_page;
	private LinearLayout page2_right;
	private LinearLayout chuangong_page1;
	private LinearLayout buy_daoju_jian_ll;
	private LinearLayout buy_daoju_jia_ll;
	
	private ImageView cg_jiesou_icon,cg_jiesou_kuang,chuanggong_geiyu_page2_kuang,chuanggong_img,chuanggong_img2;
	private ImageView chuanggong_dan_img;
	
	private TextView shuoming,cg_xep_old,cg_xep_new,shuoming1,shuoming2,tv_jiesou_name,tv_jiu_level;
	private TextView chuanggong_name,chuanggong_level,chuanggong_rank,sg_name,sg_level;
	private TextView qianli_old,nei_old,xue_old,gong_old,fang_old,qianli_new,nei_new,xue_new,gong_new,fang_new;
	private Button chuangong_back;
	private Button chuangong_yes;
	private Button chuangong_yes2;
	private TextView tv_jieguo_level,dan_shuoming;
	private TextView level_old,level_new;
	private TextView sg_rank,tv_sg_exp,tv_sg_name;
	private ProgressBar pb_old,pb_new;
	/**
	 * Receiver of the transfer; after a successful transfer onResume replaces it with the server's
	 * updated record.
	 */
	private Dizi jieshou_dizi;
	/**
	 * Giver whose experience is consumed; it is only set when the screen arrives with page_show
	 * equal to "select".
	 */
	private Dizi select_dizi;
	/**
	 * Receiver as it was before the transfer; getObject sets it, and it is not reassigned after a
	 * transfer, so info_final_show can show before and after side by side.
	 */
	private Dizi old_dizi;
	private Dialog dan_select_dialog;
	private TextView show3,show4,daoju_sum_money;
	
	public static final int CHUANGONG = 1;
	public static final int GENINFO = 2;
	public static final int BUYDAOJU = 3;
	private EditText et_daoju_buy_num;
	/**
	 * Set just before each request (CHUANGONG or BUYDAOJU) so busiFinish can tell which call a
	 * response belongs to.
	 */
	private int type = 0;
	/**
	 * 0 selects the first item kind (full giver experience, item 4011, counted by m_num); 1
	 * selects the second kind (70% of giver experience, item 4010, counted by p_number).
	 */
	private int	use_select = 0;
	private TopActivity.Mydialog popupWindow;
	/**
	 * m_num and p_number hold the owned counts of the two item kinds, reloaded from the menpai
	 * info in each onResume; buy_num is the stepper value in the purchase popup.
	 */
	private int m_num,p_number,buy_num=0;
	/**
	 * Gold balance cached when the screen is built; the plus and double-plus buttons limit
	 * purchases by it, and a successful purchase lowers it.
	 */
	private int yuanbaoNum = 0;
	/**
	 * Set by busiFinish after a successful transfer, just before the animation screen starts;
	 * onResume consumes it once when this screen comes back.
	 */
	private boolean isChuanGong = false;
	private String page_show;
	/**
	 * Candidate givers passed on to the selection screen; onResume removes the consumed giver from
	 * it after a transfer.
	 */
	private List<Dizi> diziInfo_list;
	/**
	 * Records parsed from the transfer response; the entry at index 1 is used as the updated
	 * receiver.
	 */
	private List<Dizi> diziInfo_list2;
	private DataDiziHelper diziHelper = null;
	/**
	 * Unit price of the item in the open purchase popup, 198 for the first kind or 28 for the
	 * second; the steppers and the total use it.
	 */
	private int goodprice;
	/**
	 * Row position of the item being bought (0 or 1), taken from the clicked button's tag; the
	 * confirm button maps it to an item id.
	 */
	private int num;
	

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getObject may query diziHelper when iszhenrong is set, so the database is opened before
		// the intent is read and closed right after.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_chuangong);
		parentActivity1 = (TabGroupActivity) getParent();
		diziHelper = new DataDiziHelper(this);
		init();
		openReadDb();
		getObject(getIntent());
		closeDb();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}
	
	/**
	 * Counts are reread on every resume so purchases or transfers made elsewhere show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		m_num = Integer.valueOf(getSuiApplication().getMenpaiInfo().mizhi_dan);
		p_number = Integer.valueOf(getSuiApplication().getMenpaiInfo().putong_dan);
		// If none of the first kind is left but some of the second kind is, the second kind is
		// preselected.
		if(m_num == 0 && p_number != 0){
			setImage(1);
		}
		// Runs once, when the animation screen started by busiFinish returns; the flag is cleared
		// first so later resumes skip this.
		if(isChuanGong == true){
			isChuanGong = false;
			// Index 1 of the parsed response is used as the new receiver, so info_final_show
			// compares old_dizi against it.
			jieshou_dizi = diziInfo_list2.get(1);
			chuangong_page1.setVisibility(View.VISIBLE);
			chuangong_yes.setVisibility(View.VISIBLE);
			MLog.println("ChuangongActivity->VISIBLE");
			//page3
			final_page.setVisibility(View.VISIBLE);
			chuangong_yes2.setVisibility(View.GONE);
			page2_right.setVisibility(View.GONE);
			result_page.setVisibility(View.GONE);
			info_final_show();
			if(diziInfo_list != null){
				for (Dizi info : diziInfo_list) {
					// Matches on GenName, and removes only the first match; the loop breaks at
					// once after the remove so iteration does not go on over a changed list.
					if(info.GenName.equals(select_dizi.GenName)){
						diziInfo_list.remove(info);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Binds the views of the three pages and puts the shared listener on the clickable ones; it
	 * must run before getObject, which fills these views.
	 */
	private void init() {
		shuoming = (TextView) findViewById(R.id.chuanggong_shuoming_page1);
		result_page = (LinearLayout) findViewById(R.id.page2_bottom);
		final_page = (LinearLayout) findViewById(R.id.page3_bottom);
		page2_right = (LinearLayout) findViewById(R.id.page2_right);
		chuangong_page1 = (LinearLayout) findViewById(R.id.chuangong_page1);
		shuoming1 = (TextView) findViewById(R.id.changgong_shuoming1);
		shuoming2 = (TextView) findViewById(R.id.changgong_shuoming2);
		cg_jiesou_icon = (ImageView) findViewById(R.id.chuanggong_jiesou);
		cg_jiesou_kuang = (ImageView) findViewById(R.id.chuanggong_jiesou_kuang);
		chuanggong_name = (TextView) findViewById(R.id.chuanggong_name_page1);
		chuanggong_rank = (TextView) findViewById(R.id.chuanggong_pinzi_page1);
		chuanggong_level = (TextView) findViewById(R.id.chuanggong_level_page1);
		//page2的左边

		chuanggong_img = (ImageView) findViewById(R.id.chuanggong_geiyu_page1);
		chuanggong_img.setOnClickListener(listener);
		sg_name = (TextView) findViewById(R.id.sg_name);
		sg_rank = (TextView) findViewById(R.id.sg_pinzi);
		sg_level = (TextView) findViewById(R.id.sg_level);
		chuanggong_geiyu_page2_kuang = (ImageView) findViewById(R.id.chuanggong_geiyu_page2_kuang);
		chuanggong_img2 = (ImageView) findViewById(R.id.chuanggong_geiyu_page2);
		chuanggong_img2.setOnClickListener(listener);
		//page2的右边
		tv_sg_exp = (TextView) findViewById(R.id.cg_dizi_sg_exp);
		tv_sg_name = (TextView) findViewById(R.id.chuanggong_sg_name);
		tv_jieguo_level = (TextView) findViewById(R.id.cg_jieguo_level);
		tv_jiu_level = (TextView) findViewById(R.id.cg_jiu_level);
		tv_jiesou_name = (TextView) findViewById(R.id.chuanggong_jiesou_name);
		dan_shuoming = (TextView) findViewById(R.id.dan_shuoming);
		chuanggong_dan_img = (ImageView) findViewById(R.id.chuanggong_dan_img);
		chuanggong_dan_img.setOnClickListener(listener);
		show3 = (TextView) findViewById(R.id.show3);
		show4 = (TextView) findViewById(R.id.show4);

		pb_old = (ProgressBar) findViewById(R.id.cg_progress_left);
		pb_new = (ProgressBar) findViewById(R.id.cg_progress_right);
		cg_xep_old = (TextView) findViewById(R.id.cg_xep_old);
		cg_xep_new = (TextView) findViewById(R.id.cg_xep_new);
		//page3
		qianli_old = (TextView) findViewById(R.id.page3_qianli_left);
		level_old = (TextView) findViewById(R.id.cg_page3_denji);
		nei_old = (TextView) findViewById(R.id.chuanggong_page3_nei);
		xue_old = (TextView) findViewById(R.id.chuanggong_page3_xue);
		gong_old = (TextView) findViewById(R.id.chuanggong_page3_gong);
		fang_old = (TextView) findViewById(R.id.chuanggong_page3_fang);
		qianli_new = (TextView) findViewById(R.id.page3_qianli_right);
		xue_new = (TextView) findViewById(R.id.chuanggong_page3_xue2);
		gong_new = (TextView) findViewById(R.id.chuanggong_page3_gong2);
		fang_new = (TextView) findViewById(R.id.chuanggong_page3_fang2);
		nei_new = (TextView) findViewById(R.id.chuanggong_page3_nei2);
		level_new = (TextView) findViewById(R.id.cg_page3_denji_right);
		//button
		chuangong_back = (Button) findViewById(R.id.chuanggong_back_page1);
		chuangong_yes = (Button) findViewById(R.id.chuanggong_chuanggong_page1);
		chuangong_yes2 = (Button) findViewById(R.id.chuanggong_chuanggong_page2);

		chuangong_back.setOnClickListener(listener);
		chuangong_yes.setOnClickListener(listener);
		MLog.println("ChuangongActivity->chuangong_yes");
		chuangong_yes2.setOnClickListener(listener);
		//弟子信息集合
		diziInfo_list = new ArrayList<Dizi>();

		// Fills the top info bar; the gold is then cached in yuanbaoNum for the purchase limits.
		menpai_info_bar();
		yuanbaoNum=getGold();
	}

	/**
	 * Result code 1 carries a fresh receiver, giver and page_show from the selection screen, so
	 * the whole screen is rebuilt from that intent.
	 */
	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			getObject(data);
		}
	}

	/**
	 * Reads both Dizi records, the page mode and the candidate list from the intent, then fills
	 * the receiver panel. For page_show "select" it also switches to the transfer page with the
	 * giver shown and the predicted level computed.
	 */
	private void getObject(Intent data) {
		jieshou_dizi = data.getParcelableExtra("object_jieshou");
		page_show = data.getStringExtra("page_show");
		MLog.println("page_show="+page_show);
		boolean iszhenrong = data.getBooleanExtra("iszhenrong", false);
		// With iszhenrong the candidate list is reloaded from the database ordered by GenRank
		// descending; otherwise the list passed in the intent is used.
		if(iszhenrong == true){
			diziInfo_list = diziHelper.getGenInfoListNew(2, "d_base.GenRank desc");
		}else{
			diziInfo_list = data.getParcelableArrayListExtra("diziInfo");
		}
		setXing(jieshou_dizi,chuanggong_rank);
		// The snapshot is taken before any transfer so the final page can show the pre-transfer
		// stats.
		old_dizi = jieshou_dizi;
		setDiziIconBackgroud(cg_jiesou_kuang, cg_jiesou_icon,jieshou_dizi.GenRank,jieshou_dizi.GenId,2);
		chuanggong_name.setText(jieshou_dizi.GenName);
		chuanggong_level.setText("等级： "+jieshou_dizi.GenLevel);
		shuoming.setText(getString(R.string.dizi_chuangong_shuoming));
		//如果是选择界面进来的，需显示诉明 
		if(page_show.equals("select")){
			// The transfer page only makes sense with a giver, so select_dizi is read only in this
			// branch.
			select_dizi = data.getParcelableExtra("select_dizi");
			//page1
			chuangong_page1.setVisibility(View.GONE);
			chuangong_yes.setVisibility(View.GONE);
			MLog.println("ChuangongActivity->GONE");
			//page3
			final_page.setVisibility(View.GONE);
			chuangong_yes2.setVisibility(View.VISIBLE);
			page2_right.setVisibility(View.VISIBLE);
			result_page.setVisibility(View.VISIBLE);
			sg_name.setText(select_dizi.GenName);
			setXing(select_dizi,sg_rank);
			chuanggong_dan_img.setBackgroundResource(R.drawable.dan_gao);
			sg_level.setText("等级:"+select_dizi.GenLevel);
			setDiziIconBackgroud(chuanggong_geiyu_page2_kuang, chuanggong_img2,select_dizi.GenRank,select_dizi.GenId,2);
			tv_sg_name.setText(select_dizi.GenName + "贡献:");
			// Shows the full giver experience; a later choice of the second kind replaces it with
			// 70% of this value.
			tv_sg_exp.setText(select_dizi.GenSumEXP);
			tv_jiesou_name.setText("等级:");
			tv_jiu_level.setText(jieshou_dizi.GenLevel);
			// Predicted receiver level for the current use_select, computed by get_jsDz_level.
			tv_jieguo_level.setText(get_jsDz_level() + " ");
		}
	}
	
	/**
	 * Fills the comparison page: old values from old_dizi on the left, new values from
	 * jieshou_dizi on the right, plus both experience bars.
	 */
	private void info_final_show() {
		xue_old.setText(old_dizi.IHP);
		nei_old.setText(old_dizi.IMAG);
		gong_old.setText(old_dizi.IATT);
		fang_old.setText(old_dizi.IDEF);
		// A missing CAP on the old record is shown as 0; the new record's CAP is printed as is.
		if(old_dizi.CAP ==null){
			qianli_old.setText("潜力：" + "0");
		}else{
			qianli_old.setText("潜力："+ old_dizi.CAP);
		}
		level_old.setText(old_dizi.GenLevel);
		// The bar maximum is the experience needed for the next level and the progress is the
		// current experience; both come as strings and are parsed here.
		pb_old.setMax(Integer.valueOf(old_dizi.GenNexEXP));
		pb_old.setProgress(Integer.valueOf(old_dizi.GenEXP));
		cg_xep_old.setText(old_dizi.GenEXP+ "/" + old_dizi.GenNexEXP);
		
		xue_new.setText(jieshou_dizi.IHP);	
		nei_new.setText(jieshou_dizi.IMAG);
		gong_new.setText(jieshou_dizi.IATT);
		fang_new.setText(jieshou_dizi.IDEF);
		qianli_new.setText("潜力："+ jieshou_dizi.CAP);
		level_new.setText(jieshou_dizi.GenLevel);
		//page2
		chuanggong_level.setText(jieshou_dizi.GenLevel);
		pb_new.setMax(Integer.valueOf(jieshou_dizi.GenNexEXP));
		pb_new.setProgress(Integer.valueOf(jieshou_dizi.GenEXP));
		cg_xep_new.setText(jieshou_dizi.GenEXP + "/" + jieshou_dizi.GenNexEXP);
	}
	
	/**
	 * Switches the item choice: 0 picks the first kind and its image, any other value picks the
	 * second kind, and use_select records the choice.
	 */
	private void setImage(int i) {
		if (i == 0) {
			use_select = 0;
			chuanggong_dan_img.setBackgroundResource(R.drawable.dan_gao);
			dan_shuoming.setText("高级传功丹");
		} else {
			use_select = 1;
			chuanggong_dan_img.setBackgroundResource(R.drawable.dan_di);
			dan_shuoming.setText("普通传功丹");//普通传功丹
		}
	}
	
	/**
	 * A single handler for the page buttons, the dan dialog rows' dialogs, the purchase popup and
	 * the notice dialog, dispatched by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			Intent intent;
			switch (v.getId()) {
			case R.id.chuanggong_dan_img:
				showDanSelectDialog();
				break;
			case R.id.chuanggong_back_page1:
				parentActivity1.goBack();
				break;
			// 选择
			case R.id.chuanggong_geiyu_page1:
				// Opens the giver selection screen with the receiver and the candidate list; its
				// result comes back through handleActivityResult.
				intent = new Intent(ChuangongActivity.this,
						ChuangongSelectActivity.class);
				intent.putExtra("sg_qufen", "chuangong_page1");
				intent.putExtra("object2", jieshou_dizi);
				intent.putParcelableArrayListExtra("diziInfo",(ArrayList<? extends Parcelable>) diziInfo_list);
				startActivityForResult("ChuangongSelectActivity", intent, 0);
				break;
			case R.id.chuanggong_geiyu_page2:
				// Same as the page-1 picker but also passes the current giver as "oneself", with
				// CLEAR_TOP so an existing selection screen in the stack is reused.
				intent = new Intent(ChuangongActivity.this,
						ChuangongSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sg_qufen", "chuangong_page2");
				intent.putExtra("object2", jieshou_dizi);
				intent.putExtra("oneself", select_dizi);
				intent.putParcelableArrayListExtra("diziInfo",(ArrayList<? extends Parcelable>) diziInfo_list);
				startActivityForResult("ChuangongSelectActivity", intent, 0);
				break;
			// On page 1 no giver is chosen yet, so the button only shows a prompt.
			case R.id.chuanggong_chuanggong_page1:
				showToast(ChuangongActivity.this,R.string.selectfriend);
				break;
			case R.id.chuanggong_chuanggong_page2:
				// With none of either kind the dan dialog opens to offer a purchase; otherwise the
				// transfer is sent with the kind currently in use_select.
				if (m_num == 0 && p_number == 0) {
					showToast(ChuangongActivity.this,R.string.nodan);
					showDanSelectDialog();
				} else {
					transmitExp();
				}
				break;
			case R.id.buy_close://购买丹药界面x关闭
				closeBuyDialog();
				break;
			case R.id.buy_left_btn://购买丹药界面取消按钮
				closeBuyDialog();
				break;
			// Closes the buy notice and opens the top-up dialog anchored to the dan image.
			case R.id.buy_right_btn://购买丹药界面充值按钮跳转到充值界面
				closeBuyDialog();
				showChongzhiDialog(chuanggong_dan_img, ChuangongActivity.this);
				break;
			case R.id.btn_daoju_buy_jian:// 减号
				buy_daoju_jia_ll.setVisibility(View.VISIBLE);
				// Lowers the count by one while it is positive; on reaching 1 the minus block is
				// hidden so the count cannot drop below 1 from this button.
				if (getBuyNum() <= 0) {
				} else {
					buy_num = getBuyNum() - 1;
					et_daoju_buy_num.setText(buy_num + "");
					daoju_sum_money.setText(goodprice * buy_num +"");
					if (buy_num == 1) {
						buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
					}
				}
				break;
			// Resets the count to 1 and the total to one unit price.
			case R.id.btn_daoju_buy_double_jian:// 双减号
				et_daoju_buy_num.setText("1");
				daoju_sum_money.setText(goodprice + "");
				buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
				buy_daoju_jia_ll.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_daoju_buy_jia:// 加号
				buy_daoju_jian_ll.setVisibility(View.VISIBLE);
				// maxnum is the most units the cached gold buys, e.g. 500 gold at 198 each gives
				// 2.
				int maxnum = yuanbaoNum / goodprice;
				// Adds a unit only if the new total still fits the gold; e.g. at 198 each with 500
				// gold, going from 2 to 3 would need 594 and is refused.
				if (getBuyMoney() + goodprice > yuanbaoNum){
				}else {
					buy_num = getBuyNum() + 1;
					et_daoju_buy_num.setText(buy_num + "");
					daoju_sum_money.setText(goodprice*buy_num +"");
					// Once the count reaches maxnum the plus block is hidden.
					if (buy_num == maxnum ) {
						buy_daoju_jia_ll.setVisibility(View.INVISIBLE);
					}
				}
				break;
			case R.id.btn_daoju_buy_double_jia:// 双加号
				// Jumps to the largest affordable count, e.g. 500 gold at 28 each gives 17 units
				// for 476.
				buy_num = yuanbaoNum / goodprice;
				et_daoju_buy_num.setText(buy_num + "");
				daoju_sum_money.setText(goodprice * buy_num + "");
				buy_daoju_jia_ll.setVisibility(View.INVISIBLE);
				buy_daoju_jian_ll.setVisibility(View.VISIBLE);
				break;
			case R.id.open_config_btn:
        // num 1 (second row) buys item 4010 and any other value buys 4011, the same ids
        // transmitExp sends for use_select 1 and 0.
        int numb = getBuyNum();
        if(num == 1){
        	buyDaoJu("4010",numb+"");
        }else{
        	buyDaoJu("4011",numb+"");
        }
        // The popup is closed at once; the purchase result arrives later in busiFinish with type
        // BUYDAOJU.
        closePopup();
        break;
			// Closing buttons of the purchase popup and of the notice dialog share one action.
			case R.id.open_close_btn:
			case R.id.daoju_buy_close:
			case R.id.chuangong_tishi_btn1:
				closePopup();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Sends the transfer request with the group, the receiver id, the giver id and the item id
	 * matching use_select; the reply is handled in busiFinish.
	 */
	private void transmitExp() {
		// Marks the pending request so busiFinish takes the transfer branch.
		type = CHUANGONG;
showProcess(getParent(), "");
LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
params.put("GetGenID", jieshou_dizi.GenId);
params.put("SetGenID", select_dizi.GenId);
		// use_select 0 maps to item 4011 and 1 to item 4010.
		if (use_select == 0) {
			params.put("cdgID", "4011");// 高级传功丹
		}else{
			params.put("cdgID", "4010");
		}
		params.put("MAC", macAddress);
		// The request is sent with this activity as callback, so the response lands in busiFinish.
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "TransmitExp",
				"http://tempuri.org/IGenInfo/TransmitExp", params,
				ChuangongActivity.this);
	}
	
	/**
	 * Predicts the receiver's level after the transfer from total experience. It sums the
	 * receiver's GenSumEXP and the giver's contribution, then walks levels from 1 upward,
	 * subtracting Utils.getNextExp for each level the sum still covers.
	 */
	private int get_jsDz_level(){

		int level = 1;
		int js_exp_out = Integer.parseInt(jieshou_dizi.GenSumEXP);
		int sg_all_info = Integer.parseInt(select_dizi.GenSumEXP);
		int exp_new;
		// The first kind adds the full giver total; the second adds 70%, truncated, e.g. giver 201
		// gives (int) 140.7 = 140.
		if(use_select == 0){
			exp_new = js_exp_out + sg_all_info;
		}else{
			exp_new = (int) (js_exp_out + sg_all_info * 0.7);
		}
		// Walk-through: if the receiver has 100, the giver 200 and the second kind is used,
		// exp_new is 240; if getNextExp gave 100 per level, 140 remains at level 2, then 40 at
		// level 3, then -60 ends the loop with level 3.
		while(exp_new >= 0){
			int str = Utils.getNextExp(level+"", jieshou_dizi.GenRank);
			exp_new = exp_new - str;
			if(exp_new>=0){
				level = level +1;
			}
		}
		// x is the experience still missing to the receiver's next level, e.g. GenNexEXP 500 and
		// GenEXP 420 give 80.
		int x = Integer.valueOf(jieshou_dizi.GenNexEXP) - Integer.valueOf(jieshou_dizi.GenEXP);
		// If the giver's contribution is below x, the receiver cannot level up, so the current
		// GenLevel replaces the walk result; e.g. a contribution of 70 against x = 80 keeps the
		// current level.
		if(use_select == 0){
			if(sg_all_info < x){
				level = Integer.valueOf(jieshou_dizi.GenLevel);
			}
		}else{
			int sgExp = (int) (sg_all_info * 0.7);
			if(sgExp < x){
				level = Integer.valueOf(jieshou_dizi.GenLevel);
			}
	    }
		return level;
	}
	
	/**
	 * Handles every server reply for this screen and branches on the type set by the request that
	 * caused it; a "device" reply is ignored.
	 */
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String value = obj.toString();
		MLog.i("chuanvalue", value);
		if (value != null && !value.equals("device")) {
			switch (type) {
			case CHUANGONG:
				// "0" means the server found no item to use, and "-1" or a reply containing
				// errorSystem is a system error; anything else is taken as the XML result of a
				// transfer.
				if (value.equals("0")) {
					showToast(ChuangongActivity.this,R.string.nodan);
				} else if (value.equals("-1")||value.contains("errorSystem")) {
					showToast(ChuangongActivity.this,R.string.systemerroy);
				} else {
					// One unit of the kind used is deducted locally and saved with setCGDNum
					// before parsing, so the count drops as soon as a non-error reply arrives.
					if (use_select == 1) {
						p_number--;
						setCGDNum("putong",p_number);
					}else{
						m_num--;
						setCGDNum("mizi",m_num);
					}
					// The reply is parsed with a SAX handler into a list of Dizi records.
					SAXParserFactory factory = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory.newSAXParser();
						XMLReader reader = parser.getXMLReader();
						DiziInfoSAXHandler handler = new DiziInfoSAXHandler();
						reader.setContentHandler(handler);
						parser.parse(new InputSource(
								new StringReader(obj.toString())), handler);
						diziInfo_list2 = handler.getResult();
						openWriteDb();
						// The giver is removed from the local database and the receiver row is
						// updated from index 1 of the parsed list, inside one open-write/close
						// pair.
						diziHelper.deleteNew(select_dizi.GenId, true);
						diziHelper.updateChuangongNew(diziInfo_list2.get(1),diziHelper);
						closeDb();
						// The flag is set before the animation screen starts so onResume switches
						// to the result page when the user comes back.
						isChuanGong = true;
						// Parse failures are only printed: the flag stays false, the animation
						// does not start, and the count already deducted above is not restored.
						Intent intent = new Intent(ChuangongActivity.this, AnimActivity.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			case BUYDAOJU:
				busiBuyDaoju(obj);
				break;
			default:
				break;
			}
		}
	}
	
	
	// 传功丹选择页面
	private void showDanSelectDialog() {
		// Builds a new dialog and adapter on each call, so the rows show the counts m_num and
		// p_number hold at that moment.
		dan_select_dialog = new Dialog(getParent(), R.style.jishi_dialog_zc);
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View v = inflater.inflate(R.layout.dan_select_dialog, null);
		changeFonts((ViewGroup)v, this);
		dan_select_dialog.setContentView(v);
		dan_select_dialog.show();

		Button  button = (Button) v.findViewById(R.id.dan_select_cannel);
		MyListView lv_select = (MyListView) v.findViewById(R.id.lv_dan_select);
		TextView title = (TextView) v.findViewById(R.id.dan_select_tittle);
		// The adapter always has two rows: the first and second item kinds.
		lv_select.setAdapter(new DanSelectAdapter()
			);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dan_select_dialog.dismiss();
			}
		});
	}


	/**
	 * Rows of the dan dialog. Index 0 is the first kind at 198 and index 1 the second at 28, with
	 * names, prices, counts and images kept in parallel arrays. An owned item gets a use button,
	 * and a missing one a buy button.
	 */
	class DanSelectAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Fixed at two rows to match the parallel arrays below; getItem returns null since
			// rows are built from the arrays by position.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		String[] name = new String[] { "高级传功丹", "普通传功丹" };// 传功页面丹药名字
		String[] price = new String[] { "198", "28" };// 丹药价格
		/**
		 * The counts are copied when the adapter is created, so a dialog already open does not see
		 * later changes to m_num or p_number.
		 */
		int[] number = new int[] { m_num , p_number };// 丹药数量
		int[] dan_img = new int[] { R.drawable.dan_gao, R.drawable.dan_di };// 丹药图片
		String[] state = new String[] { getString(R.string.mizhi_dan), getString(R.string.putong_dan) };// 丹药说明

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are inflated once and then reused, with their child views cached in a
			// HolderView tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ChuangongActivity.this).inflate(R.layout.listview_dan_select, null);
				holder = new HolderView();
				changeFonts((ViewGroup)convertView, ChuangongActivity.this);
				holder.dan_select_ll = (LinearLayout) convertView.findViewById(R.id.dan_select_ll);
				holder.danprice = (TextView) convertView.findViewById(R.id.danprice);
				holder.tv_wupingming = (TextView) convertView.findViewById(R.id.select_tv_wupingming);
				holder.tv_wupingshuoming = (TextView) convertView.findViewById(R.id.select_tv_wupingshuoming);
				holder.tv_wupingshuliang = (TextView) convertView.findViewById(R.id.select_tv_wupingshuliang);
				holder.btn1 = (ImageView) convertView.findViewById(R.id.select_button_wuping);
				holder.btn2 = (Button) convertView.findViewById(R.id.select_but_shiyong);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.danprice.setText(price[position]);
			holder.tv_wupingming.setText(name[position]);
			holder.tv_wupingshuoming.setText(state[position]);
			holder.btn1.setBackgroundResource(dan_img[position]);
			// A count of 0 shows the price block and a buy button; otherwise the count and a use
			// button are shown.
			if (number[position] == 0) {
				holder.tv_wupingshuliang.setVisibility(View.GONE);
				holder.dan_select_ll.setVisibility(View.VISIBLE);
				holder.btn2.setText("购买");
			} else {
				holder.dan_select_ll.setVisibility(View.GONE);
				holder.tv_wupingshuliang.setVisibility(View.VISIBLE);
				holder.tv_wupingshuliang.setText("数量："+ number[position]);
				holder.btn2.setText("使用");
			}
			
			// The listener reads position, not holder, so it acts on the row it was bound for even
			// though holder is shared across rows.
			holder.btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						final int p = position;
						// Buying closes the dialog first; with gold below the row price a failure
						// notice is shown, otherwise the row position goes into the button tag and
						// use_select is set before the purchase popup opens.
						if (number[position] == 0) {
							dan_select_dialog.cancel();
							if (position == 0) {
								if (getGold() < 198) {
									MLog.println("showBuySucDialog->1");
									showBuySucDialog("购买失败", Gravity.CENTER, listener);
								} else {
									v.setTag(p);
									use_select = 0;
									showPopWindow(v);
								}
							}
							if (position == 1) {
								if (getGold() < 28) {
									showBuySucDialog("购买失败", Gravity.CENTER, listener);
								} else {
									v.setTag(p);
									use_select = 1;
									showPopWindow(v);
								}
							}
						}else {
							// Using an item switches the choice, shows the giver's contribution
							// (full or 70%) and closes the dialog.
							if(position == 0){
		    				    setImage(0);
		    				    tv_sg_exp.setText(select_dizi.GenSumEXP);
		    				    dan_select_dialog.dismiss();
				        	}else {
				        		setImage(1);
				        		tv_sg_exp.setText((int) (Integer.parseInt(select_dizi.GenSumEXP) * 0.7) + " ");
				        		dan_select_dialog.dismiss();
					        }
		    			// Recomputed after use_select changes so the predicted level matches the
		    			// chosen kind.
		    			tv_jieguo_level.setText(get_jsDz_level() + " ");
					}
				}
			});
			return convertView;
		}

		/**
		 * Shared by all rows and reassigned on each getView call; it is only valid for the row
		 * being built.
		 */
		HolderView holder;

		private class HolderView {
			TextView danprice;
			TextView tv_wupingming;
			TextView tv_wupingshuoming;
			TextView tv_wupingshuliang;
			LinearLayout dan_select_ll;
			ImageView btn1;
			Button btn2;
		}
	}
	
	/**
	 * Opens the purchase popup for the row position stored in the clicked view's tag. It sets
	 * goodprice and the title from that position and wires the stepper buttons to the shared
	 * listener. The count is kept between 1 and what the current gold buys.
	 */
	private void showPopWindow(View v) {
		// The tag must hold the Integer set by the row click, or this cast fails.
		num = (Integer) v.getTag();
		// Any previous popup is closed first so only one is tracked in popupWindow.
		closePopup();
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View contentView = inflater.inflate(R.layout.daoju_buy_popwindow_new,null);
				changeFonts((ViewGroup)contentView, getParent());
				popupWindow = new TopActivity.Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		TextView shop_top = (TextView) contentView.findViewById(R.id.daoju_buy_title);
		TextView daoju_name = (TextView) contentView.findViewById(R.id.daoju_buy_type_tv);
		daoju_sum_money = (TextView) contentView.findViewById(R.id.daoju_sum_money);
		buy_daoju_jia_ll = (LinearLayout) contentView.findViewById(R.id.buy_daoju_jia_ll);
		buy_daoju_jian_ll = (LinearLayout) contentView.findViewById(R.id.buy_daoju_jian_ll);
		// The count starts at 1, so the minus block starts hidden.
		buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
		/** 取消按钮 */
		ImageButton daoju_buy_close = (ImageButton) contentView.findViewById(R.id.daoju_buy_close);
		/** +-数量 */
		ImageButton btn_daoju_buy_jia = (ImageButton) contentView.findViewById(R.id.btn_daoju_buy_jia);
		/** 双减号 */		
		ImageButton btn_daoju_buy_double_jian = (ImageButton) contentView.findViewById(R.id.btn_daoju_buy_double_jian);
		ImageButton btn_daoju_buy_double_jia = (ImageButton) contentView.findViewById(R.id.btn_daoju_buy_double_jia);
		ImageButton btn_daoju_buy_jian = (ImageButton) contentView.findViewById(R.id.btn_daoju_buy_jian);
		/** 购买数量 */
		et_daoju_buy_num = (EditText) contentView.findViewById(R.id.et_daoju_buy_num);
		/** 确定按钮 */
		Button open_config_btn = (Button) contentView.findViewById(R.id.open_config_btn);
		/** 关闭按钮 */
		Button open_close_btn = (Button) contentView.findViewById(R.id.open_close_btn);
		open_close_btn.setText("关闭");
		open_config_btn.setText("确定");
		
		daoju_buy_close.setOnClickListener(listener);
		btn_daoju_buy_jia.setOnClickListener(listener);
		btn_daoju_buy_jian.setOnClickListener(listener);
		open_config_btn.setOnClickListener(listener);
		open_close_btn.setOnClickListener(listener);
		btn_daoju_buy_double_jian.setOnClickListener(listener);
		btn_daoju_buy_double_jia.setOnClickListener(listener);
		
		// Position 1 is the second kind at 28; position 0 is the first kind at 198.
		if(!(num == 0)){
			goodprice = 28;
			daoju_name.setText("您购买普通传功丹的数量");
		}else{
			goodprice = 198;
			daoju_name.setText("您购买高级传功丹的数量");
		}
		daoju_sum_money.setText(goodprice + "");
		// Clamps typed input: a value of 0 or less is reset to 1, and one above what getGold()
		// buys is reset to that maximum.
		et_daoju_buy_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Empty text is left alone so the field can be cleared while typing; getBuyNum
				// then returns 0 and the total shows 0.
				if (!et_daoju_buy_num.getText().toString().equals("")){
					// Note this limit uses getGold(), while the plus buttons use the cached
					// yuanbaoNum.
					int maxnum = getGold() / goodprice;
					if (getBuyNum() <= 0) {
						showToast(ChuangongActivity.this,R.string.buynum);
						// setText fires this watcher again, but the reset value is already in
						// range, so the second pass changes nothing.
						et_daoju_buy_num.setText(1 + "");
					} 
					if (getBuyNum() > maxnum) {
						showToast(ChuangongActivity.this,R.string.maxbuynum);
						et_daoju_buy_num.setText(maxnum + "");
					}
				}
				// The total is refreshed on every edit, e.g. 3 units at 28 shows 84.
				daoju_sum_money.setText(goodprice * getBuyNum() + "");
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	/**
	 * Also called before any new popup opens; clearing the field makes a repeated call do nothing.
	 */
	public void closePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * Sends a purchase request for the given item id and count; the reply reaches busiFinish with
	 * type BUYDAOJU.
	 */
	private void buyDaoJu(String goodsid, String goodsNum) {
		// Marks the pending request so busiFinish passes the reply to busiBuyDaoju.
		type = BUYDAOJU;
		showProcess(getParent(), "");

		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", GroupID);
		params.put("GoodsID", goodsid);
		params.put("GoodsNum", goodsNum);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsBuy",
				"http://tempuri.org/IGoodsInfo/GoodsBuy", params, this);
	}
	
	/**
	 * Applies a purchase reply: "1" is success and "-1" failure; any other reply does nothing.
	 */
	private void busiBuyDaoju(Object result) {
			if (result != null) {
				String str = result.toString();
				// The success notice closes the purchase popup, but et_daoju_buy_num still refers
				// to its field, so getBuyNum and getBuyMoney below read the count confirmed there.
				if (str.equals("1")) {
					showDianBoPW("购买成功", "购买成功!","success");
					// Gold is lowered locally by count times goodprice, e.g. 2 units at 198 take
					// 396.
					yuanbaoNum -= getBuyMoney();
					// use_select was set when the buy row was clicked, so the purchased kind
					// becomes the active one and its count and preview are updated.
					if (use_select == 1) {
						p_number += getBuyNum();
						setCGDNum("putong",p_number);
						setImage(1);
						tv_sg_exp.setText((int) (Integer.parseInt(select_dizi.GenSumEXP) * 0.7) + " ");
					}else{
						m_num += getBuyNum();
						setCGDNum("mizi",m_num);
						setImage(0);
						tv_sg_exp.setText(select_dizi.GenSumEXP);
					}
					// The predicted level and the title gold are refreshed after the counts
					// change.
					tv_jieguo_level.setText(get_jsDz_level() + " ");
					setTitleGold(String.valueOf(yuanbaoNum));
				} else if (str.equals("-1")) {
					showDianBoPW("购买失败", "购买失败！","success");
				}
			}
	}
	
	/**
	 * Returns 0 for an empty field, so callers treat a cleared field as no units.
	 */
	private int getBuyNum(){
		return et_daoju_buy_num.getText().toString().equals("") ? 0 : Integer.parseInt(et_daoju_buy_num.getText().toString());
	}
	/**
	 * Total price of the typed count at the current unit price.
	 */
	private int getBuyMoney(){
		return goodprice * getBuyNum();
	}
	/**
	 * Shows a notice in popupWindow, replacing any open popup. The type "fail" shows a second
	 * close button, and any other type shows only the confirm button.
	 */
	private void showDianBoPW(String tittle, String content,String type) {
		closePopup();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View contentView = inflater.inflate(R.layout.dialog_chuangong_tishi,
				null);
		changeFonts((ViewGroup)contentView, this);
		popupWindow = new TopActivity.Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();

		TextView tv_tittle = (TextView) contentView
				.findViewById(R.id.chuangong_tishi_tittle);
		TextView tv_content = (TextView) contentView
				.findViewById(R.id.chuangong_tishi_tv);
		Button btn_look = (Button) contentView
				.findViewById(R.id.chuangong_tishi_btn1);
		Button btn_close = (Button) contentView
				.findViewById(R.id.chuangong_tishi_btn2);

		tv_tittle.setText(tittle);
		tv_content.setText(content);
		// Both buttons use the shared listener; chuangong_tishi_btn1 closes the popup there, while
		// btn_close has no case of its own in it.
		if (type.equals("fail")) {
			btn_close.setVisibility(View.VISIBLE);
			btn_look.setText(getResources().getString(R.string.close));
		} else {
			btn_close.setVisibility(View.GONE);
			btn_look.setText(getResources().getString(R.string.Ensure2));
		}
		
		btn_look.setOnClickListener(listener);
		btn_close.setOnClickListener(listener);
		ImageButton bbtn_dialog_chongzhifangshi_close = (ImageButton) contentView.findViewById(R.id.btn_dialog_chongzhifangshi_close);
		bbtn_dialog_chongzhifangshi_close
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				});
	}
	
}
