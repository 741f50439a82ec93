/*
 * An image view that, when built square, makes its measured height equal its measured width after
 * normal measuring; for example, 120 wide gives 120 high.
 */
package com.weitao.eva.client1547758.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image cell of a grid; when square, its height follows its width.
 */
public class MyGridImageView extends ImageView
{
	private final boolean square;

	public MyGridImageView(Context context, boolean square)
	{
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (square)
			setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
