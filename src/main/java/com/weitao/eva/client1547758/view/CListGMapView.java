/*
 * Activity that shows a button bar above a MapView with a locate button. It loads the list named
 * by the intent's "ActionItem" extra on a worker thread through DialogFactory.loadList, then adds
 * one marker per place on the UI thread. The places map ties each Marker to its ListItemData: a
 * tap on an info window hands that entry to CardListAdapter.open, and the search walks the markers
 * in insertion order. selected holds the marker whose popup was last opened, by a marker tap or by
 * a search, so clearSelection and Controller.dismissPopup can hide it. The activity forwards its
 * lifecycle calls to the MapView. The LocationClient is connected in onStart and disconnected in
 * onStop.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ActionItem;
import unnamed.CardListAdapter;
import unnamed.DialogFactory;
import unnamed.MapFinishClickListener;
import unnamed.ListItemData;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.MapClickListener;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapTouchListener;
import unnamed.MyLocationClickListener;
import unnamed.ShowSearchClickListener;

/**
 * A Google map of the places of the list its "ActionItem" extra names. A tap on a marker shows its
 * title; a tap on the title runs the place's action (actionId 16: its business card). Search finds
 * a place by name; the locate button shows the user's own position.
 */
public class CListGMapView extends Activity
{
	/** Shows the search and hides the marker popup. */
	public final Controller controller = new Controller();
	/** Holds the map and the locate button. */
	public FrameLayout mapContainer;

