/*
 * Drives a paged screen of daily events, each shown as an icon in a horizontal strip above a
 * ViewPager: a chicken-leg meal that restores stamina, a timed ingot-spinning game, level rewards,
 * a lamp-lighting draw and a set of timed hero rewards. fresh rebuilds everything from the results
 * it is given and keeps three lists index-aligned: the icons in touxiang_layout, the pages in
 * views and the entries in qiyuNewList, where fixed pages hold null. Every request method sets the
 * type field, shows a progress indicator and calls sendRequest; busiFinish then switches on type
 * to read the reply and resets type to -1. Rewards that arrive as item IDs are resolved by
 * getDialogInfosNew, whose ID range decides the item kind and which can also write the item to
 * local storage.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataManage;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.ChickenInfo;
import com.lannonex.dota.model.CliffInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.MammonInfo;
import com.lannonex.dota.model.MammonListInfo;
import com.lannonex.dota.model.PlantInfo;
import com.lannonex.dota.model.QiYuConfigInfo;
import com.lannonex.dota.model.QiYuInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sax.ChickenSAXHandler;
import com.lannonex.dota.sax.CliffSAXHandler;
import com.lannonex.dota.sax.GoodsNumSAXHandler;
import com.lannonex.dota.sax.QiYuConfigInfoSAXHandler;
import com.lannonex.dota.task.MammonTask;
import com.lannonex.dota.task.PublicDaoJiShiTask;
import com.lannonex.dota.task.ZhidianDaoJiShiTask;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.wheel.NumericWheelAdapter;
import com.lannonex.dota.wheel.OnWheelScrollListener;
import com.lannonex.dota.wheel.WheelView;
import com.lannonex.dota.widget.MyHorizontalScrollView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class QiYuActivity extends ChongzhiActivity {
    /**
     * Request kinds stored in type so that busiFinish knows how to read the next reply.
     */
    private static final int TYPE_YINCAISHEN = 0;
    private static final int TYPE_CHICKENLEG_INFO = 1;
    private static final int TYPE_CHICKENLEG_EAT = 2;
    private static final int TYPE_REPENTCLIFF_INFO = 3;
    private static final int TYPE_REPENTCLIFF_SET = 4;
    private static final int TYPE_GETLEVELAWARD = 5;
    private static final int TYPE_LEVELAWARD = 6;
    private static final int TYPE_GETQIYUAWARD = 7;
    private static final int TYPE_TILI = 8;
    /**
     * Static helpers that getDialogInfosNew assigns when a hero reward is stored; being static,
     * the last assignment is shared by every instance of this screen.
     */
    static DataDiziHelper dataDiziHelper;
    static DataHunpoHelper dataHunpoHelper;
    /**
     * Static so it outlives a single instance: fresh stores the list here, onPause clears it, and
     * onResume uses null to choose between a full reload through MammonTask and refreshing only
     * the meal page.
     */
    private static List<MammonListInfo> mammonListInfoList;
    /**
     * When true, the next onResume clears and reloads everything, and fresh opens the last page;
     * fresh sets it back to false once it has used it.
     */
    public static boolean isFromJiangHu = false;
    /**
     * Seven daily-event strings read by MRHDAdapter at index (xingqi + row) % 7, so row 0 is the
     * entry for the server's weekday; each string holds three parts separated by '*'.
     */
    private static final int[] mrhdStr = {R.string.mrhd_7, R.string.mrhd_1, R.string.mrhd_2, R.string.mrhd_3,//每日活动
            R.string.mrhd_4, R.string.mrhd_5, R.string.mrhd_6};
    public static int Show_index = 0;
    Button huodong;
    Button fuben;
    /**
     * Value of the "from" extra read in onCreate.
     */
    public String stringValue = "";
    /**
     * 领取等级奖励
     */
    private String awardType;
    private TextView caibai_tv, tv_left, tv_right; //按钮，需要刷新count
    /**
     * The request kind awaiting a reply; each request method sets it before sendRequest and
     * busiFinish sets it to -1 after handling, so only one reply at a time can be matched to its
     * kind.
     */
    private int type = TYPE_YINCAISHEN;
    private Drawable drawable;
    private Button btn_yingcaishen, btn_piliangzhongzhi, btn_levelaward1, btn_levelaward2, btn_levelaward3, btn_levelaward4, btn_yaoyuan_buy, btn_updatetudi;
    private LinearLayout.LayoutParams lp; //头像大小
    private int margin_length;    //图片宽度
    private List<Dizi> diziList;//获取数据
    private DataDiziHelper helper;
    private List<View> views;//页面 所有的
    private View view1, view2, view3, view4, view_huodong, view_, view_yaoyuan;
    private CliffInfo cliffInfo; //落难神信息
    private PlantInfo plantInfo;
    /**
     * Level-award thresholds already claimed, as parsed from the GoodsNum elements;
     * freshLevelAward hides the button for each of "5", "10", "15" and "20" it contains.
     */
    private List<String> GoodsNumList; //领取礼包信息
    private MyHorizontalScrollView sv; //滚动条
    private WheelView wheel1, wheel2, wheel3, wheel4, wheel5;
    /**
     * Round number of the ingot game as a string, sent as MammonType; freshCaishen sets it to
     * caishenCount + 1, each finished spin adds one, and the spin button refuses once it reads 5.
     */
    private String MammonType;
    /**
     * Ingots won on the last spin, kept from the reply so the result popup can show the amount
     * once the wheels stop.
     */
    private String getYBValue;
    private LinearLayout ll_yingcaishen_need, ll_zhongwu, ll_bangwan;
    private List<ChickenInfo> listChickenInfo; //吃鸡腿
    private ViewPager mPager;//页卡内容
    /**
     * xingqi is the weekday of the server time (0 for Sunday to 6 for Saturday, from Date.getDay);
     * now_position is the selected page, which the reward buttons and showQiYuDialog use to index
     * qiyuNewList.
     */
    private int xingqi, now_position = 0;
    private List<QiYuConfigInfo> qiyuConfigList;
    private MyViewPagerAdapter pagerAdapter;
    private TopActivity.Mydialog qiyuDialog, popupWindow;
    private LinearLayout touxiang_layout;
    /**
     * now_time holds a meal reply that is not a table and is cleared when the page changes or the
     * screen pauses; hui_fu_ti_li is the stamina amount from the TYPE_TILI reply, shown and added
     * when a meal succeeds.
     */
    private String now_time = "", serverNowTime, hui_fu_ti_li;
    /**
     * Parallel to views and the icon strip: null for fixed pages, a QiYuInfo for each timed hero
     * reward page, so index i of all three always describes the same page.
     */
    private List<QiYuInfo> qiyuNewList = new ArrayList<QiYuInfo>(); // 奇遇列表
    private ImageView iv_jitui;
    private String caishenStartTime;
    private int caishenCount;
    PublicDaoJiShiTask caishenTask;
    ZhidianDaoJiShiTask zhidianTask;
    private TextView tv_yingcaishen_need, tv_yingcaishen_have, tv_yingcaishen_title, tv_yingcaishen_daojishi;
    private ImageView iv_yaoyuan_1, iv_yaoyuan_2, iv_yaoyuan_3, iv_yaoyuan_4, iv_yaoyuan_5, iv_yaoyuan_6, iv_yaoyuan_7;
    private ImageView iv_yaoyuan_shu_1, iv_yaoyuan_shu_2, iv_yaoyuan_shu_3, iv_yaoyuan_shu_4, iv_yaoyuan_shu_5, iv_yaoyuan_shu_6, iv_yaoyuan_shu_7;
    private ImageView iv_yaoyuan_shouhuo_1, iv_yaoyuan_shouhuo_2, iv_yaoyuan_shouhuo_3, iv_yaoyuan_shouhuo_4, iv_yaoyuan_shouhuo_5, iv_yaoyuan_shouhuo_6, iv_yaoyuan_shouhuo_7;
    private TextView tv_yaoyuan_time_1, tv_yaoyuan_time_2, tv_yaoyuan_time_3, tv_yaoyuan_time_4, tv_yaoyuan_time_5, tv_yaoyuan_time_6, tv_yaoyuan_time_7;
    private TextView tv_yaoyuan_shumiaocount, tv_yaoyuan_shumiaotime;
    RelativeLayout layout = null;
    /**
     * Three parallel lists handed to ZhidianDaoJiShiTask: for each reward page still counting
     * down, its countdown text, the seconds left and the reward ID; timeEndToDo(String) looks
     * pages up by such an ID.
     */
    private List<TextView> tv_list = new ArrayList<TextView>();
    private List<Integer> miaocha_list = new ArrayList<Integer>();
    private List<String> ID_list = new ArrayList<String>();
    /**
     * Only wheel1 carries this listener; its spin is the longest (see mixWheel), so its end marks
     * the end of the whole spin.
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            // Blocks another spin request while the wheels move.
            btn_yingcaishen.setClickable(false);
        }

        // Advances to the next round, e.g. after round 2 (MammonType "2") it becomes 3, needYB
        // becomes 2888 and the title offers 5 - 3 = 2 more chances. The wheels go back to 0
        // because mixWheel's offsets assume a start at 0 to land on the right digits.
        public void onScrollingFinished(WheelView wheel) {
            btn_yingcaishen.setClickable(true);
            showPopWindow(getYBValue);
            int i = Integer.parseInt(MammonType);
            i++;
            MammonType = i + "";
            needYB = getNeedYB(i);
            ll_yingcaishen_need.setVisibility(View.VISIBLE);
            tv_yingcaishen_title.setText("探宝3天，元宝变元宝！你还有" + (5 - i) + "次机会");
            tv_yingcaishen_need.setText(needYB + "");
            tv_yingcaishen_have.setText(haveYB + "");
            setTitleGoldQiYu(haveYB + "");
            wheel1.setCurrentItem(0);
            wheel2.setCurrentItem(0);
            wheel3.setCurrentItem(0);
            wheel4.setCurrentItem(0);
            wheel5.setCurrentItem(0);
        }
    };
    /**
     * haveYB mirrors the group's ingot count; needYB is the stake for the current round, taken
     * from getNeedYB.
     */
    private int haveYB = 0, needYB = 0;
    /**
     * Shared click handler for the spin button, the level-award buttons, the reward claim buttons,
     * the lamp and meal pages and the popup close buttons; every click plays a sound first.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            SoundPlayer.boom();
            switch (v.getId()) {
                case R.id.btn_yingcaishen:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_caichen);
                    // Round 5 means the four paid rounds are used up. With enough ingots the stake
                    // is deducted locally before the request, and busiFinish adds the winnings
                    // back from the reply.
                    if (Integer.parseInt(MammonType) == 5) {
                        showToast(QiYuActivity.this, R.string.nochance);
                    } else if (haveYB < needYB) {
                        showBuySucDialog("英雄，元宝不够了，快去充值吧", 18, myListener);
                    } else {
                        haveYB -= needYB;
                        tv_yingcaishen_have.setText(haveYB + "");
                        ll_yingcaishen_need.setVisibility(View.GONE);
                        SetMammon();
                    }
                    break;
                case R.id.btn_levelaward1:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_threejiangli);
                    // Each award button checks the group level against its threshold, 5, 10, 15 or
                    // 20, and stores the matching awardType, which busiFinish reads to know how
                    // much was granted.
                    if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree) >= 5) {
                        awardType = "5";
                        LevelAward(awardType);
                    } else {
                        showToast(QiYuActivity.this, R.string.xumenpailevel3);
                    }
                    break;
                case R.id.btn_levelaward2:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_fivejiangli);
                    if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree) >= 10) {
                        awardType = "10";
                        LevelAward(awardType);
                    } else {
                        showToast(QiYuActivity.this, R.string.xumenpailevel3);
                    }
                    break;
                case R.id.btn_levelaward3:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_tenjiangli);
                    if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree) >= 15) {
                        awardType = "15";
                        LevelAward(awardType);
                    } else {
                        showToast(QiYuActivity.this, R.string.xumenpailevel3);
                    }
                    break;
                case R.id.btn_levelaward4:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_fivethjiangli);
                    if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree) >= 20) {
                        awardType = "20";
                        LevelAward(awardType);
                    } else {
                        showToast(QiYuActivity.this, R.string.xumenpailevel3);
                    }
                    break;
                case R.id.btn_zhidian_baixie:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_baixie);
                    // The reward for the page in view: now_position indexes qiyuNewList, which
                    // lines up with the pages; "1" and "2" are the isUse values for the single and
                    // the double claim.
                    QiYuInfo info = qiyuNewList.get(now_position);
                    getQiYuAward(info.ID, "1");
                    break;
                case R.id.btn_zhidian_doublebaixie:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_doublebaixie);
                    QiYuInfo info1 = qiyuNewList.get(now_position);
                    getQiYuAward(info1.ID, "2");
                    break;
                case R.id.caibai_tv:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_shendeng);
                    if (Utils.isToday(cliffInfo.ClickTime) && cliffInfo.CallON >= 0) {
                        MLog.i("ok1", "ok1");
                        setRepentCliff();
                    } else {
                        MLog.i("ok2", "ok2");
                        setRepentCliff();
                    }
                    break;
                case R.id.hftl_drumstick:
                    UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_eat);
                    eatChichen();
                    break;
                case R.id.ib_pw_yingcaishen_close:
                    popupWindow.dismiss();
                    break;
                case R.id.ib_zhidiandialog_ca:
                    qiyuDialog.dismiss();
                    break;
                // These popups are closed and the field cleared; the close icon at
                // ib_pw_yingcaishen_close only dismisses and keeps the field set.
                case R.id.baoguo_close:
                case R.id.open_config:
                case R.id.btn_pw_yingcaishen_config:
                    popupWindow.dismiss();
                    popupWindow = null;
                    MLog.i("canbai2", "s");
                    break;
            }
        }
    };// 监听器
    int[] wheelValue = new int[5];
    /**
     * Buttons of the shortage dialog: the right button closes it and opens the top-up dialog, the
     * others only close it.
     */
    View.OnClickListener myListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buy_close:
                case R.id.buy_left_btn:
                    buy_dialog.dismiss();
                    break;
                case R.id.buy_right_btn:
                    buy_dialog.dismiss();
                    showChongzhiDialog(btn_yingcaishen, QiYuActivity.this);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the layout, the two header buttons, the icon strip and the inflated pages; pages
        // are attached to the pager only in fresh.
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        if (intent != null) {
            try {
                // getStringExtra returns null when the extra is absent, so stringValue can become
                // null here.
                stringValue = intent.getStringExtra("from");
            } catch (Exception ex) {
            }
        }
        // 初始化当前窗口
        setContentView(R.layout.acticity_qiyu);

        huodong = (Button) this.findViewById(R.id.btn_huodong);//活动
        fuben = (Button) this.findViewById(R.id.btn_fuben);//副本
        // This screen is the activity tab, so its button is drawn selected and the dungeon button
        // unselected; tapping the latter switches screens through toFuBen.
        fuben.setBackgroundResource(R.drawable.js_st_radio);
        huodong.setBackgroundResource(R.drawable.js_st_radio_on);
        fuben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEvent.sendEvent(QiYuActivity.this, UmengEvent.umeng_tab_a_fuben_checked);
                toFuBen();
            }
        });
        initTopView();
        InitViewPager();
        changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);
    }

    /**
     * Selects the host's first tab and starts FuBenActivity inside the home tab group, with
     * FLAG_ACTIVITY_CLEAR_TOP set on the intent.
     */
    public void toFuBen() {
        MLog.println("FuBenActivity->fuben");
        TabHostActivity th = TabHostActivity.getInstance();
        th.mTabHost.setCurrentTab(0);
        TabGroupActivity tb = (TabGroupActivity) ShouYeActivityGroup.getInstance();
        Intent i = new Intent(tb, FuBenActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tb.startChildActivity("FuBenActivity", i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        menpaiInfo_shouye_show();
        MLog.println("isFromJiangHu==" + isFromJiangHu);
        // A full reset: icons, pages and entries are cleared and the static list is nulled, which
        // forces the MammonTask branch below.
        if (isFromJiangHu == true) {
            // 清空所有view，重新填充
            touxiang_layout.removeAllViews();
            mPager.removeAllViews();
            views.clear();
            qiyuNewList.clear();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            mammonListInfoList = null;
        }
        // Because onPause clears the static list, a resume after a pause always starts MammonTask;
        // the meal-only refresh runs only while the list is still set.
        if (mammonListInfoList == null) {
            MammonTask task = new MammonTask(this);
            task.execute();
        } else {
            getChichenInfo();
        }
        // The ingot label exists only once the ingot page has been built, so the count is re-read
        // from the group data just in that case.
        if (tv_yingcaishen_have != null) {
            haveYB = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
            tv_yingcaishen_have.setText(haveYB + "");
        }
        UMGameAgent.onResume(this);
    }

    //top头像初始化
    private void initTopView() {
        // The first margin_length value is replaced by the dimension resource; that size sets the
        // square icon layout params and the step used to scroll the strip by one icon per page.
        sv = (MyHorizontalScrollView) findViewById(R.id.zhengrong_myscrollView);
        //头像位置
        margin_length = (width - 40 - 30 - 20) / 4;
        margin_length = (int) getResources().getDimension(R.dimen.dimen_56_dip);
        lp = new LinearLayout.LayoutParams(margin_length, margin_length);
        lp.setMargins(5, 5, 5, 5);
        touxiang_layout = (LinearLayout) findViewById(R.id.zhengrong_touxiang_layout);
    }

    /**
     * 吃鸡腿 所需信息
     */
    private void getChichenInfo() {
        MLog.println("onResume31");
        // Asks for today's meal records; the reply comes back under TYPE_CHICKENLEG_INFO and is
        // handled by freshChicken.
        type = TYPE_CHICKENLEG_INFO;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "ChickenLeg_GetList", "http://tempuri.org/IActivity/ChickenLeg_GetList", params, QiYuActivity.this);
        MLog.println("onResume32");
    }

    /**
     * 吃鸡腿
     */
    private void eatChichen() {
        // Claims the current meal; busiFinish reads a positive reply as success, 1 meaning the
        // first slot and any other positive value the second.
        type = TYPE_CHICKENLEG_EAT;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "ChickenLeg_ADD", "http://tempuri.org/IActivity/ChickenLeg_ADD", params, QiYuActivity.this);
    }

    /**
     * 设置落难神（悔罪）
     */
    private void setRepentCliff() {
        // Lights the lamp; the reply is either "0" for already lit or lamp XML whose isok code
        // busiFinish maps to a message.
        type = TYPE_REPENTCLIFF_SET;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "setRepentCliff", "http://tempuri.org/IActivity/setRepentCliff", params, QiYuActivity.this);
    }

    /**
     * 等级 奖励 领取
     *
     * @param AwardTyep 领取奖励类型
     */
    private void LevelAward(String AwardTyep) {
        // AwardTyep is sent under that exact key and holds one of "5", "10", "15" or "20" from the
        // award buttons.
        type = TYPE_LEVELAWARD;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("AwardTyep", AwardTyep);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "LevelAward", "http://tempuri.org/IActivity/LevelAward", params, QiYuActivity.this);
    }

    /**
     * 吃鸡腿恢复的体力值
     */
    private void Get_chicken_tili() {
        // Asks for the stamina one meal restores, with an empty params map; the reply is stored in
        // hui_fu_ti_li for the meal toast and the stamina sum.
        type = TYPE_TILI;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "GetChickenLegAddPHY", "http://tempuri.org/IActivity/GetChickenLegAddPHY", params, QiYuActivity.this);
    }

    /**
     * 指点奇遇 奖励领取
     */
    private void getQiYuAward(String GroupAdventureID, String isUse) {
        // The old list is cleared so that a reply which is not a table leaves no earlier rewards
        // for the dialog to show.
        qiyuConfigList = null;
        type = TYPE_GETQIYUAWARD;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupAdventureID", GroupAdventureID);
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("isUse", isUse);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "SetGroupAdventure_Update", "http://tempuri.org/IActivity/SetGroupAdventure_Update", params, QiYuActivity.this);
    }

    /**
     * 落难神（悔罪）返回值
     *
     * @param result
     */
    private void getCliffInfo(String result) {
        // Parses lamp XML into cliffInfo and then refreshes the icon choice; on a parse error the
        // assignment is skipped, cliffInfo keeps its previous value and the exception is only
        // printed.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            CliffSAXHandler handler = new CliffSAXHandler();
            reader.setContentHandler(handler);
            parser.parse(new InputSource(new StringReader(result)), handler);
            cliffInfo = handler.getResult();
            initCliffLayout();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void busiFinish(Object obj) {
        // Every reply passes through here; the super call runs first, then the reply is routed by
        // the type set when the request was sent.
        super.busiFinish(obj);
        MLog.println("onResume41");
        String result = obj.toString();
        MLog.i("ljresult", result);
        // A "device" reply is skipped by every branch, and type is still reset to -1 at the end,
        // so the pending request is dropped either way.
        if (result != null && !result.equals("device")) {
            switch (type) {
                case TYPE_YINCAISHEN:
                    try {
                        // A number other than -1 is the amount won. It is added to haveYB and the
                        // group data, split into digits by calculateNum, and each wheel scrolls to
                        // one digit: wheel1 shows the ten-thousands, wheel5 the ones.
                        if (!result.equals("-1")) {
                            int temp = Integer.parseInt(result);
                            haveYB += temp;
                            //人物信息元宝数据
                            getSuiApplication().getMenpaiInfo().groupYuanbao = haveYB + "";
                            getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
                            calculateNum(temp);
                            getYBValue = result;
                            menpaiInfo_shouye_show();
                            mixWheel(wheel1, wheelValue[4], 5);
                            mixWheel(wheel2, wheelValue[3], 4);
                            mixWheel(wheel3, wheelValue[2], 3);
                            mixWheel(wheel4, wheelValue[1], 2);
                            mixWheel(wheel5, wheelValue[0], 1);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case TYPE_GETLEVELAWARD:
                    try {
                        // The claimed threshold is cut out between the last <GoodsNum> and
                        // </GoodsNum>; 10 is the length of the opening tag, so
                        // "<GoodsNum>15</GoodsNum>" gives "15".
                        if (result.contains("GoodsNum")) {
                            int i = result.lastIndexOf("</GoodsNum>");
                            int j = result.lastIndexOf("<GoodsNum>");
                            // This local type shadows the request-kind field only inside this
                            // block; the field itself is untouched.
                            String type = result.substring(j + 10, i);
                            // Cases without a break fall through, so 15 hides buttons 4, 3, 2 and
                            // 1, 10 hides 3, 2 and 1, 5 hides 2 and 1, and 3 hides only button 1.
                            switch (Integer.parseInt(type)) {
                                case 3:
                                    btn_levelaward1.setVisibility(View.INVISIBLE);
                                    break;
                                case 15:
                                    btn_levelaward4.setVisibility(View.INVISIBLE);
                                case 10:
                                    btn_levelaward3.setVisibility(View.INVISIBLE);
                                case 5:
                                    btn_levelaward2.setVisibility(View.INVISIBLE);
                                    btn_levelaward1.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case TYPE_CHICKENLEG_INFO://刷新吃鸡腿栏
                    freshChicken(result);
                    break;
                case TYPE_CHICKENLEG_EAT:
                    try {
                        // A positive reply is a successful meal: 1 marks the first slot eaten, any
                        // other positive value the second, and hui_fu_ti_li is added to the group
                        // stamina and shown. Zero or a negative value hides the icon with a
                        // failure toast; a reply that is not a number throws into the empty catch
                        // and leaves the page unchanged.
                        if (result != null && Integer.valueOf(result) > 0) {
                            iv_jitui.setVisibility(View.INVISIBLE);
                            if (Integer.valueOf(result) == 1) {
                                tv_left.setText(getString(R.string.huodong_chicken_eat_already));
                            } else {
                                tv_right.setText(getString(R.string.huodong_chicken_eat_already));
                            }
                            if (xingqi == 6) {
                                showToast(this, "恢复" + hui_fu_ti_li + "点体力");
                                getSuiApplication().menpaiInfo.groupTili = DataUtils.getSumOrJian(getSuiApplication().menpaiInfo.groupTili, hui_fu_ti_li, true);
                                menpaiInfo_shouye_show();

                            } else {
                                showToast(this, "恢复" + hui_fu_ti_li + "点体力");
                                getSuiApplication().menpaiInfo.groupTili = DataUtils.getSumOrJian(getSuiApplication().menpaiInfo.groupTili, hui_fu_ti_li, true);
                                menpaiInfo_shouye_show();
                            }
                        } else {
                            iv_jitui.setVisibility(View.INVISIBLE);
                            showToast(this, getString(R.string.huodong_chicken_fail));
                        }
                    } catch (Exception e) {
                    }
                    break;
                case TYPE_REPENTCLIFF_INFO:
                    getCliffInfo(result);
                    setCaibaiText();
                    break;
                case TYPE_REPENTCLIFF_SET:
                    try {
                        // Reply codes: "0" and isok -10 mean already lit; -3, -5 and -6 are folded
                        // into 0 and shown as success; -1 is a failure; 1 carries a prize as three
                        // '*'-separated parts in Goods, shown and stored through showPopWindow;
                        // anything else gets the generic failure message.
                        if (result.equals("0")) {
                            showToast(this, getString(R.string.huodong_canbai_already_tishi));
                        } else {
                            getCliffInfo(result);
                            MLog.i("getCliffInfo2", cliffInfo.isok + "");
                            if (cliffInfo.isok == -3 || cliffInfo.isok == -5 || cliffInfo.isok == -6) {
                                cliffInfo.isok = 0;
                            }
                            if (cliffInfo.isok == -10) {
                                showToast(this, getString(R.string.huodong_canbai_already_tishi));
                            } else if (cliffInfo.isok == -1) {
                                showToast(this, "英雄，点灯失败！");
                            } else if (cliffInfo.isok == 0) {
                                showToast(this, getString(R.string.huodong_canbai_suc));
                                setCaibaiText();
                            } else if (cliffInfo.isok == 1) {
                                String[] values = cliffInfo.Goods.split("[*]");
                                showPopWindow(values[0], values[1], values[2]);
                                setCaibaiText();
                            } else {
                                showToast(this, R.string.cnabaifail);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case TYPE_LEVELAWARD:
                    try {
                        // The reply is "status|message": a status of "1" grants the award for
                        // awardType, and a non-empty message part is shown in its own dialog. A
                        // reply with no '|' splits into one element, so reading getInfo[1] throws
                        // into the empty catch after any award was already applied.
                        if (!result.equals("-1")) {
                            String[] getInfo = result.split("[|]");
                            if (getInfo != null) {
                                if (getInfo[0].equals("1")) {
                                    // haveYB holds just the award while setYuanbao adds it to the
                                    // group's total; after the switch it is that total again. Awards
                                    // are 30, 50, 100 and 150 for levels 5, 10, 15 and 20.
                                    haveYB = 0;
                                    switch (Integer.parseInt(awardType)) {
                                        case 5:
                                            haveYB += 30;
                                            if (tv_yingcaishen_have != null) {
                                                tv_yingcaishen_have.setText(haveYB + "");
                                            }
                                            showToast(this, R.string.gxgetfiftygold);
                                            btn_levelaward1.setVisibility(View.INVISIBLE);
                                            // Levels 5 and 15 also call getHuodongVIP, with "1"
                                            // and "2" respectively; levels 10 and 20 do not.
                                            getHuodongVIP("1");
                                            MLog.i("haveYB2", haveYB + "");
                                            setYuanbao(haveYB, true);
                                            menpaiInfo_shouye_show();
                                            break;
                                        case 10:
                                            haveYB += 50;
                                            if (tv_yingcaishen_have != null) {
                                                tv_yingcaishen_have.setText(haveYB + "");
                                            }
                                            showToast(this, R.string.gxgetsixtygold);
                                            btn_levelaward2.setVisibility(View.INVISIBLE);
                                            MLog.i("haveYB3", haveYB + "");
                                            setYuanbao(haveYB, true);
                                            menpaiInfo_shouye_show();
                                            break;
                                        case 15:
                                            haveYB += 100;
                                            if (tv_yingcaishen_have != null) {
                                                tv_yingcaishen_have.setText(haveYB + "");
                                            }
                                            showToast(this, R.string.gxgethundredgold);
                                            btn_levelaward3.setVisibility(View.INVISIBLE);
                                            getHuodongVIP("2");
                                            setYuanbao(haveYB, true);
                                            menpaiInfo_shouye_show();
                                            break;
                                        case 20:
                                            haveYB += 150;
                                            if (tv_yingcaishen_have != null) {
                                                tv_yingcaishen_have.setText(haveYB + "");
                                            }
                                            showToast(this, R.string.gxgetthreehundredgold);
                                            btn_levelaward4.setVisibility(View.INVISIBLE);
                                            setYuanbao(haveYB, true);
                                            menpaiInfo_shouye_show();
                                            break;
                                    }
                                    haveYB = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
                                    if (tv_yingcaishen_have != null) {
                                        tv_yingcaishen_have.setText(haveYB + "");
                                    }
                                }

                                if (getInfo[1] != null && getInfo[1].length() > 0) {
                                    showCHDialog(QiYuActivity.this, getInfo[1]);
                                }
                            } else {
                                showToast(QiYuActivity.this, R.string.getjianglifailed);
                            }
                        } else {
                            showToast(QiYuActivity.this, R.string.getjianglifailed);
                        }
                    } catch (Exception e) {
                    }

                    break;
                case TYPE_GETQIYUAWARD:
                    try {
                        // A reply containing "Table" holds the per-hero results. The dialog is
                        // shown while now_position still points at the claimed entry, and only
                        // afterwards is that entry removed from pages, entries and icons.
                        if (result.contains("Table")) {
                            SAXParserFactory factory = SAXParserFactory.newInstance();
                            try {
                                SAXParser parser = factory.newSAXParser();
                                XMLReader reader = parser.getXMLReader();
                                QiYuConfigInfoSAXHandler handler = new QiYuConfigInfoSAXHandler();
                                reader.setContentHandler(handler);
                                parser.parse(new InputSource(new StringReader(result.toString())), handler);
                                qiyuConfigList = handler.getResult();
                                if (qiyuConfigList != null && qiyuConfigList.size() > 0) {
                                    showQiYuDialog();
                                    views.remove(now_position);
                                    qiyuNewList.remove(now_position);
                                    touxiang_layout.removeViewAt(now_position);
                                    // Icons after the removed one move down one place and
                                    // MyOnClickListener keeps a fixed index, so each is rebound to
                                    // its new position; e.g. removing index 3 of 6 rebinds the
                                    // icons now at 3 and 4.
                                    for (int k = now_position; k < touxiang_layout.getChildCount(); k++) {
                                        touxiang_layout.getChildAt(k).findViewById(R.id.shouye_dizi_img_k).setOnClickListener(new MyOnClickListener(k));
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    // The adapter is reattached so the pager rebuilds from the
                                    // shortened list; the selection stays on the same index, or
                                    // moves to the new last page when the removed page was the
                                    // last one.
                                    mPager.removeAllViews();
                                    mPager.setAdapter(pagerAdapter);
                                    if (now_position < views.size()) {
                                        mPager.setCurrentItem(now_position);
                                    } else {
                                        mPager.setCurrentItem(views.size() - 1);
                                    }
                                }
                            } catch (ParserConfigurationException e) {
                                e.printStackTrace();
                            } catch (SAXException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (result.equals("-100")) {
                            showToast(QiYuActivity.this, R.string.noenoughnverhong);
                        } else {
                            showToast(QiYuActivity.this, R.string.systemerroy);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case TYPE_TILI:
                    // Kept as text; it is added to stamina and shown in the toast when a meal
                    // later succeeds.
                    hui_fu_ti_li = result;
                    MLog.i("hui_fu_ti_li", result);
                    break;
            }
        }
        // With type cleared, a later reply that arrives with no pending request matches no case.
        type = -1;
        MLog.println("onResume42");
    }

    /**
     * Applies haveybudget to the stored ingot string through getSumOrJian, passing ishaveYB as its
     * mode flag, then rebuilds the display string from the new value.
     */
    private void setYuanbao(int haveybudget, boolean ishaveYB) {
        //处理元宝信息
        getSuiApplication().menpaiInfo.groupYuanbao = DataUtils.getSumOrJian(getSuiApplication().menpaiInfo.groupYuanbao, haveybudget + "", ishaveYB);
        getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
    }

    //指点奖励弹窗
    public void showQiYuDialog() {
        if (qiyuDialog != null) {
            qiyuDialog.dismiss();
        }
        qiyuDialog = new TopActivity.Mydialog(QiYuActivity.this, R.style.my_dialog);
        View view = LayoutInflater.from(QiYuActivity.this).inflate(R.layout.dialog_zhidian, null);
        changeFonts((ViewGroup) view, QiYuActivity.this);
        qiyuDialog.setContentView(view);
        qiyuDialog.show();
        ImageView iv = (ImageView) view.findViewById(R.id.iv_zhidiandialog_img);
        ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_zhidiandialog_ca);
        ImageView iv_kuang = (ImageView) view.findViewById(R.id.iv_zhidiandialog_img_kuang);
        GridView gv = (GridView) view.findViewById(R.id.gv_zhidiandialog);
        QiYuInfo info = qiyuNewList.get(now_position);
        openWriteDb();
        DialogInfos genInfo = Utils.getDialogInfosNew(this, info.GenID, "0", false, null);
        iv.setBackgroundResource(getResId(info.GenID, 2));
        iv_kuang.setBackgroundResource(ImageUtils.getKuangId(genInfo.Rank, true));
        helper = new DataDiziHelper(this);
        diziList = helper.getGenInfoListNew(1, "d.GenOrderNum");
        // 事件监听
        ib_ca.setOnClickListener(listener);
        gv.setAdapter(new qiyuAdapter());
        // 执行数据库升级，经验操作
        try {
            update();
        } finally {
            closeDb();
        }
    }

    /**
     * Pairs the i-th local hero with the i-th server result, so both lists must be in the same
     * order and qiyuConfigList at least as long as diziList. A level is written only when the new
     * one is higher, passing the gain, e.g. old 8 and new 11 passes 11 and 3; experience is
     * written for each hero, and a failure there is swallowed so the loop goes on.
     */
    public void update() {
        for (int i = 0; i < diziList.size(); i++) {
            QiYuConfigInfo info = qiyuConfigList.get(i);
            int level1 = Integer.parseInt(info.NewLevel);
            int oldLevel = Integer.parseInt(diziList.get(i).GenLevel);
            // 处理等级
            if (level1 > oldLevel) {
                helper.updateDiziLevelNew(diziList.get(i), level1, level1 - oldLevel);
            }
            // 处理经验
            try {
                helper.updateLevelExpNew(diziList.get(i), info.EXP + "", helper, getSuiApplication().getMenpaiInfo().groupDegree);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A reply containing "Table" is parsed into listChickenInfo; any other non-null text is kept
     * as now_time, which initTiliLayout then uses in preference to the list. On a parse error
     * listChickenInfo keeps its old value.
     */
    private void freshChicken(String result) {
        try {
            if (result != null) {
                if (result.contains("Table")) {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    try {
                        SAXParser parser = factory.newSAXParser();
                        XMLReader reader = parser.getXMLReader();
                        ChickenSAXHandler handler = new ChickenSAXHandler();
                        reader.setContentHandler(handler);
                        parser.parse(new InputSource(new StringReader(result)), handler);// 解析输入流
                        listChickenInfo = handler.getResult();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    now_time = result;
                }
                initTiliLayout();
            } else {
                showToast(this, R.string.systemerroy);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds an icon to the strip bound to page position; unlike makeTopImage it sets no tag on the
     * added layout.
     */
    private void makeTopImage1(int position, int imageId) {
        try {
            RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.zhengrong_person_lillian_img, null);
            ImageView img = (ImageView) layout.findViewById(R.id.img_small);
            img.setLayoutParams(lp);
            img.setImageResource(imageId);
            img.setOnClickListener(new MyOnClickListener(position));
            touxiang_layout.addView(layout);//在布局里增加上一个控件
        } catch (Exception ex) {
            System.err.println("makeTopImage=99" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Adds one strip icon for a page: the frame's tag holds the event name that onPageSelected
     * sends, and the inner image carries the click listener bound to position. Callers add the
     * matching page to views, so icon count and page count stay equal.
     */
    private void makeTopImage(int position, int imageId, String umengEvent) {
        System.out.println(position + " makeTopImage " + imageId);
        FrameLayout layout = (FrameLayout) View.inflate(this, R.layout.shouye_dizi_img_k, null);
        layout.setTag(umengEvent);
        ImageView img_k = (ImageView) layout.findViewById(R.id.shouye_dizi_img_k);
        layout.setLayoutParams(lp);
        img_k.setPadding(5, 5, 5, 5);
        img_k.setImageResource(imageId);
        img_k.setTag(position);
        img_k.setOnClickListener(new MyOnClickListener(position));
        touxiang_layout.addView(layout);//在布局里增加上一个控件
    }

    /**
     * 初始化PagerView
     */
    private void InitViewPager() {
        // Inflates the fixed pages once; fresh inflates view1 and view4 again, while view2 and
        // view3 are reused as inflated here.
        mPager = (ViewPager) findViewById(R.id.vPager);
        views = new ArrayList<View>();
        //将要分页显示的View装入数组中
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.acticity_yingcaishen, null);
        view2 = inflater.inflate(R.layout.acticity_canbaii, null);
        changeFonts((ViewGroup) view2, QiYuActivity.this);
        view3 = inflater.inflate(R.layout.acticity_recovertili, null);
        changeFonts((ViewGroup) view3, QiYuActivity.this);
        view_huodong = inflater.inflate(R.layout.acticity_meirihuodong, null);
        changeFonts((ViewGroup) view_huodong, QiYuActivity.this);
        view_yaoyuan = inflater.inflate(R.layout.acticity_yaoyuan, null);
    }

    /**
     * Always seven rows, one per day starting from the server's weekday; row 0 is drawn on the
     * highlighted background with black text.
     */
    class MRHDAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(QiYuActivity.this).inflate(R.layout.listview_meirihuodong, null);
                changeFonts((ViewGroup) convertView, QiYuActivity.this);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_mrhuodong_tittle);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_mrhuodong_name);
                holder.tv_shuoming = (TextView) convertView.findViewById(R.id.tv_mrhuodong_shuoming);
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_mrhd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.ll.setBackgroundResource(R.drawable.vip_listitem_1);
                holder.tv_title.setTextColor(getResources().getColor(R.color.black));
                holder.tv_shuoming.setTextColor(getResources().getColor(R.color.black));
            }
            // E.g. with xingqi 3, row 0 reads mrhdStr[3] and row 4 reads mrhdStr[0]; each string
            // must have at least three '*'-separated parts.
            String[] info = getResources().getString(mrhdStr[(xingqi + position) % 7]).split("[*]");
            holder.tv_title.setText(info[0]);
            holder.tv_name.setText(info[1]);
            holder.tv_shuoming.setText(info[2]);
            return convertView;
        }

        private class ViewHolder {
            LinearLayout ll;
            TextView tv_title, tv_name, tv_shuoming;
        }
    }

    /**
     * 每日活动列表
     */
    private void freshMRHD() {
        ListView lv_mrhuodong = (ListView) view_huodong.findViewById(R.id.lv_meirihuodong_show);
        lv_mrhuodong.setAdapter(new MRHDAdapter());
    }

    /**
     * Binds the four award buttons of view4; it must run after fresh inflates view4 and before
     * freshLevelAward hides the claimed ones.
     */
    private void initLevelAwardView() {
        btn_levelaward1 = (Button) view4.findViewById(R.id.btn_levelaward1);
        btn_levelaward2 = (Button) view4.findViewById(R.id.btn_levelaward2);
        btn_levelaward3 = (Button) view4.findViewById(R.id.btn_levelaward3);
        btn_levelaward4 = (Button) view4.findViewById(R.id.btn_levelaward4);
        TextView levelawardTittle = (TextView) view4.findViewById(R.id.tv_jianghu_juqing);
        Spanned levelawardinfo = Html.fromHtml("升级有奖励，元宝VIP。每次升级均可<font color='#b10000'>获赠10元宝</FONT>！某些等级还能<font color='#b10000'>获得VIP资格</FONT>，领取更多元宝");
        levelawardTittle.setText(levelawardinfo);
        btn_levelaward1.setOnClickListener(listener);
        btn_levelaward2.setOnClickListener(listener);
        btn_levelaward3.setOnClickListener(listener);
        btn_levelaward4.setOnClickListener(listener);
    }

    /**
     * Chooses the lamp icon: canbai when cliffInfo exists and was not clicked today, canbai_on
     * otherwise, including when cliffInfo is null. setCaibaiText applies it to the view.
     */
    private void initCliffLayout() {
        caibai_tv = (TextView) view2.findViewById(R.id.caibai_tv);
        if (cliffInfo != null && !Utils.isToday(cliffInfo.ClickTime)) {
            drawable = getResources().getDrawable(R.drawable.canbai);
        } else {
            drawable = getResources().getDrawable(R.drawable.canbai_on);
        }
    }

    /**
     * Applies the icon rule again, with isok 1 forcing the lit icon, then shows how many lamps
     * were lit out of the allowed total. The bounds must be set first because setCompoundDrawables
     * draws with the bounds as given. If cliffInfo is null, reading ClickTime throws into the
     * empty catch and the view stays as it was.
     */
    private void setCaibaiText() {
        try {
            if (cliffInfo != null && !Utils.isToday(cliffInfo.ClickTime)) {
                MLog.i("ok5", "ok5");
                drawable = getResources().getDrawable(R.drawable.canbai);
            }
            if (cliffInfo != null && Utils.isToday(cliffInfo.ClickTime)) {
                MLog.i("ok7", "ok7");
                drawable = getResources().getDrawable(R.drawable.canbai_on);
            }
            MLog.i("cliffInfo.ClickTime", cliffInfo.ClickTime);
            if (cliffInfo.isok == 1) {
                drawable = getResources().getDrawable(R.drawable.canbai_on);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            caibai_tv.setCompoundDrawables(null, drawable, null, null);     //设置顶部图标
            String str = getString(R.string.huodong_canbai_already) + " " + cliffInfo.CallON + " / " + cliffInfo.CallONNum + " 次";
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new ForegroundColorSpan(0xffff0000), 3, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            caibai_tv.setText(ss);
            caibai_tv.setOnClickListener(listener);
            caibai_tv.setText(getString(R.string.huodong_canbai_already) + cliffInfo.CallON + "/" + cliffInfo.CallONNum + "次");
            caibai_tv.setOnClickListener(listener);
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the popup for a lamp prize and stores the prize locally, since getDialogInfosNew runs
     * with flag true inside the open database. Any open popup is dismissed first. Hero IDs (1000
     * to 1999) take the portrait from the raw ID; other kinds use the resolved id and type.
     */
    private void showPopWindow(String id, String num, String only_id) {
        openWriteDb();
        DialogInfos infos = getDialogInfosNew(QiYuActivity.this, id, num, true, only_id);
        closeDb();
        if (popupWindow != null) {
            //关闭
            popupWindow.dismiss();
            popupWindow = null;
        }
        View contentView = LayoutInflater.from(QiYuActivity.this.getApplicationContext()).inflate(R.layout.baoguo_open_popwindow, null);
        popupWindow = new TopActivity.Mydialog(getParent(), R.style.menpai_dialog);
        popupWindow.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        changeFonts((ViewGroup) contentView, QiYuActivity.this);
        popupWindow.show();
        TextView type_tv = (TextView) contentView.findViewById(R.id.goods_type);
        TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
        TextView content = (TextView) contentView.findViewById(R.id.goods_content);
        TextView title = (TextView) contentView.findViewById(R.id.baoguo_title);
        title.setText(getString(R.string.huodong_canbai_goods_title));
        ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.baoguo_close);
        Button submit = (Button) contentView.findViewById(R.id.open_config);
        ImageView img = (ImageView) contentView.findViewById(R.id.goods_img);
        ImageView view = (ImageView) contentView.findViewById(R.id.goods_kuang);
        if (Integer.valueOf(id) >= 1000 && Integer.valueOf(id) < 2000) {
            img.setImageResource(getResId(id, 2));
        } else {
            img.setImageResource(getResId(infos.id, infos.type));
        }

        content.setText(infos.explain);//设置描述
        type_tv.setText(infos.name);
        gongxi.setText(getResources().getString(R.string.gongxi) + infos.num + "个" + infos.name);
        MLog.i("canbai1", "s");
        submit.setOnClickListener(listener);
        titleButton.setOnClickListener(listener);
    }

    /**
     * @param context
     * @param id      物品ID
     * @param num     物品数量
     * @param flag    是否写入本地数据
     * @return infos
     */
    public static final DialogInfos getDialogInfosNew(Context context, String id, String num, boolean flag, String only_ID) {
        DataManage dm = DataManage.getInstance(context);
        DialogInfos infos = new DialogInfos(id, num);
        // The numeric ID decides the kind: 1000–1999 hero (type 1), 2000–2999 equipment (4),
        // 3000–3999 skill (3), 4000–4999 goods (0), 10000–14999 enemy (6), 30000–39999 soul (5);
        // other values such as 5000 or 20000 give type 7 with only id and num set. A non-numeric
        // id makes Integer.valueOf throw.
        int type = Integer.valueOf(id.trim());
        if (1000 <= type && type < 2000) {// 英雄
            DiziHelper dizi_help = new DiziHelper(context);
            Dizi dizi = dizi_help.getDiziNew(id);
            // Storing a hero needs the write connection from DataManage: a hero not yet owned is
            // saved with its starting skill and reset stats, while a duplicate goes to the soul
            // helper and its name gets a note saying so.
            if (flag) {
                dm.openWrite();
                Dizi dizi1 = dizi_help.getDiziByGenIdNew(id);
                dataDiziHelper = new DataDiziHelper(context);
                if (!dataDiziHelper.IS_have_dizi(id)) {
                    addTfSkillAndSetDizi(dizi1, id, context);
                    dataDiziHelper.addDiziNew(dizi1, true);
                    MLog.i("this001", "this001");
                    infos.name = dizi.GenName;
                } else {
                    dataHunpoHelper = new DataHunpoHelper(context);
                    dataHunpoHelper.setShouTuHunPoNew(dizi1);
                    MLog.i("this002", "this002");
                    infos.name = dizi.GenName + "(您已有此英雄，自动转为灵魂)";
                }
                dm.close();
            }
            infos.explain = dizi.GenDirections;
            infos.Rank = dizi.GenRank;
            infos.type = 1;
        } else if (1999 < type && type < 3000) {// 奖励装备
            EquInfo equ = Utils.getEquFromBaseNew(id, context);
            // only_ID becomes the item's ID before it is stored when flag is true; callers that
            // pass null also pass flag false.
            equ.ID = only_ID;
            infos.name = equ.EquName;
            infos.explain = equ.EquDirections;
            infos.Rank = equ.EquRank;
            infos.ATT = equ.ATT;
            infos.DEF = equ.DEF;
            infos.HP = equ.HP;
            infos.Price = equ.EquPrice;
            infos.equType = equ.EquType;
            infos.type = 4;
            if (flag) {
                Utils.addEquToDataNew(equ, context);
            }
        } else if (2999 < type && type < 4000) {// 奖励技能
            SkillInfo skillInfo = Utils.getSkillFromBaseNew(id, context);
            skillInfo.ID = only_ID;
            infos.name = skillInfo.SkillName;
            infos.explain = skillInfo.SkillDirections;
            infos.ATT = skillInfo.ATT;
            infos.DEF = skillInfo.DEF;
            infos.MAG = skillInfo.MAG;
            infos.STR = skillInfo.STR;
            infos.Rank = skillInfo.SkillRank;
            infos.Price = skillInfo.SkillPrice;
            infos.skillType = skillInfo.SkillType;
            infos.type = 3;
            if (flag) {
                Utils.addSkillToDataNew(skillInfo, context);
            }
        } else if (3999 < type && type < 5000) {// 奖励的物品
            GoodsHelper goods_help = new GoodsHelper(context);
            goods_help.getGoodsNew(infos);
            infos.type = 0;
        } else if (9999 < type && type < 15000) {// PVE城防的怪物
            FoeHelper foe_help = new FoeHelper(context);
            foe_help.getFoeNew(infos);
            infos.type = 6;
        } else if (29999 < type && type < 40000) {
      /*灵魂*/
            infos = new DialogInfos(id.substring(0, id.length() - 1), num);
            SkillHelper skill_help = new SkillHelper(context);
            skill_help.getSkillNew(infos);
            infos.type = 5;
            infos.index_CZ = id.substring(id.length() - 1);   // 获取最后一位
        } else {
            // Illegal ID
            infos.type = 7;
        }
        return infos;
    }

    /**
     * Prepares a new hero before it is saved: its starting skill is copied into the skill store
     * under the given ID and linked to the hero with Place "1", then the hero is reset to level 1
     * with zero experience, current attributes copied from the base ones, not in use, and its
     * price combined with the skill's.
     */
    static void addTfSkillAndSetDizi(Dizi dizi,
                                             String ID, Context context) {
        // 把初始技能加入技能数据库
        SkillHelper skillHelper = new SkillHelper(context);
        SkillInfo skillInfo = skillHelper.getSkillFromIdNew(dizi.SkillID);
        skillInfo.ID = ID;
        skillInfo.GenID = dizi.GenId;
        skillInfo.GenName = dizi.GenName;
        skillInfo.Place = "1";

        DataSkillHelper dataSkillHelper = new DataSkillHelper(context);
        dataSkillHelper.addSkillNew(skillInfo, true);
        // 设置弟子属性，等级
        dizi.PIATT = dizi.IATT;
        dizi.PIDEF = dizi.IDEF;
        dizi.PIHP = dizi.IHP;
        dizi.PIMAG = dizi.IMAG;
        dizi.GenLevel = "1";
        dizi.GenEXP = "0";
        dizi.GenNexEXP = Utils.getNextExp(dizi.GenLevel, dizi.GenRank) + "";
        dizi.GenOrderNum = "0";
        dizi.IsUse = "false";
        dizi.GenSumEXP = "0";
        // 武将价格
        dizi.SumPrice = DataUtils.getSumOrJian(dizi.GenPrice, skillInfo.SkillPrice, true);
    }

    //吃鸡腿 处理文件
    private void initTiliLayout() {
        // Sets up the meal page and fires the stamina request. When a non-table reply set
        // now_time, isCanEatChichen with true checks the first slot (1 eatable, 2 timed out) and
        // only if it is not eatable is the second slot checked with false. Otherwise
        // listChickenInfo decides: two records mean both eaten; with one, isok "0" marks the first
        // eaten and checks the second, any other value marks the first timed out and the second
        // eaten. An empty or missing list throws into freshChicken's catch.
        ll_zhongwu = (LinearLayout) view3.findViewById(R.id.hftl_ll_left);
        ll_bangwan = (LinearLayout) view3.findViewById(R.id.hftl_ll_right);
        tv_left = (TextView) view3.findViewById(R.id.hftl_time_left);
        tv_right = (TextView) view3.findViewById(R.id.hftl_time_right);
        iv_jitui = (ImageView) view3.findViewById(R.id.hftl_drumstick);
        drawable = getResources().getDrawable(R.drawable.canbai_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_jitui.setOnClickListener(listener);
        // Get_chicken_tili changes type to TYPE_TILI and sends its own request.
        Get_chicken_tili();

        if (now_time != null && now_time.length() > 0) {
            int flag = Utils.isCanEatChichen(now_time, true);
            if (flag == 1) {
                tv_left.setText(R.string.huodong_chicken_eat);
                iv_jitui.setVisibility(View.VISIBLE);
            } else {
                if (flag == 2) {
                    iv_jitui.setVisibility(View.INVISIBLE);
                    tv_left.setText(getString(R.string.huodong_chicken_timeout));
                } else {
                    iv_jitui.setVisibility(View.INVISIBLE);
                }
                flag = Utils.isCanEatChichen(now_time, false);
                if (flag == 1) {
                    MLog.i("flag", flag + "");
                    tv_right.setText(R.string.huodong_chicken_eat);
                    iv_jitui.setVisibility(View.VISIBLE);
                } else if (flag == 2) {
                    iv_jitui.setVisibility(View.INVISIBLE);
                    tv_right.setText(getString(R.string.huodong_chicken_timeout));
                } else {
                    MLog.i("flag3", flag + "");
                    iv_jitui.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            int size = listChickenInfo.size();
            if (size == 2) {
                tv_left.setText(getString(R.string.huodong_chicken_eat_already));
                tv_right.setText(getString(R.string.huodong_chicken_eat_already));
            } else {
                ChickenInfo info = listChickenInfo.get(0);
                now_time = info.thisTime;
                if ("0".equals(info.isok)) {
                    tv_left.setText(getString(R.string.huodong_chicken_eat_already));
                    int flag = Utils.isCanEatChichen(now_time, false);

                    if (flag == 1) {
                        tv_right.setText(R.string.huodong_chicken_eat);
                        MLog.i("flag1", flag + "");
                        iv_jitui.setVisibility(View.VISIBLE);
                    } else if (flag == 2) {
                        tv_right.setText(getString(R.string.huodong_chicken_timeout));
                        iv_jitui.setVisibility(View.INVISIBLE);
                    } else {
                        MLog.i("flag4", flag + "");
                        iv_jitui.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_left.setText(getString(R.string.huodong_chicken_timeout));
                    tv_right.setText(getString(R.string.huodong_chicken_eat_already));
                    iv_jitui.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Binds the five digit wheels and the ingot labels of view1; fresh inflates a new view1 before
     * freshCaishen calls this, so these controls belong to the page in the pager.
     */
    private void initCSView() {
        //控件初始化摇色子
        wheel1 = getWheel(R.id.wheel_yingcaishen_1);
        wheel2 = getWheel(R.id.wheel_yingcaishen_2);
        wheel3 = getWheel(R.id.wheel_yingcaishen_3);
        wheel4 = getWheel(R.id.wheel_yingcaishen_4);
        wheel5 = getWheel(R.id.wheel_yingcaishen_5);
        initWheel(wheel1);
        initWheel(wheel2);
        initWheel(wheel3);
        initWheel(wheel4);
        initWheel(wheel5);
        wheel1.addScrollingListener(scrolledListener);

        btn_yingcaishen = (Button) view1.findViewById(R.id.btn_yingcaishen);
        ll_yingcaishen_need = (LinearLayout) view1.findViewById(R.id.ll_yingcaishen_need);
        tv_yingcaishen_need = (TextView) view1.findViewById(R.id.tv_yingcaishen_need);
        tv_yingcaishen_have = (TextView) view1.findViewById(R.id.tv_yingcaishen_have);
        tv_yingcaishen_title = (TextView) view1.findViewById(R.id.tv_yingcaishen_title);
        tv_yingcaishen_daojishi = (TextView) view1.findViewById(R.id.tv_yingcaishen_daojishi);
        btn_yingcaishen.setOnClickListener(listener);
    }

    /**
     * Digits 0 to 9 on a cyclic wheel starting at 0, so scrolling by any multiple of 10 plus a
     * digit lands on that digit.
     */
    private void initWheel(WheelView wheel) {
        wheel.setAdapter(new NumericWheelAdapter(0, 9));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
    }

    private WheelView getWheel(int id) {
        return (WheelView) view1.findViewById(id);
    }

    /**
     * Scrolls value + 10 + 10 × turn items over 6000 + 1000 × turn ms; e.g. digit 7 on wheel1
     * (turn 5) moves 67 items in 11000 ms and ends on 7, while wheel5 (turn 1) takes 7000 ms, so
     * wheel5 stops first and wheel1 last.
     */
    private void mixWheel(WheelView wheel, int value, int turn) {
        wheel.scroll(value + 10 + turn * 10, turn * 1000 + 6000);
    }

    /**
     * 摇元宝信息
     */
    private void SetMammon() {
        // Sends the current round; the reply is the amount won or -1, read under TYPE_YINCAISHEN.
        type = TYPE_YINCAISHEN;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("MammonType", MammonType);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "SetMammon", "http://tempuri.org/IActivity/SetMammon", params, QiYuActivity.this);
    }

    /**
     * Binds the seven plots of the garden page with their images, harvest marks and timers, plus
     * the seedling count, its timer and the three buttons.
     */
    private void initPlantView() {
        iv_yaoyuan_1 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_1);
        iv_yaoyuan_shu_1 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_1);
        iv_yaoyuan_shouhuo_1 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_1);
        tv_yaoyuan_time_1 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_1);

        iv_yaoyuan_2 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_2);
        iv_yaoyuan_shu_2 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_2);
        iv_yaoyuan_shouhuo_2 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_2);
        tv_yaoyuan_time_2 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_2);

        iv_yaoyuan_3 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_3);
        iv_yaoyuan_shu_3 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_3);
        iv_yaoyuan_shouhuo_3 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_3);
        tv_yaoyuan_time_3 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_3);

        iv_yaoyuan_4 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_4);
        iv_yaoyuan_shu_4 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_4);
        iv_yaoyuan_shouhuo_4 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_4);
        tv_yaoyuan_time_4 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_4);

        iv_yaoyuan_5 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_5);
        iv_yaoyuan_shu_5 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_5);
        iv_yaoyuan_shouhuo_5 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_5);
        tv_yaoyuan_time_5 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_5);

        iv_yaoyuan_6 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_6);
        iv_yaoyuan_shu_6 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_6);
        iv_yaoyuan_shouhuo_6 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_6);
        tv_yaoyuan_time_6 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_6);

        iv_yaoyuan_7 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_7);
        iv_yaoyuan_shu_7 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shu_7);
        iv_yaoyuan_shouhuo_7 = (ImageView) view_yaoyuan.findViewById(R.id.iv_yaoyuan_shouhuo_7);
        tv_yaoyuan_time_7 = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_time_7);

        tv_yaoyuan_shumiaocount = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_shumiaocount);
        tv_yaoyuan_shumiaotime = (TextView) view_yaoyuan.findViewById(R.id.tv_yaoyuan_shumiaotime);
        btn_yaoyuan_buy = (Button) view_yaoyuan.findViewById(R.id.btn_yaoyuan_buy);
        btn_piliangzhongzhi = (Button) view_yaoyuan.findViewById(R.id.btn_piliangzhongzhi);
        btn_updatetudi = (Button) view_yaoyuan.findViewById(R.id.btn_updatetudi);
    }

    /**
     * 收到信息后的刷新界面
     */
    public void fresh(List<MammonListInfo> mammonListInfoList, MammonInfo mammonInfo, String getLevelAwardResult, String repentCliffResult, String serverNowTime, String chickenResult, List<QiYuInfo> qiyuList, PlantInfo plantInfo) {
        touxiang_layout.removeAllViews();
        mPager.removeAllViews();
        views.clear();
        qiyuNewList.clear();
        tv_list = new ArrayList<TextView>();
        miaocha_list = new ArrayList<Integer>();
        ID_list = new ArrayList<String>();
        if (zhidianTask != null) {
            zhidianTask.cancel(true);
        }
        QiYuActivity.mammonListInfoList = mammonListInfoList;
        this.serverNowTime = serverNowTime;
        this.plantInfo = plantInfo;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (serverNowTime != null) {
            try {
                // Date.getDay gives 0 for Sunday through 6 for Saturday; if the time fails to
                // parse, xingqi keeps its previous value.
                xingqi = format.parse(serverNowTime).getDay();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int position = 0;
        if (!views.contains(view3)) {
            /*吃鸡腿*/
            makeTopImage(position, R.drawable.huodong_dacan, UmengEvent.action_action_chi);
            views.add(view3);
        }
        // Placeholder so that qiyuNewList index 0 matches the meal page.
        qiyuNewList.add(null);
        position++;
        /*吃鸡腿*/
        freshChicken(chickenResult);
        if (mammonInfo != null) {
            MLog.i("mammonInfo", mammonInfo.time);
            System.out.println("fresh->:" + (mammonInfo == null));
            haveYB = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
            //解析时间
            caishenStartTime = mammonInfo.time.substring(0, 19).replace("T", " ");
            MLog.i("caishenStartTime", caishenStartTime);
            int betweenTimes = Utils.getMiaoCha(caishenStartTime, serverNowTime);
            // The game runs for 259200 seconds, 3 × 24 × 3600, from its start; the page appears
            // only inside that window and while fewer than 4 rounds are used.
            if (259200 - betweenTimes > 0) {
                caishenCount = Integer.parseInt(mammonInfo.num);
                if (caishenCount < 4) {
                    if (!views.contains(view1)) {
                        /*元宝 ImageView*/
                        makeTopImage(position, R.drawable.caishen_icon, UmengEvent.action_action_caishen);

                        // A fresh view1 replaces the one from InitViewPager, and freshCaishen
                        // binds its controls.
                        view1 = getLayoutInflater().inflate(R.layout.acticity_yingcaishen, null);
                        views.add(view1);
                    }
                    position++;
                    qiyuNewList.add(null);
                    freshCaishen();
                }
            }
        }
        try {
            //如果 有领取礼包信息  执行 以下
            if (getLevelAwardResult.contains("GoodsNum")) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                try {
                    SAXParser parser = factory.newSAXParser();
                    XMLReader reader = parser.getXMLReader();
                    GoodsNumSAXHandler handler = new GoodsNumSAXHandler();
                    reader.setContentHandler(handler);
                    parser.parse(new InputSource(new StringReader(getLevelAwardResult.toString())), handler);
                    GoodsNumList = handler.getResult();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (GoodsNumList != null && GoodsNumList.size() > 0 && GoodsNumList.size() < 4) {
                    /*礼包icon*/
                    if (!views.contains(view4)) {
                        makeTopImage(position, R.drawable.dengjijiangli_icon, UmengEvent.action_action_jiangli);
                        view4 = getLayoutInflater().inflate(R.layout.acticity_levelaward, null);
                        changeFonts((ViewGroup) view4, QiYuActivity.this);
                        views.add(view4);
                    }
                    qiyuNewList.add(null);
                    position++;
                    freshLevelAward();
                }
            } else {
                /*礼包icon*/
                if (!views.contains(view4)) {
                    makeTopImage(position, R.drawable.dengjijiangli_icon, UmengEvent.action_action_jiangli);
                    view4 = getLayoutInflater().inflate(R.layout.acticity_levelaward, null);
                    changeFonts((ViewGroup) view4, QiYuActivity.this);
                    views.add(view4);
                }
                qiyuNewList.add(null);
                position++;
                initLevelAwardView();
            }
        } catch (Exception ex) {
        }

        try {
            /*落难神*/
            getCliffInfo(repentCliffResult);
            setCaibaiText();
            if (!views.contains(view2)) {

                makeTopImage(position, R.drawable.huodong_diandeng, UmengEvent.action_action_diandeng);
                views.add(view2);
            }
            qiyuNewList.add(null);
            position++;

        } catch (Exception ex) {
        }
        for (int i = 0; i < qiyuNewList.size(); i++) {
            if (qiyuNewList.get(i) != null) {
                qiyuNewList.remove(i);
            }
        }
        MLog.println("info.getDialogInfosNew===" + position);
        if (qiyuList != null && qiyuList.size() > 0) {
            /*奇遇*/
            qiyuNewList.addAll(qiyuList);
            // qiyuList is appended first because freshQiYu reads its entry from qiyuNewList at the
            // same position as the new icon.
            for (int i = 0; i < qiyuList.size(); i++) {
                makeTopImage(position, R.drawable.zhidian_icon, UmengEvent.action_action_dianbo);
                freshQiYu(position);
                position++;
            }
            // The countdown task starts only when at least one reward is still counting down.
            if (tv_list.size() > 0) {
                zhidianTask = new ZhidianDaoJiShiTask(this, tv_list, miaocha_list, ID_list);
                executeTask(zhidianTask);
            }
        }

        pagerAdapter = new MyViewPagerAdapter();
        mPager.setAdapter(pagerAdapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Coming from the other screen opens the last page; the strip scroll is posted so it runs
        // after layout, e.g. with 6 pages it scrolls to 5 × margin_length.
        if (isFromJiangHu == true) {
            mPager.setCurrentItem(qiyuNewList.size() - 1);
            sv.post(new Runnable() {

                @Override
                public void run() {
                    sv.scrollTo((qiyuNewList.size() - 1) * margin_length, 0);
                }
            });
            isFromJiangHu = false;
        } else {
            mPager.setCurrentItem(0);
        }
        // The first icon starts selected; onPageSelected moves the selection afterwards.
        View checkView = touxiang_layout.getChildAt(0);
        checkView.setSelected(true);
    }

    /**
     * Builds one timed reward page from qiyuNewList[position]: portrait and frame from the hero ID
     * and rank, reward texts, and either a countdown or the claim controls. Seconds left are Hour
     * × 3600 minus the time since CreateTime, e.g. Hour 2 with 1800 seconds gone leaves 5400; a
     * positive value registers the countdown in the three parallel lists, otherwise the claim
     * controls show at once.
     */
    private void freshQiYu(int position) {
        View view = LayoutInflater.from(this.getParent()).inflate(R.layout.acticity_zhidian, null);
        changeFonts((ViewGroup) view, QiYuActivity.this);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_zhidian_img);
        ImageView iv_kuang = (ImageView) view.findViewById(R.id.iv_zhidian_img_kuang);
        TextView tv_daojishi = (TextView) view.findViewById(R.id.tv_zhidian_daojishi);
        RelativeLayout fl2_1 = (RelativeLayout) view.findViewById(R.id.layout_zhidian2_1);
        RelativeLayout fl2_2 = (RelativeLayout) view.findViewById(R.id.layout_zhidian2_2);
        TextView tv_getjingyan = (TextView) view.findViewById(R.id.tv_zhidian_getjingyan);
        TextView tv_getjingyan1 = (TextView) view.findViewById(R.id.tv_zhidian_getjingyan1);
        TextView tv_bottem = (TextView) view.findViewById(R.id.tv_zhidian_bottom);
        Button btn_baixie = (Button) view.findViewById(R.id.btn_zhidian_baixie);
        Button btn_doublebaixie = (Button) view.findViewById(R.id.btn_zhidian_doublebaixie);
        QiYuInfo info = qiyuNewList.get(position);
        MLog.println("info.getDialogInfosNew===" + position + "////" + info);
        openWriteDb();
        DialogInfos genInfo = Utils.getDialogInfosNew(this, info.GenID, "0", false, null);
        closeDb();
        MLog.println("info.GenID===" + info.GenID);
        iv.setBackgroundResource(getResId(info.GenID.trim(), 2));
        iv_kuang.setBackgroundResource(ImageUtils.getKuangId(genInfo.Rank, true));

        String creatTime = info.CreateTime.substring(0, 19).replace("T", " ");
        int betweenTimes = Utils.getMiaoCha(creatTime, serverNowTime);
        int miaocha = Integer.parseInt(info.Hour.trim()) * 60 * 60 - betweenTimes;
        if (miaocha > 0) {
            String.format(getResources().getString(R.string.zhidian_notice), info.EXP);
            tv_list.add(tv_daojishi);
            miaocha_list.add(miaocha);
            ID_list.add(info.ID);
        } else {
            fl2_1.setVisibility(View.VISIBLE);
            fl2_2.setVisibility(View.VISIBLE);
            btn_baixie.setVisibility(View.VISIBLE);
            btn_doublebaixie.setVisibility(View.VISIBLE);
            tv_bottem.setVisibility(View.VISIBLE);
        }
        String text1 = String.format(getResources().getString(R.string.zhidian_getjingyan), info.EXP);
        tv_getjingyan.setText(Html.fromHtml(text1));
        String text2 = String.format(getResources().getString(R.string.zhidian_getjingyan1), info.EAT);
        tv_getjingyan1.setText(Html.fromHtml(text2));
        btn_baixie.setOnClickListener(listener);
        btn_doublebaixie.setOnClickListener(listener);
        views.add(view);
    }

    @Override
    public void timeEndToDo() {
        super.timeEndToDo();
    }

    @Override
    public void timeEndToDo(String ID) {
        super.timeEndToDo(ID);
        int position = -1;
        // Finds the page of the reward whose countdown ended. If no entry matches, nothing is
        // changed.
        for (int i = 0; i < qiyuNewList.size(); i++) {
            QiYuInfo info = qiyuNewList.get(i);
            if (info != null && info.ID.equals(ID)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        // views shares indexes with qiyuNewList, so the matching page is revealed in place.
        View view = views.get(position);
        RelativeLayout fl2_1 = (RelativeLayout) view.findViewById(R.id.layout_zhidian2_1);
        RelativeLayout fl2_2 = (RelativeLayout) view.findViewById(R.id.layout_zhidian2_2);
        TextView tv_bottem = (TextView) view.findViewById(R.id.tv_zhidian_bottom);
        fl2_1.setVisibility(View.VISIBLE);
        fl2_2.setVisibility(View.VISIBLE);
        tv_bottem.setVisibility(View.VISIBLE);
    }

    /**
     * Sets round, stake and labels from caishenCount, e.g. one used round gives MammonType "2", a
     * stake of 288 and 3 chances left, then replaces any running countdown with one from
     * caishenStartTime over the 259200-second window.
     */
    private void freshCaishen() {
        initCSView();

        MammonType = (caishenCount + 1) + "";
        tv_yingcaishen_title.setText("探宝3天，元宝变元宝！你还有" + (4 - caishenCount) + "次机会");
        haveYB = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
        needYB = getNeedYB(caishenCount + 1);
        tv_yingcaishen_need.setText(needYB + "");
        tv_yingcaishen_have.setText(haveYB + "");
        //计时器
        if (caishenTask != null) {
            caishenTask.setFlag(false);
            caishenTask.cancel(true);
        }
        caishenTask = new PublicDaoJiShiTask(this, tv_yingcaishen_daojishi, caishenStartTime, 259200);
        executeTask(caishenTask);
    }

    /**
     * Hides the button of each threshold already claimed; GoodsNumList holds thresholds as
     * strings, so "15" hides button 3.
     */
    private void freshLevelAward() {
        initLevelAwardView();
        if (GoodsNumList.size() < 4) {
            if (GoodsNumList.contains("20")) {
                btn_levelaward4.setVisibility(View.INVISIBLE);
            }
            if (GoodsNumList.contains("15")) {
                btn_levelaward3.setVisibility(View.INVISIBLE);
            }
            if (GoodsNumList.contains("10")) {
                btn_levelaward2.setVisibility(View.INVISIBLE);
            }
            if (GoodsNumList.contains("5")) {
                btn_levelaward1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stake for rounds 1 to 4; any other count, such as 5 after the last round, returns 0.
     */
    private int getNeedYB(int count) {
        int result = 0;
        switch (count) {
            case 1:
                result = 28;
                break;
            case 2:
                result = 288;
                break;
            case 3:
                result = 2888;
                break;
            case 4:
                result = 28888;
                break;
        }
        return result;
    }

    /**
     * Stores the five lowest decimal digits, ones first: 12345 gives 5, 4, 3, 2, 1, and higher
     * digits are dropped, so 123456 shows as 23456.
     */
    private void calculateNum(int result) {
        wheelValue[0] = result % 10;
        wheelValue[1] = result / 10 % 10;
        wheelValue[2] = result / 100 % 10;
        wheelValue[3] = result / 1000 % 10;
        wheelValue[4] = result / 10000 % 10;
    }

    /**
     * 弹出popWindow提示框
     */
    private void showPopWindow(String getYB) {
        View contentView = LayoutInflater.from(QiYuActivity.this.getApplicationContext()).inflate(R.layout.popwindow_yingcaishen_getyb, null);
        popupWindow = new TopActivity.Mydialog(getParent(), R.style.menpai_dialog);
        popupWindow.setContentView(contentView, new LinearLayout.LayoutParams((int) (width * 0.9), (int) (height * 0.6)));
        popupWindow.show();
        TextView tv = (TextView) contentView.findViewById(R.id.tv_pw_yingcaishen);
        Button btn = (Button) contentView.findViewById(R.id.btn_pw_yingcaishen_config);
        ImageButton ib = (ImageButton) contentView.findViewById(R.id.ib_pw_yingcaishen_close);
        Spanned xx = Html.fromHtml("<font size='18'>" + "幸运之神感觉到了你的虔诚，将你献上的" + "</font>"
                + "<font size='18' color='#b10000'>" + needYB + "</FONT>"
                + "<font size='18'>" + "元宝变成了" + "</font>"
                + "<font size='18' color='#b10000'>" + getYB + "</FONT>"
                + "<font size='18'>" + "元宝,"
                + "</font>" + "<font size='18'>" + "总计" + "</font>"
                + "<font size='18' color='#b10000'>" + haveYB + "</FONT>"
                + "<font size='18'>" + "元宝" + "</font>");
        tv.setText(xx);
        ib.setOnClickListener(listener);
        btn.setOnClickListener(listener);
    }

    /**
     * Jumps the pager to a page index fixed at creation, which is why icons are rebound when pages
     * shift.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            int childCount = touxiang_layout.getChildCount();
            UmengEvent.sendEvent(QiYuActivity.this, (String) touxiang_layout.getChildAt(position).getTag());
            /*设置控件按钮选中状态*/
            for (int i = 0; i < childCount; i++) {
                View checkView = touxiang_layout.getChildAt(i);
                if (i == position) {
                    checkView.setSelected(true);
                } else {
                    checkView.setSelected(false);
                }
            }
            //滚动头像栏
            sv.scrollTo(margin_length * position, 0);
            now_time = "";
            now_position = position;
        }
    }

    /**
     * destroyItem()方法：从一个容器中删除一个给定位置的页面
     * instantiateItem()方法：从一个容器中创建给定位置的页面
     * isViewFromObject()方法：用于判断在instantiateItem产生的当前对象是否显示
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return touxiang_layout.getChildCount();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * One grid cell per hero result in qiyuConfigList, showing name, old level and experience
     * gained, plus the new level with an arrow only when it is higher.
     */
    class qiyuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return qiyuConfigList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(QiYuActivity.this).inflate(R.layout.gridview_zhidian, null);
                changeFonts((ViewGroup) convertView, QiYuActivity.this);
            }
                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_gridview_zhidian_name);
                TextView tv_jingyan = (TextView) convertView.findViewById(R.id.tv_gridview_zhidian_jingyan);
                TextView tv_level = (TextView) convertView.findViewById(R.id.tv_gridview_zhidian_level);
                TextView tv_newLevel = (TextView) convertView.findViewById(R.id.tv_gridview_zhidian_newlevel);
                ImageView iv = (ImageView) convertView.findViewById(R.id.iv_gridview_zhidian);
                ImageView iv_jiantou = (ImageView) convertView.findViewById(R.id.iv_gridView_zhidian_jiantou);
                ImageView iv_kuang = (ImageView) convertView.findViewById(R.id.iv_gridview_zhidian_kuang);

                QiYuConfigInfo info = qiyuConfigList.get(position);
                String id = info.GenID;
                DialogInfos infos = Utils.getDialogInfosNew(QiYuActivity.this, id, "0", false, null);

                tv_name.setText(infos.name);

                int level2 = Integer.parseInt(info.NewLevel);
                int oldLevel = Integer.parseInt(info.GenLevel);
                tv_level.setText(oldLevel + "");
                if (level2 > oldLevel) {
                    tv_newLevel.setVisibility(View.VISIBLE);
                    iv_jiantou.setVisibility(View.VISIBLE);
                    tv_newLevel.setText(level2 + "");
                } else {
                    tv_newLevel.setVisibility(View.INVISIBLE);
                    iv_jiantou.setVisibility(View.INVISIBLE);
                }
                tv_jingyan.setText("+" + info.EXP);
                iv.setBackgroundResource(getResId(info.GenID, 2));
                iv_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank, true));
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mammonListInfoList = null;
        now_time = "";
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops both countdown tasks; the ingot task also gets setFlag(false) before it is
        // cancelled.
        super.onDestroy();
        //停止财神倒计时
        if (caishenTask != null) {
            caishenTask.setFlag(false);
            caishenTask.cancel(true);
            caishenTask = null;
        }
        if (zhidianTask != null) {
            zhidianTask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit(getParent());
            return true;
        }
        // Back leaves through exit on the parent; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
