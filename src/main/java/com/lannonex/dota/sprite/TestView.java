/*
 * Plays a battle animation on the base render loop, in a mode chosen by type_anim before onload.
 * In skill mode a single sprite plays; types 2, 3 and 4 first use z-prefixed names. Every type
 * except 0 is then reloaded from the plain names at a fixed spot and played a second time. In buff
 * mode (type 1), the six BuffInfo lists from setBuff give up to three segments, and each segment
 * plays skill sprites for both sides and then their buff sprites. At the end the view clears
 * GameData.start, frees its bitmaps and calls setValue on the activity.
 */
package com.lannonex.dota.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.util.AttributeSet;

import com.lannonex.dota.model.BuffInfo;
import com.lannonex.dota.ui.FightingActivity1;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TestView extends GameEngineView {

	private Image image;

	private SpriteX spriteX;

	private SpriteX3_9_6 spriteX3_9_6;

	private Bitmap bmp;

	private Bitmap bmp2;

	private Paint paint;

	
	/**
	 * Three segment lists per side, filled by setBuff; the _now fields below point at the pair for
	 * the segment being played.
	 */
	private List<BuffInfo> BuffList_P1;
	private List<BuffInfo> BuffList_P2;
	private List<BuffInfo> BuffList_P3;
	private List<BuffInfo> BuffList_E1;
	private List<BuffInfo> BuffList_E2;
	private List<BuffInfo> BuffList_E3;

	private boolean isLeft;

	public void setTypeAnim(int type) {
		this.type_anim = type;
	}

	private int type_anim;

	private int x;

	private int y;

	private mySprite mySprite;

	private String spxName;

	private String imageName;
	

	/**
	 * Sprites now playing for each side; only the first element's frame index decides when a stage
	 * ends.
	 */
	private List<SpriteX3_9_6> buffSprite_P = new ArrayList<SpriteX3_9_6>();
	private List<SpriteX3_9_6> buffSprite_E = new ArrayList<SpriteX3_9_6>();
	private List<BuffInfo> BuffList_P_now;
	private List<BuffInfo> BuffList_E_now;
	
	private int buffType = 0;//0播放技能动画,1播放buff类型动画
	private int buffIndex = 1;//当前播放的buff段数

	FightingActivity1 activity;

	public void setActivity(FightingActivity1 activity) {
		this.activity = activity;
	}

	public TestView(Context context) {
		super(context);
	}

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSpxName(String spxName, String imageName) {
		this.spxName = spxName;
		this.imageName = imageName;
	}

	public void setIsLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}

	public Paint getPaint() {
		return paint;
	}

	/**
	 * Arguments map in order to P1, P2, P3, E1, E2, E3. In buff mode they must be set before
	 * onload, which reads the first pair.
	 */
	public void setBuff(List<BuffInfo> buffList1, List<BuffInfo> buffList2,
			List<BuffInfo> buffList3, List<BuffInfo> buffList4,
			List<BuffInfo> buffList5, List<BuffInfo> buffList6) {

		BuffList_P1 = buffList1;
		BuffList_P2 = buffList2;
		BuffList_P3 = buffList3;
		BuffList_E1 = buffList4;
		BuffList_E2 = buffList5;
		BuffList_E3 = buffList6;
	}

	//用240，400做为宽高
	public void onloadOfQunTi(){
		// This buffer's centre is the 120, 200 spot used by the second run of types other than 3
		// and 4.
		this.getHolder().setFixedSize(240, 400);
	}
	
	@Override
	public void onload() {

		paint = new Paint();
		this.getHolder().setFixedSize(480, 800);
		// Buff mode starts segment 1 with its skill sprites; the other modes build the single
		// sprite.
		if (type_anim == 1) {
			buffType = 0;
			buffIndex = 1;
			BuffList_P_now = BuffList_P1;
			BuffList_E_now = BuffList_E1;
			initBuffsprite();
			
		} else {
			if (type_anim == 4||type_anim == 3||type_anim == 2) {
				spriteX3_9_6 = new SpriteX3_9_6("z" + spxName,"z" + imageName, paint);
				spriteX3_9_6.setPosition(x, y);
				bdType = 0;
			} else {
				spriteX3_9_6 = new SpriteX3_9_6(spxName, imageName, paint);
				spriteX3_9_6.setPosition(x, y);
			}
		}
	}

	// 是否开始播放正序造成伤害动画
	private int bdType = 0;

	@Override
	public void logic() {
		// do logic of the game here

		
		if (spriteX3_9_6 != null && spriteX3_9_6.getSequenceLength() > 0) {
			int index = spriteX3_9_6.sequenceIndex;
			int length = spriteX3_9_6.getSequenceLength();
			// Last frame: type 0 finishes at once. Other types replace the sprite once (bdType 0
			// to 1) and finish after the second run.
			if (index == length - 1) {
				if (type_anim == 0) {
					doFinish();
				} else {
					if (bdType == 0) {
						spriteX3_9_6.recyleBitMap();
						spriteX3_9_6 = null;
						// start is cleared while the sprite is swapped and set again before logic
						// returns, so the loop carries on into the second run.
						GameData.start = false;
						spriteX3_9_6 = new SpriteX3_9_6(spxName, imageName,
								paint);
						// 动画左右位置问题
						if (!isLeft) {
							spriteX3_9_6.setIsMirror(true);
						}
						// Second-run positions: type 4 uses x 240 with the same y. Type 3 uses
						// 240, 400, the centre of the 480 by 800 buffer. Any other type uses 120,
						// 200 and needs activity to be set.
						if(type_anim == 4){
							spriteX3_9_6.setPosition(240, y);
						}else if (type_anim == 3) {
							spriteX3_9_6.setPosition(240, 400);
						}else{
							spriteX3_9_6.setPosition(120, 200);
							activity.setValueOfQunTi();
						}
						bdType++;
						GameData.start = true;
					} else {
						doFinish();
					}
				}
			} else {
				// Index 15 is the sixteenth frame; type 2 notifies the activity there in either
				// run.
				if (index == 15) {
					if(type_anim == 2){
						activity.doWhenAnimAt16();
					}
				}
				spriteX3_9_6.nextFrame();
				Utils.sleep(GameData.getFrametime());
			}
		} else {
			// Null before setBuff and after doBuffFinish; either way nothing is played.
			if (BuffList_P1 == null) {
				return;
			}
			
			int index = 0;
			int length = 0;
			// If both lists are empty, index and length stay 0 and the stage counts as finished,
			// so an empty stage is skipped on the next tick.
			if (buffSprite_P != null && !buffSprite_P.isEmpty()) {
				index = buffSprite_P.get(0).sequenceIndex;
				length = buffSprite_P.get(0).getSequenceLength() - 1;
			} else if (buffSprite_E != null && !buffSprite_E.isEmpty()){
				index = buffSprite_E.get(0).sequenceIndex;
				length = buffSprite_E.get(0).getSequenceLength() - 1;
			}
			

			
			if (index == length) {
				this.recyleSprite();
				// A finished skill stage (buffType 0) is followed by buff sprites named by typeID
				// for the same segment.
				if(buffType == 0){
					buffType = 1;
					if(BuffList_P_now.size() > 0){
						for(int m = 0;m < BuffList_P_now.size();m++){
							BuffInfo bInfo = BuffList_P_now.get(m);
							SpriteX3_9_6 sx =  new SpriteX3_9_6(bInfo.typeID+".sprite",bInfo.typeID+".png", paint);
							sx.setPosition(bInfo.position_x, bInfo.position_y);
							buffSprite_P.add(sx);
						}
					}
					
					if(BuffList_E_now.size() > 0){
						for(int n = 0;n < BuffList_E_now.size();n++){
							BuffInfo bInfo = BuffList_E_now.get(n);
							SpriteX3_9_6 sx =  new SpriteX3_9_6(bInfo.typeID+".sprite",bInfo.typeID+".png", paint);
							sx.setPosition(bInfo.position_x, bInfo.position_y);
							buffSprite_E.add(sx);
						}
					}
					
				}else{
					// A finished buff stage moves to the next segment if either side has entries
					// there; otherwise, or after segment 3, playback ends. The order is skill 1,
					// buff 1, skill 2, buff 2, skill 3, buff 3.
					buffType = 0;
					if(buffIndex == 1){
						if(BuffList_P2.size() > 0 || BuffList_E2.size() > 0){
							buffIndex ++;
							//进行第二段技能
							BuffList_P_now = BuffList_P2;
							BuffList_E_now = BuffList_E2;
							//创建
							this.initBuffsprite();
						}else{
							doBuffFinish();
						}
						
					}else if(buffIndex == 2){
						if(BuffList_P3.size() > 0 || BuffList_E3.size() > 0){
							buffIndex ++;
							//进行第三段技能
							BuffList_P_now = BuffList_P3;
							BuffList_E_now = BuffList_E3;
							//创建
							this.initBuffsprite();
						}else{
							doBuffFinish();
						}
					}else{
						doBuffFinish();
					}
					Utils.sleep(GameData.getFrametime());
				}
			} else {
				// 做正常动作	
				if(buffSprite_P.size()>0){					
					for(SpriteX3_9_6 sx :buffSprite_P){
						sx.nextFrame();
					}
				}
				if(buffSprite_E.size()>0){					
					for(SpriteX3_9_6 sx :buffSprite_E){
						sx.nextFrame();
					}
				}
				Utils.sleep(GameData.getFrametime());
				
			}
		}
		
		
	}

	/**
	 * Builds sprites named by skillID for the current segment pair; both _now lists must be
	 * non-null.
	 */
	private void initBuffsprite() {
		if(BuffList_P_now.size() > 0){
			for(int m = 0;m < BuffList_P_now.size();m++){
				BuffInfo bInfo = BuffList_P_now.get(m);
				SpriteX3_9_6 sx =  new SpriteX3_9_6(bInfo.skillID+".sprite",bInfo.skillID+".png", paint);
				sx.setPosition(bInfo.position_x, bInfo.position_y);
				buffSprite_P.add(sx);
			}
		}
		
		if(BuffList_E_now.size() > 0){
			for(int m = 0;m < BuffList_E_now.size();m++){
				BuffInfo bInfo = BuffList_E_now.get(m);
				SpriteX3_9_6 sx =  new SpriteX3_9_6(bInfo.skillID+".sprite",bInfo.skillID+".png", paint);
				sx.setPosition(bInfo.position_x, bInfo.position_y);
				buffSprite_E.add(sx);
			}
		}
	}

	/**
	 * Frees each sprite's bitmaps and empties the lists, which stay usable for the next stage.
	 */
	private void recyleSprite() {
		if(buffSprite_P != null && buffSprite_P.size() > 0){
			for (SpriteX3_9_6 sx : buffSprite_P) {
				sx.recyleBitMap();
			}
			
		
			buffSprite_P.clear();
		}
		
		if(buffSprite_E != null && buffSprite_E.size() > 0){
			for (SpriteX3_9_6 sx : buffSprite_E) {
				sx.recyleBitMap();
			}
			
		
			buffSprite_E.clear();
		}
		
	}

	// 我方，敌方buff 播放完毕
	private void doBuffFinish() {
		// start is cleared first so that drawing stops before the lists are nulled; draw checks
		// them for null.
		GameData.start = false;
		this.recyleSprite();
		paint = null;
		
		buffSprite_P = null;
		buffSprite_E = null;
		BuffList_P1 = null;
		BuffList_E1 = null;
		Utils.sleep(GameData.getFrametime());

		if (activity != null) {
			activity.setValue();
		}
	
		
	}

	// 一般技能正序播放完毕
	private void doFinish() {
		GameData.start = false;

		spriteX3_9_6.recyleBitMap();
		spriteX3_9_6 = null;

		paint = null;

		Utils.sleep(GameData.getFrametime());

		if (activity != null) {
			activity.setValue();
		}
	}

	@Override
	public void draw(Canvas g) {
		// drawing the screen here
		if (type_anim == 1) {
			

			// Buff mode clears to transparent and paints the sprites of each side in list order.
			// Each sprite is drawn between save and restore, so any matrix or clip it sets is
			// undone before the next.
			g.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			int num = 0;
			int len = 0;
			if (buffSprite_P != null && buffSprite_P.size()>0) {
				
				for(len = 0;len < buffSprite_P.size();len++){
					g.save();		
					buffSprite_P.get(len).paint(g);
					g.restore();
				}
			}
			
			if (buffSprite_E != null && buffSprite_E.size()>0) {
				
				for(num = 0;num < buffSprite_E.size();num++){
					g.save();			
					buffSprite_E.get(num).paint(g);
					g.restore();
				}
			}
		} else {
			g.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			spriteX3_9_6.paint(g);
		}
	}

	/**
	 * Works as in QHView: the cached transform is built on demand, and the source x or y is
	 * reflected for transforms 2 and 7 before clipping.
	 */
	public void drawRegion(Canvas g, Image img, int x_src, int y_src,
			int width, int height, int transform, int x_dest, int y_dest) {
		if (img.images[transform] == null) {
			img.createTransImage(img.images[0], transform);
		}
		switch (transform) {
		case 2: {
			x_src = img.images[0].getWidth() - x_src - width;
			break;
		}
		case 7: {
			y_src = img.images[0].getHeight() - y_src - height;
			break;
		}
		}

		drawClipImg(x_dest, y_dest, width, height, x_src, y_src,
				img.images[transform], g);
	}

	public void drawClipImg(int XDest, int YDest, int Width, int Height,
			int XSrc, int YSrc, Bitmap img, Canvas canvas) {
		if (img == null || canvas == null)
			return;
		canvas.clipRect(XDest, YDest, XDest + Width, YDest + Height,
				Region.Op.REPLACE);
		canvas.drawBitmap(img, XDest - XSrc, YDest - YSrc, paint);
		canvas.clipRect(0, 0, GameData.getScreenW(), GameData.getScreenH(),
				Region.Op.REPLACE);
	}

}
