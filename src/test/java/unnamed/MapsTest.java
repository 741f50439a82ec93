/*
 * Exercises the two map list screens under Robolectric: the Baidu map embedded in BaseActivity
 * through action 306, and the Google map screen CListGMapView built directly with an "ActionItem"
 * extra. Both load the places list in the background, so tests wait for overlays or markers before
 * tapping them. The fix helper feeds a location to the LocationManager shadow so the locate
 * buttons have a point to center on, and grantKey changes state on MyApplication.instance that
 * decides whether the Baidu map is created at all. Tests drive marker taps, the popup or info
 * window, locate toggling, search, state saving, teardown and the place card's phone dial.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MapCardActivity;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListGMapView;
import com.weitao.eva.client1547758.view.CListMapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map screens (issue 10) against the stand-in server. */
public class MapsTest extends ServerTestBase
{
	/** Opens the Baidu map list of the places as the app does (dispatch of action 306, then BaseActivity). */
	static ActivityController<BaseActivity> openPlaces()
	{
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionId = 306;
		item.params = "&List=places";
		ActionDispatcher.dispatch(home, item, null);
		// Returns the controller, not the activity, so a test can later save state and run pause,
		// stop and destroy.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** Makes the device's last fix the given point. */
	static void fix(double latitude, double longitude)
	{
		// A GPS fix stamped with the current time; the Location service shadow then reports it as
		// the device's last known location.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager)RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** The test's own call grants the map key after the engine refused it (nothing in the app can). */
	static void grantKey()
	{
		// The engine is initialised before the flag is set; screens opened afterwards create a
		// map.
		MyApplication.instance.initMapEngine();
		MyApplication.instance.mapPermissionGranted = true;
	}

	@Test
	public void baiduMapShowsMarkersActsOnTheSecondTapLocatesAndLivesWithTheScreen() throws Exception
	{
		// While the key is refused: the refusal and the list, no map.
		CListMapView refused = (CListMapView)openPlaces().get().contentView;
		// Child 0 holds the map, child 1 the licence message and child 2 the place list.
		ListView rows = (ListView)refused.getChildAt(2);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
		assertEquals(refused.getContext().getString(R.string.map_no_licence), ((TextView)refused.getChildAt(1)).getText().toString());
		// With the key refused, the list still loads but the map container stays empty.
		assertEquals(0, ((ViewGroup)refused.getChildAt(0)).getChildCount());
		grantKey();
		ActivityController<BaseActivity> controller = openPlaces();
		BaseActivity screen = controller.get();
		CListMapView view = (CListMapView)screen.contentView;
		// The overlay appears only after the places load, so the assertions below wait for it.
		waitFor(() -> CListMapView.getOverlay(view) != null);
		MapView map = CListMapView.getMapView();
		assertTrue(map.resumed);
		assertEquals(3, CListMapView.getOverlayItems(view).size());
		// Latitude is in microdegrees: 39.91 degrees is 39910000.
		assertEquals(39910000, map.getMapCenter().getLatitudeE6());
		assertEquals(14, map.getZoomLevel());
		MapItemOverlay overlay = CListMapView.getOverlay(view);
		// A first tap only shows the popup for that item, here "Spot 3".
		overlay.onTap(1);
		View popup = CListMapView.getPopupView();
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("Spot 3", ListsTest.text(popup, R.id.list_item_text));
		// A second tap on the same item opens its card.
		overlay.onTap(1);
		assertEquals("Card 3", ListsTest.started(screen).title);

		fix(40.5, 117.5);
		View locate = CListMapView.getLocateButton(view);
		locate.performClick();
		// Idling the main looper runs the posted location callbacks before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.locate_on, shadowOf(locate.getBackground()).getCreatedFromResId());
		// The fix at 40.5 degrees recenters the map, 40500000 in microdegrees.
		assertEquals(40500000, map.getMapCenter().getLatitudeE6());
		// A second click stops the location client, turns the compass off and restores locate_off.
		locate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.locate_off, shadowOf(locate.getBackground()).getCreatedFromResId());

		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		SparseArray<?> views = state.getBundle("android:viewHierarchyState").getSparseParcelableArray("android:views");
		// The map_list view saves its zoom in its own state bundle under "map_zoom".
		assertEquals(14, ((Bundle)views.get(R.id.map_list)).getInt("map_zoom"));
		controller.pause().stop().destroy();
		// Destroying the screen releases the shared map view and clears its overlays.
		assertNull(CListMapView.getMapView());
		assertTrue(map.getOverlays().isEmpty());
	}

	/** Opens the Google map list of the places (the screen reads its "ActionItem" extra). */
	static CListGMapView openGoogleMap() throws Exception
	{
		ActionItem item = new ActionItem();
		item.params = "&List=places";
		// CListGMapView is an activity itself and reads its list from the "ActionItem" extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CListGMapView.class).putExtra("ActionItem", item);
		CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		// Three markers means the places have loaded.
		waitFor(() -> CListGMapView.getMap(screen).getMarkers().size() == 3);
		return screen;
	}

	@Test
	public void googleMapShowsTitledMarkersClearsThePopupLocatesSearchesAndCloses() throws Exception
	{
		CListGMapView screen = openGoogleMap();
		GoogleMap map = CListGMapView.getMap(screen);
		// Marker index 1 is the one titled "Spot 3".
		Marker spot3 = map.getMarkers().get(1);
		assertEquals(39.91, map.getCameraTarget().latitude, 1e-9);
		assertEquals(14f, map.getCameraZoom(), 0);
		// The info window is a list_item view filled from the marker's place.
		assertEquals("Spot 3", ListsTest.text(map.getInfoWindowAdapter().getInfoWindow(spot3), R.id.list_item_text));
		map.performMarkerClick(spot3);
		assertTrue(spot3.isInfoWindowShown());
		// A tap on the map hides the open info window.
		map.performMapClick(new LatLng(0, 0));
		assertFalse(spot3.isInfoWindowShown());
		map.performMarkerClick(spot3);
		// A touch on the map container's first child also hides it.
		screen.mapContainer.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(spot3.isInfoWindowShown());
		// Clicking the info window opens the place's card.
		map.performInfoWindowClick(spot3);
		assertEquals("Card 3", ListsTest.started(screen).title);

		fix(40.5, 117.5);
		CListGMapView.getLocateButton(screen).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.isMyLocationEnabled() && map.getUiSettings().isCompassEnabled());
		// Locating recenters on the fix at 40.5 but keeps the zoom at 14.
		assertEquals(40.5, map.getCameraTarget().latitude, 1e-9);
		assertEquals(14f, map.getCameraZoom(), 0);

		// The bar is the first child of the map container's parent: child 1 searches, child 0
		// closes.
		ViewGroup bar = (ViewGroup)((ViewGroup)screen.mapContainer.getParent()).getChildAt(0);
		bar.getChildAt(1).performClick();
		ShadowAlertDialog search = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		((EditText)search.getView()).setText("Spot 4");
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.getMarkers().get(2).isInfoWindowShown());
		assertEquals(39.94, map.getCameraTarget().latitude, 1e-9);
		bar.getChildAt(0).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aPlaceRowOpensItsCardWhichDialsItsPhone() throws Exception
	{
		BaseActivity screen = openPlaces().get();
		ListView rows = (ListView)((ViewGroup)screen.contentView).getChildAt(2);
		waitFor(() -> rows.getAdapter() != null);
		// The row view is built straight from the adapter because the test only needs its click.
		rows.getAdapter().getView(0, null, rows).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		View page = card.contentView;
		assertEquals("Cafe 1", ListsTest.text(page, R.id.biz_name));
		assertEquals("1 Main St", ListsTest.text(page, R.id.address));
		assertEquals("http://cafe1.example", ListsTest.text(page, R.id.web));
		assertEquals("555-0101", ListsTest.text(page, R.id.phone));
		assertEquals("Cafe 1", card.getTitle());
		// Tapping RL_layout dials the card's phone number as a "tel:" URI.
		page.findViewById(R.id.RL_layout).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0101", dial.getDataString());
	}

