/*
 * Plays one sprite animation once on the base render loop and then hands control back to the
 * owning activity. setSpxName and setPosition must be called before onload, because onload fixes
 * the surface size and builds the sprite from those values. Each logic call advances one frame and
 * sleeps one frame time. On the last frame it clears GameData.start, frees the sprite and paint,
 * and calls setAnimValue on the activity.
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

import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

public class QHView extends GameEngineView {

	private Image image;

	private SpriteX spriteX;

	private SpriteX3_9_6 spriteX3_9_6;

	private Bitmap bmp;

	private Bitmap bmp2;

	private Paint paint;
	private int x;

	private int y;
	private mySprite mySprite;

	private String spxName;

	private String imageName;
	TopActivity activity;
	public void setActivity(TopActivity activity) {
		this.activity = activity;
	}

	public QHView(Context context) {
		super(context);
	}

	public QHView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QHView(Context context, AttributeSet attrs, int defStyle) {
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
	
	private boolean isQH=true;
	
	public void setIsQh(boolean isQH){
		this.isQH = isQH;
	}

	public void setIsBNL(boolean isBNL){
		this.isBNL = isBNL;
	}
	
	private boolean isBNL=false;

	public void setIsDH(boolean isDH){
		this.isDH = isDH;
	}
	
	private boolean isDH=false;
	
	public Paint getPaint() {
		return paint;
	}

	@Override
	public void onload() {

		paint = new Paint();
		paint.setAlpha(255);
		if(isBNL||isDH){
			// The surface buffer is 480 by 800 for the BNL and DH variants and 240 by 400
			// otherwise; the buffer is scaled to fit the view.
			this.getHolder().setFixedSize(480, 800);
		}else {
			this.getHolder().setFixedSize(240, 400);

		}
		spriteX3_9_6 = new SpriteX3_9_6(spxName, imageName, paint);
		spriteX3_9_6.setPosition(x,y );
	}

	@Override
	public void logic() {
		//do logic of the game here
		
		if (spriteX3_9_6.getSequenceLength() > 0) {
			int index = spriteX3_9_6.sequenceIndex;
			int length = spriteX3_9_6.getSequenceLength();
			if(index == length-1){
				// Clearing start first stops the loop from drawing, since the sprite and paint are
				// nulled just below.
				GameData.start = false;
				spriteX3_9_6.recyleBitMap();
				spriteX3_9_6 = null;
				System.gc();
				paint = null;
		        
				Utils.sleep(GameData.getFrametime());
				
				if(activity!=null){
					activity.setAnimValue();
				}
			}else{
				if(isQH){
					// With isQH set, the sound plays when frames 0 and 8 are reached.
					if(index==0||index==8){
						SoundPlayer.qhBoom();
					}
				}
				spriteX3_9_6.nextFrame();
				Utils.sleep(GameData.getFrametime());
			}
		}
	}

	@Override
	public void draw(Canvas g) {
		//drawing the screen here
		if(isBNL){
			// The BNL variant clears to transparent instead of black.
			g.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}else{
		g.drawColor(Color.BLACK);
		}
		
		spriteX3_9_6.paint(g);
		
	}

	public void drawRegion(Canvas g, Image img, int x_src, int y_src,
			int width, int height, int transform, int x_dest, int y_dest) {
		if (img.images[transform] == null) {
			img.createTransImage(img.images[0], transform);
		}
		switch (transform) {
		case 2: {
			// Transform 2 is mirrored, so the source x is reflected: a 100-wide image with x_src
			// 10 and width 20 reads from x 70.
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
		// Clips to the destination rectangle and offsets the bitmap so that (XSrc, YSrc) lands on
		// (XDest, YDest). It then restores a full-screen clip from the GameData size.
		canvas.clipRect(XDest, YDest, XDest + Width, YDest + Height,
				Region.Op.REPLACE);
		canvas.drawBitmap(img, XDest - XSrc, YDest - YSrc, paint);
		canvas.clipRect(0, 0, GameData.getScreenW(), GameData.getScreenH(),
				Region.Op.REPLACE);
	}
}
