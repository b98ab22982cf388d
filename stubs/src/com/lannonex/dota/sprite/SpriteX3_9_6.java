package com.lannonex.dota.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the lost sprite engine. The real class read a sequence of frames from
 * "<name>.sprite" and cut them out of "<name>.png" in the assets; that format and those assets
 * are lost. This one keeps the engine's surface so the fight and upgrade animations run: it
 * loads the image from the assets when it is there and draws it whole, centred on the position,
 * or draws a plain circle, its colour set by the name, when it is not. It has a fixed sequence of FRAME_COUNT frames, stepped
 * by nextFrame(); callers poll sequenceIndex against getSequenceLength() to see the end.
 */
public class SpriteX3_9_6 {

	/**
	 * Frames in every sequence. Long enough that the callers' frame hooks (sounds on frames 0 and
	 * 8 in QHView, the 16th-frame call in TestView) are reached before the last frame.
	 */
	private static final int FRAME_COUNT = 20;

	/** Radius of the placeholder circle drawn when the image is missing. */
	private static final int PLACEHOLDER_RADIUS = 60;

	/** Index of the frame shown, 0 to getSequenceLength() - 1. */
	public int sequenceIndex = 0;

	private Bitmap bitmap;

	private final Paint paint;

	/** Fills the placeholder circle, in a light colour taken from the image name. */
	private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int x;

	private int y;

	private boolean isMirror = false;

	/**
	 * spxName names the frame data, which is lost and not read. imageName is the asset file of
	 * the picture.
	 */
	public SpriteX3_9_6(String spxName, String imageName, Paint paint) {
		this.paint = paint;
		int hash = imageName.hashCode();
		placeholderPaint.setColor(Color.rgb(128 + (hash & 0x7f), 128 + (hash >> 8 & 0x7f),
				128 + (hash >> 16 & 0x7f)));
		try {
			InputStream in = GameData.getActivity().getAssets().open(imageName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			bitmap = null;
		}
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setIsMirror(boolean isMirror) {
		this.isMirror = isMirror;
	}

	public int getSequenceLength() {
		return FRAME_COUNT;
	}

	/** Steps to the next frame, back to the first after the last. */
	public void nextFrame() {
		sequenceIndex = (sequenceIndex + 1) % FRAME_COUNT;
	}

	/**
	 * Draws the current frame. The picture grows from half to full size over the sequence, so
	 * the frames can be told apart, and is flipped left to right when mirrored.
	 */
	public void paint(Canvas g) {
		float scale = 0.5f + 0.5f * sequenceIndex / (FRAME_COUNT - 1);
		g.save();
		g.scale(isMirror ? -scale : scale, scale, x, y);
		if (bitmap != null) {
			g.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
		} else {
			g.drawCircle(x, y, PLACEHOLDER_RADIUS, placeholderPaint);
		}
		g.restore();
	}

	public void recyleBitMap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
