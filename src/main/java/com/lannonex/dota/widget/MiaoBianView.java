/*
 * Compound view that shows one piece of text through two TextViews inflated from a layout. The
 * first gets a 1.5 px stroke, fill-and-stroke style and fake bold, so its glyphs come out thicker
 * than the second's. The paired setters keep both copies in step, while the Out and Inner setters
 * change only the first or only the second copy.
 */
package com.lannonex.dota.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.ui.R;

public class MiaoBianView extends RelativeLayout {

	private TextView tv1;
	private TextView tv2;

	/**
	 * This constructor inflates the same layout as the two-argument constructor.
	 */
	public MiaoBianView(Context context) {
		this(context, null);
	}

	public MiaoBianView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so the inflated children become children of this RelativeLayout
		// and the two lookups below can find them.
		LayoutInflater.from(context).inflate(R.layout.miaobianview, this, true);
		tv1 = (TextView) this.findViewById(R.id.tv_miaobian1);
		tv2 = (TextView) this.findViewById(R.id.tv_miaobian2);
		// getPaint returns the view's own paint, so changing it here alters how tv1 draws its
		// text.
		TextPaint tp = tv1.getPaint();
		tp.setStrokeWidth(1.5f);
		tp.setStyle(Paint.Style.FILL_AND_STROKE);
		tp.setFakeBoldText(true);
	}

	public void setTypeface(Typeface type) {
		tv1.setTypeface(type);
		tv2.setTypeface(type);
	}

	/**
	 * A null Float throws NullPointerException when it is unboxed for setTextSize.
	 */
	public void setTextSize(Float f) {
		tv1.setTextSize(f);
		tv2.setTextSize(f);
	}

	public void setText(String str) {
		tv1.setText(str);
		tv2.setText(str);
	}

	public void setTextFromHtml(String str) {
		// Html.fromHtml runs once per view, so each view gets its own parsed copy.
		tv1.setText(Html.fromHtml(str));
		tv2.setText(Html.fromHtml(str));
	}

	public void setInnerText(String str) {
		tv2.setText(str);
	}

	public void setOutText(String str) {
		tv1.setText(str);
	}

	public void setOutTextFromHtml(String str) {
		tv1.setText(Html.fromHtml(str));
	}

	public void setInnerTextFromHtml(String str) {
		tv2.setText(Html.fromHtml(str));
	}

	/**
	 * The first color goes to the stroked copy and the second to the plain one.
	 */
	public void setTextColor(int bianColor, int innerColor) {
		tv1.setTextColor(bianColor);
		tv2.setTextColor(innerColor);
	}
}
