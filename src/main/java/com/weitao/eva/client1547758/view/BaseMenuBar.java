/*
 * Places a text menu button under a bar that starts hidden and slides vertically by its own
 * height. toggle picks the direction from the shown flag and does nothing while animating is set.
 * Both flags change only through the static setters, and each animation's listener receives this
 * menu bar.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;
import unnamed.MenuToggleClickListener;

/**
 * A menu button with a bar above it that slides in and out; callers put their menu into getBar().
 */
public class BaseMenuBar extends LinearLayout {
	private LinearLayout bar;
	/**
	 * False at start, matching the bar's initial GONE visibility.
	 */
	private boolean shown;
	private boolean animating;

	public BaseMenuBar(Context context) {
		super(context);
		setOrientation(VERTICAL);
		bar = new LinearLayout(context);
		bar.setOrientation(VERTICAL);
		bar.setVisibility(View.GONE);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		TextView button = new TextView(context);
		button.setText("\u2261");
		button.setTextSize(22);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new MenuToggleClickListener(this));
		addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The sliding part, which holds the menu. */
	public LinearLayout getBar() {
		return bar;
	}

	public boolean isMenuShown() {
		return shown;
	}

	/** Slides the bar in when hidden and out when shown; ignored while it moves. */
	public void toggle() {
		if (animating)
			return;
		TranslateAnimation animation;
		if (shown) {
			// Hiding moves the bar from its place down by its own height; the bar stays visible
			// until setShown(false) sets it to GONE.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			animation.setAnimationListener(new MenuHideAnimationListener(this));
		} else {
			// The bar must be visible before it slides in, from one bar height below up to its
			// place.
			bar.setVisibility(View.VISIBLE);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			animation.setAnimationListener(new MenuShowAnimationListener(this));
		}
		// Both directions take 200 ms, and a second tap during that time is ignored only while
		// animating is set.
		animation.setDuration(200);
		bar.startAnimation(animation);
	}

	public static void setAnimating(BaseMenuBar menuBar, boolean animating) {
		menuBar.animating = animating;
	}

	/** Records the state reached at the end of an animation; a hidden bar takes no space. */
	public static void setShown(BaseMenuBar menuBar, boolean shown) {
		menuBar.shown = shown;
		// GONE rather than INVISIBLE, so the hidden bar leaves no gap above the button.
		menuBar.bar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
