/*
 * Exercises the app's list screens (plain list, full list, picture grid, gallery and option list)
 * under Robolectric. Each screen is opened the way the app opens it: ActionDispatcher.dispatch
 * runs from a throwaway activity, and BaseActivity is then built from the intent that activity
 * started, so the screen gets the same extras. Loads run in the background, so tests poll with
 * waitFor until views or item lists reach the expected size before asserting. Tests that force a
 * failed load point the shared "eva.server" system property at an unreachable address and must
 * restore it before retrying, or later loads and tests would fail too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.ManageAccountActivity;
import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.main;
import com.weitao.eva.client1547758.view.CListGalleryView;
import com.weitao.eva.client1547758.view.CListGridView;
import com.weitao.eva.client1547758.view.CListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The content lists (issue 7) against the stand-in server. */
public class ListsTest extends ServerTestBase
{
	/** Opens the screen of action actionId with params as the app does (dispatch, then BaseActivity). */
	static BaseActivity open(int actionId, String params)
	{
		// dispatch needs a context to start from; this bare activity only serves as the caller
		// whose started intent is captured next.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.params = params;
		ActionDispatcher.dispatch(home, item, null);
		// getNextStartedActivity consumes the intent, so each call yields one screen; setup runs
		// create, start and resume so the screen begins loading.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The action of the screen activity opened last. */
	static ActionItem started(Activity activity)
	{
		// Consumes the next started intent; if the activity started nothing, Robolectric returns
		// null and this call throws, failing the test.
		return (ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	/** The view of the row at position (laid out). */
	static View row(ListView rows, int position)
	{
		// getChildAt indexes only the laid-out children, so the adapter position is shifted by the
		// first visible one: position 5 with first visible 2 is child 3. A row that is not laid
		// out gives null.
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	static Button button(ListView rows, int position)
	{
		return row(rows, position).findViewById(R.id.list_item_button);
	}

	static String text(View row, int id)
	{
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	@Test
	public void listLoadsPagesRunsRowActionsReloadsAfterTheAddressTabAndGoesHome() throws Exception
	{
		// In a CListView the header bar is child 0 and the ListView child 1.
		BaseActivity screen = open(302, "&List=news");
		CListView list = (CListView)screen.contentView;
		ListView rows = (ListView)list.getChildAt(1);
		// Both conditions are needed: six items only means the first page arrived, while the child
		// count means rows are laid out and can be read.
		waitFor(() -> rows.getChildCount() > 3 && CListView.getItems(list).size() == 6);
		assertEquals("News 1", text(row(rows, 0), R.id.list_item_text));
		// The second row has no image and no action, so both its image and its button must be GONE
		// rather than left empty.
		assertEquals(View.GONE, row(rows, 1).findViewById(R.id.list_item_image).getVisibility());
		assertEquals(">>", button(rows, 0).getText().toString());
		assertEquals(View.GONE, button(rows, 1).getVisibility());
		// A row with a single action runs it from the button; started reads the action of the
		// screen it opened.
		button(rows, 2).performClick();
		assertEquals("Read 3", started(screen).title);

		// Selecting position 5, the last loaded row, requests the next page; 11 items means five
		// more were appended.
		rows.setSelection(5);
		waitFor(() -> CListView.getItems(list).size() == 11);

		ViewGroup bar = (ViewGroup)list.getChildAt(0);
		((ViewGroup)((ViewGroup)bar.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
		Intent address = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(261, ((ActionItem)address.getSerializableExtra("ActionItem")).actionId);
		// A RESULT_OK answer makes the list reload from its first page, so the count falls from 11
		// back to 6.
		shadowOf(screen).receiveResult(address, Activity.RESULT_OK, null);
		waitFor(() -> CListView.getItems(list).size() == 6);

		// Child 0 of the bar goes home: main is started with CLEAR_TOP and SINGLE_TOP so the
		// existing instance is reused.
		bar.getChildAt(0).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	@Config(qualifiers = "h1500dp")
	public void fullListShowsRowsOffersAllActionsRemovesDeletedGroupsAndRetriesAFailedLoad() throws Exception
	{
		// The previous value is kept for the restore below; the unreachable address makes the
		// first load fail.
		String server = System.getProperty("eva.server");
		System.setProperty("eva.server", "http://127.0.0.1:1");
		BaseActivity screen = open(305, "&List=news");
		ListView rows = (ListView)((ViewGroup)screen.contentView).getChildAt(0);
		// A failed load in the full list shows one row carrying the list_failed text.
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals(screen.getString(R.string.list_failed), text(row(rows, 0), R.id.list_item_text));
		// Restored before the tap, so the retry reaches the working server.
		System.setProperty("eva.server", server);
		// Tapping the failure row retries at once, and its spinner is visible until rows replace
		// it.
		row(rows, 0).performClick();
		assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.list_item_spinner).getVisibility());
		waitFor(() -> rows.getChildCount() > 3);
		assertEquals("News 1 today", text(row(rows, 0), R.id.list_item_text));
		waitFor(() -> ((ImageView)row(rows, 0).findViewById(R.id.list_item_image)).getDrawable() != null);
		// In the full list the button carries the title of the row's action.
		assertEquals("Read 3", button(rows, 2).getText().toString());
		// Row 0 has two actions, so its button opens a dialog listing both; item 1 runs "Share 1".
		button(rows, 0).performClick();
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, choices.getListView().getCount());
		shadowOf(choices).clickOnItem(1);
		assertEquals("Share 1", started(screen).title);

		BaseActivity groups = open(305, "&List=groups");
		ListView entries = (ListView)((ViewGroup)groups.contentView).getChildAt(0);
		waitFor(() -> entries.getChildCount() == 3);
		((ViewGroup)row(entries, 0).findViewById(R.id.row_actions)).getChildAt(1).performClick();
		assertEquals(402, started(groups).actionId);
		waitFor(() -> entries.getChildCount() == 2);
		assertEquals("Group 2", text(row(entries, 0), R.id.row_title));
	}

	@Test
	public void gridTabsAndCategoriesReloadItAndPicturesRunTheirDefaultOrFirstAction() throws Exception
	{
		BaseActivity screen = open(303, "&List=grid");
		CListGridView view = (CListGridView)screen.contentView;
		// The tab GridView is child 0 and the content GridView child 1.
		GridView tabs = (GridView)view.getChildAt(0), grid = (GridView)view.getChildAt(1);
		waitFor(() -> tabs.getChildCount() == 2 && grid.getChildCount() == 2);
		// Tapping a cell of the first content replaces it with two image items in the same grid.
		grid.getChildAt(1).performClick();
		waitFor(() -> CListGridView.getImageItems(view).size() == 2 && grid.getChildCount() == 2);
		// A picture runs its default action when it has one, otherwise its first, giving "Buy 2"
		// here and "View 1" for the other.
		grid.getChildAt(1).performClick();
		assertEquals("Buy 2", started(screen).title);
		grid.getChildAt(0).performClick();
		assertEquals("View 1", started(screen).title);

		// A tab reacts to taps on its title; it reloads the content, so the image items clear and
		// the new first content item is "trees".
		tabs.getChildAt(1).findViewById(R.id.tab_title).performClick();
		waitFor(() -> CListGridView.getImageItems(view).isEmpty() && CListGridView.getContentItems(view).get(0).id.equals("trees"));
		assertEquals(1, CListGridView.getSelectedTab(view));
		// The selected tab's title takes the tab_title_selected colour.
		assertEquals(screen.getColor(R.color.tab_title_selected), ((TextView)tabs.getChildAt(1).findViewById(R.id.tab_title)).getCurrentTextColor());
	}

	@Test
	public void galleryShowsGroupsLoadsTheNextPageAtTheEndAndRunsTheSelectedOrFirstChoice() throws Exception
	{
		BaseActivity screen = open(304, "&List=gallery");
		CListGalleryView view = (CListGalleryView)screen.contentView;
		Gallery gallery = (Gallery)view.getChildAt(0);
		waitFor(() -> CListGalleryView.getItems(view).size() == 5);
		assertEquals("7", ((TextView)view.getChildAt(1)).getText().toString());
		// The two clicks check the selected choice ("Detail 2") against the first choice ("Open
		// 1").
		gallery.performItemClick(null, 1, 1);
		assertEquals("Detail 2", started(screen).title);
		gallery.performItemClick(null, 0, 0);
		assertEquals("Open 1", started(screen).title);
		// Selecting index 4, the last of five loaded, fetches page 2, bringing the items to 7.
		gallery.setSelection(4);
		waitFor(() -> CListGalleryView.getItems(view).size() == 7);
		assertEquals(2, CListGalleryView.getCurrentPage(view));
	}

	/** Selecting the last loaded picture marks the next page as loading at once; text pages page too. */
	@Test
	public void galleryMarksItsNextPageLoadingAtOnceAndPagesTextPagesToo() throws Exception
	{
		CListGalleryView view = (CListGalleryView)open(304, "&List=gallery").contentView;
		Gallery gallery = (Gallery)view.getChildAt(0);
		waitFor(() -> CListGalleryView.getItems(view).size() == 5);
		// Calling the listener directly, without idling, shows that the loading flag is set before
		// the next page arrives, which keeps a second selection from requesting it again.
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 4, 4);
		assertTrue(CListGalleryView.isLoading(view));
		waitFor(() -> CListGalleryView.getItems(view).size() == 7);

		// "&List=news" in a gallery yields text rows, which page by five the same way.
		CListGalleryView pages = (CListGalleryView)open(304, "&List=news").contentView;
		waitFor(() -> CListGalleryView.getRows(pages).size() == 5);
		((Gallery)pages.getChildAt(0)).setSelection(4);
		waitFor(() -> CListGalleryView.getRows(pages).size() == 10);
	}

	/** Scrolled a row at a time, the row of News 2 (no action) comes back as a later row with one. */
	@Test
	@Config(qualifiers = "h250dp")
	public void aRowRecycledFromOneWithoutActionsShowsItsSingleAction() throws Exception
	{
		// The 250dp height keeps only a few rows on screen, so scrolling recycles row views.
		CListView list = (CListView)open(302, "&List=news").contentView;
		ListView rows = (ListView)list.getChildAt(1);
		waitFor(() -> CListView.getItems(list).size() == 6);
		ListView full = (ListView)((ViewGroup)open(305, "&List=news").contentView).getChildAt(0);
		waitFor(() -> full.getChildCount() > 1);
		// Six steps of 50 pixels each move the row of News 2, whose button is GONE, off screen so
		// its view is reused for a later row.
		for (int i = 0; i < 6; i++)
		{
			rows.scrollListBy(50);
			full.scrollListBy(50);
		}
		// The reused view must show the button again for a row that has an action.
		assertTrue(button(rows, 3).isShown());
		assertTrue(button(full, 4).isShown());
	}

	@Test
	@Config(qualifiers = "h1500dp")
	public void optionListShowsEachOptionWithItsIconAndEachDoesItsJob()
	{
		// With HideAccount false all seven options are listed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("HideAccount", false);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		ListView rows = options.listView;
		assertEquals(7, rows.getCount());
		// Icons are the drawables "icon_menu0" to "icon_menu6" in row order.
		for (int i = 0; i < 7; i++)
			assertEquals(ImageCompressor.getDrawableId(options, "icon_menu" + i), shadowOf(((ImageView)rows.getChildAt(i).findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());
		Class<?>[] opened = { main.class, ManageAccountActivity.class, LocalSettingsActivity.class };
		for (int i = 0; i < 3; i++)
		{
			rows.getChildAt(i).performClick();
			assertEquals(opened[i].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		}
		// The fourth option opens a share chooser, the fifth sets RESULT_OK, the sixth shows the
		// version dialog.
		rows.getChildAt(3).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(options).getNextStartedActivity().getAction());
		rows.getChildAt(4).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
		rows.getChildAt(5).performClick();
		assertEquals("Version 1.0", ((TextView)ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		// Another open screen lets the seventh option be checked: it finishes other screens too.
		BaseActivity other = open(302, "&List=none");
		rows.getChildAt(6).performClick();
		assertTrue(other.isFinishing());

		// HideAccount true drops one option, yet the last row still shows icon_menu6, so icons
		// follow the option, not the row position.
		OptionListActivity shifted = Robolectric.buildActivity(OptionListActivity.class, intent.putExtra("HideAccount", true)).setup().get();
		assertEquals(6, shifted.listView.getCount());
		assertEquals(ImageCompressor.getDrawableId(options, "icon_menu6"), shadowOf(((ImageView)shifted.listView.getChildAt(5).findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "h1500dp")
	public void listRetriesAFailedLoadPagesByItsMoreRowUntilTheLastAndShowsEmptyLists() throws Exception
	{
		String server = System.getProperty("eva.server");
		// The unreachable address makes the plain list fail and show a retry dialog.
		System.setProperty("eva.server", "http://127.0.0.1:1");
		BaseActivity screen = open(302, "&List=news");
		CListView list = (CListView)screen.contentView;
		ListView rows = (ListView)list.getChildAt(1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		System.setProperty("eva.server", server);
		// The positive button retries, now against the working server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows.getChildCount() == 7);
		// The row after the loaded items is the list_more row.
		assertEquals(screen.getString(R.string.list_more), text(row(rows, 5), R.id.list_item_text));
		// Tapping the more row appends the next page.
		row(rows, 5).performClick();
		waitFor(() -> rows.getChildCount() == 12);
		// The view that held the more row now shows an item whose button must be visible.
		assertTrue(button(rows, 5).isShown());
		// Row 10 is the next more row; after it the list holds all 12 items, ending with "News
		// 12".
		row(rows, 10).performClick();
		waitFor(() -> CListView.getItems(list).size() == 12);
		assertEquals("News 12", CListView.getItems(list).get(11).title);

		CListView empty = (CListView)open(302, "&List=none").contentView;
		// getLastResult turns non-null once the load finished, so an empty list can be told from
		// one still loading.
		waitFor(() -> CListView.getLastResult(empty) != null);
		assertEquals(0, CListView.getItems(empty).size());
		BaseActivity full = open(305, "&List=none");
		ListView fullRows = (ListView)((ViewGroup)full.contentView).getChildAt(0);
		waitFor(() -> fullRows.getChildCount() == 1);
		// The full list shows a single list_empty row when nothing is returned.
		assertEquals(full.getString(R.string.list_empty), text(row(fullRows, 0), R.id.list_item_text));
		CListGalleryView gallery = (CListGalleryView)open(304, "&List=none").contentView;
		waitFor(() -> CListGalleryView.getResult(gallery) != null);
		// The gallery shows list_empty in its text view instead.
		assertEquals(full.getString(R.string.list_empty), ((TextView)gallery.getChildAt(1)).getText().toString());
	}
}
