/*
 * Shows the player's soul records from the local database as a list, with a footer button that
 * switches to another tab. Each row's label comes from isZhaomuOrTupo: recruit thresholds apply
 * when no matching Dizi record exists, and break thresholds apply when one does. A row button
 * either opens HunpoTupoActivity inside the parent TabGroupActivity or sends a GenExchangeNew
 * request. busiFinish then debits the stored soul count and opens ShouTuActivity. The fields type
 * and hunpoInfo carry the pending request's kind and record from GenExchange to busiFinish.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 魂魄
 */
public class HunPoActivity extends TopActivity {
    private ListView hunpo_lv;
    private DataHunpoHelper helper;
    private DataDiziHelper diziHelper;
    /**
     * Set in onCreate by casting getParent(), so this activity must be hosted inside a
     * TabGroupActivity or the cast throws.
     */
    private TabGroupActivity parentActivity1;
    private Button dizi_info_show, hunpo_go_shoutu;
    private List<HunPoInfo> hunpo_list;//魂魄list数据
    /**
     * The record chosen for recruiting, kept so busiFinish knows whose count to debit once the
     * asynchronous reply arrives.
     */
    private HunPoInfo hunpoInfo;

    private TextView hunpo_shuoming;
    private final static int HUNPA_INFO = 0;
    private final static int GENEXCHANGE = 1;

