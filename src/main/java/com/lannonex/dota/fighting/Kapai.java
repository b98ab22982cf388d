/*
 * Animates and draws one battle card on a FightingView canvas, driven by an integer state that
 * onDraw reads on every call. onDraw first runs the handler for the current state, and each
 * handler advances one step and may write the next state number. Most handlers then stamp startMs
 * so later steps can be spaced in time with is_change. The shown chains are: 3 (wind-up, dash at a
 * target, return), which sets the target card's state to 4 or 7; 4→5→6→7→8 (shake, wait, health
 * check, death); 10→11→12→13→14→1 (fan out, pause, fold back, walk home); and 9 (buff popups)→1.
 * After the handler, onDraw paints the card, its frame, the health bar and any overlays with the
 * fields those handlers changed.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;

public class Kapai {

	// 索引
	int index = 0;
	//蜘蛛网
	private final static int m_WIDTH = 10;
	private final static int m_HEIGHT = 10;
	/**
	 * The mesh has (m_WIDTH+1)×(m_HEIGHT+1) = 11×11 = 121 vertices, and each one stores an x,y
	 * pair, so the two arrays below hold 242 floats.
	 */
	private final static int COUNT = 11 * 11;
	private final float[] verts = new float[COUNT * 2];
	/**
	 * orig keeps the rest position of every mesh vertex, and warp rebuilds verts from it, so
	 * repeated warps never accumulate.
	 */
	private final float[] orig = new float[COUNT * 2];   
	int Rank;
	
	// 图片
	public Bitmap Bmp_kaipai;
	public Bitmap Bmp_kuang;
	Bitmap[] Bmp_buff = new Bitmap[3];
	/**
	 * Heading in degrees used by move, move_return and move_ready: 0 moves toward smaller y, 90
	 * toward larger x (step is x+V·sin, y−V·cos); pota_rotate sets it.
	 */
	private float m_degrees = -20;
	/**
	 * Tilt in degrees around the X axis, applied through the Camera in onDraw; the attack wind-up
	 * drives it to ±10 and move_return sets it back to 0.
	 */
	private float deltaX = 0;
	private boolean is_return=false;
	//buff飘条
	Bitmap[] Bmp_buff_tiao = new Bitmap[3];
	float Bmp_buff_tiao_x;
	float Bmp_buff_tiao_y;
	/**
	 * buff_scale and buff_alpha control the buff icon, and buff_alpha_tiao controls the rising
	 * bar; only state 9 changes or draws them.
	 */
	float buff_scale = 0.3f;
	int buff_alpha = 0;
	int buff_alpha_tiao = 0;
	
	public float m_big_scale = 1.3f;
	public float m_scale_x = 1.0f;
	public float m_scale_y=1.0f;
	public Bitmap Bmp_xuetiaocao;
	public Bitmap Bmp_xuetiao;
	public float Bmp_xuetiaocao_x;
	public float Bmp_xuetiaocao_y;
	public float Bmp_xuetiao_x;
	public float Bmp_xuetiao_y;
	
	// 角度
	public float angle;

	// 位置
	public float x;
	public float y;
	public float start_x;
	public float start_y;
	private float buffername_y;
	public float pre_x;
	public float pre_y;
	public float warp_x;
	public float warp_y;
	/**
	 * Pixels subtracted from warp_x and warp_y on each move_warp call.
	 */
	int warp_span = 20;

	
	// 拥有者
	public int m_id;
	private int type;
	public float d_x;
	public float d_y;
	
	public float Velocity = 100.0f;
	
	// 状态（1.特效播放结束 2.伸展 3.出招 4.震动）
	public int state;
	public boolean isVisble;
	
	public float HP;// 卡牌血量
	private int zhenying;
	public float CurHP;//卡牌当前血量
	private float hp_width;
	
	//状态机
	private float current_hp_width;
	private float hp_x;
	private float hp_y;
	public int shakeIndex = 0;
	/**
	 * Milliseconds between steps in kapai_scale and the non-dash attack, and the pause kapai_wait
	 * allows before state 6.
	 */
	public int shake_span=30;
	public int chuzhaoIndex=0;
	public boolean isFight=false;

	private float hp_height=8;
	public boolean isMove=false;
	private int shang_zhen_y = 400;
	//buff结算
	public float target_x;
	public float target_y;
	public int leave_HP;
	public int skillHP;
	public int skill_leaveHP;
	public String[] buffername=new String[3];
	private int buffername_size=10;
	private float buffername_x;
	public int[] bufferType = new int[3];
	public int buffnum = 0;
	public int buff_up_num=0;
	public int direction;
	private String m_hp="";
	private int buffername_alpha=255;
	private int expand_num=0;
	boolean is_uptiao=false;
	public int target_ID;
	public int pugong_fangsi;
	public int chuzhaotype=0;
	public int zhongzhaotype=0;
	public float expand_step=4;
	
	//收缩动画
	public float expand_x_step;
	public float expand_y_step;
	public float expand_angle_step;
	public float kaipai_x;
	public float kaipai_y;
	public float kaipai_angle;
	
	Matrix ScaleMatrix;
	private Camera camera;
	FightingView gfather;
	Paint paint;
	Paint paint1;
	Paint paint2;
	public PaintFlagsDrawFilter pfdf;
	public float width;
	public float height;
	/**
	 * Vertical offsets added one per frame during a hit shake; they add up to 144 px, and
	 * pre_x/pre_y are restored afterwards.
	 */
	private static int[] shake_Arry = { 64, 32, 24, 16, 8 };
	/**
	 * Horizontal jitter offsets applied one per frame; each pair cancels, so the sum is 0.
	 */
	private static int[] shake_x_Arry= { -4,4,-16,16,-24,24,-16,16,-4,4};
	private static int[] chuzhao_shake_Arry= { 12,32,46,52,46,32,12};
	/**
	 * Read together with chuzhao_shake_Arry1 at the same index: the angle is set absolutely, and
	 * the offset is added to both x and y, giving −96 px in total before the position is reset to
	 * pre_x/pre_y.
	 */
	private static int[] chuzhao_angle_Arry= { -10,-20,-30,0};
	private static int[] chuzhao_shake_Arry1= { -16,-32,-48,0};
	public long startMs;

	
	
	/**
	 * start_*, pre_* and buffername_y all begin at the spawn point; move_return and collapse go
	 * back to start_*, while shakes and the non-dash attack restore pre_*.
	 */
	public Kapai(FightingView father,Kapai_Struct kapai_struct) {

		gfather = father;
        x = kapai_struct.x;
		y = kapai_struct.y;
		start_x=x;
		start_y=y;
		buffername_y=y;
		pre_x=x;
		pre_y=y;
		state = kapai_struct.state;
		m_id = kapai_struct.id;
		Rank = kapai_struct.Rank;
		isVisble = kapai_struct.isVisible;
		HP=kapai_struct.HP;//可视化血量
		zhenying=kapai_struct.zhenying;
		CurHP=kapai_struct.CurHP;
		ScaleMatrix = new Matrix();
		camera = new Camera();
		Bmp_kaipai = kapai_struct.pic;
		paint = new Paint();
		paint1 = new Paint();
		paint2 = new Paint();
		pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		// This call must come before the Bmp_xuetiao reads below, because it copies that bitmap
		// from gfather.
		initBitmaps(gfather.getResources());
		width = Bmp_kaipai.getWidth();
		height = Bmp_kaipai.getHeight();
		startMs = System.currentTimeMillis();
		shakeIndex=0;
		hp_width = width * m_scale_x;
        //buff飘条
		Bmp_buff_tiao_x=x - width / 2 + 2;
		Bmp_buff_tiao_y=y + height / 2;
		// Builds the rest mesh over the card's bounds, centred on (x,y). For example, with width
		// 100 and x 200, fx runs from 150 to 250 in steps of 10.
		for (int i = 0; i <= m_HEIGHT; i++) {
			float fy = height * i / m_HEIGHT+y-height/2;
			for (int j = 0; j <= m_WIDTH; j++) {
				float fx = width * j / m_WIDTH+x-width/2; 
				orig[index * 2 + 0] = verts[index * 2 + 0] = fx;
				orig[index * 2 + 1] = verts[index * 2 + 1] = fy;
				index++;
			}
		}
		// The warp point starts at the card's bottom-right corner.
		warp_x=x+width/2;
		warp_y=y+height/2;
		// The bar frame sits 6 px below the scaled bottom edge. The fill sits 8 px right of it and
		// 1 px lower.
		Bmp_xuetiaocao_x=x- (width / 2)*m_scale_x;
		Bmp_xuetiaocao_y=y+(height / 2)*m_scale_y + 6;
		Bmp_xuetiao_x=x- (width / 2)*m_scale_x + 8;
		Bmp_xuetiao_y=y+(height / 2)*m_scale_y + 7;
		// The fill width comes from the bar bitmap, not the card, so onDraw scales health against
		// the bar image's width.
		hp_width=Bmp_xuetiao.getWidth();
		hp_height=Bmp_xuetiao.getHeight();
		
	}

	public void initBitmaps(Resources resources) {
		// Rank 1–4 selects index 0–3 from one of two frame sets, chosen by gfather.state being 9.
		// Any other Rank leaves Bmp_kuang as it was.
		if(gfather.state==9){
			switch (Rank) {
			case 1:
				Bmp_kuang = gfather.Bmp_kuang1[0];
				break;
			case 2:
				Bmp_kuang =gfather.Bmp_kuang1[1];
				break;
			case 3:
				Bmp_kuang = gfather.Bmp_kuang1[2];
				break;
			case 4:
				Bmp_kuang =gfather.Bmp_kuang1[3];
				break;
		}
		}else{
		switch (Rank) {
			case 1:
				Bmp_kuang = gfather.fBmp_kuang1[0];
				break;
			case 2:
				Bmp_kuang =gfather.fBmp_kuang1[1];
				break;
			case 3:
				Bmp_kuang = gfather.fBmp_kuang1[2];
				break;
			case 4:
				Bmp_kuang =gfather.fBmp_kuang1[3];
				break;
		}
		}
		// Slots 0,1,2 match bufferType values 1,2,3, because onDraw indexes these arrays with
		// bufferType−1.
		Bmp_buff[0]= gfather.Bmp_gong;
		Bmp_buff[2] = gfather.Bmp_xue;
		Bmp_buff[1] = gfather.Bmp_fang;
		
		Bmp_buff_tiao[0]= gfather.Bmp_gong_tiao;
		Bmp_buff_tiao[2] = gfather.Bmp_xue_tiao;
		Bmp_buff_tiao[1] = gfather.Bmp_fang_tiao;
		Bmp_xuetiaocao=gfather.Bmp_xuetiaocao;
		Bmp_xuetiao=gfather.Bmp_xuetiao;
	}

	public void onDraw(Canvas canvas) {
		// Any exception from a state step or a draw call is caught and ignored, which drops the
		// rest of that frame.
		try{
		if (isVisble==true) {
			canvas.setDrawFilter(pfdf);	
			switch (state) {
			case 2:
				kapai_scale();
				break;
			case 3:
				kapai_chuzhao();
				break;
			case 4:
				kapai_shake();
				break;
			case 5:
				kapai_wait();
			    break;
            case 6:
            	// A card whose health truncates to 0 or below is clamped to 0 and starts the death
            	// animation. Otherwise it stays in 6 and keeps drawing its health bar.
            	if((int)CurHP<=0){
            		//死亡动画
            		CurHP=0;
            		state=7;
            	}
			    break;
            case 7:
            	ani_die();
            	break;
			case 9:
			if (buffnum > 0) {
				kapai_buffer();
			}
			break;
			case 10:
				kapai_expand_wait();
			  break;
			case 11:
				kapai_expand();
			break;
			case 12:
				kapai_collapse_wait();
			break;
			case 13:
				kapai_collapse();
			break;
			case 14:
				move_ready(m_degrees);
			break;
			case 15:
				move_warp();
			break;
				
		    }
			// While the view is in state 10, the card is forced to 0.7 scale on every frame,
			// overriding whatever scale the handler set.
			if (gfather.state==10) {
				m_scale_y=0.7f;
				m_scale_x=0.7f;
			}
			// The canvas is scaled and rotated about (x,y). The camera tilt is built with the
			// bitmap first moved so its centre is at the origin, so the tilt pivots around the
			// card's centre; postTranslate then places it at (x,y).
			canvas.save();   
			canvas.scale(m_scale_x,  m_scale_y, x, y);
			canvas.rotate(angle,  x, y);
			ScaleMatrix.reset();
			camera.save();
			camera.rotateX(deltaX);
			camera.getMatrix(ScaleMatrix);
			camera.restore();
			if(zhenying==1){
			ScaleMatrix.preTranslate(-width / 2, -height / 2);
			}else{
			ScaleMatrix.preTranslate(-width / 2, -height / 2);
			}
			ScaleMatrix.postTranslate(x, y);
			canvas.drawBitmap(Bmp_kaipai, ScaleMatrix, paint);
			// The frame reuses the card's matrix and is nudged by (−1,−2) only in view states 9
			// and 10.
			if (gfather.state==9||gfather.state==10) {
				ScaleMatrix.postTranslate(-1, -2);
			}else{
				ScaleMatrix.postTranslate(0,0);
			}
			canvas.drawBitmap(Bmp_kuang, ScaleMatrix, paint);
 
			if ((state == 1||state==8||state==9||state==5||state==2||state==6)&&gfather.state != 10) {
				// Fill length is proportional to remaining health: HP 200, CurHP 50 and an 80 px
				// bar give 20 px. The rectangle below then covers the bar from that point to its
				// end.
				current_hp_width=hp_width*(CurHP / HP);
				canvas.drawBitmap(Bmp_xuetiaocao, Bmp_xuetiaocao_x, Bmp_xuetiaocao_y, paint);
				canvas.drawBitmap(Bmp_xuetiao, Bmp_xuetiao_x, Bmp_xuetiao_y, paint);
				paint2.setColor(Color.BLACK);
				if((int)CurHP>0){
				canvas.drawRect(current_hp_width+Bmp_xuetiao_x, Bmp_xuetiaocao_y+1, Bmp_xuetiao_x+hp_width+2, (Bmp_xuetiao_y+hp_height+1), paint);
				paint2.setColor(Color.WHITE);
				paint2.setTextSize(11);
				// The number is centred by assuming 12 px per digit. With width 100 and CurHP 150,
				// that is three digits, so the offset is (100−36)/2 = 32.
				float _len=(width-(String.valueOf((int)CurHP).length())*12)/2;
				canvas.drawText(""+(int)CurHP, Bmp_xuetiao_x+_len+4,y + (height/2)+14, paint2);
				}

			}
			// bufferType entries must be 1–3, because they index the icon and bar arrays after
			// subtracting 1. The icon is scaled by buff_scale about (x,y).
			if(state==9){
			    paint2.setColor(Color.GREEN);
			    paint2.setTextSize(buffername_size);
			    paint2.setAlpha(buffername_alpha);
			    // The offset follows the current name's character count times buffername_size,
			    // centring the name on x.
			    buffername_x=x-(buffername[buff_up_num].length()*buffername_size)/2;
			    canvas.drawText(buffername[buff_up_num], buffername_x,buffername_y, paint2);
			    ScaleMatrix.reset();
				ScaleMatrix.postScale(buff_scale, buff_scale,x, y);
			    ScaleMatrix.preTranslate(x - Bmp_buff[buff_up_num].getWidth() / 2, y - Bmp_buff[buff_up_num].getHeight() / 2);
				paint2.setAlpha(buff_alpha);
				canvas.drawBitmap(Bmp_buff[bufferType[buff_up_num] - 1], ScaleMatrix, paint2);
				paint2.setAlpha(buff_alpha_tiao);
				canvas.drawBitmap(Bmp_buff_tiao[bufferType[buff_up_num] - 1], Bmp_buff_tiao_x,Bmp_buff_tiao_y, paint2);
			}
            // Outside view states 9 and 10, the text size is set to 32 once CurHP is 4 or less,
            // and 26 above that.
            if (gfather.state!=9&& gfather.state!=10) {
            	paint2.setColor(Color.WHITE);
    			if(CurHP>4){
    			paint2.setTextSize(26);
    			}else{
    			paint2.setTextSize(32);
    			}
    			paint2.setTypeface(Constant.typeFaceLuoli);
			}
            
			// During shake and wait, a red, half-transparent rectangle covers the card bounds
			// unless zhongzhaotype is 1, in which case only paint2 settings change.
			if(state==4||state==5){
            paint2.setColor(Color.RED);
			paint2.setAlpha(100);
			if(zhongzhaotype==1){
				if(zhongzhaotype==3||zhongzhaotype==1){
					 paint2.setColor(Color.GREEN);
					 paint2.setTextSize(42);
					 buffername_x=(x-(buffername.length*buffername_size))/2;
					}

			}else{
			canvas.drawRect(x-width/2,y-height/2,x+width/2,y+height/2, paint2);
			}
			}
			// Pairs with the save before scaling, so later cards draw without this card's
			// transforms.
			canvas.restore();   
		}
		}catch(Exception e){
		}
		
	}
	

    /**
     * Each call moves the warp point 20 px up-left until warp_x is no longer right of the card's
     * left edge at start_x. Example: width 100, x = start_x = 200 gives 250→150 in five calls; the
     * sixth call resets the point and position and returns to state 1.
     */
    public void move_warp(){
    		MLog.i("warp_x",Double.toString(warp_x));
    		MLog.i("start_x",Double.toString(start_x));
			if (warp_x>start_x-width/2) {
				warp_x=warp_x-warp_span;
				warp_y=warp_y-warp_span;
				startMs=System.currentTimeMillis();
			}else{
				state=1;
				warp_x=x+width/2;
				warp_y=y+height/2;
				x=pre_x;
				y=pre_y;
				startMs=System.currentTimeMillis();
			}
    }
    
    /**
     * Splits the move to (kaipai_x,kaipai_y) and the turn by kaipai_angle into expand_step equal
     * parts. With x 100 and kaipai_x 180, each step is 20 px.
     */
    public void kapai_expand_wait(){
        expand_angle_step=kaipai_angle/expand_step;
        expand_x_step=(kaipai_x-x)/expand_step;
        expand_y_step=(kaipai_y-y)/expand_step;
		state=11;
        startMs=System.currentTimeMillis();
    }
    
    /**
     * Applies one step per call. After four steps, the next call clears the counter and moves to
     * the pause state 12.
     */
    public void kapai_expand(){
    	 if (expand_num<expand_step) {
    		 angle=angle+expand_angle_step;
    		 x=x+expand_x_step;
    		 y=y+expand_y_step;
    		 expand_num++;
    		 startMs=System.currentTimeMillis();
		}else{
			expand_num=0;
    		state=12;
		}
    	
    }
    
    /**
     * Undoes the expand steps in the same count, then aims at start_x/start_y and hands over to
     * move_ready in state 14.
     */
    public void kapai_collapse(){
   	     if (expand_num<expand_step) {   	    
   	        angle=angle-expand_angle_step;
   	    	x=x-expand_x_step;
   	    	y=y-expand_y_step;
   	    	expand_num++;
   	    	startMs=System.currentTimeMillis();
   	     }else{
   	    	expand_num=0;
   	    	target_x=start_x;
   	    	target_y=start_y;
   	    	pota_rotate();
   	    	state=14;
   	     }
    }
    /**
     * Waits until more than 300 ms have passed since the last expand step.
     */
    public void kapai_collapse_wait(){
        long Current_Ms=System.currentTimeMillis();
      	if (Current_Ms-startMs>300) {
      		state=13;
      	}
     }
    
    /**
     * Steps 25 px along the heading. The card snaps home when within 5 px of the target, or when
     * the next point is at least as close to the target as to (kaipai_x,kaipai_y), so it can't
     * overshoot.
     */
    public void move_ready(float m_degrees){
        float tmp_x=x;
		float tmp_y=y;
  		tmp_y=(float) (tmp_y-25*Math.cos(m_degrees*3.1415925f/180.0f));
  		tmp_x=(float) (tmp_x+25*Math.sin(m_degrees*3.1415925f/180.0f));
		if(distance(x, target_x, y, target_y)<5){
        x=start_x;
   	    y=start_y;
        state=1;
		}else{
			if (distance(tmp_x, kaipai_x, tmp_y, kaipai_y)>=distance(tmp_x, target_x, tmp_y, target_y)) {
			x=start_x;
	   	    y=start_y;
	        state=1;	
			}else{
				x=tmp_x;
				y=tmp_y;
			}
		}
    }
    
    //根据目标位置计算移动角度
	  public void pota_rotate(){
        float slope;
        if(y>target_y){
        	   d_x=x;
        	   d_y=y;
        	   slope=(d_x-target_x)/(d_y-target_y);
        }
		else{
			d_x=x;
			d_y=y;
			slope=(d_x-target_x)/(d_y-target_y);
		}
		float cslope = (float) Math.atan(-slope);
		cslope=cslope*180/3.1415925f;
		if(y-target_y>0.0001&&x-target_x<0.0001){
			m_degrees=cslope;
		}
		if(y-target_y<0.0001&&x-target_x<0.0001){
			m_degrees=180+cslope;
		}
		if(y-target_y>0.0001&&x-target_x>0.0001){
			m_degrees=360+cslope;
		}
		if(y-target_y<0.0001&&x-target_x>0.0001){
			m_degrees=180+cslope;
		}					
		if (Math.abs(y-target_y)<=5) {
			if (target_x>x) {
				m_degrees=90;
			}else{
				m_degrees=270;
			}
		}
	}
	  
    /**
     * Plain Euclidean distance; note the argument order is x1, x2, y1, y2.
     */
    private double distance(float x1, float x2, float y1, float y2) {
    	double d=Math.sqrt(Math.abs(x1-x2) * Math.abs(x1-x2) + Math.abs(y1-y2) * Math.abs(y1-y2));
        return d;
    }
	
	/**
	 * A hit (zhongzhaotype 1 with pugong_fangsi not 1) bounces the card vertically at half scale
	 * for five frames, downward for zhenying 1 and upward otherwise. Any other case jitters it
	 * horizontally for ten frames at half height. Both end in state 5 at pre_x/pre_y. No time gate
	 * applies, so it advances one step per onDraw.
	 */
	public void kapai_shake() {
		if(zhongzhaotype==1&&pugong_fangsi!=1){
		  if(zhenying==1){
			if (shakeIndex<shake_Arry.length) {
				y=y+ shake_Arry[shakeIndex];
				shakeIndex++;
				startMs = System.currentTimeMillis();
				m_scale_x=0.5f;
				m_scale_y=0.5f;
			} else {
				state=5;
				shakeIndex=0;	
				m_scale_x = 1.0f;
				m_scale_y = 1.0f;
				x = pre_x;  
				y = pre_y;
				startMs = System.currentTimeMillis();
			}
		  }else{
			if (shakeIndex<shake_Arry.length) {
				y=y- shake_Arry[shakeIndex];
				shakeIndex++;
				startMs = System.currentTimeMillis();
				m_scale_x=0.5f;
				m_scale_y=0.5f;
			} else {
				state=5;
				shakeIndex=0;	
				x = pre_x;  
				y = pre_y;
				m_scale_x = 1.0f;
				m_scale_y = 1.0f;
				startMs = System.currentTimeMillis();
			  }
		     }
		}else{
			if (shakeIndex<shake_x_Arry.length) {
				x=x+shake_x_Arry[shakeIndex];
				shakeIndex++;
				m_scale_y=0.5f;
				startMs = System.currentTimeMillis();
			} else {
				state=5;
				shakeIndex=0;	
				m_scale_y = 1.0f;
				x = pre_x;  
				y = pre_y;
				startMs = System.currentTimeMillis();
			}
		}

	}
	
    /**
     * Runs at most once per 30 ms, and each buff goes through phases. First the name grows 10→30
     * in steps of 2, rising 5 px each time. Next the icon grows from 0.3 past 1.0 in 0.05 steps at
     * full alpha. Then it fades by 16 until below 120 (255 reaches 111 after nine steps). After
     * the last buff, the bar rises 6 px per step from the bottom edge to the top, and the card
     * then returns to state 1.
     */
    public void kapai_buffer(){
    	if (is_change(30,startMs)==true) {
    		if(buff_up_num<buffnum&&is_uptiao==false){
      	  MLog.i("buffnum", Long.toString(buffnum));
  			if (buffername_size<30) {
  				buffername_size=buffername_size+2;  				
  				buffername_y=buffername_y-5;
  				startMs=System.currentTimeMillis();
  			}else{
  				buffername_alpha=0;
  				buffername_y=y;
  				if (buff_scale<=1.0f) {
  					buff_alpha=255;
  					 buff_scale=(float) (buff_scale+0.05);
  					startMs=System.currentTimeMillis();
  				}else{
  					if (buff_alpha>=120) {
  						buff_alpha=buff_alpha-16;
  						startMs=System.currentTimeMillis();
  					}else{
  						if (buff_up_num<buffnum-1) {
						buff_up_num++;
  						buff_scale=0.3f;
  						buffername_size=10;
  						buff_alpha=0;
  						buffername_y=y;
  						buffername_alpha=255;
  						}else{
  							is_uptiao=true;
  						}
  					}
  				}
  			}
           }else{
        	    // Keeps the last buff's bar selected while it rises.
        	    buff_up_num=buffnum-1;
				buff_alpha_tiao=255;
				if (Bmp_buff_tiao_y>y-height/2) {
					Bmp_buff_tiao_y=Bmp_buff_tiao_y-6;
					startMs=System.currentTimeMillis();
				}else{
					buff_alpha_tiao=0;
					state=1;
				}
           }
		}
    	
    }
	
	/**
	 * True once strictly more than span milliseconds have passed since startMs.
	 */
	public boolean is_change(int span,Long startMs){
		   boolean is_change = false;
		   long Current_Ms=System.currentTimeMillis();
       	if (Current_Ms-startMs>span) {
       		is_change = true;
       	}
       	return is_change;
	}
	/**
	 * Gives the shake's final pose shake_span ms on screen before the health check in state 6.
	 */
	public void kapai_wait() {
       	long Current_Ms=System.currentTimeMillis();
      	if (Current_Ms-startMs>shake_span) {
      		state=6;
      	}
    }

	/**
	 * Shrinks by 0.15 every shake_span ms from the enlarged pose. Once the scale reaches 1.0 or
	 * less, it is clamped to 1.0 and the card returns to state 1.
	 */
	public void kapai_scale() {
		if (is_change(shake_span, startMs)==true) {
			m_scale_x = m_scale_x - 0.15f;
			m_scale_y = m_scale_y - 0.15f;
			startMs = System.currentTimeMillis();
		}
		if (m_scale_x <= 1.0f) {
			m_scale_x = 1.0f;
			m_scale_y = 1.0f;
			state = 1;
		}
	}
	
	/**
	 * Each call spins the card 20°, shrinks it by 0.05 and slides it 40 px, upward for zhenying 2
	 * and downward otherwise. Starting from scale 1.0, it takes about 18 calls to reach 0.1, after
	 * which the card is hidden and set to state 8.
	 */
	public void ani_die(){
		angle=angle+20;
		m_scale_x=(float) (m_scale_x-0.05);
		m_scale_y=(float) (m_scale_y-0.05);
		if(zhenying==2){
			y=y-40;
		}else{
			y=y+40;
		}
		if (m_scale_x<=0.1f) {
			isVisble=false;
			state=8;
		}
	}

	public void kapai_chuzhao() {	
		// Only chuzhaotype 1 animates; any other type goes straight back to state 1.
		if (chuzhaotype==1) {
				if(pugong_fangsi==0){
			if (isMove) {		
			 if (is_return==false) {
		      move(m_degrees);
			  } else {
			 move_return(m_degrees + 180);
			 }
			}else{			
			// Wind-up: the scale grows 0.08 per 30 ms up to 1.4. The tilt then changes 4° per
			// frame (0, 4, 8, 12) until it passes ±10, where it is clamped and the dash begins.
			if (m_scale_x >= 1.4f) {
				m_scale_x = 1.4f;
				m_scale_y = 1.4f;
				if (zhenying==1) {
				if(deltaX<10){
					 deltaX=deltaX+4;
					 startMs = System.currentTimeMillis();
				}else{
					deltaX=10;
					isMove=true;
					startMs = System.currentTimeMillis();
				}
				}else{
				if(deltaX>-10){
					 deltaX=deltaX-4;
					 startMs = System.currentTimeMillis();
				}else{
					deltaX=-10;
					isMove=true;
					startMs = System.currentTimeMillis();
				}
			}
			} else {
				if (is_change(30, startMs) ==true) {
					m_scale_x = (float) (m_scale_x + 0.08);
					m_scale_y =  (float) (m_scale_y + 0.08);
					startMs = System.currentTimeMillis();
				}
			}
			}
				}else{
					// A non-dash attack plays the four angle/offset pairs, one every shake_span
					// ms, then restores pre_x/pre_y.
					if(chuzhaoIndex<chuzhao_angle_Arry.length){
						if (is_change(shake_span,startMs)==true) {
							this.angle=chuzhao_angle_Arry[chuzhaoIndex];
							this.x=x+chuzhao_shake_Arry1[chuzhaoIndex];
							this.y=y+chuzhao_shake_Arry1[chuzhaoIndex];
							chuzhaoIndex++;
							startMs=System.currentTimeMillis();
						}
					}else{
						state=1;
						chuzhaoIndex=0;
						x=pre_x;
						y=pre_y;
					}
				}
			
		} else {
			state = 1;
			startMs = System.currentTimeMillis();
		}
	}

	/**
	 * Moves Velocity (100) px per frame, shrinking the scale by 0.08 down to 1.0. Direction 1
	 * stops at the target's bottom edge, and any other value stops at its top edge. On reaching
	 * it, is_return is set, so kapai_chuzhao calls move_return from the next frame on and the hit
	 * runs once.
	 */
	public void move(float m_degrees) {
		if (direction == 1) {
			float tmp_x = x;
			float tmp_y = y;
			tmp_y = (float) (tmp_y - Velocity * Math.cos(m_degrees*3.1415925f/180.0f ));
			tmp_x = (float) (tmp_x + Velocity * Math.sin(m_degrees*3.1415925f/180.0f ));
			if (tmp_y <= target_y+height/2) {
				y = target_y+height/2;
				if (is_return==false) {
				// sound_index alternates the two hit sounds: 0 plays the first and becomes 1; 1
				// plays the second, becomes 2 and wraps to 0.
				if(gfather.sound_index==0){
					SoundPlayer.putonggongji1();
					gfather.sound_index++;
				}else{
					SoundPlayer.putonggongji2();
					gfather.sound_index++;
				}
			    if (gfather.sound_index>1) {
			    	gfather.sound_index=0;
			    }
				}
				is_return = true;
				m_scale_x = 1.0f;
				m_scale_y = 1.0f;
				gfather.m_e_kapai[target_ID].direction=1;
				gfather.m_e_kapai[target_ID].zhongzhaotype=1;
				// The hit pushes this attack's HP values into the target. The target goes to state
				// 7 when it is on side 2 and has no health left, and to the shake state 4
				// otherwise. A Show_HP popup is also added at the target's position.
				if (gfather.m_e_kapai[target_ID].zhenying==2&&skill_leaveHP<=0) {
					gfather.m_e_kapai[target_ID].state=7;
					gfather.m_e_kapai[target_ID].leave_HP = skillHP;
					gfather.m_e_kapai[target_ID].CurHP=skill_leaveHP;
					gfather.m_show_hp=new Show_HP(gfather);
					gfather.m_show_hp.x=gfather.m_e_kapai[target_ID].x;
					gfather.m_show_hp.y=gfather.m_e_kapai[target_ID].y;
					gfather.m_show_hp.num=skillHP;
					gfather.m_show_hp.m_alpha = 255;
					gfather.m_show_hp.size = 15;
					gfather.m_show_hp.Load_num();
					gfather.ShowHPList.add(gfather.m_show_hp);
				}else{
				gfather.m_e_kapai[target_ID].state = 4;
				gfather.m_e_kapai[target_ID].leave_HP = skillHP;
				gfather.m_e_kapai[target_ID].CurHP=skill_leaveHP;
				gfather.m_show_hp=new Show_HP(gfather);
				gfather.m_show_hp.x=gfather.m_e_kapai[target_ID].x;
				gfather.m_show_hp.y=gfather.m_e_kapai[target_ID].y;
				gfather.m_show_hp.num=skillHP;
				gfather.m_show_hp.m_alpha=255;
				gfather.m_show_hp.size=15;
				gfather.m_show_hp.Load_num();
				gfather.ShowHPList.add(gfather.m_show_hp);
				}

			} else {
				m_scale_x = m_scale_x - 0.08f;
				m_scale_y = m_scale_y - 0.08f;
				if (m_scale_x <= 1.0f) {
					m_scale_x = (float) 1.0f;
					m_scale_y = (float) 1.0f;
				}
				x = tmp_x;
				y = tmp_y;
			}
		} else {
			// Mirror of the branch above: it moves toward larger y, hits cards in m_p_kapai, and
			// marks them with direction 2.
			float tmp_x = x;
			float tmp_y = y;
			tmp_x = (float) (tmp_x + Velocity * Math.sin(m_degrees*3.1415925f/180.0f ));
			tmp_y = (float) (tmp_y - Velocity * Math.cos(m_degrees*3.1415925f/180.0f ));
			if (tmp_y >= target_y-height/2) {
				y = target_y-height/2;
				if (is_return==false) {
				if(gfather.sound_index==0){
					SoundPlayer.putonggongji1();
					gfather.sound_index++;
				}else{
					SoundPlayer.putonggongji2();
					gfather.sound_index++;
				}
			    if (gfather.sound_index>1) {
			    	gfather.sound_index=0;
			    }
				}
				is_return = true;
				m_scale_x = 1.0f;
				m_scale_y = 1.0f;
				gfather.m_p_kapai[target_ID].direction=2;
				gfather.m_p_kapai[target_ID].zhongzhaotype=1;
              if (gfather.m_p_kapai[target_ID].zhenying==1&&skill_leaveHP<=0) {
            	  gfather.m_p_kapai[target_ID].state=7;
            	  gfather.m_p_kapai[target_ID].leave_HP = skillHP;
            	  gfather.m_p_kapai[target_ID].CurHP=skill_leaveHP;
            	  gfather.m_show_hp=new Show_HP(gfather);
            	  gfather.m_show_hp.x=gfather.m_p_kapai[target_ID].x;
            	  gfather.m_show_hp.y=gfather.m_p_kapai[target_ID].y;
            	  gfather.m_show_hp.num=skillHP;
            	  gfather.m_show_hp.m_alpha = 255;
            	  gfather.m_show_hp.size = 15;
            	  gfather.m_show_hp.Load_num();
            	  gfather.ShowHPList.add(gfather.m_show_hp);
				}else{
				gfather.m_p_kapai[target_ID].state = 4;
				gfather.m_p_kapai[target_ID].leave_HP = skillHP;
				gfather.m_p_kapai[target_ID].CurHP=skill_leaveHP;
				gfather.m_show_hp=new Show_HP(gfather);
				gfather.m_show_hp.x=gfather.m_p_kapai[target_ID].x;
				gfather.m_show_hp.y=gfather.m_p_kapai[target_ID].y;
				gfather.m_show_hp.num=skillHP;
				gfather.m_show_hp.m_alpha = 255;
				gfather.m_show_hp.size = 15;
				gfather.m_show_hp.Load_num();
				gfather.ShowHPList.add(gfather.m_show_hp);
				}
			} else {
				m_scale_x = m_scale_x - 0.08f;
				m_scale_y = m_scale_y - 0.08f;
				if (m_scale_x <= 1.0f) {
					m_scale_x = 1.0f;
					m_scale_y = 1.0f;
				}
				x = tmp_x;
				y = tmp_y;
			}
		}   
	}
	
	/**
	 * The caller adds 180 to the heading, so the card retraces its path. Crossing start_y ends the
	 * move: the card snaps to start, the tilt and flags are cleared, and the state becomes 1.
	 */
	public void move_return(float m_degrees) {
		if (direction == 1) {
			float tmp_x = x;
			float tmp_y = y;
			tmp_y = (float) (tmp_y - Velocity * Math.cos(m_degrees*3.1415925f/180.0f));
			tmp_x = (float) (tmp_x + Velocity * Math.sin(m_degrees*3.1415925f/180.0f ));
			if (tmp_y >= start_y) {
				x = start_x;
				y = start_y;
				deltaX=0;
				state = 1;
				is_return=false;
				isMove=false;
			} else {
				x = tmp_x;
				y = tmp_y;
			}
		} else {
			float tmp_x = x;
			float tmp_y = y;
			tmp_x = (float) (tmp_x + Velocity * Math.sin(m_degrees*3.1415925f/180.0f ));
			tmp_y = (float) (tmp_y - Velocity * Math.cos(m_degrees*3.1415925f/180.0f ));
			if (tmp_y <= start_y) {
				x = start_x;
				y = start_y;
				is_return=false;
				isMove=false;
				state = 1;
				deltaX=0;
			} else {
				x = tmp_x;
				y = tmp_y;
			}
		}
	}
	
	  /**
	   * Pull falls off as 80000/d³. Vertices within the cube root of 80000 (about 43 px) of the
	   * centre, including one exactly on it, snap onto the centre. At d = 100 the pull is 0.08, so
	   * a vertex moves 8 px inward.
	   */
	  private void warp(float cx,float cy){
		  for (int i = 0; i <COUNT * 2; i += 2) {
			  float dx = cx - orig[i + 0];
			  float dy = cy - orig[i + 1];
			  float dd = dx * dx + dy * dy;
			  float d = (float)Math.sqrt(dd);
			  float pull = 80000 / (dd * d);
			  if (pull >= 1) {
				  verts[i + 0] = cx;
				  verts[i + 1] = cy;
			  } else {
				  verts[i + 0] = orig[i + 0] + dx * pull;
				  verts[i + 1] = orig[i + 1] + dy * pull;
			  }
		  }
	  }
	  
}
