/*
 * Plays a video with MediaPlayer. onCreate builds the whole layout in code, creates the player and
 * starts asynchronous preparation, and PlayerPreparedListener takes over once the video is ready.
 * The SurfaceHolder callbacks attach the player to the picture surface and detach it when the
 * surface goes. Listeners and tasks reach the player, the main-thread handler, the single-thread
 * scheduler and the views through the static getters. onDestroy stops the scheduler and the
 * handler before it releases the player.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.PlayToggleClickListener;
import unnamed.PlayerPreparedListener;
import unnamed.ProgressSeekListener;

/**
 * Plays one video full screen: title bar with a close button, the picture, and a play/pause
 * button, seek bar and time below. The video is the url of the "ActionItem" extra (or the "url"
 * extra).
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private MediaPlayer player;
	private TextView titleView;
	private View loadingView;
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(Color.BLACK);

		LinearLayout top = new LinearLayout(this);
		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		// Zero width with weight 1 gives the title all the width the close button leaves, which
		// keeps the button at the right edge.
		top.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView close = new TextView(this);
		close.setText("X");
		close.setTextColor(Color.WHITE);
		close.setPadding(20, 10, 20, 10);
		close.setOnClickListener(new CloseClickListener(this));
		top.addView(close);
		page.addView(top);

		FrameLayout screen = new FrameLayout(this);
		SurfaceView surface = new SurfaceView(this);
		surface.getHolder().addCallback(this);
		screen.addView(surface);
		loadingView = new ProgressBar(this);
		screen.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Zero height with weight 1 lets the picture area fill the height between the title bar
		// and the controls.
		page.addView(screen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout controls = new LinearLayout(this);
		controls.setGravity(Gravity.CENTER_VERTICAL);
		playButton = new ImageView(this);
		playButton.setImageResource(R.drawable.ic_mp_pause_btn);
		playButton.setOnClickListener(new PlayToggleClickListener(this));
		controls.addView(playButton);
		seekBar = new SeekBar(this);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		controls.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		timeView = new TextView(this);
		timeView.setTextColor(Color.WHITE);
		timeView.setVisibility(View.INVISIBLE);
		controls.addView(timeView);
		page.addView(controls);
		setContentView(page);

		player = new MediaPlayer();
		player.setOnPreparedListener(new PlayerPreparedListener(this));
		// prepareAsync returns at once, and the prepared listener runs when the player is ready.
		// An exception from setDataSource or prepareAsync is only printed, and the player is then
		// never prepared.
		try {
			player.setDataSource(videoUrl());
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String videoUrl() {
		// A non-empty url in the ActionItem extra wins; otherwise the plain url extra is used.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null && item.url != null && item.url.length() > 0)
			return item.url;
		return getIntent().getStringExtra("url");
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Runs once the surface exists, so the player is only given a display that can be drawn
		// on.
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the player so it stops drawing to the surface that is being destroyed.
		player.setDisplay(null);
	}

	@Override
	protected void onDestroy() {
		// The scheduler's tasks and the handler's queued messages are dropped first, so none of
		// them runs after release. Once released, the player cannot be used again.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}

	/** Milliseconds as m:ss, or h:mm:ss from one hour on. */
	public static String formatTime(int ms) {
		// Worked example: 3725000 ms is 3725 s, giving hours 1, minutes 62 % 60 = 2, seconds 5 and
		// "1:02:05". 65000 ms gives "1:05".
		int seconds = ms / 1000;
		int hours = seconds / 3600;
		int minutes = seconds / 60 % 60;
		seconds = seconds % 60;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		return String.format(Locale.US, "%d:%02d", minutes, seconds);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}
}
