/*
 * Lets the player raise one skill by consuming up to five other skills. The skill to raise arrives
 * in the intent, and the five slots open WuGongSelectActivity. The picks come back in
 * handleActivityResult, which fills the slots, builds the comma-separated ID string and shows the
 * success percentage. The action button checks the group's silver against the fee and sends the
 * request, and busiFinish reads the reply, charges the fee, updates the local database and opens
 * WuGongCanWuResultActivity. That screen returns result code 2, which refreshes this screen with
 * the raised skill. The selection lists, useSkillID, successInfo and isSuccess are shared across
 * these steps and cleared after each reply.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sax.SkillSAXHandler;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

public class WuGongCanWuActivity extends TopActivity {
	//5个武功栏
	private FrameLayout[] ib=new FrameLayout[5];
	/**
	 * Frame image drawn over each slot; it shows the rank of the skill in that slot, or the empty
	 * frame.
	 */
	private ImageView[] ib_kuang=new ImageView[5];
	//返回按钮
	private Button btn_back;
	private Button btn_canwu;
	private TextView tv_name;
	private TextView tv_level;
	private TextView tv_level_count;
	private TextView tv_qiang;
	private TextView tv_pleaseselect;
	private TextView tv_percent;
	private TextView tv_percent_count;
	private TextView tv_xu;
	private TextView tv_feiyong;
	private ImageView iv_qiang;
	private ImageView iv_wugong;
	private ImageView iv_wugong_kuang;
	private LinearLayout ll;
	private  DataDiziHelper diziHelper;
	private TabGroupActivity parentActivity1;
	//数据库服务
	private DataSkillHelper skillHelper;
	//当前参悟的武功
	private SkillInfo skillInfo;
	//参悟成功后的武功
	private SkillInfo successInfo;
	/**
	 * Silver cost of the next attempt, set by setFeiyong from the current skill's rank and next
	 * level.
	 */
	private int feiyong;
	//消耗的武功ID，以逗号分隔
	private String useSkillID="";
	//记录选择后的武功ID
	private ArrayList<String> selectedList=new ArrayList<String>();
	private ArrayList<SkillInfo> selectedSkillInfoList=new ArrayList<SkillInfo>();
	/**
	 * Set when the last reply held an upgraded skill; read when the result screen returns code 2.
	 */
	private boolean isSuccess;
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wugong_canwu);
		parentActivity1=(TabGroupActivity)this.getParent();
		skillHelper=new DataSkillHelper(this);
		diziHelper=new DataDiziHelper(this);
		menpai_info_bar();
		init();
		getValue();
		changeFonts((ViewGroup)findViewById(android.R.id.content), this);
	}

	private void init()
	{
		tv_name=(TextView)findViewById(R.id.tv_wugong_canwu_name);
		tv_level=(TextView)findViewById(R.id.tv_wugong_canwu_level);
		tv_level_count=(TextView)findViewById(R.id.tv_wugong_canwu_level_count);
		tv_qiang=(TextView)findViewById(R.id.tv_wugong_canwu_qiang);
		tv_pleaseselect=(TextView)findViewById(R.id.tv_wugong_canwu_pleaseselect);
		tv_percent=(TextView)findViewById(R.id.tv_wugong_canwu_percent);
		tv_percent_count=(TextView)findViewById(R.id.tv_wugong_canwu_percent_count);
		tv_xu=(TextView)findViewById(R.id.tv_wugong_canwu_xu);
		tv_feiyong=(TextView)findViewById(R.id.tv_wugong_canwu_feiyong);
		ll=(LinearLayout)findViewById(R.id.ll_wugong_canwu_needinfo);
		iv_qiang=(ImageView)findViewById(R.id.iv_wugong_canwu_qiang);
		iv_wugong=(ImageView)findViewById(R.id.iv_wugong_canwu);
		iv_wugong_kuang=(ImageView)findViewById(R.id.iv_wugong_canwu_kuang);
		ib[0]=(FrameLayout)findViewById(R.id.btn_wugong_canwu_1);
		ib[1]=(FrameLayout)findViewById(R.id.btn_wugong_canwu_2);
		ib[2]=(FrameLayout)findViewById(R.id.btn_wugong_canwu_3);
		ib[3]=(FrameLayout)findViewById(R.id.btn_wugong_canwu_4);
		ib[4]=(FrameLayout)findViewById(R.id.btn_wugong_canwu_5);
		ib_kuang[0]=(ImageView)findViewById(R.id.btn_wugong_canwu_1_kuang);
		ib_kuang[1]=(ImageView)findViewById(R.id.btn_wugong_canwu_2_kuang);
		ib_kuang[2]=(ImageView)findViewById(R.id.btn_wugong_canwu_3_kuang);
		ib_kuang[3]=(ImageView)findViewById(R.id.btn_wugong_canwu_4_kuang);
		ib_kuang[4]=(ImageView)findViewById(R.id.btn_wugong_canwu_5_kuang);
		btn_back = (Button) this.findViewById(R.id.btn_wugong_canwu_back);
		btn_canwu = (Button) this.findViewById(R.id.btn_wugong_canwu_canwu);
		btn_back.setOnClickListener(listener);
		btn_canwu.setOnClickListener(listener);
		ib[0].setOnClickListener(listener);
		ib[1].setOnClickListener(listener);
		ib[2].setOnClickListener(listener);
		ib[3].setOnClickListener(listener);
		ib[4].setOnClickListener(listener);
	}
	private void getValue()
	{
		skillInfo=(SkillInfo)this.getIntent().getParcelableExtra("skillInfo");
		tv_name.setText(skillInfo.SkillName);
		tv_level.setText(Utils.getRank1(skillInfo.SkillRank));
		tv_level_count.setText(skillInfo.SkillLevel+"级");
		Utils.setImageAndValue(skillInfo, tv_qiang, iv_qiang, true);
		MLog.println("skillInfo.SkillID="+skillInfo.SkillID+","+getSkillPicName(skillInfo.SkillID));
		// The drawable is looked up by the name getSkillPicName gives; a name with no match yields
		// id 0.
		iv_wugong.setBackgroundResource(this.getResources().getIdentifier(getSkillPicName(skillInfo.SkillID), "drawable", "com.lannonex.dota.ui"));	
		iv_wugong_kuang.setBackgroundResource(ImageUtils.getKuangId(skillInfo.SkillRank, false));	
		setFeiyong();
	}
	private void setFeiyong()
	{
		// Fee is 100 times the base count for the next level, e.g. rank 2, level 2 gives
		// getBaseCount(2,3)=24 and a fee of 2400.
		int level=Integer.parseInt(skillInfo.SkillLevel);
		feiyong=100*getBaseCount(Integer.parseInt(skillInfo.SkillRank), level+1);
		tv_feiyong.setText(""+feiyong);
	}
	/**
	 * Base count starts at 8, 4, 2 or 1 for grades 1 to 4 and 0 for any other grade. Level 1
	 * returns that start value. A higher level returns the sum of each doubling after the first,
	 * e.g. grade 2, level 3: 8+16=24. Level 2 gives only the first doubling, not start plus
	 * doubling.
	 */
	public static int getBaseCount(int grade,int level)
	{
		int count=0,sum=0;
		switch(grade)
		{
		case 1:
			count=8;
			break;
		case 2:
			count=4;
			break;
		case 3:
			count=2;
			break;
		case 4:
			count=1;
			break;
			default:
				count=0;
				break;
		}
		if(level==1)
			sum=count;
		for(int i=1;i!=level;i++)
		{
			count=count*2;
			sum+=count;
		}
		return sum;
	}

	/**
	 * Each consumed skill adds its level times the base count of its own rank at the target's next
	 * level. That sum is taken as a percent of the target's level times its own base count, halved
	 * and capped at 60. E.g. target rank 2, level 2 has base 24 and a divisor of 48. One consumed
	 * rank-2, level-2 skill gives 48*100/48/2 = 50%, and two give 100, capped to 60. Integer
	 * division drops fractions.
	 */
	private void setPercent()
	{
		int level=Integer.parseInt(skillInfo.SkillLevel);
		int zongFei=0;
		for(SkillInfo info:selectedSkillInfoList)
		{
			zongFei+=getBaseCount(Integer.parseInt(info.SkillRank), level+1)*Integer.parseInt(info.SkillLevel);
		}
		int beiFei=getBaseCount(Integer.parseInt(skillInfo.SkillRank), level+1)*(level);
	
		int percent=zongFei*100/beiFei;
		percent/=2;
		if(percent>=60)
		{
			percent=60;
		}
		tv_percent_count.setText(percent+"%");
	}

	private View.OnClickListener listener=new View.OnClickListener(){
		// The back and action buttons have their own cases; every other view here is one of the
		// five slots, so the default case opens the selection screen.
		public void onClick(View v) {
			SoundPlayer.boom();
			switch(v.getId())
			{
			case R.id.btn_wugong_canwu_back:
				parentActivity1.goBack();
				break;
			case R.id.btn_wugong_canwu_canwu:
				if(selectedList.size()>0){
					// The silver must be strictly greater than the fee, so a balance equal to the
					// fee is refused.
					if(Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYinliang)>feiyong)
						sendCanWu();
					else
						showToast(getParent(),getResources().getString(R.string.noenoughyingliang));
				}
				else
					showToast(WuGongCanWuActivity.this,R.string.selectxiaohaowugong);
				break;
			default:
				// Current picks and lists are passed so the selection screen can show them as
				// already chosen.
				Intent intent=new Intent(WuGongCanWuActivity.this,WuGongSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("selectedList", selectedList);
				intent.putExtra("skillID",skillInfo.ID);
				intent.putParcelableArrayListExtra("selectedSkillInfoList", selectedSkillInfoList);
				startActivityForResult("WuGongSelectActivity",intent,0);
				break;
			}
		}
	};
	/**
	 * Shows a progress dialog and calls the GetSkillInfoAwaken service; the reply comes back
	 * through busiFinish. LinkedHashMap keeps the parameters in insertion order, and
	 * UseSkillInfoID carries the comma-separated IDs built in handleActivityResult.
	 */
	private void sendCanWu()
	{
		
		showProcess(this.getParent(),"");
		LinkedHashMap<String,String> properties=new LinkedHashMap<String,String>();
		properties.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		properties.put("SkillInfoID", skillInfo.ID);
		properties.put("UseSkillInfoID", useSkillID);
		properties.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Skill/SkillInfo.svc?wsdl", "GetSkillInfoAwaken", "http://tempuri.org/ISkillInfo/GetSkillInfoAwaken", properties, this);
	}
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result=obj.toString();
		if(result==null)
		{
			showToast(this, R.string.systemerroy);
			for(int i=0;i<5;i++)
			{
				ib_kuang[i].setBackgroundResource(R.drawable.canwukuang);
			}
			this.isSuccess=false;
		}
		else if(!result.equals("device"))
		{
			// The fee is deducted from the title bar only for "-1" (failed attempt) or an XML
			// table (upgraded skill); other codes leave silver unchanged.
			boolean consumed=result.equals("-1")||result.contains("Table");
			//减掉参悟费用
			int yingliang=this.getYin();
			if(consumed)
				this.setTitleYin(yingliang-feiyong+"");
			// "-1" opens the result screen with only the original skill, which it shows as a
			// failure.
			if(obj.toString().equals("-1"))
			{
				this.isSuccess=false;
				Intent intent=new Intent(this,WuGongCanWuResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("faildSkillInfo", skillInfo);
				startActivityForResult("WuGongCanWuResultActivity", intent,0);
			}
			else if(obj.toString().equals("-27"))
			{
				showToast(this.getParent(),getResources().getString(R.string.noenoughyingliang));
			}else if(obj.toString().contains("Table"))
			{
				try{
					//获得SAXParserFactory
					SAXParserFactory factory = SAXParserFactory.newInstance();
					//创建SAXParser对象
					SAXParser parser = factory.newSAXParser();
					//通过SAXParser获取XMLReader
					XMLReader reader = parser.getXMLReader();
					// The handler's first item is taken as the upgraded skill and passed to the
					// result screen along with the original.
					SkillSAXHandler handler = new SkillSAXHandler();
					//为reader设置内容处理器 
					reader.setContentHandler(handler);
					//通过InputSource解析返回的XML
					parser.parse(new org.xml.sax.InputSource(new StringReader(obj.toString())),handler);
					ArrayList<Object> result1=new ArrayList<Object>(handler.getResult());
					successInfo=(SkillInfo)result1.get(0);
					this.isSuccess=true;
					Intent intent=new Intent(this,WuGongCanWuResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("faildSkillInfo", skillInfo);
					intent.putExtra("successSkillInfo", successInfo);
					startActivityForResult("WuGongCanWuResultActivity", intent,0);
				}
				catch(Exception e){
				}
			}
			
			// After a charged attempt the consumed skills are removed from the local database
			// whether or not the upgrade succeeded.
			if(consumed)
			{
			this.openWriteDb();
			//删除消耗掉的武功
			this.skillHelper.deleteListNew(selectedSkillInfoList);
			if(successInfo!=null)
			{
				// When the skill belongs to a disciple, that disciple's total price moves by the
				// price difference. For example, 1000 + 300 new - 200 old gives 1100.
				if(skillInfo.GenName!=null&&skillInfo.GenName.length()>1)
				{
					Dizi dizi=this.diziHelper.getDiziNew(skillInfo.GenID, null);
					DataUtils.updateSkillInfo(skillInfo,successInfo,dizi);
					dizi.SumPrice=Integer.valueOf(dizi.SumPrice)+Integer.valueOf(successInfo.SkillPrice)-Integer.valueOf(skillInfo.SkillPrice)+"";
					this.diziHelper.updatechangeDiziNew(dizi);
				}
				this.skillHelper.updateSkillNew(successInfo);
			}
			this.closeDb();
			}
		}
		
		// Selection state is cleared after every reply, so a new attempt needs a fresh pick.
		useSkillID="";
		selectedList=new ArrayList<String>();
		selectedSkillInfoList=new ArrayList<SkillInfo>();
	}
	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		
		// Every slot is reset first, so slots past the new selection count stay empty.
		for(int i=0;i<5;i++)
		{
			ib_kuang[i].setBackgroundResource(R.drawable.canwukuang);
			ib[i].setBackgroundResource(0);
		}
		if(resultCode==1)
		{
			useSkillID="";
			// Result code 1 comes from the selection screen; the selection index maps straight to
			// a slot, so no more than five picks fit.
			selectedList=data.getStringArrayListExtra("backList");
			selectedSkillInfoList=data.getParcelableArrayListExtra("selectedSkillInfoList");
			if(selectedList.size()>0)
			{
				for(int i=0;i<selectedList.size();i++)
				{
					ib[i].setBackgroundResource(this.getResId(selectedSkillInfoList.get(i).SkillID, 3));
					ib_kuang[i].setBackgroundResource(ImageUtils.getKuangId(selectedSkillInfoList.get(i).SkillRank, false));
					useSkillID+=selectedList.get(i)+",";
					
				}
				// Drops the trailing comma, e.g. picks "12" and "15" give "12,15".
				useSkillID=useSkillID.substring(0,useSkillID.length()-1);
				ll.setVisibility(View.VISIBLE);
				tv_pleaseselect.setVisibility(View.GONE);
				setPercent();
			}
			else
			{
				ll.setVisibility(View.GONE);
				tv_pleaseselect.setVisibility(View.VISIBLE);
			}
		}
		// Result code 2 comes from the result screen's continue button.
		if(resultCode==2)
		{
			if(this.isSuccess)
			{
				tv_name.setText(skillInfo.SkillName);
				// The upgraded skill keeps the old skill's name and then replaces it, so the next
				// fee and percentage use the new rank and level.
				successInfo.SkillName=skillInfo.SkillName;
				tv_level.setText(Utils.getRank1(successInfo.SkillRank));
				tv_level_count.setText(successInfo.SkillLevel+"级");
				Utils.setImageAndValue(successInfo, tv_qiang, iv_qiang, true);
				iv_wugong_kuang.setBackgroundResource(ImageUtils.getKuangId(successInfo.SkillRank, false));
				useSkillID="";
				skillInfo=successInfo;
				selectedList=new ArrayList<String>();
				this.isSuccess=false;
				this.setFeiyong();
			}
			else
			{
				selectedList=new ArrayList<String>();
				this.useSkillID="";
			}
			ll.setVisibility(View.GONE);
			tv_pleaseselect.setVisibility(View.VISIBLE);
		}
	}
}
