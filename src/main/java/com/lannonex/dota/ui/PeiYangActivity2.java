/*
 * Shows the result of a stat-training roll for one Dizi and sends the player's keep or discard
 * choice to a SOAP service. handle_info reads the rolled values and the receiving Dizi from the
 * launching Intent. It fills the old, new and delta columns, and caches the parsed ints and
 * showCAP that busiFinish needs later. A button tap stores the choice in type and calls genfoster,
 * whose reply comes back to busiFinish. On success busiFinish writes the kept values locally and
 * returns to PeiYangActivity1, either inside the tab group or as a result.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;

import java.util.LinkedHashMap;

public class PeiYangActivity2 extends TopActivity {
	private ImageView dizi_peiyang_img, peiyang_lv_img_kuang2;
	private Button peiyang_accept, peiyang_abandon;
	private TextView xue_old, nei_old, gong_old, fang_old, xue_new, nei_new,
			gong_new, fang_new, name, rank, level, potential;
	private TextView xue_new_jia, nei_new_jia, gong_new_jia, fang_new_jia,
			have_peiyangdan;

	/**
	 * Base values and roll deltas parsed in handle_info; busiFinish adds each pair to get the new
	 * base, so they must stay as parsed until the reply arrives.
	 */
	private int xue = 0, xue2 = 0, gong = 0, gong2 = 0, fang = 0, fang2 = 0,
			nei = 0, nei2 = 0, showCAP = 0;
	/**
	 * Choice sent with the request, "1" for accept and "2" for abandon; busiFinish reads it again
	 * to decide whether to write the new values.
	 */
	private String type = "0";

	private String page;
	private Dizi result_dizi;
	private Dizi jieshou_dizi;
	private DataDiziHelper diziHelper;
	private TabGroupActivity parentActivity1;
	/**
	 * Set only when page is "page1" and the flag extra is "false"; it selects the tab-group
	 * navigation path in busiFinish.
	 */
	private boolean isPage2 = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peiyang2);
		// The cast throws ClassCastException unless the activity is hosted by a TabGroupActivity.
		parentActivity1 = (TabGroupActivity) getParent();
		diziHelper = new DataDiziHelper(this);
		// init runs after setContentView so every findViewById resolves, and before changeFonts so
		// the fonts are applied to views that already hold their text.
		init();
		ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
		changeFonts(root, this);
	}

	private void init() {
		dizi_peiyang_img = (ImageView) findViewById(R.id.dizi_peiyang_img);
		peiyang_lv_img_kuang2 = (ImageView) findViewById(R.id.peiyang_lv_img_kuang2);
		xue_old = (TextView) findViewById(R.id.base_xue);
		nei_old = (TextView) findViewById(R.id.base_nei);
		gong_old = (TextView) findViewById(R.id.base_gong);
		fang_old = (TextView) findViewById(R.id.base_fang);
		xue_new = (TextView) findViewById(R.id.base_xue_new);
		nei_new = (TextView) findViewById(R.id.base_nei_new);
		gong_new = (TextView) findViewById(R.id.base_gong_new);
		fang_new = (TextView) findViewById(R.id.base_fang_new);
		name = (TextView) findViewById(R.id.peiyang_dizi_name);
		xue_new_jia = (TextView) findViewById(R.id.base_xue_new_jia);
		nei_new_jia = (TextView) findViewById(R.id.base_nei_new_jia);
		gong_new_jia = (TextView) findViewById(R.id.base_gong_new_jia);
		fang_new_jia = (TextView) findViewById(R.id.base_fang_new_jia);
		name = (TextView) findViewById(R.id.peiyang_dizi_name);
		rank = (TextView) findViewById(R.id.peiyang_dizi_rank);
		level = (TextView) findViewById(R.id.peiyang_dizi_level);
		potential = (TextView) findViewById(R.id.pengyang_dizi_potential);
		have_peiyangdan = (TextView) findViewById(R.id.peiyangdan_number);
		peiyang_abandon = (Button) findViewById(R.id.abandon);
		peiyang_accept = (Button) findViewById(R.id.accept);
		// listener is a field initialiser, so it already exists when init runs from onCreate.
		peiyang_accept.setOnClickListener(listener);
		peiyang_abandon.setOnClickListener(listener);

		menpai_info_bar();

		handle_info();
	}

	/**
	 * Both buttons share this listener; each tap records the choice in type and fires a new
	 * request.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.accept:
				type = "1";
				genfoster(type);
				break;
			case R.id.abandon:
				type = "2";
				genfoster(type);
				break;
			}

		}

	};

	private void handle_info() {
		Intent intent = getIntent();
		page = intent.getStringExtra("show");

		result_dizi = intent.getParcelableExtra("object1");
		jieshou_dizi = intent.getParcelableExtra("object2");

		MLog.println("peiyang...page=" + page);
		MLog.println("peiyang...result_dizi=" + result_dizi);
		MLog.println("peiyang...jieshou_dizi=" + jieshou_dizi);

		// Integer.valueOf throws NumberFormatException for non-numeric text, and a missing object1
		// or object2 extra gives a NullPointerException here.
		xue = Integer.valueOf(result_dizi.JIHP);
		xue2 = Integer.valueOf(result_dizi.IHP1);
		gong = Integer.valueOf(result_dizi.JIATT);
		gong2 = Integer.valueOf(result_dizi.IATT1);
		fang = Integer.valueOf(result_dizi.JIDEF);
		fang2 = Integer.valueOf(result_dizi.IDEF1);
		nei = Integer.valueOf(result_dizi.JIMAG);
		nei2 = Integer.valueOf(result_dizi.IMAG1);

		// Sum of the four deltas; e.g. deltas 3, -1, 2 and 0 give 4, and with CAP "50" showCAP
		// becomes 46, which is the CAP written on accept.
		int JCAP = xue2 + gong2 + fang2 + nei2;

		setDiziIconBackgroud(peiyang_lv_img_kuang2, dizi_peiyang_img,
				jieshou_dizi.GenRank, jieshou_dizi.GenId, 2);
		name.setText(jieshou_dizi.GenName);
		setXing(jieshou_dizi, rank);
		level.setText("等级：" + jieshou_dizi.GenLevel);

		int dizi_img = getResId(jieshou_dizi.GenId, 2);
		dizi_peiyang_img.setBackgroundResource(dizi_img);

		// page must be non-null; the flag extra is read only on the page1 path and must then be
		// present.
		if (page.equals("page1")) {
			String returnValue = intent.getStringExtra("flag");
			if (returnValue.equals("false")) {
				isPage2 = true;
			}
		}
		xue_old.setText(xue + " ");
		nei_old.setText(nei + " ");
		gong_old.setText(gong + " ");
		fang_old.setText(fang + " ");

		showCAP = Integer.valueOf(result_dizi.CAP) - JCAP;
		have_peiyangdan.setText("拥有培养丹数量：" + getPydNum());

		// Each of the four stats follows the same rule: a delta containing a minus sign shows base
		// plus delta, with the delta in red. "0" shows the base text alone and leaves the delta
		// view untouched. Anything else shows the sum and a green "+delta". E.g. base 120 with
		// delta "-5" shows 115 and a red "-5".
		if (result_dizi.IHP1.contains("-")) {
			xue_new.setText((xue + xue2) + " ");
			xue_new_jia.setText(result_dizi.IHP1);
			xue_new_jia.setTextColor(getResources().getColor(R.color.red));
		} else if (result_dizi.IHP1.equals("0")) {
			xue_new.setText(result_dizi.JIHP);
		} else {
			xue_new.setText((xue + xue2) + " ");
			xue_new_jia.setText("+" + result_dizi.IHP1);
			xue_new_jia.setTextColor(getResources().getColor(R.color.green));
		}

		if (result_dizi.IMAG1.contains("-")) {
			nei_new.setText((nei + nei2) + " ");
			nei_new_jia.setText(result_dizi.IMAG1);
			nei_new_jia.setTextColor(getResources().getColor(R.color.red));
		} else if (result_dizi.IMAG1.equals("0")) {
			nei_new.setText(result_dizi.JIMAG);
		} else {
			nei_new.setText((nei + nei2) + " ");
			nei_new_jia.setText("+" + result_dizi.IMAG1);
			nei_new_jia.setTextColor(getResources().getColor(R.color.green));
		}

		if (result_dizi.IATT1.contains("-")) {
			gong_new.setText((gong + gong2) + " ");
			gong_new_jia.setText(result_dizi.IATT1);
			gong_new_jia.setTextColor(getResources().getColor(R.color.red));
		} else if (result_dizi.IATT1.equals("0")) {
			gong_new.setText(result_dizi.JIATT);
		} else {
			gong_new.setText((gong + gong2) + " ");
			gong_new_jia.setText("+" + result_dizi.IATT1);
			gong_new_jia.setTextColor(getResources().getColor(R.color.green));
		}

		if (result_dizi.IDEF1.contains("-")) {
			fang_new.setText((fang + fang2) + " ");
			fang_new_jia.setText(result_dizi.IDEF1);
			fang_new_jia.setTextColor(getResources().getColor(R.color.red));
		} else if (result_dizi.IDEF1.equals("0")) {
			fang_new.setText(result_dizi.JIDEF);
		} else {
			fang_new.setText((fang + fang2) + " ");
			fang_new_jia.setText("+" + result_dizi.IDEF1);
			fang_new_jia.setTextColor(getResources().getColor(R.color.green));
		}
	}

	private void genfoster(String isTrue) {
		// Progress is shown on the parent activity before the call; the reply arrives in
		// busiFinish through the this callback.
		showProcess(getParent(), "");
		// LinkedHashMap keeps insertion order, so the parameters go out in exactly this sequence.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GenID", jieshou_dizi.GenId);
		params.put("isTrue", isTrue);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
				"GenFoster_Update",
				"http://tempuri.org/IGenInfo/GenFoster_Update",
				params, this);
	}
	
	/**
	 * Handles the service reply: "device" stops here, "1" and "-1" navigate back to
	 * PeiYangActivity1 with both Dizi objects, and any other text shows a system-error toast.
	 */
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		if (result == null || result.equals("device")) {
			return;
		}
		// With CLEAR_TOP, activities above an existing PeiYangActivity1 in the task are cleared
		// rather than a second copy being stacked.
		Intent intent = new Intent(this, PeiYangActivity1.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("page_show", "py2");
		// "1" means the server applied the choice. When accepting, base plus delta becomes the new
		// base and CAP drops to showCAP; only a kept roll is written to the local row.
		if (obj.toString().equals("1")) {
			if (type.equals("2")) {
				// Abandoning forwards result_dizi unchanged and writes nothing locally.
				intent.putExtra("now", result_dizi);
			} else {
				result_dizi.CAP = new StringBuilder().append(
						showCAP).toString();
				result_dizi.JIHP = String.valueOf(xue + xue2);
				result_dizi.JIMAG = String.valueOf(nei + nei2);
				result_dizi.JIATT = String.valueOf(gong + gong2);
				result_dizi.JIDEF = String.valueOf(fang + fang2);
				intent.putExtra("now", result_dizi);
				// The write connection is opened just for this update and closed right after it.
				openWriteDb();
				diziHelper.updatePeiyangNew( result_dizi);
				closeDb();
			}
			intent.putExtra("object_jieshou", jieshou_dizi);
			// Inside the tab group the current child is popped and PeiYangActivity1 is started
			// again with the intent; otherwise the intent goes to gobackWithResult with code 1.
			if (isPage2) {
				parentActivity1.goBack();
				parentActivity1.startChildActivity("PeiYangActivity1",
						intent);
			} else {
				gobackWithResult("PeiYangActivit1", 1, intent);
			}
		} else if (obj.toString().equals("-1")) {
			intent.putExtra("now", result_dizi);
			intent.putExtra("is_accept", "false");
			intent.putExtra("object_jieshou", jieshou_dizi);
			if (isPage2) {
				parentActivity1.goBack();
				parentActivity1.startChildActivity("PeiYangActivity1",
						intent);
			} else {
				gobackWithResult("PeiYangActivit1", 1, intent);
			}
		} else {
			showToast(this, R.string.systemerroy);
		}
	}
}