    /**
     * Read by busiFinish to pick the reply handler; GenExchange switches it to GENEXCHANGE, and it
     * is never set back.
     */
    private int type = HUNPA_INFO;//判断调用哪个接口
    private MyListAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_hunpo);
        parentActivity1 = (TabGroupActivity) getParent();
        helper = new DataHunpoHelper(HunPoActivity.this);
        diziHelper = new DataDiziHelper(HunPoActivity.this);
        // The read connection stays open for the activity's lifetime, because onResume and every
        // getView call query the helpers; onDestroy closes it.
        openReadDb();

        init();
        changeFonts((ViewGroup) findViewById(android.R.id.content), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so counts changed by HunpoTupoActivity or ShouTuActivity show
        // on return. The string names the order asked of the helper: GenRank descending, then
        // SoulCount descending.
        hunpo_list = helper.getHunpoListNew("d.GenRank desc,h.SoulCount desc");
        // The adapter reads the hunpo_list field on each call, so replacing the list and notifying
        // is enough after the first resume.
        if (adapter == null) {
            adapter = new MyListAdapter();
            hunpo_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Queues one more notifyDataSetChanged through uiHandler, which runs after the current
        // message finishes.
        uiHandler.sendEmptyMessage(1);
    }

    private void init() {
        dizi_info_show = (Button) findViewById(R.id.page_hunpo_dizi);//武将
        dizi_info_show.setOnClickListener(listener);

        hunpo_lv = (ListView) findViewById(R.id.lv_hunpo_show);
        // Empty placeholder so the list has a valid size before the first onResume load.
        hunpo_list = new ArrayList<HunPoInfo>();

        View footview = LayoutInflater.from(getParent()).inflate(R.layout.lv_footview, null);
        changeFonts((ViewGroup) footview, this);
        changeFonts((ViewGroup) footview, this);
        hunpo_go_shoutu = (Button) footview.findViewById(R.id.btn_quchuangjianghu);
        hunpo_go_shoutu.setBackgroundResource(R.drawable.btn_base_blue5);
        hunpo_go_shoutu.setText("去酒馆招募");//前往招募
        hunpo_go_shoutu.setOnClickListener(listener);

        // The footer is added here, before onResume first calls setAdapter; older platform
        // versions reject footers added after an adapter is set.
        hunpo_lv.addFooterView(footview);
        menpai_info_bar();
    }

    @Override
    public void busiFinish(Object obj) {
        super.busiFinish(obj);
        String result = obj.toString();
        // A "device" reply is dropped before any request-specific handling.
        if (result == null || result.equals("device"))
            return;

        switch (type) {
            case GENEXCHANGE:
                String info = obj.toString();
                if (info == null) {
                    showToast(this, R.string.zhaomufail);
                    break;
                }
                // Success only when the reply splits on ';' into exactly two parts. The whole
                // reply is then forwarded unchanged as "dizi_info".
                String[] arr = info.split(";");
                if (arr != null && arr.length == 2) {
                    // The deduction depends on GenRank: 1 costs 1, 2 costs 5, 3 costs 15 and 4
                    // costs 30; other ranks keep the count. For example, SoulCount "20" with
                    // GenRank "2" stores 15.
                    int num = Integer.valueOf(hunpoInfo.SoulCount);
                    int flag = Integer.valueOf(hunpoInfo.GenRank);
                    switch (flag) {
                        case 1:
                            num -= 1;
                            break;
                        case 2:
                            num -= 5;
                            break;
                        case 3:
                            num -= 15;
                            break;
                        case 4:
                            num -= 30;
                            break;
                        default:
                            break;
                    }
                    helper.updateNew(hunpoInfo.SoulGenID, num, true);

                    Intent intent = new Intent(HunPoActivity.this, ShouTuActivity.class);
                    intent.putExtra("dizi_info", info);
                    intent.putExtra("page", "hunpo");
                    intent.putExtra("isZhaoMu", true);
                    startActivity(intent);
                } else {
                    showToast(this, R.string.zhaomufail);
                    break;
                }
                break;
            default:
                break;
        }
    }

    class MyListAdapter extends BaseAdapter {
        RecentViewHolder holder;

        @Override
        public int getCount() {
            return hunpo_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Every bind reads the current list item, so data swapped in by onResume shows without
            // rebuilding views.
            final HunPoInfo hunpo_info = hunpo_list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(HunPoActivity.this).inflate(R.layout.listview_hunpo, null);
                changeFonts((ViewGroup) convertView, HunPoActivity.this);
                holder = new RecentViewHolder();
                holder.hunpo_icon = (ImageView) convertView.findViewById(R.id.nei_hunpo_btn2);
                holder.nei_hunpo_btn_kuang = (ImageView) convertView.findViewById(R.id.nei_hunpo_btn_kuang);
                holder.dizi_name = (TextView) convertView.findViewById(R.id.tv_renwuming_hunpo);
                holder.dizi_rank = (TextView) convertView.findViewById(R.id.hunpotupo_rank);
                holder.dizi_denji = (TextView) convertView.findViewById(R.id.tv_denji_hunpo);
                holder.tuposhu = (TextView) convertView.findViewById(R.id.tv_dizi_tupo2);
                holder.btn_tupo = (Button) convertView.findViewById(R.id.dizi_tupo);

                convertView.setTag(holder);
            } else holder = (RecentViewHolder) convertView.getTag();

            // Rewrites BtnText on the record itself and makes one diziHelper query per row, so
            // labels follow the database on each redraw.
            isZhaomuOrTupo(hunpo_info);
            setXing2(hunpo_info, holder.dizi_rank);

            setDiziIconBackgroud(holder.nei_hunpo_btn_kuang, holder.hunpo_icon, hunpo_info.GenRank, hunpo_info.SoulGenID, 2);
            holder.dizi_name.setText(hunpo_info.GenName + "灵魂");
            holder.dizi_denji.setText("数量 ：" + hunpo_info.SoulCount);
            holder.btn_tupo.setOnClickListener(listener);

            // Exact words show the clickable button. The longer "加N可…" texts replace it with a
            // plain label, so rows short of souls offer nothing to press.
            if (hunpo_info.BtnText.equals("突破")) {
                holder.btn_tupo.setText(hunpo_info.BtnText);
                holder.tuposhu.setVisibility(View.GONE);
                holder.btn_tupo.setVisibility(View.VISIBLE);
            } else if (hunpo_info.BtnText.equals("招募")) {
                holder.btn_tupo.setText(hunpo_info.BtnText);
                holder.tuposhu.setVisibility(View.GONE);
                holder.btn_tupo.setVisibility(View.VISIBLE);
            } else if (hunpo_info.BtnText.contains("可突破")) {
                holder.tuposhu.setText(hunpo_info.BtnText);
                holder.btn_tupo.setVisibility(View.GONE);
                holder.tuposhu.setVisibility(View.VISIBLE);
            } else if (hunpo_info.BtnText.contains("可招募")) {
                holder.tuposhu.setText(hunpo_info.BtnText);
                holder.btn_tupo.setVisibility(View.GONE);
                holder.tuposhu.setVisibility(View.VISIBLE);
            }

            // A fresh listener per bind captures this row's record, so clicks act on the record
            // shown. It replaces the activity listener attached just above.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.boom();
                    switch (v.getId()) {
                        case R.id.nei_hunpo_btn2:
                            // This listener is also handed to the popup, so the button ids handled
                            // below can come from the popup as well as from the row.
                            showInfoPopWindow(v, this, "DIZI", 7);
                            break;
                        case R.id.dizi_tupo:
                        case R.id.rw_changedizi_btn://突破
                            if (hunpo_info.BtnText.equals("突破")) {
                                // The record travels as the "object" extra, which
                                // HunpoTupoActivity reads in init.
                                Intent intent = new Intent(HunPoActivity.this, HunpoTupoActivity.class).addFlags(67108864);
                                intent.putExtra("object", hunpo_info);
                                parentActivity1.startChildActivity("HunpoTupoActivity", intent);
                            } else if (hunpo_info.BtnText.equals("招募")) {
                                // Recruiting goes to the server first; the local count changes
                                // only in busiFinish after a valid reply.
                                GenExchange(hunpo_info);
                            }
                            closeZRpopupWindow();
                            break;
                        case R.id.rw_chuangong_btn:

                        case R.id.renwu_ca_btn:
                            closeZRpopupWindow();
                            break;
                        default:
                            break;
                    }
                }
            };
            holder.hunpo_icon.setOnClickListener(listener);
            holder.btn_tupo.setOnClickListener(listener);
            holder.hunpo_icon.setTag(hunpo_info);
            holder.hunpo_icon.setOnClickListener(listener);
            return convertView;
        }

        private class RecentViewHolder {
            ImageView hunpo_icon, nei_hunpo_btn_kuang;
            TextView dizi_rank, dizi_name, dizi_denji, tuposhu;
            Button btn_tupo;
        }
    }

    /**
     * Listener for the page button and the list footer.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundPlayer.boom();
            switch (v.getId()) {
                case R.id.page_hunpo_dizi://武将
                    // Leaves this child before starting DiziActivity in the same tab group.
                    parentActivity1.goBack();
                    Intent intent = new Intent(HunPoActivity.this, DiziActivity.class).addFlags(67108864);
                    parentActivity1.startChildActivity("DiziActivity", intent);
                    break;

                case R.id.btn_quchuangjianghu:
                    // Resets the JiShiActivity static before switching the grandparent's tab to
                    // index 4.
                    JiShiActivity.JishiShow = 0;
                    getToTab(getParent().getParent(), 4);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 招募武将
     */
    private void GenExchange(HunPoInfo hunpo_info) {
        // Both fields must be set before the request, because busiFinish uses them to read the
        // reply.
        type = GENEXCHANGE;
        hunpoInfo = hunpo_info;
        showProcess(getParent(), "");
        // LinkedHashMap keeps the parameters in insertion order for the request.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("SoulGenID", hunpo_info.SoulGenID);
        params.put("MAC", macAddress);

        sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GenExchangeNew",
                "http://tempuri.org/IGenInfo/GenExchangeNew", params, this);
    }

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MLog.println("uiHandler->onResume===2");
            // adapter is created in the same onResume that sends the message, so it already exists
            // when this runs.
            adapter.notifyDataSetChanged();
        }
    };

    // 根据拥有的灵魂数量决定显示招募还是突破
    private void isZhaomuOrTupo(HunPoInfo hunpo) {
        if (hunpo != null) {
            // A null lookup means no Dizi record exists for this SoulGenID, which selects the
            // recruit threshold instead of the break threshold.
            Dizi dizi = diziHelper.getDiziNew(hunpo.SoulGenID,null);
            if (dizi == null) {
                // For example, if getZhaomuNum returns 10 and SoulCount is "7", the label becomes
                // "加3可招募"; at "10" or more it becomes "招募". A non-numeric SoulCount throws
                // NumberFormatException.
                if (Utils.getZhaomuNum(hunpo.GenRank) <= Integer.valueOf(hunpo.SoulCount)) {
                    hunpo.BtnText = "招募";
                    hunpo.IsZhamoMU = "true";
                } else {
                    hunpo.BtnText = "加" + (Utils.getZhaomuNum(hunpo.GenRank) - Integer.valueOf(hunpo.SoulCount)) + "可招募";
                    hunpo.IsZhamoMU = "false";
                }
            } else {
                if (Utils.getTuPoNum(hunpo.GenRank) <= Integer.valueOf(hunpo.SoulCount)) {
                    hunpo.BtnText = "突破";
                    hunpo.IsZhamoMU = "false";
                } else {
                    hunpo.BtnText = "加" + (Utils.getTuPoNum(hunpo.GenRank) - Integer.valueOf(hunpo.SoulCount)) + "可突破";
                    hunpo.IsZhamoMU = "false";
                }
            }
        }
    }

}
