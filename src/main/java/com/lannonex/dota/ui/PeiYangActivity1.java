/*
 * Shows one disciple's stats and spends training pills, and optionally gold, on a foster request
 * for that disciple. init binds views and listeners, then calls getObject, which fills the screen
 * from the launching Intent and caches the pill and gold balances. The mode buttons set number and
 * is_yuanbao; the foster button checks those balances before genfoster sends the request.
 * busiFinish takes the reply, deducts the cost locally and opens PeiYangActivity2 for a result,
 * and a result code of 1 feeds the returned Intent back through getObject.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.util.SoundPlayer;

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

public class PeiYangActivity1 extends TopActivity {
	private TextView shuoming, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10,
			tv11, tv12, tv13;
	private LinearLayout ll2, ll4;
	/**
	 * jieshou_dizi is the disciple being fostered and supplies the icon, name, stars and level;
	 * now_dizi is read only on the "py2" path; info holds the first disciple parsed from a
	 * successful reply.
	 */
	private Dizi info, jieshou_dizi, now_dizi;
	private ImageView peiyang_icon, peiyang_icon_kuang;
	private Button back, peiyang;
	/**
	 * Chooses which stat set getObject shows and which "show" extra busiFinish passes on.
	 */
	private String page_show;
	private TabGroupActivity parentActivity1;
	private List<Dizi> back_list;

	/**
	 * Cached pill balance, read from storage by getObject and busiFinish and compared against the
	 * 5 or 50 cost on each click.
	 */
	private int pyd = 0;
	private int yuanbao = 0;
	/**
	 * Kept as a string because it is sent unchanged as FosterNum; only "1" and "10" are ever
	 * assigned.
	 */
	private String number = "1";
	/**
	 * True in the two gold modes, which send FosterType "1" and also charge 1 or 10 gold.
	 */
	private boolean is_yuanbao = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_peiyang1);
		// The activity is hosted inside a tab group, and the back button delegates to that
		// parent's goBack.
		parentActivity1 = (TabGroupActivity) getParent();
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		menpai_info_bar();
	}

	private void init() {
		peiyang_icon = (ImageView) findViewById(R.id.peiyang_icon);
		peiyang_icon_kuang = (ImageView) findViewById(R.id.peiyang_lv_img_kuang);
		shuoming = (TextView) findViewById(R.id.peiyang_shuoming_page1);
		peiyang = (Button) findViewById(R.id.peiyang_peiyang_page1);
		back = (Button) findViewById(R.id.peiyang_back_page1);
		tv2 = (TextView) findViewById(R.id.peiyang_show_tv);
		tv5 = (TextView) findViewById(R.id.jinxin_ten_show);
		tv4 = (TextView) findViewById(R.id.penyang_ten_show);
		tv1 = (TextView) findViewById(R.id.peiyang_renwu_name);
		tv3 = (TextView) findViewById(R.id.jinxin_peiyang_show);
		tv6 = (TextView) findViewById(R.id.peiyang_pinzi);
		tv7 = (TextView) findViewById(R.id.peiyang_level);
		tv8 = (TextView) findViewById(R.id.peiyang_xue);
		tv9 = (TextView) findViewById(R.id.peiyang_gong);
		tv10 = (TextView) findViewById(R.id.peiyang_fang);
		tv11 = (TextView) findViewById(R.id.peiyang_nei);
		tv12 = (TextView) findViewById(R.id.peiyang_qianli_dian);
		tv13 = (TextView) findViewById(R.id.peiyang_dan_shuliang);
		ll2 = (LinearLayout) findViewById(R.id.ll_jinxin_peiyang);
		ll4 = (LinearLayout) findViewById(R.id.ll_jinxin_peiyang_ten);
		tv2.setOnClickListener(listener);
		tv4.setOnClickListener(listener);
		tv3.setOnClickListener(listener);
		tv5.setOnClickListener(listener);
		ll2.setOnClickListener(listener);
		ll4.setOnClickListener(listener);
		back.setOnClickListener(listener);
		peiyang.setOnClickListener(listener);
		getObject(getIntent());
	}

	/**
	 * Also runs again from handleActivityResult, so the Intent it gets must carry page_show and
	 * object_jieshou or the first reads fail.
	 */
	private void getObject(Intent intent) {
		page_show = intent.getStringExtra("page_show");
		jieshou_dizi = intent.getParcelableExtra("object_jieshou");
		pyd = getPydNum();
		// On "py2" the stats come from the J-prefixed fields of the extra disciple; otherwise the
		// plain fields of the received disciple are shown.
		if (page_show.equals("py2")) {
			now_dizi = intent.getParcelableExtra("now");
			tv8.setText(now_dizi.JIHP);
			tv9.setText(now_dizi.JIATT);
			tv10.setText(now_dizi.JIDEF);
			tv11.setText(now_dizi.JIMAG);
			tv12.setText("潜力：" + now_dizi.CAP);
		} else {
			tv8.setText(jieshou_dizi.IHP);
			tv9.setText(jieshou_dizi.IATT);
			tv10.setText(jieshou_dizi.IDEF);
			tv11.setText(jieshou_dizi.IMAG);
			// A missing potential value is shown as 0, so the label never ends in "null".
			if(jieshou_dizi.CAP==null){
				tv12.setText("潜力：0");
			}else{
				tv12.setText("潜力：" + jieshou_dizi.CAP);
			}
		}
		tv13.setText("培养丹：" + pyd);
		setDiziIconBackgroud(peiyang_icon_kuang, peiyang_icon,
				jieshou_dizi.GenRank, jieshou_dizi.GenId, 2);
		shuoming.setText(getString(R.string.peiyang_shuoming));
		tv1.setText(jieshou_dizi.GenName);
		setXing(jieshou_dizi, tv6);
		peiyang.setClickable(true);
		// Keeps the current mode across reloads; the button is grayed when pills fall below that
		// mode's cost, 5 for one run or 50 for ten.
		if (number.equals("1")) {
			if (pyd < 5) {
				peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
				peiyang.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			if (number.equals("10")) {
				if (pyd < 50) {
					peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
					peiyang.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
		tv7.setText("等级：" + jieshou_dizi.GenLevel);
		// The gold balance is cached here for the click checks; it is not shown on this screen.
		yuanbao = getGold();
		info = new Dizi();
	}

	/**
	 * The reply arrives through busiFinish, since this activity is passed as the callback.
	 */
	private void genfoster() {
		showProcess(getParent(), "");
		// A LinkedHashMap keeps insertion order, so the parameters are sent in the order they are
		// put.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GenID", jieshou_dizi.GenId);
		if (is_yuanbao) {
			params.put("FosterType", "1");
		} else {
			params.put("FosterType", "0");
		}
		params.put("FosterNum", number);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "Genfoster",
				"http://tempuri.org/IGenInfo/Genfoster", params,
				this);
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// "device" replies are ignored; -1, -5 and -26 map to system error, too few pills and too
		// little gold.
		if (result != null && !result.equals("device")) {
			if (obj.toString().equals("-1")) {
				showToast(this, R.string.systemerroy);
			} else if (obj.toString().equals("-5")) {
				showToast(this, R.string.pydnotenough);
			} else if (obj.toString().equals("-26")) {
				showToast(this, R.string.goldnotenough);
			} else {
				// Any other reply is taken as XML and parsed into disciples; a parse failure only
				// prints the trace and leaves the screen as it was.
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser;
				try {
					parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					DiziInfoSAXHandler handler = new DiziInfoSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(obj
							.toString())), handler);
					back_list = handler.getResult();
					// Only the first parsed disciple is used as the foster result.
					info = back_list.get(0);
					// The pyd and yuanbao fields are refreshed from the stored balances here.
					pyd = getPydNum();
					yuanbao = getGold();
					// Costs are taken from freshly stored balances. For example, 60 pills and 25
					// gold in ten-times gold mode leave 10 pills and 15 gold; plain modes charge
					// pills only.
					if (is_yuanbao) {
						if (number.equals("10")) {
							yuanbao -= 10;
							pyd -= 50;
						} else {
							yuanbao -= 1;
							pyd -= 5;
						}
						setTitleGold(String.valueOf(yuanbao));
					} else {
						if (number.equals("10")) {
							pyd -= 50;
						} else {
							pyd -= 5;
						}
					}
					// The new pill count is stored first, so the label below and later reads see
					// the reduced balance.
					setPydNum(pyd);
					tv13.setText("培养丹：" + getPydNum());
					// CLEAR_TOP makes the result screen replace any copy of it still on the stack.
					Intent intent = new Intent(this, PeiYangActivity2.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("object1", info);
					intent.putExtra("object2", jieshou_dizi);
					// Coming from the disciple list adds a "flag" extra beside "page1"; every
					// other source gets "page2".
					if (page_show.equals("dizi")) {
						intent.putExtra("show", "page1");
						intent.putExtra("flag", "true");
					} else {
						intent.putExtra("show", "page2");
					}
					startActivityForResult("PeiYangActivity2", intent, 0);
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

	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the screen, using the returned Intent as new input.
		if (resultCode == 1) {
			getObject(data);
		}
	}

	/**
	 * Shared by the four mode labels, the two layouts, back and foster; ids that match no case
	 * only play the sound and re-enable the button.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			// Fresh drawables get explicit bounds each click, because setCompoundDrawables draws
			// nothing for a drawable whose bounds were never set.
			Drawable left_on = getResources().getDrawable(
					R.drawable.btn_peiyang_on);
			Drawable left_off = getResources().getDrawable(
					R.drawable.btn_peiyang);
			left_on.setBounds(0, 0, left_on.getMinimumWidth(),
					left_on.getMinimumHeight());
			left_off.setBounds(0, 0, left_off.getMinimumWidth(),
					left_off.getMinimumHeight());
			// Re-enabling before the switch lets any tap undo the click lock set in the plain
			// modes below.
			peiyang.setClickable(true);
			switch (v.getId()) {
			case R.id.peiyang_back_page1:
				parentActivity1.goBack();
				break;
			case R.id.peiyang_peiyang_page1:
				// In gold modes too few pills ends the click silently; only low gold shows a
				// message, checked against the cached balance: 10 for ten runs, 1 for one.
				if (is_yuanbao) {
					if (number.equals("10")) {
						if (pyd >= 50) {
							peiyang.setClickable(true);
							if (yuanbao < 10) {
								showToast(PeiYangActivity1.this,
										R.string.goldnotenough);
								break;
							} else {
								genfoster();
								break;
							}
						} else {
							break;
						}
					} else {
						if (pyd >= 5) {
							peiyang.setClickable(true);
							if (yuanbao < 1) {
								showToast(PeiYangActivity1.this,
										R.string.goldnotenough);
								break;
							} else {
								genfoster();
								break;
							}
						} else {
							break;
						}
					}
				} else {
					// Without gold, too few pills also turns off the button's clickability until
					// a mode button is tapped or the screen is reloaded.
					if (number.equals("10")) {
						if (pyd < 50) {
							peiyang.setClickable(false);
							break;
						} else {
							genfoster();
							break;
						}
					} else {
						if (pyd < 5) {
							peiyang.setClickable(false);
							break;
						} else {
							genfoster();
							break;
						}
					}
				}
			// Single plain run: marks this label, clears the other three and grays the button
			// below 5 pills.
			case R.id.peiyang_show_tv:
				tv2.setCompoundDrawables(left_on, null, null, null);
				tv3.setCompoundDrawables(left_off, null, null, null);
				tv4.setCompoundDrawables(left_off, null, null, null);
				tv5.setCompoundDrawables(left_off, null, null, null);
				is_yuanbao = false;
				number = "1";
				if (pyd < 5) {
					peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
					peiyang.setTextColor(getResources().getColor(R.color.gray));
					break;
				} else {
					peiyang.setBackgroundResource(R.drawable.selector_btn_red4);
					peiyang.setTextColor(getResources().getColor(R.color.white));
					break;
				}
			// Ten plain runs need 50 pills before the button looks active.
			case R.id.penyang_ten_show:
				tv2.setCompoundDrawables(left_off, null, null, null);
				tv3.setCompoundDrawables(left_off, null, null, null);
				tv4.setCompoundDrawables(left_on, null, null, null);
				tv5.setCompoundDrawables(left_off, null, null, null);
				is_yuanbao = false;
				number = "10";
				if (pyd < 50) {
					peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
					peiyang.setTextColor(getResources().getColor(R.color.white));
					break;
				} else {
					peiyang.setBackgroundResource(R.drawable.selector_btn_red4);
					peiyang.setTextColor(getResources().getColor(
							R.color.btn_text_color));
					break;
				}
			// Single gold run, still needing 5 pills for the active look.
			case R.id.jinxin_peiyang_show:
				tv2.setCompoundDrawables(left_off, null, null, null);
				tv3.setCompoundDrawables(left_on, null, null, null);
				tv4.setCompoundDrawables(left_off, null, null, null);
				tv5.setCompoundDrawables(left_off, null, null, null);
				is_yuanbao = true;
				number = "1";
				if (pyd < 5) {
					peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
					peiyang.setTextColor(getResources().getColor(R.color.white));
					break;
				} else {
					peiyang.setBackgroundResource(R.drawable.selector_btn_red4);
					peiyang.setTextColor(getResources().getColor(
							R.color.btn_text_color));
					break;
				}
			// Ten gold runs need 50 pills; the 10 gold is checked only when foster is pressed.
			case R.id.jinxin_ten_show:
				tv2.setCompoundDrawables(left_off, null, null, null);
				tv3.setCompoundDrawables(left_off, null, null, null);
				tv4.setCompoundDrawables(left_off, null, null, null);
				tv5.setCompoundDrawables(left_on, null, null, null);
				is_yuanbao = true;
				number = "10";
				if (pyd < 50) {
					peiyang.setBackgroundResource(R.drawable.btn_red4_gray);
					peiyang.setTextColor(getResources().getColor(R.color.white));
				} else {
					peiyang.setBackgroundResource(R.drawable.selector_btn_red4);
					peiyang.setTextColor(getResources().getColor(
							R.color.btn_text_color));
				}
				break;
			}
		}
	};
}
