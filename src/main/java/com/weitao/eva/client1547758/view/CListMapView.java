/*
 * Vertical layout with a map frame, a hidden message line and a list, built on the Baidu map SDK.
 * mapView and popupView are static, so only one map lives across all instances; init destroys any
 * earlier one through MapDestroyListener before creating its own. The list loads on a worker
 * thread through CListView.loadPage with uiHandler. show builds a CardListAdapter and, when a map
 * exists and the first entry is a place, runs MapSetupTask. The listener and task classes reach
 * this view's state through the static accessors. Attaching, detaching and saving state are
 * forwarded to MapResumeListener, MapDestroyListener and MapSaveStateListener.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CardListAdapter;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.LocateClickListener;
import unnamed.MapDestroyListener;
import unnamed.MapItemOverlay;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapSetupTask;

/**
 * A Baidu map of a list's places, with the list below it. The first tap on a marker shows its
 * title, the second runs its action. The locate button follows the user's own position; the
 * list then shows each place's distance.
 */
public class CListMapView extends LinearLayout
{
	/** The one map view (the map engine allows one at a time). */
	private static MapView mapView;
	/** The title popup shown at a tapped marker. */
	private static View popupView;

	private BaseActivity activity;
	private ListQuery query;
	/**
	 * Null until a successful load.
	 */
	private ListLoadResult data;
	private MapItemOverlay overlay;
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private int selectedIndex = -1;
	/**
	 * Added into the map frame only when a map is created, so without the key it is never on
	 * screen.
	 */
	private final Button locateButton;
	private final ListView listView;
	private final TextView messageView;
	private final FrameLayout mapFrame;
	private CardListAdapter listAdapter;
	/**
	 * Non-null only when init created a map, and show uses that as its test for whether a map
	 * exists.
	 */
	private LocationClient locationClient;
	/**
	 * One LocationData object is kept for the view's whole life and shared through
	 * getLocationData. Message 1 reads its coordinates.
	 */
	private final LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private boolean locating;

	/** Message 1: the map has moved to a new own position; the list distances follow it. */
	private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message)
		{
			// Before the list has loaded, listAdapter is null and the message is ignored.
			if (message.what == 1 && listAdapter != null)
				listAdapter.setOrigin(locationData.latitude, locationData.longitude);
		}
	};

	public CListMapView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		// the screen saves the state of views with an id only
		setId(R.id.map_list);
		setSaveEnabled(true);
		mapFrame = new FrameLayout(context);
		// The map frame and the list both have weight 1, so they split the height the message line
		// leaves equally.
		addView(mapFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		locateButton = new Button(context);
		locateButton.setBackgroundResource(R.drawable.locate_off);
		locateButton.setOnClickListener(new LocateClickListener(this));
		messageView = new TextView(context);
		messageView.setVisibility(View.GONE);
		addView(messageView);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the places of the list that item names; the map only while the map engine grants the key. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		query = new ListQuery(item);
		// The map engine is set up before mapPermissionGranted is read. When permission is refused
		// there is no map and no location client, but the list below still loads.
		MyApplication.instance.initMapEngine();
		if (!MyApplication.instance.mapPermissionGranted)
		{
			messageView.setText(R.string.map_no_licence);
			messageView.setVisibility(View.VISIBLE);
		}
		else
		{
			// The static map may still belong to an earlier instance, so it is destroyed before
			// being replaced.
			if (mapView != null)
				new MapDestroyListener(this).onDestroy();
			mapView = new MapView(activity);
			mapFrame.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			mapFrame.addView(locateButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			locationOverlay = new MyLocationOverlay(mapView);
			mapView.getOverlays().add(locationOverlay);
			locationClient = new LocationClient(activity);
			locationClient.registerLocationListener(new MapLocationListener(this));
		}
		new Thread(new Runnable() {
			public void run()
			{
				// The title, message and list are updated in show through this PageHandler
				// callback.
				CListView.loadPage(CListMapView.this.activity, query, uiHandler, new CListView.PageHandler() {
					public void onPage(ListLoadResult result)
					{
						show(result);
					}
				});
			}
		}).start();
	}

	private void show(ListLoadResult result)
	{
		if (result == null || !result.status.success)
		{
			messageView.setText(result == null ? getResources().getString(R.string.list_failed) : result.status.message);
			messageView.setVisibility(View.VISIBLE);
			return;
		}
		data = result;
		activity.onResult(result);
		// The list is filled before the map checks, so it shows even when no map can be drawn.
		listAdapter = new CardListAdapter(activity, result.items);
		listView.setAdapter(listAdapter);
		// no map while the key is refused: the list alone
		if (locationClient == null)
			return;
		// the map centres on the first place, so it needs one with coordinates
		if (result.items.size() > 0 && CardListAdapter.isPlace(result.items.get(0)))
		{
			new MapSetupTask(this).run();
		}
		else
		{
			messageView.setText(R.string.map_no_places);
			messageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Runs when the view is attached again and a map exists.
		if (mapView != null)
			new MapResumeListener(this).onLoad();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Only the instance whose frame holds the static map destroys it, so detaching another
		// instance leaves that map alone.
		if (mapView != null && mapView.getParent() == mapFrame)
		{
			new MapDestroyListener(this).onDestroy();
			mapFrame.removeView(mapView);
			mapView = null;
			// The popup belonged to the destroyed map, so it is forgotten along with it.
			popupView = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		// The superclass state is wrapped under "view", and the map's state is added to the same
		// bundle when a map exists.
		Bundle state = new Bundle();
		state.putParcelable("view", super.onSaveInstanceState());
		if (mapView != null)
			new MapSaveStateListener(this).onSaveInstanceState(state);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// Unwraps the "view" entry written by onSaveInstanceState. A state that is not a Bundle is
		// passed on unchanged.
		super.onRestoreInstanceState(state instanceof Bundle ? ((Bundle)state).getParcelable("view") : state);
	}

	public static MapView getMapView()
	{
		return mapView;
	}

	public static View getPopupView()
	{
		return popupView;
	}

	public static void setPopupView(View view)
	{
		popupView = view;
	}

	public static Activity getActivity(CListMapView view)
	{
		return view.activity;
	}

	/** The loaded list (null before it loads). */
	public static ListLoadResult getData(CListMapView view)
	{
		return view.data;
	}

	public static MapController getMapController(CListMapView view)
	{
		// Reads the static map, not one held by the given view.
		return mapView.getController();
	}

	public static MapItemOverlay getOverlay(CListMapView view)
	{
		return view.overlay;
	}

	public static void setOverlay(CListMapView view, MapItemOverlay overlay)
	{
		view.overlay = overlay;
	}

	/** The markers, one for each place with coordinates. */
	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view)
	{
		return view.overlayItems;
	}

	/** The marker whose title shows (-1: none). */
	public static int getSelectedIndex(CListMapView view)
	{
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index)
	{
		view.selectedIndex = index;
	}

	public static Handler getUiHandler(CListMapView view)
	{
		return view.uiHandler;
	}

	public static View getLocateButton(CListMapView view)
	{
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListMapView view)
	{
		return view.locationClient;
	}

	/** Lets the location client use GPS. */
	public static void initLocationOption(CListMapView view)
	{
		// locationClient exists only when init created a map, so this must be called only in that
		// case. GPS is enabled on a fresh option object.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		view.locationClient.setLocOption(option);
	}

	public static LocationData getLocationData(CListMapView view)
	{
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view)
	{
		return view.locationOverlay;
	}

	public static boolean isLocating(CListMapView view)
	{
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating)
	{
		view.locating = locating;
	}
}
