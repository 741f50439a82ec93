/*
 * Builds a horizontal minus, count and plus control in code. Both buttons route through change,
 * which bounds the new count and notifies the listener. setCount skips both the bounds check and
 * the listener.
 */
package com.weitao.eva.client1547758.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ValueChangeListener;

/**
 * A quantity picker: "-", the count, "+". The count stays between 1 and the maximum (when one is
 * set); each change is reported to the listener.
 */
public class MyRange extends LinearLayout
{
	/**
	 * Starts at 1, and build displays it straight away.
	 */
	private int count = 1;
	/**
	 * Zero by default, which means no upper bound until setMax is called.
	 */
	private int max;
	private ValueChangeListener listener;
	private TextView countText;

	public MyRange(Context context)
	{
		super(context);
		build(context);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		build(context);
	}

	private void build(Context context)
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				change(count - 1);
			}
		});
		addView(minus);
		countText = new TextView(context);
		countText.setGravity(Gravity.CENTER);
		countText.setMinWidth(60);
		addView(countText);
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				change(count + 1);
			}
		});
		addView(plus);
		countText.setText("" + count);
	}

	private void change(int value)
	{
		// Rejects counts below 1, above a positive max, and counts equal to the current one, so
		// the listener sees only real changes; with max 5 and count 5, pressing + does nothing.
		if (value < 1 || (max > 0 && value > max) || value == count)
			return;
		count = value;
		countText.setText("" + count);
		if (listener != null)
			listener.onValueChanged(count);
	}

	/** Sets the count without telling the listener. */
	public void setCount(int value)
	{
		// No bounds are checked here; the value is kept and shown exactly as given.
		count = value;
		countText.setText("" + count);
	}

	/** Largest count the buttons allow; 0 or less: no limit. */
	public void setMax(int value)
	{
		max = value;
	}

	public void setOnChange(ValueChangeListener listener)
	{
		this.listener = listener;
	}

	public int getValue()
	{
		return count;
	}
}
