/*
 * Shows the sect's messages grouped by their Type values "1", "2" and "3", lets the player act on
 * each row, and applies the rewards the server sends back. Each request method sets type_web
 * before calling sendRequest, and busiFinish later switches on that shared field, so a reply is
 * read according to the most recently sent request. The fetched list is parsed from XML, copied
 * into backup_allInfo_all and split by Type into map. The radio buttons copy one of those lists
 * into allinfo_list, which MyListAdapter draws. Reward replies become DialogInfos entries in list,
 * shown by CDKListAdapter in a dialog whose confirm button calls putInfo to store them locally,
 * while fight replies open FightingActivity and onResume shows the silver outcome on return.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.ChuanShuInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sax.ChuanShuInfoSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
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
 * Runs as a child of a TabGroupActivity: onCreate casts getParent to it, and dialogs and progress
 * indicators are built on the parent context rather than on this activity.
 */
public class ChuanShuActivity extends TopActivity
{
    
    private ListView            lv;
    private RadioButton         btn_suoyou;
    private RadioButton         btn_zhangdou;
    private RadioButton         btn_haoyou;
    private RadioButton         btn_xitong;
    /**
     * Full copy of the last parsed message list. The first radio button shows it, and it is a
     * separate object from allinfo_list so that showEqu can clear allinfo_list without losing the
     * source.
     */
    private List<ChuanShuInfo>  backup_allInfo_all;
    /**
     * One list per message Type under keys "1", "2" and "3", kept in that order by the
     * LinkedHashMap. putIntoDiff fills it and three of the radio buttons read from it; a message
     * whose Type matches no key appears only in backup_allInfo_all.
     */
    private Map<String, List<ChuanShuInfo>> map;                           // 缓存所有数据
    /**
     * Identifies the request in flight. Each request method sets it to one of the constants below,
     * and busiFinish reads it to pick the reply handler.
     */
    private int                 type_web            = 0;
    /**
     * Shared by the message dialog and the silver result dialog. closePopWindow dismisses
     * whichever one is open, so opening either closes the other.
     */
    private Dialog              popupWindow;
    private static final int    MESSAGE             = 0;
    private static final int    CHUANSHU            = 1;
    private static final int    JUJUETONTYI         = 2;
    private static final int    GETBAOGUO           = 3;
    /**
     * Reward dialog built by getCdk_goods and cancelled in putInfo.
     */
    private Dialog              cdk_goods_dialog;
    /**
     * The list MyListAdapter draws. After each refresh it is the parser's own result list; showEqu
     * then refills this same object so the adapter keeps working on it.
     */
    private List<ChuanShuInfo>  allinfo_list;                              // 传书实体集合
    /**
     * Set once a silver fight has been started, so that the next onResume shows its outcome;
     * onResume clears it again.
     */
    private boolean          isFinishFight       = false;
    private TabGroupActivity    parentActivity1;
    /**
     * Reward entries from the last reward reply. CDKListAdapter draws them and putInfo applies
     * them.
     */
    private List<DialogInfos>   list;
    private ListView            lv_cdk_goods;
    private CDKListAdapter      cdkAdapter;
    private DiziHelper          diziHelper;
    private EquHelper           equHelper;
    private DiziHelper          helper;
    DataDiziHelper              dataDiziHelper;
    DataHunpoHelper             dataHunpoHelper;
    private DialogInfos         infos               = null;
    private MyListAdapter       adapter;
    /**
     * Chooses what a successful MessengerISOK_Update reply does: 0 only shows a toast, 1 parses
     * rewards and opens the reward dialog.
     */
    private int                 flag                = 0;
    private TextView            tv_content;
    private GoodsHelper         goodsHelper;
    /**
     * Balance captured by getCdk_goods when the reward dialog opens; putInfo adds reward counts to
     * this starting value, and yuanbao below is used the same way.
     */
    private int                 yinliang            = 0;
    private int                 yuanbao             = 0;
    private SkillHelper         skillHelper;
    private static final int FANGJI = 4;
    private static final int FANGQIANG = 5;
    /**
     * Result of the last fight reply. It is reset to null before each parse and read again in
     * onResume to build the silver outcome.
     */
    private PKInfo              pkInfo              = null;       // 斗法实体
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_chuangshu);
        parentActivity1 = (TabGroupActivity) getParent();
        getSuiApplication().getMenpaiInfo().chuangShuNum = "0";
        getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
        
        init();
        changeFonts((ViewGroup) findViewById(android.R.id.content), this);
    }
    
    private void init()
    {
        lv = (ListView) findViewById(R.id.lv_chuangshu);
        btn_suoyou = (RadioButton) findViewById(R.id.chuangshu_btn_suoyou);
        btn_zhangdou = (RadioButton) findViewById(R.id.chuangshu_btn_zhandou);
        btn_haoyou = (RadioButton) findViewById(R.id.chuangshu_btn_haoyou);
        btn_xitong = (RadioButton) findViewById(R.id.chuangshu_btn_xitong);
        
        btn_suoyou.setOnClickListener(listener);
        btn_zhangdou.setOnClickListener(listener);
        btn_haoyou.setOnClickListener(listener);
        btn_xitong.setOnClickListener(listener);
        
        // setChecked does not fire the click listener, so the list is first filled by the reply to
        // messenger_GetList rather than by showEqu.
        btn_suoyou.setChecked(true);
        
        backup_allInfo_all = new ArrayList<ChuanShuInfo>();
        // The three keys are created up front so that map.get returns a list even before the first
        // reply; busiFinish recreates them the same way after clearing the map.
        map = new LinkedHashMap<String, List<ChuanShuInfo>>();
        map.put("1", new ArrayList<ChuanShuInfo>());
        map.put("2", new ArrayList<ChuanShuInfo>());
        map.put("3", new ArrayList<ChuanShuInfo>());
        allinfo_list = new ArrayList<ChuanShuInfo>();
        menpai_info_bar();
        // Starts the first fetch; busiFinish handles its reply under CHUANSHU.
        messenger_GetList();
    }
    
    @Override
    protected void onResume()
    {
        
        super.onResume();
        UMGameAgent.onResume(this);
        // Only busiYingLiangFight sets isFinishFight, so this branch runs on return from a silver
        // fight and not from a skill-piece fight.
        if (isFinishFight)
        {
            SoundPlayer.changeToBackMusic();
            // GetInfo is read as semicolon-separated fields and needs at least three of them. If
            // field 0 is anything other than "0", true is passed to showSilverDialog; field 2 is
            // the silver amount. For example, "1;x;250" shows the success dialog with 250.
            String[] value = pkInfo.GetInfo.split(";");

            
            if (value != null && !value[0].equals("0"))
            {
                showSilverDialog(true,value[2]);
            }
            else
            {
                showSilverDialog(false,value[2]);
            }
            // Cleared so that a later resume, such as after the app is backgrounded, does not show
            // the dialog again.
            isFinishFight = false;
        }
        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        UMGameAgent.onPause(this);
    }
    
    protected void skipToView(Class cls)
    {
        // The intent gets FLAG_ACTIVITY_CLEAR_TOP and is started inside the parent tab group under
        // the class's simple name, so the tab group hosts the new screen.
        Intent intent = new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parentActivity1.startChildActivity(cls.getSimpleName(), intent);
    }
    
    /**
     * Requests a fight against FoeGroupID for a skill piece, identified by the skill id and CZ
     * number taken from the message Content after '#'. busiCanZangFight handles the reply under
     * FANGJI.
     */
    private void LootSkillPiecePK(String FoeGroupID, String skillID, String CZ_Numnber)
    {
        type_web = FANGJI;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("FoeGroupID ", FoeGroupID);
        params.put("SkillID", skillID);
        params.put("CZ_Number ", CZ_Numnber);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "LootSkillPiecePK", "http://tempuri.org/ITrainingInfo/LootSkillPiecePK", params,
                this);
    }
    
    /**
     * Requests a silver fight against FoeGroupID; busiYingLiangFight handles the reply under
     * FANGQIANG.
     */
    private void LootSilverPK(String FoeGroupID)
    {
        type_web = FANGQIANG;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("FoeGroupID", FoeGroupID);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "LootSilverPK", "http://tempuri.org/ITrainingInfo/LootSilverPK", params, this);
    }
    
    // 获取门派留言信息
    private void messenger_GetList()
    {
        // The list is requested with Type "0" and parsed under CHUANSHU. It is also re-sent after
        // each successful MessengerISOK_Update so that the rows show the new state.
        type_web = CHUANSHU;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("Type", "0");
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "Messenger_GetList", "http://tempuri.org/IGroupInfo/Messenger_GetList", params, this);
    }
    
    // 使用礼包
    private void userGoods(String fromId)
    {
        // Uses the goods item whose id is the message's FromID. The reply is handled under
        // GETBAOGUO and uses the same id*num*onlyId entry format as other reward replies.
        type_web = GETBAOGUO;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("GoodsID", fromId);
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsInfoUse", "http://tempuri.org/IGoodsInfo/GoodsInfoUse", params, this);
    }
    
    @Override
    public void busiFinish(Object obj)
    {
        // super.busiFinish runs first, and a reply of "device" is dropped before type_web is
        // consulted.
        super.busiFinish(obj);
        String value;
        
        value = obj.toString();
        if (value == null || value.equals("device"))
            return;
        // type_web names the request this reply answers; every request method sets it just before
        // sending.
        switch (type_web)
        {
            case MESSAGE:
                String v_message = obj.toString();
                // Only the reply "1" counts as sent. The message dialog is closed in both cases.
                if (v_message.equals("1"))
                {
                    showToast(this,R.string.leavemessagesuccess);
                }
                else
                {
                    showToast(this,R.string.leavemessagefail);
                }
                closePopWindow();
                break;
            case CHUANSHU:
                if (obj.toString() != null)
                {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    SAXParser parser;
                    try
                    {
                        parser = factory.newSAXParser();
                        XMLReader reader = parser.getXMLReader();
                        ChuanShuInfoSAXHandler handler = new ChuanShuInfoSAXHandler();
                        reader.setContentHandler(handler);
                        parser.parse(new InputSource(new java.io.StringReader(obj.toString())), handler);
                        // allinfo_list now points at the parser's list, so after every refresh the
                        // rows show all messages, whatever radio button is checked, until a button
                        // is clicked again. On any parse exception the stack trace is printed and
                        // the lists and adapter stay as they were.
                        allinfo_list = handler.getResult();
                        
                        if (backup_allInfo_all != null)
                        {
                            backup_allInfo_all.clear();
                        }
                        // map is rebuilt with empty lists for keys "1" to "3" before putIntoDiff,
                        // because putIntoDiff only appends and would otherwise keep messages from
                        // earlier replies.
                        if (map != null)
                        {
                            map.clear();
                            map.put("1", new ArrayList<ChuanShuInfo>());
                            map.put("2", new ArrayList<ChuanShuInfo>());
                            map.put("3", new ArrayList<ChuanShuInfo>());
                        }
                        // Copying into backup_allInfo_all keeps the full list in an object
                        // separate from allinfo_list, which showEqu clears.
                        backup_allInfo_all.addAll(allinfo_list);
                        putIntoDiff(map, backup_allInfo_all);
                        
                        // The adapter is created on the first successful reply and only notified
                        // after that.
                        if (adapter == null)
                        {
                            adapter = new MyListAdapter();
                            lv.setAdapter(adapter);
                        }
                        else
                        {
                            adapter.notifyDataSetChanged();
                        }
                        
                    }
                    catch (ParserConfigurationException e)
                    {
                        e.printStackTrace();
                    }
                    catch (SAXException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                
                break;
            case JUJUETONTYI:
                // The codes -1, -94, -95 and -97 each show their own toast and skip the refresh.
                // Any other reply is treated as success.
                if (obj.toString().equals("-1"))
                {
                     showToast(this,R.string.operatefail);
                     break;
                }
                else if (obj.toString().equals("-94"))
                {
                    showToast(this,R.string.outfriends2);
                    break;
                }
                else if (obj.toString().equals("-95"))
                {
                    showToast(this,R.string.outfriends1);
                    break;
                }
                else if (obj.toString().equals("-97"))
                {
                    showToast(this,R.string.yeslingqu);
                    break;
                }
                else
                {
                    // flag 0 is set by the reject and agree actions and only confirms. flag 1 is
                    // set by a Type 3 message with FromID "0" and carries rewards.
                    if (flag == 0)
                    {
                        showToast(this,R.string.sendsuccessd);
                    }
                    else
                    {
                        list = new ArrayList<DialogInfos>();
                        // Rewards arrive as comma-separated entries of the form id*num*onlyId,
                        // each needing all three parts; for example, "2001*1*77,4036*500*0" yields
                        // two DialogInfos. A reply without '*' leaves list empty, but the reward
                        // dialog still opens.
                        if (obj.toString().contains("*"))
                        {
                            String[] result = obj.toString().split("[,]");
                            list = new ArrayList<DialogInfos>();
                            // openWriteDb and closeDb bracket the loop because getDialogInfosNew,
                            // called with flag true, writes equipment and skills to local data.
                            openWriteDb();
                            for (int i = 0; i < result.length; i++)
                            {
                                String[] rs = result[i].split("[*]");
                                infos = new DialogInfos(rs[0], rs[1]);
                                MLog.i("this2rrrrrrrrr", "this2");
                                list.add(getDialogInfosNew(this, infos.id, infos.num, true, rs[2]));
                                
                            }
                            closeDb();
                        }
                        // getCdk_goods must run before the adapter is set, because it inflates the
                        // dialog and assigns lv_cdk_goods.
                        getCdk_goods();
                        cdkAdapter = new CDKListAdapter();
                        lv_cdk_goods.setAdapter(cdkAdapter);
                    }
                    // Refreshes the list; this also switches type_web to CHUANSHU for the next
                    // reply.
                    messenger_GetList();
                }
                break;
            case GETBAOGUO:
                {
                    String value1;
                    value1 = obj.toString();
                    if (value1.equals("-1"))
                    {
                        showToast(this,R.string.systemerroy);
                        break;
                    }
                    else if (value1.equals("-97"))
                    {
                         showToast(this,R.string.yeslingqu);
                        break;
                    }
                    else
                    {
                        
                        // Apart from -1 and -97, replies of three characters or fewer produce
                        // neither a dialog nor a refresh. Longer replies are parsed as
                        // id*num*onlyId entries, the same way as the reward branch above.
                        if (value1.length() > 3)
                        {
                            String[] result = value1.split("[,]");
                            list = new ArrayList<DialogInfos>();
                            
                            openWriteDb();
                            for (int i = 0; i < result.length; i++)
                            {
                                String[] rs = result[i].split("[*]");
                                infos = new DialogInfos(rs[0], rs[1]);
                                MLog.i("this1", "this1");
                                list.add(getDialogInfosNew(this, infos.id, infos.num, true, rs[2]));
                                
                            }
                            closeDb();
                            getCdk_goods();
                            if (list != null)
                            {
                                cdkAdapter = new CDKListAdapter();
                                lv_cdk_goods.setAdapter(cdkAdapter);
                            }
                            else
                            {
                            	showToast(this, getResources().getString(R.string.systemerroy));
                            }
                        }
                        
                    }
                    break;
                }
            case FANGJI:
                busiCanZangFight(obj);
                break;
            case FANGQIANG:
                busiYingLiangFight(obj);
                break;
        }
        
    }
    
    /**
     * Builds a DialogInfos for a reward id according to its numeric range: 1000-1999 via
     * DiziHelper (type 1), 2000-2999 via Utils.getEquFromBaseNew (type 4), 3000-3999 via
     * Utils.getSkillFromBaseNew (type 3), 4000-4999 via GoodsHelper (type 0), 10000-14999 via
     * FoeHelper (type 6), and 30000-39999 via SkillHelper (type 5). Every other value gets type 7
     * with only id and num set. An id that does not parse as an integer throws
     * NumberFormatException.
     */
    public static final DialogInfos getDialogInfosNew(Context context, String id, String num, boolean flag, String only_ID)
    {
        DialogInfos infos = new DialogInfos(id, num);
        int type = Integer.valueOf(id.trim());
        if (1000 <= type && type < 2000)
        {
            DiziHelper dizi_help = new DiziHelper(context);
            Dizi dizi = dizi_help.getDiziNew(id);
            infos.name = dizi.GenName;
            infos.explain = dizi.GenDirections;
            infos.Rank = dizi.GenRank;
            infos.type = 1;
        }
        else if (1999 < type && type < 3000)
        {
            // For equipment and skills, only_ID replaces the base ID. When flag is true the item
            // is also added to local data here, so callers keep a writable database open.
            EquInfo equ = Utils.getEquFromBaseNew(id, context);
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
            if (flag)
                Utils.addEquToDataNew(equ, context);
        }
        else if (2999 < type && type < 4000)
        {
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
            if (flag)
                Utils.addSkillToDataNew(skillInfo, context);
        }
        else if (3999 < type && type < 5000)
        {
            GoodsHelper goods_help = new GoodsHelper(context);
            goods_help.getGoodsNew(infos);
            infos.type = 0;
        }
        else if (9999 < type && type < 15000)
        {
            FoeHelper foe_help = new FoeHelper(context);
            foe_help.getFoeNew(infos);
            infos.type = 6;
        }
        else if (29999 < type && type < 40000)
        {
            // Ids in this range carry a one-digit suffix: for "31234" the lookup id becomes "3123"
            // and index_CZ becomes "4". A new DialogInfos replaces the one built above so that it
            // stores the shortened id.
            infos = new DialogInfos(id.substring(0, id.length() - 1), num);
            SkillHelper skill_help = new SkillHelper(context);
            skill_help.getSkillNew(infos);
            infos.type = 5;
            infos.index_CZ = id.substring(id.length() - 1);
        }
        else
        {
            infos.type = 7;
        }
        return infos;
    }
    
    /**
     * Handles a silver fight reply: XML containing "PKInfo" starts the fight, while -1 to -4 and
     * any other text are mapped to messages.
     */
    private void busiYingLiangFight(Object obj)
    {
        String result = obj.toString();
        if (result != null)
        {
            if (result.contains("PKInfo"))
            {
                // Reset first so that a failed parse cannot reuse the result of an earlier fight.
                pkInfo = null;
                SAXParserFactory factory2 = SAXParserFactory.newInstance();
                SAXParser parser2;
                try
                {
                    parser2 = factory2.newSAXParser();
                    XMLReader reader2 = parser2.getXMLReader();
                    PKInfoSAXHandler handler2 = new PKInfoSAXHandler();
                    reader2.setContentHandler(handler2);
                    parser2.parse(new InputSource(new java.io.StringReader(result.toString())), handler2);
                    pkInfo = handler2.getResult();
                    
                }
                catch (ParserConfigurationException e)
                {
                    e.printStackTrace();
                }
                catch (SAXException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                if (pkInfo != null)
                {
                    // Deducts one groupYuanqi locally once the fight starts, so "5" becomes "4";
                    // the stored value must parse as an integer.
                    getSuiApplication().getMenpaiInfo().groupYuanqi = (Integer.valueOf(getSuiApplication().getMenpaiInfo().groupYuanqi) - 1) + "";
                    Intent intent = new Intent(this, FightingActivity.class);
                    intent.putExtra("pkInfo", pkInfo);
                    intent.putExtra("isSilver", true);
                    startActivity(intent);
                    // Set after startActivity so that onResume, which runs on return from
                    // FightingActivity, shows the outcome.
                    isFinishFight = true;
                }
            }
            else if ("-1".equals(result))
            {
                // For "-1", the shortage dialog appears only when the energy (元气) is below 1;
                // otherwise no message is shown.
                if (Integer.valueOf(getSuiApplication().getMenpaiInfo().groupYuanqi) < 1)
                {
                    ShowNoVitOrYuanqi(getParent(), 1, listener);
                }
            }
            else if ("-2".equals(result))
            {
            	showToast(this,R.string.silver_duo_silver);
            }
            else if ("-3".equals(result))
            {
                showToast(this, R.string.silver_duo_protected);
            }
            else if ("-4".equals(result))
            {
                showToast(this, R.string.silver_duo_five);
            }
            else
            {
              showToast(this, R.string.silver_duo_failed);
            }
        }
    }
    
    // 解析 枚举处理 葬阵pk
    public void busiCanZangFight(Object obj)
    {
        // Unlike the silver handler, this one sends every reply through the parser. A non-XML
        // reply such as "-1" makes the parser throw, which leaves pkInfo null, so the code checks
        // below take over.
        String result = obj.toString();
        if (result != null)
        {
            pkInfo = null;
            SAXParserFactory factory2 = SAXParserFactory.newInstance();
            SAXParser parser2;
            try
            {
                parser2 = factory2.newSAXParser();
                XMLReader reader2 = parser2.getXMLReader();
                PKInfoSAXHandler handler2 = new PKInfoSAXHandler();
                reader2.setContentHandler(handler2);
                parser2.parse(new InputSource(new java.io.StringReader(result.toString())), handler2);
                pkInfo = handler2.getResult();
                
            }
            catch (ParserConfigurationException e)
            {
                e.printStackTrace();
            }
            catch (SAXException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // isFinishFight is not set here, so returning from this fight shows no result dialog.
            if (pkInfo != null)
            {
                
                Intent intent = new Intent(this, FightingActivity.class);
                intent.putExtra("pkInfo", pkInfo);
                intent.putExtra("isLJ", true);
                startActivity(intent);
            }
            else if (result.equals("-1"))
            {
                showToast(this,R.string.nocanzang);
            }
            else
            {
                showToast(this,R.string.systemerroy);
            }
        }
    }
    
    // 奖励界面
    public void getCdk_goods()
    {

        // Built on the parent context because this activity runs inside a tab group.
        cdk_goods_dialog = new Dialog(getParent(), R.style.jishi_dialog_zc);
        View view = LayoutInflater.from(getParent()).inflate(R.layout.cdk_goods_dialog, null);
        changeFonts((ViewGroup) view, getParent());
        MLog.println("getCdk_goods");
        cdk_goods_dialog.setContentView(view);
        cdk_goods_dialog.show();
        // Balances are captured as the dialog opens; putInfo adds reward counts to these values.
        yinliang = getYin();
        yuanbao = getGold();
        
        cdk_goods_dialog.setCanceledOnTouchOutside(false);
        // 屏蔽所有按键（包括返回键）
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
        {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Returning true consumes every key, including back. With touch-outside disabled
                // and the close image hidden, the confirm button is the only way to dismiss the
                // dialog and apply the rewards.
                return true;
            }
        };
        cdk_goods_dialog.setOnKeyListener(keyListener);
        
        lv_cdk_goods = (ListView) view.findViewById(R.id.lv_cdk_goods);
        ImageButton close = (ImageButton) view.findViewById(R.id.cdk_goods_close);
        Button close2 = (Button) view.findViewById(R.id.cdk_goods_config);
        close.setVisibility(View.GONE);
        // The confirm button uses the shared listener, which routes cdk_goods_config to putInfo.
        close2.setOnClickListener(listener);
        
    }
    
    // 0-1金色1-2紫 2-3蓝3-4白-灰白
    int[]                 kuan = new int[] { R.drawable.k_cheng_1, R.drawable.k_zi_2, R.drawable.k_lan_3, R.drawable.k_bai_4, R.drawable.k_bai_4 };
    
    /**
     * Holds the same frames as kuan in reverse order and is used for Dizi ranks: rank 0 gives
     * k_bai_4 here but k_cheng_1 in kuan.
     */
    int[]                 kuan1 = new int[] { R.drawable.k_bai_4, R.drawable.k_bai_4, R.drawable.k_lan_3, R.drawable.k_zi_2, R.drawable.k_cheng_1 };
    
    /**
     * Returns a frame drawable for the entry at postion. Ids 4000-4999 get kuan[4]; skills and
     * equipment index the passed array by their rank; Dizi always index the kuan1 field, because
     * the parameter named kuan shadows only the kuan field. Ranks must parse to 0 through 4. For
     * example, equipment of rank "1" with kuan gives k_zi_2. Ids outside these ranges return 0.
     */
    private int getResoursKuangID(int postion, List<DialogInfos> qianDao_list, int[] kuan)
    {
        // The three helpers are created anew on each call, that is, once for every framed row
        // drawn.
        skillHelper = new SkillHelper(this);
        equHelper = new EquHelper(this);
        diziHelper = new DiziHelper(this);
        int m_id = Integer.valueOf(qianDao_list.get(postion).id);
        if (m_id >= 4000 && m_id < 5000)
        {
            return kuan[4];
        }
        else if (m_id >= 3000 && m_id < 4000)
        {
            return kuan[Integer.valueOf(skillHelper.getSkillRank(qianDao_list.get(postion).id))];
        }
        else if (m_id >= 2000 && m_id < 3000)
        {
            return kuan[Integer.valueOf(equHelper.getEquRank(qianDao_list.get(postion).id))];
        }
        
        else if (m_id >= 1000 && m_id < 2000)
        {
            return kuan1[Integer.valueOf(diziHelper.getDiziRank(qianDao_list.get(postion).id))];
        }
        return 0;
    }
    
    /**
     * Draws the reward entries in list. It reads the field on every call, so list must be assigned
     * before this adapter is set.
     */
    class CDKListAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            return list.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return position;
        }
        
        @Override
        public long getItemId(int position)
        {
            return 0;
        }
        
        private class HolderView
        {
            TextView  tv_name;
            TextView  tv_num;
            ImageView img;
            ImageView Kuang;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            
            HolderView holder;
            final DialogInfos d_info = list.get(position);
            if (convertView == null)
            {
                convertView = LayoutInflater.from(ChuanShuActivity.this).inflate(R.layout.listview_cdk_item, null);
                changeFonts((ViewGroup) convertView, ChuanShuActivity.this);
                holder = new HolderView();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_cdk_goods);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_cdk_shuliang);
                holder.img = (ImageView) convertView.findViewById(R.id.cdk_goods_img);
                holder.Kuang = (ImageView) convertView.findViewById(R.id.cdk_goods_img_kuang);
                convertView.setTag(holder);
            }
            else
            {
                holder = (HolderView) convertView.getTag();
            }
            holder.tv_name.setText(d_info.name);
            holder.tv_num.setText("数量：" + d_info.num);
            MLog.i("d_info.type", Long.toString(d_info.type));
            // Dizi ids use getResId with category 2 and frames from kuan1, and ids 2000-3999 use
            // their own type with frames from kuan. Every other id gets only an icon, and no frame
            // is set for it.
            if (Integer.valueOf(list.get(position).id) >= 1000 && Integer.valueOf(list.get(position).id) < 2000)
            {
                holder.img.setImageResource(getResId(d_info.id, 2));
                holder.Kuang.setBackgroundResource(getResoursKuangID(position, list, kuan1));
                
            }
            else if (Integer.valueOf(list.get(position).id) >= 2000 && Integer.valueOf(list.get(position).id) < 4000)
            {
                holder.img.setImageResource(getResId(d_info.id, d_info.type));
                holder.Kuang.setBackgroundResource(getResoursKuangID(position, list, kuan));
            }

            else
            {
                holder.img.setImageResource(getResId(d_info.id, d_info.type));
            }
            
            return convertView;
        }
    }
    
    /**
     * Shared by the four radio buttons and the reward dialog's confirm button.
     * chuangshu_btn_zhandou shows key "1", chuangshu_btn_haoyou key "2", chuangshu_btn_xitong key
     * "3", and chuangshu_btn_suoyou the full list.
     */
    private View.OnClickListener listener = new View.OnClickListener()
                             {
                                 
                                 @Override
                                 public void onClick(View v)
                                 {
                                     SoundPlayer.boom();
                                     switch (v.getId())
                                     {
                                         case R.id.chuangshu_btn_suoyou:
                                             showEqu(backup_allInfo_all);
                                             break;
                                         case R.id.chuangshu_btn_haoyou:
                                             showEqu(map.get("2"));
                                             break;
                                         case R.id.chuangshu_btn_zhandou:
                                             showEqu(map.get("1"));
                                             break;
                                         case R.id.chuangshu_btn_xitong:
                                             showEqu(map.get("3"));
                                             break;
                                         
                                         case R.id.cdk_goods_config:
                                             MLog.i("this1", "this1");
                                             putInfo();
                                             break;
                                         
                                     }
                                 }
                             };
                             
                             /**
                              * Opens the reply dialog for the message stored in v's tag.
                              * tv_content is kept in a field because inputDialog edits it and the
                              * send handler reads it. The send button carries the message in its
                              * tag so that sendMessage can address its FromID.
                              */
                             private void showMessageWindow(View v)
                             {
                                 closePopWindow();
                                 final ChuanShuInfo c_info = (ChuanShuInfo) v.getTag();
                                 View contentView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_message, null);
                                 changeFonts((ViewGroup) contentView, getParent());
                                 
                                 popupWindow = new Dialog(getParent(),R.style.jishi_dialog_zc);
                                 popupWindow.setContentView(contentView);
                                 popupWindow.show();
                                 
								 TextView tv_title = (TextView) contentView.findViewById(R.id.tv_dialog_message_title);
                                 tv_content = (TextView) contentView.findViewById(R.id.tv_dialog_message_content);
                                 Button btn_close = (Button) contentView.findViewById(R.id.btn_dialog_message_close);
                                 Button btn_send = (Button) contentView.findViewById(R.id.btn_dialog_message_send);
                                 
                                 btn_close.setOnClickListener(popListener);
                                 btn_send.setTag(c_info);
                                 btn_send.setOnClickListener(popListener);
                                 tv_title.setText(c_info.title);
                                 tv_content.setOnClickListener(popListener);
                             }
    
    /**
     * Applies each reward entry locally once the dialog closes. Ids 4036 and 4037 update the title
     * values, 709, 711 and 712 raise their counters, and ids 1001 to 1999 add a Dizi. Equipment
     * and skills need nothing here because getDialogInfosNew already stored them.
     */
    public void putInfo()
    {
        cdk_goods_dialog.cancel();
        for (int i = 0; i < list.size(); i++)
        {
            MLog.i("list.get(i).id", list.get(i).id);
            if (list.get(i).id.equals("4036"))
            {
                // Each entry is added to the balance captured when the dialog opened: yinliang
                // 1000 and num "500" set the title to 1500.
                int value = yinliang + Integer.valueOf(list.get(i).num);
                setTitleYin(value + "");
            }
            else if (list.get(i).id.equals("4037"))
            {
                int value = yuanbao + Integer.valueOf(list.get(i).num);
                setTitleGold(value + "");
            }
            else if (list.get(i).id.equals("709"))
            {
                setPydNum(Integer.valueOf(list.get(i).num) + getPydNum());
            }
            else if (list.get(i).id.equals("712"))
            {
                setCGDNum("mizi", Integer.valueOf(list.get(i).num) + Integer.valueOf(getSuiApplication().getMenpaiInfo().mizhi_dan));
            }
            else if (list.get(i).id.equals("711"))
            {
                setCGDNum("putong", Integer.valueOf(list.get(i).num) + Integer.valueOf(getSuiApplication().getMenpaiInfo().putong_dan));
                
            }
            else if (Integer.valueOf(list.get(i).id) > 1000 && Integer.valueOf(list.get(i).id) < 2000)
            {
                helper = new DiziHelper(this);
                openWriteDb();
                Dizi dizi = helper.getDiziByGenIdNew(list.get(i).id);
                
                dataDiziHelper = new DataDiziHelper(this);
                // A Dizi not yet owned is added together with its skill; one already owned is
                // passed to setShouTuHunPoNew instead.
                if (!dataDiziHelper.IS_have_dizi(list.get(i).id))
                {
                    // Must run before addDiziNew, because it fills the level, experience and price
                    // fields that are then stored.
                    addTfSkillAndSetDizi(dizi, list.get(i).id);
                    dataDiziHelper.addDiziNew(dizi, true);
                    MLog.i("this001", "this001");
                }
                else
                {
                    dataHunpoHelper = new DataHunpoHelper(this);
                    dataHunpoHelper.setShouTuHunPoNew(dizi);
                    MLog.i("this002", "this002");
                }
                closeDb();
                
            }
            
        }
        
    }
    
    private void addTfSkillAndSetDizi(Dizi dizi, String ID)
    {
        SkillHelper skillHelper = new SkillHelper(this);
        SkillInfo skillInfo = skillHelper.getSkillFromIdNew(dizi.SkillID);
        skillInfo.ID = ID;
        skillInfo.GenID = dizi.GenId;
        skillInfo.GenName = dizi.GenName;
        skillInfo.Place = "1";// 技能位置
        DataSkillHelper dataSkillHelper = new DataSkillHelper(this);
        dataSkillHelper.addSkillNew(skillInfo, true);
        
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
        dizi.SumPrice = DataUtils.getSumOrJian(dizi.GenPrice, skillInfo.SkillPrice, true);
    }
    
    /**
     * Appends each message to the list whose key equals its Type, so each group keeps the original
     * message order. Nothing is cleared here, so the caller supplies empty lists.
     */
    private void putIntoDiff(Map<String, List<ChuanShuInfo>> map, List<ChuanShuInfo> allinfo_list)
    {
        for (String key : map.keySet())
        {
            for (ChuanShuInfo f_info : allinfo_list)
            {
                if (key.equals(f_info.Type))
                {
                    map.get(key).add(f_info);
                }
            }
        }
    }
    
    /**
     * Refills allinfo_list in place so that the adapter keeps the same list object. The argument
     * must never be allinfo_list itself, because clear would empty it before addAll.
     */
    private void showEqu(List<ChuanShuInfo> list)
    {
        if (allinfo_list != null)
        {
            allinfo_list.clear();
            allinfo_list.addAll(list);
        }
        else
        {
            allinfo_list = list;
        }
        
          if(adapter != null)
          {
              adapter.notifyDataSetChanged();  
          } 
    }
    
    /**
     * Draws allinfo_list. Each row's buttons depend on Type and ISOK, and the click handler below
     * repeats the same branches to choose the action.
     */
    class MyListAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            return allinfo_list.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return null;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        private class RecentViewHolder
        {
            TextView tv_menpaiming;
            TextView tv_shuoming;
            TextView tv_time;
            Button   btn_jujue;
            Button   btn_accept;
            TextView chuangshu_tv_friend;
            
        }
        
        /**
         * The holder is kept as an adapter field and reassigned on every getView, so it refers
         * only to the row being bound.
         */
        RecentViewHolder holder;
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            
            final ChuanShuInfo chuanshuinfo = allinfo_list.get(position);
            if (convertView == null)
            {
                convertView = LayoutInflater.from(ChuanShuActivity.this).inflate(R.layout.listview_chuangshu, null);
                changeFonts((ViewGroup) convertView, ChuanShuActivity.this);
                holder = new RecentViewHolder();
                holder.chuangshu_tv_friend = (TextView) convertView.findViewById(R.id.chuangshu_tv_friend);
                holder.tv_menpaiming = (TextView) convertView.findViewById(R.id.chuangshu_tv_menpaiming);
                holder.tv_shuoming = (TextView) convertView.findViewById(R.id.chuangshu_tv_shuoming);
                holder.tv_time = (TextView) convertView.findViewById(R.id.chuangshu_tv_time);
                holder.btn_accept = (Button) convertView.findViewById(R.id.btn_accept);
                holder.btn_jujue = (Button) convertView.findViewById(R.id.btn_jujue);
                convertView.setTag(holder);
            }
            else
            {
                holder = (RecentViewHolder) convertView.getTag();
            }
            // Only the text before the first 'T' of Time is shown.
            String[] time = allinfo_list.get(position).Time.split("T");
            holder.tv_menpaiming.setText(allinfo_list.get(position).title);
            holder.tv_shuoming.setText(allinfo_list.get(position).Content);
            holder.tv_time.setText(time[0]);
            // For Type 1, ISOK 0 shows a single button leading to LunJianActivity. ISOK 2 and 4
            // show the counter button and only the Content before '#'. Any other ISOK hides both
            // buttons.
            if (chuanshuinfo.Type.equals("1"))
            {
                if (chuanshuinfo.ISOK.equals("0"))
                {
                    holder.btn_accept.setText("战场");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                else if (chuanshuinfo.ISOK.equals("2"))
                {
                    holder.btn_accept.setText("反抢");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                    holder.tv_shuoming.setText(chuanshuinfo.Content.split("[#]")[0]);
                }
                else if (chuanshuinfo.ISOK.equals("4"))
                {
                    holder.btn_accept.setText("反抢");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                    holder.tv_shuoming.setText(chuanshuinfo.Content.split("[#]")[0]);
                }
                else
                {
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.btn_accept.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                
            }
            else if (chuanshuinfo.Type.equals("2"))
            {
                // For Type 2, ISOK 0 shows both buttons and 1 shows the message button with the
                // friend label. ISOK 2 shows one button that sends the reject update, and any
                // other ISOK shows the message button.
                if (chuanshuinfo.ISOK.equals("0"))
                {
                    holder.btn_accept.setText("同意");
                    holder.btn_jujue.setText("拒绝");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.VISIBLE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                else if (chuanshuinfo.ISOK.equals("1"))
                {
                    holder.btn_accept.setText("留言");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.VISIBLE);
                }
                else if (chuanshuinfo.ISOK.equals("2"))
                {
                    holder.btn_accept.setText("拒绝");
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                else
                {
                    holder.btn_accept.setText("留言");
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
            }
            else if (chuanshuinfo.Type.equals("3"))
            {
                // For Type 3, ISOK 0 shows the receive button and any other value shows none. When
                // FromID is "0", only the Content before '#' is shown.
                if (chuanshuinfo.ISOK.equals("0"))
                {
                    holder.btn_accept.setText("接收");
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.btn_accept.setVisibility(View.VISIBLE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                else
                {
                    
                    holder.btn_jujue.setVisibility(View.GONE);
                    holder.btn_accept.setVisibility(View.GONE);
                    holder.chuangshu_tv_friend.setVisibility(View.GONE);
                }
                if (chuanshuinfo.FromID.equals("0"))
                {
                    if(chuanshuinfo.Content != null)
                        holder.tv_shuoming.setText(chuanshuinfo.Content.split("[#]")[0]);
                }
            }
            // position is copied to a final local so that the listener can read this row's message
            // from allinfo_list when clicked.
            final  int p =position;
            View.OnClickListener listener_in = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SoundPlayer.boom();
                    switch (v.getId())
                    {
                        // Reject sends IsType "1" with flag 0, so the reply only shows a toast and
                        // refreshes the list.
                        case R.id.btn_jujue:
                            flag = 0;
                            messengerISOK_Update(chuanshuinfo.ID, "1");
                            
                            break;
                        case R.id.btn_accept:
                            
                            if (allinfo_list.get(p).Type.equals("1"))
                            {
                                if (chuanshuinfo.ISOK.equals("0"))
                                {
                                    skipToView(LunJianActivity.class);
                                }
                                else if (chuanshuinfo.ISOK.equals("2"))
                                {
                                    // Content after '#' holds two comma-separated values, passed
                                    // as the skill id and the CZ number; for "text#3005,2" these
                                    // are "3005" and "2".
                                    LootSkillPiecePK(chuanshuinfo.FromID, chuanshuinfo.Content.split("[#]")[1].split("[,]")[0], chuanshuinfo.Content.split("[#]")[1].split("[,]")[1]);
                                }
                                else if (chuanshuinfo.ISOK.equals("4"))
                                {
                                    LootSilverPK(chuanshuinfo.FromID);
                                }
                            }
                            else if (allinfo_list.get(p).Type.equals("2"))
                            {
                                // ISOK 3, which shows the message button above, also opens the
                                // message window. ISOK values outside 0 to 3 show the button but
                                // do nothing when clicked.
                                if (chuanshuinfo.ISOK.equals("1") || chuanshuinfo.ISOK.equals("3"))
                                {
                                    v.setTag(allinfo_list.get(p));
                                    showMessageWindow(v);
                                }
                                else if (chuanshuinfo.ISOK.equals("0"))
                                {
                                    flag = 0;
                                    messengerISOK_Update(chuanshuinfo.ID, "0");
                                }
                                else if (chuanshuinfo.ISOK.equals("2"))
                                {
                                    flag = 0;
                                    messengerISOK_Update(chuanshuinfo.ID, "1");
                                }
                            }
                            else if (allinfo_list.get(p).Type.equals("3"))
                            {
                                // With FromID "0", the message is confirmed through
                                // MessengerISOK_Update with "4" and flag 1, so the reply opens the
                                // reward dialog. Otherwise FromID names a goods item that
                                // userGoods uses.
                                if (chuanshuinfo.FromID.equals("0"))
                                {
                                    flag = 1;
                                    messengerISOK_Update(chuanshuinfo.ID, "4");
                                }
                                else
                                {
                                    
                                    userGoods(chuanshuinfo.FromID);
                                }
                            }
                            break;
                    }
                }
            };
            
            // Tags and listeners are set on every bind so that a recycled view does not keep
            // another row's message.
            holder.btn_jujue.setTag(chuanshuinfo);
            holder.btn_accept.setTag(chuanshuinfo);
            holder.btn_jujue.setOnClickListener(listener_in);
            holder.btn_accept.setOnClickListener(listener_in);
            return convertView;
        }
        
    }
    
    /**
     * Edits the message text in an AlertDialog built on the parent and prefilled from tv_content.
     * Confirming copies the text back to tv_content, which sendMessage later reads, so
     * showMessageWindow must have set tv_content first.
     */
    private void inputDialog()
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.liaotian_dialog, (ViewGroup) findViewById(R.id.dialog));
        final EditText et_shuru = (EditText) layout.findViewById(R.id.etname);
        et_shuru.setHint("请在此输入");
        et_shuru.setText(tv_content.getText().toString());
        new AlertDialog.Builder(getParent()).setTitle("留言").setView(layout).setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                tv_content.setText(et_shuru.getText().toString());
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).show();
    }
    
    /**
     * Posts a message from this sect to toID, using the sect name as the title, with Type "2" and
     * Isok "3". The reply is handled under MESSAGE, which closes the dialog.
     */
    private void sendMessage(String toID)
    {
        type_web = MESSAGE;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", toID);
        params.put("FromID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("Title", getSuiApplication().getMenpaiInfo().groupName);
        params.put("Content", tv_content.getText().toString());
        params.put("Type ", "2");
        params.put("Isok ", "3");
        params.put("MAC", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "Messenger_ADD", "http://tempuri.org/IGroupInfo/Messenger_ADD", params, this);
    }
    
    /**
     * Sets message m_ID to isType. The reply is handled under JUJUETONTYI, and what happens next
     * depends on the flag the caller set.
     */
    private void messengerISOK_Update(String m_ID, String isType)
    {
        type_web = JUJUETONTYI;
        showProcess(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("MessengerID", m_ID);
        params.put("IsType ", isType);
        params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
        params.put("Mac", macAddress);
        sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "MessengerISOK_Update", "http://tempuri.org/IGroupInfo/MessengerISOK_Update", params, this);
    }
    
    // 显示成功失败的popupwindow
    private void showSilverDialog(boolean flag,String silver)
    {
        // With flag false, only the layout's defaults are shown. With true, the title, top text
        // and image become visible, the notice shows the silver amount in red, and setSuiYinliang
        // receives that amount.
        closePopWindow();
        View contentView = LayoutInflater.from(getParent()).inflate(R.layout.silver_fail_or_success, null);
        changeFonts((ViewGroup) contentView, getParent());
        
        popupWindow = new Dialog(getParent(),R.style.jishi_dialog_zc);
        popupWindow.setContentView(contentView);
        popupWindow.show();

        
        ImageView btn_ca = (ImageView) contentView.findViewById(R.id.ib_falidcanzhang_close);
        Button btn_close = (Button) contentView.findViewById(R.id.btn_falidcanzhang_close);
        final Button btn_trim = (Button) contentView.findViewById(R.id.btn_falidcanzhang_fightagain);
        btn_trim.setVisibility(View.GONE);
        TextView title = (TextView) contentView.findViewById(R.id.tv_silver_title);
        TextView suc_top = (TextView) contentView.findViewById(R.id.silver_suc_top);
        TextView tv_notice = (TextView) contentView.findViewById(R.id.tv_silver_notice);
        ImageView silver_img = (ImageView) contentView.findViewById(R.id.silver_img);
        if(flag)
        {
            title.setVisibility(View.VISIBLE);
            suc_top.setVisibility(View.VISIBLE);
            silver_img.setVisibility(View.VISIBLE);
            title.setText(R.string.silver_duo_success);
            tv_notice.setText(Html.fromHtml(getString(R.string.silver_success)+"<font color=\"#ff0000\">"+silver+"</font>"+getString(R.string.silver)));
            setSuiYinliang(silver);
        }
        btn_ca.setOnClickListener(popListener);
        btn_close.setOnClickListener(popListener);
    }

    /**
     * Serves both popup layouts. The close controls of either dismiss popupWindow, tapping the
     * content opens inputDialog, and send requires non-empty text before it sends to the tagged
     * message's FromID.
     */
    private View.OnClickListener popListener = new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        SoundPlayer.boom();
                                        switch (v.getId())
                                        {
	                                        case R.id.btn_falidcanzhang_close:
	                                        case R.id.ib_falidcanzhang_close:
	                                        case R.id.btn_dialog_message_close:
	                                            closePopWindow();
	                                            break;
	                                        case R.id.tv_dialog_message_content:
	                                            inputDialog();
	                                            break;
	                                        case R.id.btn_dialog_message_send:
	                                            if (tv_content.getText().toString() == null || tv_content.getText().toString().length() <= 0)
	                                            {
	                                            	showToast(ChuanShuActivity.this, R.string.inputsomething);
	                                            }
	                                            else
	                                            {
	                                                ChuanShuInfo f_info = (ChuanShuInfo) v.getTag();
	                                                sendMessage(f_info.FromID);
	                                            }
	                                            break;
                                        }
                                    }
                                };
                                
    // 关闭popupwindow
    private void closePopWindow()
    {
        // popupWindow is set to null after dismissing, so repeated calls, such as the ones at the
        // start of both show methods, do nothing.
        if (popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