	private MapView mapView;
	private Button locateButton;
	private LocationClient client;
	/**
	 * Read and written only through isLocationOn and setMyLocationOn. It starts false, matching
	 * the locate_off background set in onCreate.
	 */
	private boolean myLocationOn;
	/**
	 * Insertion order follows result.items, so find returns the earliest matching place in the
	 * list.
	 */
	private final LinkedHashMap<Marker, ListItemData> places = new LinkedHashMap<Marker, ListItemData>();
	/**
	 * Null when no popup is tracked. It is set by a marker tap or a search match and cleared by
	 * clearSelection.
	 */
	private Marker selected;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		Button close = new Button(this);
		close.setText(R.string.map_close);
		close.setOnClickListener(new MapFinishClickListener(this));
		bar.addView(close);
		Button search = new Button(this);
		search.setText(R.string.map_search);
		search.setOnClickListener(new ShowSearchClickListener(this));
		bar.addView(search);
		page.addView(bar);
		mapContainer = new FrameLayout(this);
		mapView = new MapView(this);
		// The activity's saved bundle must be forwarded to the MapView before the map is used. The
		// lifecycle overrides below forward the rest of the calls.
		mapView.onCreate(savedInstanceState);
		mapView.setOnTouchListener(new MapTouchListener(this));
		mapContainer.addView(mapView);
		locateButton = new Button(this);
		locateButton.setBackgroundResource(R.drawable.locate_off);
		locateButton.setOnClickListener(new MyLocationClickListener(this));
		mapContainer.addView(locateButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 makes the map frame fill whatever height the button bar leaves.
		page.addView(mapContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(page);

		GoogleMap map = mapView.getMap();
		map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		map.setOnMapClickListener(new MapClickListener(this));
		// Returning false keeps the map's default marker behaviour, which shows the info window.
		// Recording the marker first lets clearSelection and dismissPopup hide that window later.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker)
			{
				selected = marker;
				return false;
			}
		});
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			public void onInfoWindowClick(Marker marker)
			{
				// Looks up the entry stored for this marker when show added it.
				CardListAdapter.open(CListGMapView.this, places.get(marker));
			}
		});
		client = new LocationClient(this);
		load((ActionItem)getIntent().getSerializableExtra("ActionItem"));
	}

	private void load(ActionItem item)
	{
		final ListQuery query = new ListQuery(item);
		new Thread(new Runnable() {
			public void run()
			{
				// Any exception from loadList is printed and leaves loaded null, which show
				// reports as list_failed. The value is copied into a final variable so the UI
				// Runnable can capture it.
				ListLoadResult loaded = null;
				try
				{
					loaded = DialogFactory.loadList(CListGMapView.this, query);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				final ListLoadResult result = loaded;
				// show adds markers, moves the camera and shows toasts, so it must run on the UI
				// thread.
				runOnUiThread(new Runnable() {
					public void run()
					{
						show(result);
					}
				});
			}
		}).start();
	}

	/** Adds a marker for each place with coordinates and centres on the first. */
	private void show(ListLoadResult result)
	{
		if (result == null || !result.status.success)
		{
			Toast.makeText(this, result == null ? getString(R.string.list_failed) : result.status.message, Toast.LENGTH_LONG).show();
			return;
		}
		// An empty title leaves the activity's current title in place.
		if (result.title.length() > 0)
			setTitle(result.title);
		GoogleMap map = mapView.getMap();
		LatLng first = null;
		for (ListItemData entry : result.items)
		{
			// Entries rejected by isPlace get no marker. For the rest, the latitude and longitude
			// strings are parsed with Double.parseDouble, which throws NumberFormatException on
			// text that is not a number.
			if (!CardListAdapter.isPlace(entry))
				continue;
			LatLng point = new LatLng(Double.parseDouble(entry.detail.location.latitude), Double.parseDouble(entry.detail.location.longitude));
			// The location's own title wins. For example, an empty location title with entry title
			// "Shop" gives the marker title "Shop".
			String title = entry.detail.location.title.length() > 0 ? entry.detail.location.title : entry.title;
			places.put(map.addMarker(new MarkerOptions().position(point).title(title)), entry);
			if (first == null)
				first = point;
		}
		// Centres at zoom 14 on the first place added. If no entry was a place, a toast says so
		// instead.
		if (first != null)
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14.0F));
		else
			Toast.makeText(this, R.string.map_no_places, Toast.LENGTH_LONG).show();
	}

	/** Hides the popup of the selected marker and forgets it. */
	public void clearSelection()
	{
		if (selected != null)
			selected.hideInfoWindow();
		selected = null;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Connected while the activity is started, and paired with disconnect in onStop.
		client.connect();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause()
	{
		// The map is paused before super.onPause, the reverse of onResume, where super runs first.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		client.disconnect();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The MapView is torn down before the activity's own onDestroy.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle state)
	{
		super.onSaveInstanceState(state);
		// The map's state is written into the same bundle the activity saves.
		mapView.onSaveInstanceState(state);
	}

	public static GoogleMap getMap(CListGMapView view)
	{
		return view.mapView.getMap();
	}

	/** The location client (connected while the screen is started). */
	public static LocationClient getClient(CListGMapView view)
	{
		return view.client;
	}

	public static View getLocateButton(CListGMapView view)
	{
		return view.locateButton;
	}

	public static boolean isLocationOn(CListGMapView view)
	{
		return view.myLocationOn;
	}

	public static void setMyLocationOn(CListGMapView view, boolean on)
	{
		view.myLocationOn = on;
	}

	/** True when the GPS or network location provider is switched on. */
	public static boolean isLocationServiceOn(CListGMapView view)
	{
		// A missing LocationManager counts as off. Otherwise either provider being enabled is
		// enough.
		LocationManager manager = (LocationManager)view.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * The map's search and popup.
	 */
	public class Controller
	{
		/** Asks for a name and shows the first place whose title contains it. */
		public void showSearch()
		{
			final EditText input = new EditText(CListGMapView.this);
			input.setHint(R.string.map_search_hint);
			new AlertDialog.Builder(CListGMapView.this).setTitle(R.string.map_search).setView(input)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							// The text is trimmed first, so input made only of spaces becomes
							// empty and is ignored by find.
							find(input.getText().toString().trim());
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, null).show();
		}

		/** Hides the popup of the selected marker. */
		public void dismissPopup()
		{
			if (selected != null)
				selected.hideInfoWindow();
		}

		private void find(String text)
		{
			if (text.length() == 0)
				return;
			// The match is a case-sensitive substring test: "Park" finds "Central Park", but
			// "park" does not. Markers without a title are skipped.
			for (Marker marker : new ArrayList<Marker>(places.keySet()))
			{
				if (marker.getTitle() != null && marker.getTitle().contains(text))
				{
					// The previous popup is hidden before the matched marker becomes selected, so
					// only one popup is open.
					clearSelection();
					selected = marker;
					mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14.0F));
					marker.showInfoWindow();
					return;
				}
			}
			// Reached only when no marker title contains the text. It reuses the map_no_places
			// message as a short toast.
			Toast.makeText(CListGMapView.this, R.string.map_no_places, Toast.LENGTH_SHORT).show();
		}
	}
}
