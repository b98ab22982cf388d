/*
 * Breaks one soul record passed in the "object" extra: it shows the owner's level, phase and CAP,
 * and how many souls the next break needs. That requirement comes from Utils.getTuPoNum with the
 * rank and stored phase. Submit recomputes the requirement and sends GenBreak only when the owned
 * count covers it. A reply of "1" updates the soul count, phase and potential on screen and in the
 * database, then computes the next requirement. Each request can only start after the previous
 * reply has been processed.
 */
package com.lannonex.dota.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.LinkedHashMap;

/**
 * 魂破
 */
public class HunpoTupoActivity extends TopActivity {
    private TextView name, rank, level, gradation, potential, xu_count, have_count;
    private Button btn_back, btn_tupo;
    private ImageView hunpo_img, hunpo_img_kuang;
    /**
     * cengci mirrors Phase, all_qianli mirrors CAP, qianli is the per-break increment, hunposhu
     * the souls required, and all_hunpo_num the souls owned.
     */
    private int cengci = 0, qianli = 0, all_qianli = 0, hunposhu = 0, all_hunpo_num;
    private TabGroupActivity parentActivity1;
    private HunPoInfo info;
    private DataHunpoHelper hunpoHelper;
    private DataDiziHelper diziHelper;
    private Dizi dInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hunpo_tupo);
        parentActivity1 = (TabGroupActivity) getParent();
        hunpoHelper = new DataHunpoHelper(HunpoTupoActivity.this);
        diziHelper = new DataDiziHelper(HunpoTupoActivity.this);

        init();

        changeFonts((ViewGroup) findViewById(android.R.id.content), this);
    }

    private void init() {
        // Must be present; HunPoActivity supplies it when opening this screen.
        info = (HunPoInfo) getIntent().getParcelableExtra("object");
        all_hunpo_num = Integer.valueOf(info.SoulCount);
        MLog.i("all_hunpo_num", "" + all_hunpo_num);

        // The connection is held only for this lookup and closed right after.
        openReadDb();
        dInfo = diziHelper.getDiziNew(info.SoulGenID,null);
        closeDb();
        // A missing CAP resets both CAP and phase to zero; otherwise both are parsed as integers.
        if (dInfo.CAP == null) {
            all_qianli = 0;
            cengci = 0;
        } else {
            all_qianli = Integer.valueOf(dInfo.CAP);
            cengci = Integer.valueOf(dInfo.Phase);// 层次
        }
        hunpo_img = (ImageView) findViewById(R.id.hunpo_img);
        hunpo_img_kuang = (ImageView) findViewById(R.id.hunpo_img_kuang);
        name = (TextView) findViewById(R.id.hunpo_tupo_name);// 名字
        rank = (TextView) findViewById(R.id.hunpo_tupo_rank);// 等级、
        level = (TextView) findViewById(R.id.hunpo_tupo_level);// 级别：
        gradation = (TextView) findViewById(R.id.hunpo_tupo_gradation);// 层次：
        potential = (TextView) findViewById(R.id.hunpo_tupo_potential);// 潜力
        xu_count = (TextView) findViewById(R.id.hunpo_xu_count);// 突破需灵魂：
        have_count = (TextView) findViewById(R.id.hunpo_have_count);// 拥有灵魂
        btn_back = (Button) findViewById(R.id.buzhen_cancle);// 返回按钮
        btn_tupo = (Button) findViewById(R.id.buzhen_submit);// 突破按钮

        name.setText(info.GenName);
        level.setText("级别：" + dInfo.GenLevel);
        have_count.setText("拥有灵魂：" + info.SoulCount);
        gradation.setText("层次：(" + cengci + ")");
        potential.setText("潜力：(" + all_qianli + ")");
        btn_back.setOnClickListener(listener);
        btn_tupo.setOnClickListener(listener);
        setXing2(info,rank);

        // The per-break potential gain depends on rank: "1" gives 15, "2" 30, "3" 60, and any
        // other value 75.
        if (info.GenRank.equals("1")) {
            qianli = 15;
        } else if (info.GenRank.equals("2")) {
            qianli = 30;
        } else if (info.GenRank.equals("3")) {
            qianli = 60;
        } else {
            qianli = 75;
        }
        // The requirement uses the phase currently stored for this SoulGenID, not the cengci read
        // above.
        hunposhu = Utils.getTuPoNum(info.GenRank, Integer.valueOf(diziHelper.getHunPoPhase(info.SoulGenID)));
        MLog.i("hunposhu", "" + hunposhu);

        xu_count.setText("突破需灵魂：" + hunposhu);

        setDiziIconBackgroud(hunpo_img_kuang, hunpo_img, info.GenRank, info.SoulGenID, 2);
        menpai_info_bar();

        // Only restyles the button here; it stays clickable, and the click handler repeats the
        // check.
        if (all_hunpo_num < hunposhu) {
            btn_tupo.setTextColor(getResources().getColor(R.color.gray));
            btn_tupo.setBackgroundResource(R.drawable.btn_red_gray);
        } else {
            btn_tupo.setTextColor(getResources().getColor(R.color.white));

        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundPlayer.boom();
            switch (v.getId()) {
                case R.id.buzhen_cancle:
                    parentActivity1.goBack();
                    break;
                case R.id.buzhen_submit:
                    // 按当前层次算出所需灵魂
                    hunposhu = Utils.getTuPoNum(info.GenRank, Integer.valueOf(diziHelper.getHunPoPhase(info.SoulGenID)));
                    // When short, clicks are switched off and no request is sent.
                    if (all_hunpo_num < hunposhu) {
                        btn_tupo.setClickable(false);
                        btn_tupo.setTextColor(getResources().getColor(R.color.gray));
                        btn_tupo.setBackgroundResource(R.drawable.btn_red_gray);
                        return;
                    } else {
                        btn_tupo.setTextColor(getResources().getColor(R.color.white));
                        btn_tupo.setBackgroundResource(R.drawable.selector_btn_red2);
                    }
                    xu_count.setText("突破需灵魂：" + hunposhu);

                    genBreakInfo();
                    break;
                default:
                    break;
            }
        }
    };

    private void genBreakInfo() {
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Same parameter set as the recruit request, keyed by the group and this SoulGenID.
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("SoulGenID", info.SoulGenID);
        params.put("MAC", macAddress);

        sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GenBreak",
                "http://tempuri.org/IGenInfo/GenBreak", params, this);
    }

    @Override
    public void busiFinish(Object obj) {
        super.busiFinish(obj);
        String result = obj.toString();
        if (result == null || result.equals("device"))
            return;
        // Any other reply only shows a toast, and the local state is left unchanged.
        if (obj.toString().equals("1")) {
            MLog.i("all_hunpo_num2", "" + all_hunpo_num);
            // 所需灵魂数已在点击突破时算好
            all_hunpo_num -= hunposhu;
            MLog.i("hunposhu3", "" + hunposhu);

            // For example, rank "2", 20 souls owned, hunposhu 10, CAP 30 and phase 1 become 10
            // souls, CAP 60 and phase 2.
            all_qianli += qianli;
            cengci++;
            have_count.setText("拥有灵魂：" + all_hunpo_num);
            potential.setText("潜力：(" + all_qianli + ")");
            gradation.setText("层次：(" + cengci + ")");
            // Writes the new soul count, then the phase and potential, in one write session.
            openWriteDb();
            hunpoHelper.updateNew(info.SoulGenID, all_hunpo_num, true);
            diziHelper.updateQianliNew(info.SoulGenID, cengci, all_qianli);
            closeDb();
            // The next requirement comes from the local cengci just incremented, matching the
            // phase stored on the previous line.
            hunposhu = Utils.getTuPoNum(info.GenRank, cengci);
            xu_count.setText("突破需灵魂：" + hunposhu);
            MLog.println("hunposhu:11->" + all_hunpo_num + ",,," + hunposhu);
            if (all_hunpo_num < hunposhu) {
                btn_tupo.setTextColor(getResources().getColor(R.color.gray));
                btn_tupo.setBackgroundResource(R.drawable.btn_red_gray);
            } else {
                btn_tupo.setTextColor(getResources().getColor(R.color.white));
            }

        } else {
            showToast(this, R.string.tupofail);
        }
        // 1表示 成功。
    }


}
