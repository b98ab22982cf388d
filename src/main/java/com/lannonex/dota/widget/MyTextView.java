/*
 * TextView that draws its own outlined string in onDraw: eight red copies offset by one pixel
 * around a white copy. It then lets TextView draw its own text on top. setText(String) and
 * setTextSize only store the string and a single number, which is used as both the x and y drawing
 * position; neither passes anything to TextView.
 */
package com.lannonex.dota.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{
	 // 获取 画笔
	private Paint paint;  
	private String text;
	private float textWidth;
	private float textHeight;
	 //设置 TextView  要显示的文字 
	public void setText(String text) {
		this.text = text;
	}
	// 设置字体大小 
	@Override
	public void setTextSize(float size)
	{
		// The size becomes the drawing position, not a text size. setTextSize(30) puts the white
		// copy at (30, 30) and the red copies between 29 and 31, while the paint keeps its own
		// text size.
		this.textWidth = size;
		this.textHeight = size;
	}
	public MyTextView(Context context)
	{
		super(context);
		paint = new Paint();
	}
	public MyTextView(Context context,AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// 设置描边颜色为红色
		paint.setColor(0xFFFF0000);
		// Drawing the red copies first lets the white one cover their middle, which leaves a
		// one-pixel red edge.
		canvas.drawText(this.text, textWidth - 1, textHeight, paint); // 左
		canvas.drawText(this.text, textWidth + 1, textHeight, paint); // 右
		canvas.drawText(this.text, textWidth, textHeight - 1, paint); // 上
		canvas.drawText(this.text, textWidth, textHeight + 1, paint); // 下
		canvas.drawText(this.text, textWidth + 1, textHeight + 1, paint); // 右下
		canvas.drawText(this.text, textWidth + 1, textHeight - 1, paint); // 右上
		canvas.drawText(this.text, textWidth - 1, textHeight - 1, paint); // 左上
		canvas.drawText(this.text, textWidth - 1, textHeight + 1, paint); // 左下
		paint.setColor(0xFFFFFFFF);
		canvas.drawText(this.text, textWidth, textHeight, paint);//绘制 实际内容
		canvas.save();//保存当前视图层状态 
		super.onDraw(canvas);
	}
}