	@Test
	public void markerTapsMoveTheTitleMapTapsHideItAndLocateNeedsLocationServices() throws Exception
	{
		grantKey();
		BaseActivity screen = openPlaces().get();
		CListMapView view = (CListMapView)screen.contentView;
		waitFor(() -> CListMapView.getOverlay(view) != null);
		MapItemOverlay overlay = CListMapView.getOverlay(view);
		// Tapping item 0 and then item 2 moves the single popup to item 2 instead of adding a
		// second one.
		overlay.onTap(0);
		overlay.onTap(2);
		View popup = CListMapView.getPopupView();
		assertEquals("Spot 4", ListsTest.text(popup, R.id.list_item_text));
		// The popup is anchored at its item's point: 39.94 degrees, 39940000 microdegrees.
		assertEquals(39940000, ((MapView.LayoutParams)popup.getLayoutParams()).point.getLatitudeE6());
		// A tap on the map itself, with no point, hides the popup and starts nothing.
		overlay.onTap(null, CListMapView.getMapView());
		assertEquals(View.GONE, popup.getVisibility());
		assertNull(shadowOf(screen).getNextStartedActivity());

		CListGMapView google = openGoogleMap();
		LocationManager manager = (LocationManager)google.getSystemService(Context.LOCATION_SERVICE);
		// With both GPS and network providers off, locating cannot get a fix.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		View locate = CListGMapView.getLocateButton(google);
		locate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The locate button then opens the location source settings, still switching itself to
		// locate_on.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(google).getNextStartedActivity().getAction());
		assertEquals(R.drawable.locate_on, shadowOf(locate.getBackground()).getCreatedFromResId());
		// Turning it off clears my-location and the compass.
		locate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListGMapView.getMap(google).isMyLocationEnabled() || CListGMapView.getMap(google).getUiSettings().isCompassEnabled());
		assertEquals(R.drawable.locate_off, shadowOf(locate.getBackground()).getCreatedFromResId());
	}
}
