/*
 * Measures an image view to the width its parent offers and a height scaled by the drawable's
 * proportions.
 */
package com.weitao.eva.client1547758.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that takes the width its layout gives it and a height that keeps the picture's
 * proportions.
 */
public class LayoutImageView extends ImageView
{
	public LayoutImageView(Context context)
	{
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable d = getDrawable();
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// With no drawable, a drawable without positive intrinsic size, or no width to work from,
		// normal ImageView measuring applies.
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || width == 0)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// A width of 300 px and a 200×100 picture give 300 * 100 / 200 = 150 px; multiplying first
		// keeps integer division from rounding the ratio to zero.
		setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
	}
}
