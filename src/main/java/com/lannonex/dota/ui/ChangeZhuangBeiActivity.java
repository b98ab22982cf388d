/*
 * Lists the stored equipment that can go into one character's slot, lets the user pick one item,
 * and sends a change request. The intent supplies either the item now in the slot or an
 * "equ_place" string naming an empty slot. getEquInfo loads, filters and sorts the candidates into
 * sel_equInfo, which the inner adapter reads directly. The filter popup rebuilds that list from
 * backup_sel_EquInfo, and the confirm button sends the chosen item to the server. A "1" reply runs
 * opDataBase to rewrite the affected character and equipment records before returning to the
 * parent tab.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChangeZhuangBeiActivity extends ZhiyinActivity {

    private DataEquHelper dataEquHelper;
    private DataDiziHelper dataDiziHelper;

    /**
     * Item now in the slot. It is null when the screen opens for an empty slot; EquPlace and GenId
     * are filled instead.
     */
    private EquInfo srcequinfo;
    /**
     * Rows shown by the adapter. Sorting and filtering change this list in place, then call
     * notifyDataSetChanged.
     */
    private List<EquInfo> sel_equInfo;
    /**
     * Current pick. Every add is preceded by a clear, so it never holds more than one item;
     * clickSureBtn and opDataBase use only element 0.
     */
    private List<EquInfo> change_equInfo_list;
    /**
     * Every equipment row read from the local database, before any filtering by type.
     */
    private List<EquInfo> equInfo_all;

    private Button ghzb_pailie_btn;
    private Button ghzb_shaixuan_btn;
    private Button ghzb_queding_btn;
    private ListView lv_shouye_zb;
    private ChangeZbListAdapter adapter;

    private Context mContext;
    private String GenId, EquPlace;
    PopupWindow popupWindow;

    /**
     * Unfiltered, unsorted copy of the candidates, filled once in getEquInfo. Each filter starts
     * from this copy, so filters do not stack on each other's results.
     */
    private List<EquInfo> backup_sel_EquInfo = new ArrayList<>();
    /**
     * Rank codes found among the candidates. Only "1" to "4" are checked here, and they decide
     * which quality boxes in the filter popup can be used.
     */
    private List<String> rank_list = new ArrayList<>();
    /**
     * Current sort direction. It starts true to match the initial sort in getEquInfo.
     */
    private boolean IsDown = true;
    RadioButton rb_shaixuan_down;

    /**
     * These are rebound each time the filter popup opens. The popup's apply handler reads them, so
     * it only works after showPersonInfoPopWindow has run.
     */
    CheckBox shuaixuan_show_cb, shuaixuan_sixing_cb, shuaixuan_sanxing_cb, shuaixuan_erxing_cb, shuaixuan_yixing_cb;

    /**
     * Hosting tab group, used for dialogs and for goBack after a result.
     */
    private TabGroupActivity parentActivity1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_zhuangbei);
        // The cast requires this activity to run inside a TabGroupActivity, or a
        // ClassCastException is thrown.
        parentActivity1 = (TabGroupActivity) getParent();
        mContext = ChangeZhuangBeiActivity.this;

        srcequinfo = getIntent().getParcelableExtra("equinfo");
        dataEquHelper = new DataEquHelper(this);
        dataDiziHelper = new DataDiziHelper(this);
        // Without an item extra, "equ_place" must be "place;genId". For example, "5;123" gives
        // EquPlace "5" and GenId "123".
        if (srcequinfo == null) {
            String[] arrs = getIntent().getStringExtra("equ_place").split(";");
            EquPlace = arrs[0];
            GenId = arrs[1];
        }

        // init must come first: it finds lv_shouye_zb and adds the footer, and getEquInfo then
        // sets the adapter on that list.
        init();
        getEquInfo();
        changeFonts((ViewGroup) findViewById(android.R.id.content), this);
    }

    private void init() {
        // Inflating the stubs puts their layouts into the hierarchy before the findViewById
        // lookups below.
        ViewStub zb_viewstub2 = (ViewStub) findViewById(R.id.zb_viewstub2);
        zb_viewstub2.inflate();
        ViewStub zb_viewstub3 = (ViewStub) findViewById(R.id.zb_viewstub3);
        zb_viewstub3.inflate();

        ghzb_pailie_btn = (Button) findViewById(R.id.ghzb_pailie_btn);
        ghzb_shaixuan_btn = (Button) findViewById(R.id.ghzb_shaixuan_btn);
        ghzb_queding_btn = (Button) findViewById(R.id.ghzb_queding_btn);

        RadioButton zb_miaoshu_iv = (RadioButton) findViewById(R.id.zb_miaoshu_iv);
        zb_miaoshu_iv.setText("更换英雄装备");
        showView(false, R.id.zb_menpaiinfo_layout);
        // 已选中的装备
        change_equInfo_list = new ArrayList<EquInfo>();

        ghzb_pailie_btn.setOnClickListener(listener);
        ghzb_shaixuan_btn.setOnClickListener(listener);
        ghzb_queding_btn.setOnClickListener(listener);
        lv_shouye_zb = (ListView) findViewById(R.id.lv_shouye_zb);
        addFootView();
    }

    /**
     * Shared handler for the top buttons, the footer button, the filter popup buttons and the
     * guide image. It dispatches on the view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundPlayer.boom();
            switch (v.getId()) {
                // Flips the direction, re-sorts the shown list in place and updates the button
                // label to the new direction.
                case R.id.ghzb_pailie_btn:
                    if (IsDown) {
                        IsDown = false;
                        ghzb_pailie_btn.setText("升序排列");
                    } else {
                        IsDown = true;
                        ghzb_pailie_btn.setText("降序排列");
                    }
                    Utils.SortList(sel_equInfo, IsDown);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.ghzb_shaixuan_btn:
                    // 筛选
                    if (sel_equInfo.isEmpty()) {
                        ShowTishiDialog("英雄，你还没有装备哦！", parentActivity1);
                    } else {
                        showPersonInfoPopWindow(v);
                    }
                    break;
                // A tap on the guide image takes the same path as the confirm button.
                case R.id.zhiyin_image:
                case R.id.ghzb_queding_btn:
                    clickSureBtn();
                    break;
                case R.id.shuaixuan_ca_btn:
                    popupWindow.dismiss();
                    break;
                case R.id.shuaixuan_close_btn:
                    //非空验证
                    if (!shuaixuan_show_cb.isChecked()) {
                        ShowTishiDialog("请选择一个类别", parentActivity1);
                    } else if (!shuaixuan_sixing_cb.isChecked()
                            && !shuaixuan_sanxing_cb.isChecked()
                            && !shuaixuan_erxing_cb.isChecked()
                            && !shuaixuan_yixing_cb.isChecked()) {
                        ShowTishiDialog("请选择一个品质", parentActivity1);
                    } else {
                        // The quality boxes must be passed in this order, because
                        // getShaixuanResult maps argument position 0..3 to rank codes "1".."4".
                        List<EquInfo> teList = getShaixuanResult(backup_sel_EquInfo,
                                shuaixuan_sixing_cb,
                                shuaixuan_sanxing_cb,
                                shuaixuan_erxing_cb,
                                shuaixuan_yixing_cb);
                        sel_equInfo.clear();
                        sel_equInfo.addAll(teList);
                        // The radio button sets the sort direction, and the top button label is
                        // synced to match it.
                        IsDown = rb_shaixuan_down.isChecked();
                        Utils.SortList(sel_equInfo, IsDown);
                        if (rb_shaixuan_down.isChecked())
                            ghzb_pailie_btn.setText("降序排列");
                        else
                            ghzb_pailie_btn.setText("升序排列");
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.btn_quchuangjianghu:
                    // The footer button switches the grandparent tab host to tab 1.
                    getToTab(getParent().getParent(), 1);
                    break;
            }
        }
    };

    public void btnJishiOnClick(View v) {
    }

    /**
     * The footer is added in init, before getEquInfo sets the adapter.
     */
    private void addFootView() {
        View view1 = LayoutInflater.from(getParent())
                .inflate(R.layout.lv_footview, null);
        changeFonts((ViewGroup) view1, this);
        Button btn_quchuangjianghu = (Button) view1.findViewById(R.id.btn_quchuangjianghu);
        lv_shouye_zb.addFooterView(view1);
        btn_quchuangjianghu.setOnClickListener(listener);
    }

    /**
     * Builds a new popup on every call: full width, 80% of height tall, placed 5% of height below
     * the top. The background drawable lets this focusable popup close on outside touches and the
     * back key.
     */
    private void showPersonInfoPopWindow(View v) {
        View contentView = LayoutInflater.from(getParent()).inflate(
                R.layout.shuaixuan_popwindow, null);
        // 设置PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (height * 0.8), true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.TOP, 0, (int) (height * 0.05));
        // 初始化

        Button shuaixuan_ca_btn = (Button) contentView.findViewById(R.id.shuaixuan_ca_btn);
        shuaixuan_ca_btn.setOnClickListener(listener);

        CheckBox shuaixuan_dizi_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_dizi_cb);
        CheckBox shuaixuan_wuqi_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_wuqi_cb);
        CheckBox shuaixuan_fangju_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_fangju_cb);
        CheckBox shuaixuan_shipin_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_shipin_cb);
        // Only the checkbox for the slot's type is used. Type "1", "2" or "3" picks the matching
        // box.
        if (getEquType().equals("1")) {
            shuaixuan_show_cb = shuaixuan_wuqi_cb;
        } else if (getEquType().equals("2")) {
            shuaixuan_show_cb = shuaixuan_fangju_cb;
        } else if (getEquType().equals("3")) {
            shuaixuan_show_cb = shuaixuan_shipin_cb;
        }
        CheckBox shuaixuan_wugong_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_wugong_cb);
        TextView shuaixuan_pinzhi_tv = (TextView) contentView.findViewById(R.id.shuaixuan_pinzhi_tv);
        TextView shuaixuan_kapai_tv = (TextView) contentView.findViewById(R.id.shuaixuan_kapai_tv);
        TextView shuaixuan_paixu_tv = (TextView) contentView.findViewById(R.id.shuaixuan_paixu_tv);
        shuaixuan_sixing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_sixing_cb);
        shuaixuan_sanxing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_sanxing_cb);
        shuaixuan_erxing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_erxing_cb);
        shuaixuan_yixing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_yixing_cb);
        rb_shaixuan_down = (RadioButton) contentView.findViewById(R.id.rb_shaixuan_down);
        RadioButton rb_shaixuan_up = (RadioButton) contentView.findViewById(R.id.rb_shaixuan_up);
        Button shuaixuan_close_btn = (Button) contentView.findViewById(R.id.shuaixuan_close_btn);

        // The type box is enabled and pre-checked, so the type check in the apply handler passes
        // unless the user unchecks it.
        shuaixuan_show_cb.setEnabled(true);
        shuaixuan_show_cb.setChecked(true);
        // Quality boxes are enabled and pre-checked only for ranks that appear among the
        // candidates. For example, rank_list ["2","4"] turns on only the second and fourth boxes,
        // so the first apply shows every candidate.
        shuaixuan_sixing_cb.setEnabled(rank_list.contains("1"));
        shuaixuan_sanxing_cb.setEnabled(rank_list.contains("2"));
        shuaixuan_erxing_cb.setEnabled(rank_list.contains("3"));
        shuaixuan_yixing_cb.setEnabled(rank_list.contains("4"));
        shuaixuan_sixing_cb.setChecked(rank_list.contains("1"));
        shuaixuan_sanxing_cb.setChecked(rank_list.contains("2"));
        shuaixuan_erxing_cb.setChecked(rank_list.contains("3"));
        shuaixuan_yixing_cb.setChecked(rank_list.contains("4"));

        shuaixuan_sixing_cb.setText("橙");
        shuaixuan_sanxing_cb.setText("紫");
        shuaixuan_erxing_cb.setText("蓝");
        shuaixuan_yixing_cb.setText("白");
        shuaixuan_close_btn.setOnClickListener(listener);
    }

    /**
     * With no pick, this just goes back and sends nothing. Otherwise DownSysID is the outgoing
     * item's ID, or "0" for an empty slot, and UpSysID is the picked item. Both result overrides
     * below act on a "1" reply.
     */
    private void clickSureBtn() {
        if (!change_equInfo_list.isEmpty()) {
            showProcess(getParent(), "");
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            if (srcequinfo != null) {
                params.put("UseGenID", srcequinfo.GenID);
                params.put("Place", srcequinfo.Place);
                params.put("DownSysID", srcequinfo.ID);
            } else {
                params.put("UseGenID", GenId);
                params.put("Place", EquPlace);
                params.put("DownSysID", "0");
            }
            params.put("UpSysID", change_equInfo_list.get(0).ID);
            params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
            params.put("MAC", macAddress);
            sendRequest("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl", "ChangeEqu",
                    "http://tempuri.org/IEquInfo/ChangeEqu",
                    params, this);
        } else {
            parentActivity1.goBack();
        }
    }

    /**
     * Returns the slot's type code. It comes from the current item when there is one. Otherwise
     * place 4, 5 or 6 maps to "1", "2" or "3" (for example, "5" gives "2"); another place gives
     * null, and no place gives "-1".
     */
    private String getEquType() {
        String str = null;
        if (srcequinfo != null)
            str = srcequinfo.EquType;
        else if (EquPlace != null) {
            switch (Integer.parseInt(EquPlace)) {
                case 4:
                    str = "1";
                    break;
                case 5:
                    str = "2";
                    break;
                case 6:
                    str = "3";
                    break;
                default:
                    break;
            }
        } else
            str = "-1";

        return str;
    }

    /**
     * Reads sel_equInfo directly, so in-place changes to that list appear after
     * notifyDataSetChanged.
     */
    class ChangeZbListAdapter extends BaseAdapter {


        /**
         * Caches a row's views and its bound item. The holder is also set as the tag on the pick
         * button and the icon, so click handlers can find the row's item.
         */
        class ZBHolderView {
            EquInfo info;
            ImageView pub_lv_imgbtn, pub_lv_img_kuang, iv_type_zb;
            TextView tv_zhuangbeiming, tv_pinzhi, tv_denji, tv_shenjiashu,
                    tv_pub_yongyou, tv_type_content, tv_shenjia;
            Button pub_btn_qianghua;
            FrameLayout pub_ll_icon;
            RelativeLayout pub_list_rl;
        }

        @Override
        public int getCount() {
            return sel_equInfo.size();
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
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            ZBHolderView holderView;
            final EquInfo info = sel_equInfo.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(ChangeZhuangBeiActivity.this).inflate(
                        R.layout.public_list_item, null);
                holderView = new ZBHolderView();

                holderView.pub_lv_imgbtn = (ImageView) convertView
                        .findViewById(R.id.pub_lv_imgbtn);
                holderView.pub_lv_img_kuang = (ImageView) convertView
                        .findViewById(R.id.pub_lv_img_kuang);
                holderView.tv_zhuangbeiming = (TextView) convertView
                        .findViewById(R.id.tv_zhuangbeiming);
                holderView.tv_pinzhi = (TextView) convertView
                        .findViewById(R.id.tv_pinzhi_zb);
                holderView.tv_denji = (TextView) convertView
                        .findViewById(R.id.tv_denji_zb);
                holderView.tv_shenjiashu = (TextView) convertView
                        .findViewById(R.id.tv_shenjiashu_zb);
                holderView.tv_pub_yongyou = (TextView) convertView
                        .findViewById(R.id.tv_pub_yongyou);
                holderView.pub_btn_qianghua = (Button) convertView
                        .findViewById(R.id.pub_btn_qianghua);
                holderView.pub_list_rl = (RelativeLayout) convertView
                        .findViewById(R.id.pub_list_rl);
                holderView.iv_type_zb = (ImageView) convertView
                        .findViewById(R.id.iv_type_zb);
                holderView.tv_type_content = (TextView) convertView
                        .findViewById(R.id.tv_type_content);
                holderView.tv_shenjia = (TextView) convertView
                        .findViewById(R.id.tv_shenjia);
                holderView.pub_ll_icon = (FrameLayout) convertView
                        .findViewById(R.id.pub_ll_icon);

                convertView.setTag(holderView);
            } else {
                // 取出holder
                holderView = (ZBHolderView) convertView.getTag();
            }

            // The pick mark is redrawn on every bind because a recycled row may still show another
            // row's state. Both branches set the same size and row background; only the check
            // drawable differs.
            int w = (int) getResources().getDimension(R.dimen.dimen_22_dip);
            if (!change_equInfo_list.isEmpty()
                    && change_equInfo_list.contains(info)) {
                holderView.pub_btn_qianghua
                        .setBackgroundResource(R.drawable.gou_di_select_on);
                holderView.pub_btn_qianghua
                        .setLayoutParams(new LinearLayout.LayoutParams(w, w));
                holderView.pub_list_rl
                        .setBackgroundResource(R.drawable.canzhang_list_bg);
            } else {
                holderView.pub_btn_qianghua
                        .setBackgroundResource(R.drawable.gou_di_select_bg);
                holderView.pub_btn_qianghua
                        .setLayoutParams(new LinearLayout.LayoutParams(w, w));
                holderView.pub_list_rl
                        .setBackgroundResource(R.drawable.canzhang_list_bg);
            }
            // 卡牌
            try {
                setDiziIconBackgroud(holderView.pub_lv_img_kuang,
                        holderView.pub_lv_imgbtn,
                        "" + Utils.getStarNum1(info.EquRank), info.EquID,
                        4);
                Utils.setImageAndValue(info,
                        holderView.tv_type_content,
                        holderView.iv_type_zb, true);
            } catch (Exception e) {
            }
            holderView.tv_zhuangbeiming.setText(info.EquName);

            // 品质
            holderView.tv_pinzhi.setText("品质：" + Utils.getRank1(info.EquRank));
            // 等级
            holderView.tv_denji.setText("级别：" + info.EquLevel);
            // 身价数
            holderView.tv_shenjiashu.setText(info.EquPrice);
            // 所属
            holderView.tv_pub_yongyou.setTextColor(mContext.getResources()
                    .getColor(R.color.red));
            // The owner label stays blank when GenID is null or "0"; otherwise it shows the owning
            // character's name.
            if (info.GenID == null || info.GenID.equals("0")) {
                holderView.tv_pub_yongyou.setText("");
            } else {
                holderView.tv_pub_yongyou.setText("装备于" + info.GenName);
            }

            // The holder's item is reassigned on every bind because a recycled view keeps its old
            // holder.
            holderView.info = info;
            holderView.pub_btn_qianghua.setTag(holderView);
            holderView.pub_btn_qianghua.setOnClickListener(itemlistener);
            holderView.pub_ll_icon.setTag(holderView);
            holderView.pub_ll_icon.setOnClickListener(itemlistener);

            // When the guide is active and at flag 16, the first row's pick button is highlighted
            // as guide step 17.
            if (position == 0 && getIsNeedZhiyin()) {
                if (zhiyin_flag == 16) {
                    showZhiyinDialog(getParent(), holderView.pub_btn_qianghua, itemlistener, 17);
                }
            }
            return convertView;
        }

        /**
         * Handles clicks from row buttons, row icons and the item info popup.
         */
        private View.OnClickListener itemlistener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.boom();
                switch (v.getId()) {
                    case R.id.zhiyin_image:
                    case R.id.pub_btn_qianghua:
                        if (getIsNeedZhiyin()) {
                            closeZhiyinDialog();
                        }
                        ZBHolderView zbview = (ZBHolderView) v.getTag();
                        EquInfo info = zbview.info;
                        Button btn = zbview.pub_btn_qianghua;
                        RelativeLayout rl = zbview.pub_list_rl;
                        int w = (int) getResources().getDimension(
                                R.dimen.dimen_22_dip);
                        // Picking an unpicked item clears any earlier pick, which keeps the
                        // selection to one item. Tapping the picked item again clears the
                        // selection.
                        if (!change_equInfo_list.contains(info)) {
                            btn.setBackgroundResource(R.drawable.gou_di_select_on);
                            btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                            rl.setBackgroundResource(R.drawable.canzhang_list_bg);
                            if (!change_equInfo_list.isEmpty()) {
                                change_equInfo_list.clear();
                            }
                            change_equInfo_list.add(info);
                        } else {
                            if (!change_equInfo_list.isEmpty()) {
                                change_equInfo_list.clear();
                            }
                            btn.setBackgroundResource(R.drawable.gou_di_select_bg);
                            btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                            rl.setBackgroundResource(R.drawable.canzhang_list_bg);
                        }
                        // While the guide is active, the next step (18) points at the confirm
                        // button.
                        if (getIsNeedZhiyin()) {
                            showZhiyinDialog(getParent(), ghzb_queding_btn, listener, 18);
                        }
                        // A full refresh redraws the previously picked row without its mark.
                        adapter.notifyDataSetChanged();
                        break;
                    // Unlike the row button, this always picks the item (no toggle), then closes
                    // the info popup.
                    case R.id.change_zb_btn:// 更换装备
                        zbview = (ZBHolderView) v.getTag();
                        btn = zbview.pub_btn_qianghua;
                        info = zbview.info;
                        rl = zbview.pub_list_rl;
                        btn.setBackgroundResource(R.drawable.gou_di_select_on);
                        w = (int) getResources().getDimension(R.dimen.dimen_22_dip);
                        btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                        rl.setBackgroundResource(R.drawable.canzhang_list_bg);
                        if (!change_equInfo_list.isEmpty()) {
                            change_equInfo_list.clear();
                        }
                        change_equInfo_list.add(info);
                        adapter.notifyDataSetChanged();
                        closeZRpopupWindow();
                        break;
                    case R.id.qianghua_zb_btn:// 强化装备
                    case R.id.zhangbei_ca_btn:// 关闭
                        closeZRpopupWindow();
                        break;
                    case R.id.pub_ll_icon:
                        // Opens the item info popup with this listener, so its buttons are handled
                        // by the cases above.
                        showInfoPopWindow(v, this, "ZHUANGBEI", 4);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void busiFinish(Object tag) {
        super.busiFinish(tag);
        if (tag != null) {
            if (tag.toString().equals("1")) {
                opDataBase();
                sendZhiyinRequest(26);
                parentActivity1.goBack();
            }
        } else {
            parentActivity1.goBack();
        }
    }

    @Override
    public void getResult(String rsult) {
        if (rsult != null) {
            if (rsult.equals("1")) {
                opDataBase();
                sendZhiyinRequest(26);
                parentActivity1.goBack();
            } else if (rsult.equals("device")) {
                showToast(getApplicationContext(),
                        getResources().getString(R.string.device));
            }
        } else {
            parentActivity1.goBack();
        }
    }

    /**
     * Requires a non-empty pick; clickSureBtn only sends a request when there is one. The database
     * is opened for writing around all the updates.
     */
    private void opDataBase() {

        // 操作数据库
        openWriteDb();
        EquInfo upEqu = change_equInfo_list.get(0);
        // 对换人的操作
        if (upEqu.GenID != null && !upEqu.GenID.equals("0")) {
            Dizi udizi = dataDiziHelper.getDiziNew(upEqu.GenID, null);
            DataUtils.setValueByEqu(udizi, upEqu, false);
            DataUtils.setWGAndEquYuanInfoNew(udizi, upEqu, false, mContext);
            dataDiziHelper.updatechangeDiziNew(udizi);
        }
        // Swap case: the slot owner is updated with false for the outgoing item and true for the
        // incoming one, then both equipment rows are updated together.
        if (srcequinfo != null) {// 从下面换入上面
            Dizi dizi = dataDiziHelper.getDiziNew(srcequinfo.GenID, null);
            DataUtils.setValueByEqu(dizi, srcequinfo, false);
            DataUtils.setValueByEqu(dizi, upEqu, true);
            DataUtils.setWGAndEquYuanInfoNew(dizi, srcequinfo, false, mContext);
            DataUtils.setWGAndEquYuanInfoNew(dizi, upEqu, true, mContext);
            dataDiziHelper.updatechangeDiziNew(dizi);
            dataEquHelper.updateEqu_changeZhangBeiNew(srcequinfo, upEqu);
        } else { // 从上面换入下面
            // Empty-slot case: the picked item is added to GenId's character. Its Place is set to
            // the slot's place before both records are written.
            Dizi dizi = dataDiziHelper.getDiziNew(GenId, null);
            DataUtils.setValueByEqu(dizi, upEqu, true);
            DataUtils.setWGAndEquYuanInfoNew(dizi, upEqu, true, mContext);
            upEqu.Place = EquPlace;
            dataDiziHelper.updatechangeDiziNew(dizi);
            dataEquHelper.updateEqu_AddZhangBeiNew(dizi, upEqu);
        }

        closeDb();
    }

    // 获得我要展示的所有装备
    private List<EquInfo> getWantToShow(List<EquInfo> allinfo, EquInfo srcinfo) {
        List<EquInfo> list = new ArrayList<>();
        for (EquInfo info : allinfo) {
            if (!info.ID.equals(srcinfo.ID)) {
                if (info.EquType.equals(srcinfo.EquType)) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    private List<EquInfo> getWantToShow(List<EquInfo> equInfo_all, String equPlace) {
        String equ_type = null;
        // Maps the place to a type code: 4, 5 and 6 become "1", "2" and "3" (for example, "6"
        // gives "3"). Any other place leaves the code null, and no item matches, so the list is
        // empty.
        switch (Integer.parseInt(equPlace)) {
            case 4:
                equ_type = "1";
                break;
            case 5:
                equ_type = "2";
                break;
            case 6:
                equ_type = "3";
                break;
            default:
                break;
        }
        List<EquInfo> list = new ArrayList<>();
        for (EquInfo info : equInfo_all) {
            if (info.EquType.equals(equ_type))
                list.add(info);
        }
        return list;
    }

    private void getEquInfo() {
        openReadDb();
        // Reads every equipment row, then picks the candidate source by whether a current item was
        // passed.
        equInfo_all = dataEquHelper.getEquInfoListNew(0, "", null);
        closeDb();

        if (srcequinfo != null)
            sel_equInfo = getWantToShow(equInfo_all, srcequinfo);
        else
            sel_equInfo = getWantToShow(equInfo_all, EquPlace);
        // The backup is taken before sorting. rank_list is computed once here and later gates the
        // quality boxes.
        backup_sel_EquInfo.addAll(sel_equInfo);
        Utils.SortList(sel_equInfo, true);
        rank_list = Utils.getRankList(sel_equInfo);
        // 填充到装备列表
        adapter = new ChangeZbListAdapter();
        lv_shouye_zb.setAdapter(adapter);
    }

    /**
     * Builds a string of rank codes from the checked boxes by argument position, then keeps the
     * items whose EquRank appears in it. For example, with the first and third boxes checked the
     * string is "13": rank "3" is kept and rank "2" is dropped.
     */
    protected List<EquInfo> getShaixuanResult(List<EquInfo> list, CheckBox... cbxs) {
        StringBuffer sb = new StringBuffer();
        if (cbxs[0].isChecked()) sb.append("1");//橙
        if (cbxs[1].isChecked()) sb.append("2");//紫
        if (cbxs[2].isChecked()) sb.append("3");//蓝
        if (cbxs[3].isChecked()) sb.append("4");//白
        List<EquInfo> list1 = new ArrayList<>();
        for (EquInfo equInfo : list) {
            if (sb.toString().contains(equInfo.EquRank)) {
                list1.add(equInfo);
            }
        }
        return list1;
    }
}
