/*
 * Item detail page built in code as one scrolling column: picture gallery, title, price, a
 * collapsed quantity section, action buttons and two tabs. init creates the dialogs and starts a
 * worker that loads the detail; show then runs on the main looper, binds the model and may start
 * an auto-scroll thread. The click listeners and tasks in the unnamed package hold this view and
 * read or change its state only through the static accessors, so those accessors are the shared
 * state. Accessors that read detailModel work only after a successful show.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.component.MyRange;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DetailAutoScrollTask;
import unnamed.DetailContactClickListener;
import unnamed.DetailDataLoader;
import unnamed.DetailExpandClickListener;
import unnamed.DetailFavoriteClickListener;
import unnamed.DetailLoadCallback;
import unnamed.DetailModel;
import unnamed.DetailOpenClickListener;
import unnamed.DetailPicAdapter;
import unnamed.DetailPicItemClickListener;
import unnamed.DetailPriceChangeListener;
import unnamed.DetailPurchaseClickListener;
import unnamed.DetailServiceClickListener;
import unnamed.DetailShareClickListener;
import unnamed.DetailTabOneClickListener;
import unnamed.DetailTabTwoClickListener;
import unnamed.DialogFactory;
import unnamed.InnerItem;
import unnamed.LoadingDialog;
import unnamed.ShopCartCountTask;

/**
 * The item detail page of the shop: picture gallery, title and price, quantity, add-to-cart, cart,
 * favourite, share, contact and service buttons, and two tabs (description and favourites). The
 * detail is loaded for the page's action when the view is initialised.
 */
public class WeShopDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * Bound to the main looper, so posts from the loader thread always run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DetailModel detailModel;
	private LoadingDialog loadingDialog;
	private LoadingDialog favoriteDialog;
	private ShopCartCountTask cartTask;
	private DetailDataLoader detailLoader;
	private DetailPicAdapter picAdapter;
	/** True while the options section waits to be opened; the first cart tap opens it. */
	private boolean expanded = true;
	/**
	 * These two flags are only stored here; the accessors let the auto-scroll code keep its
	 * direction and pending state.
	 */
	private boolean scrollForward;
	private boolean scrollPending;

	private final PicGallery gallery;
	private final TextView titleText;
	private final TextView priceText;
	private final MyRange quantityPicker;
	private final LinearLayout expandContainer;
	private final TextView expandArrow;
	private final TextView countView;
	private final ImageView favoriteIcon;
	private final LinearLayout tabOne;
	private final LinearLayout tabTwo;
	private final TextView emptyView;
	private final Gallery picGallery;
	private final TextView moreView;

	public WeShopDetailPageView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(VERTICAL);
		scroll.addView(page);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		gallery = new PicGallery(context);
		gallery.setOnItemClickListener(new DetailPicItemClickListener(this));
		// Fixed height of 300 pixels for the picture gallery.
		page.addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
		titleText = new TextView(context);
		titleText.setOnClickListener(new DetailOpenClickListener(this));
		page.addView(titleText);
		priceText = new TextView(context);
		page.addView(priceText);

		expandArrow = new TextView(context);
		expandArrow.setText("v");
		page.addView(expandArrow);
		expandContainer = new LinearLayout(context);
		// Stays collapsed until a cart tap opens it, as the expanded flag describes.
		expandContainer.setVisibility(View.GONE);
		TextView quantityLabel = new TextView(context);
		quantityLabel.setText(R.string.shop_quantity);
		expandContainer.addView(quantityLabel);
		quantityPicker = new MyRange(context);
		// Picking a quantity reports to DetailPriceChangeListener, which is given this view.
		quantityPicker.setOnChange(new DetailPriceChangeListener(this));
		expandContainer.addView(quantityPicker);
		page.addView(expandContainer);

		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(button(context, R.string.shop_add_to_cart, new DetailExpandClickListener(this)));
		buttons.addView(button(context, R.string.shop_cart, new DetailPurchaseClickListener(this)));
		countView = new TextView(context);
		countView.setVisibility(View.GONE);
		buttons.addView(countView);
		favoriteIcon = new ImageView(context);
		favoriteIcon.setImageResource(R.drawable.shop_favorite_off);
		favoriteIcon.setOnClickListener(new DetailFavoriteClickListener(this));
		buttons.addView(favoriteIcon, new LayoutParams(60, 60));
		page.addView(buttons);
		LinearLayout links = new LinearLayout(context);
		links.addView(button(context, R.string.shop_share, new DetailShareClickListener(this)));
		links.addView(button(context, R.string.shop_contact, new DetailContactClickListener(this)));
		links.addView(button(context, R.string.shop_service, new DetailServiceClickListener(this)));
		page.addView(links);

		LinearLayout tabs = new LinearLayout(context);
		tabs.addView(button(context, R.string.shop_tab_description, new DetailTabOneClickListener(this)));
		tabs.addView(button(context, R.string.shop_tab_favorites, new DetailTabTwoClickListener(this)));
		page.addView(tabs);
		tabOne = new LinearLayout(context);
		tabOne.setOrientation(VERTICAL);
		page.addView(tabOne);
		tabTwo = new LinearLayout(context);
		tabTwo.setOrientation(VERTICAL);
		tabTwo.setVisibility(View.GONE);
		emptyView = new TextView(context);
		emptyView.setText(R.string.shop_favorited_by);
		emptyView.setVisibility(View.GONE);
		tabTwo.addView(emptyView);
		picGallery = new Gallery(context);
		// Invisible rather than gone until favourites arrive; its tab starts hidden anyway.
		picGallery.setVisibility(View.INVISIBLE);
		tabTwo.addView(picGallery, new LayoutParams(LayoutParams.MATCH_PARENT, 90));
		moreView = new TextView(context);
		moreView.setText(R.string.shop_more);
		moreView.setVisibility(View.GONE);
		tabTwo.addView(moreView);
		page.addView(tabTwo);
	}

	private static Button button(Context context, int text, OnClickListener listener)
	{
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** Keeps the activity and the item's action, and loads the detail on a background thread. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		this.item = item;
		// Both dialogs are created anew on each init call.
		loadingDialog = LoadingDialog.create(activity);
		favoriteDialog = LoadingDialog.create(activity);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Runs off the UI thread; an exception is only logged, so the page stays blank
					// with no message.
					final DetailModel model = DialogFactory.loadItemDetail(WeShopDetailPageView.this.activity, WeShopDetailPageView.this.item);
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							show(model);
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Binds a loaded detail; an unsuccessful one only shows its message. */
	void show(DetailModel model)
	{
		// A failed load keeps any earlier model and binds nothing.
		if (!model.status.success)
		{
			showError(this, activity, model.status.message);
			return;
		}
		detailModel = model;
		titleText.setText(model.data.title);
		// The price text is followed by the unit price to two decimals, so a unit price of 3
		// appends "3.00".
		priceText.setText(model.data.priceInfo.price + String.format("%.2f", model.data.priceInfo.unitPrice));
		gallery.setAdapter(new PictureAdapter(this, model.data.picUrls));
		favoriteIcon.setImageResource(model.data.favorited ? R.drawable.shop_favorite_on : R.drawable.shop_favorite_off);
		// The favourites tab stays empty unless the list has entries; "more" shows only above 6
		// favourites.
		if (model.data.favoriteList.size() > 0)
		{
			emptyView.setVisibility(View.VISIBLE);
			picAdapter = new DetailPicAdapter(this, model.data.favoriteList);
			picGallery.setAdapter(picAdapter);
			picGallery.setVisibility(View.VISIBLE);
			moreView.setVisibility(model.data.favoriteCount > 6 ? View.VISIBLE : View.GONE);
		}
		new DetailLoadCallback(this, model).onLoad();
		// Auto-scroll starts only with two or more pictures; each show call starts another daemon
		// thread.
		if (model.data.picUrls.size() > 1)
		{
			Thread scroller = new Thread(new DetailAutoScrollTask(this));
			scroller.setDaemon(true);
			scroller.start();
		}
	}

	/** Shows tab 1 (description) or tab 2 (favourites). */
	public void setTab(int tab)
	{
		// Any value other than 1 or 2 hides both tabs.
		tabOne.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		tabTwo.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
	}

	public static BaseActivity getActivity(WeShopDetailPageView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopDetailPageView view)
	{
		return view.handler;
	}

	public static DetailModel getDetailModel(WeShopDetailPageView view)
	{
		return view.detailModel;
	}

	/** The item the page is shown for. */
	public static InnerItem getDetailItem(WeShopDetailPageView view)
	{
		// A new InnerItem is built on every call.
		return new InnerItem(view.item);
	}

	/** The action shared with the item: the page's own action. */
	public static ActionItem getShareItem(WeShopDetailPageView view)
	{
		return view.item;
	}

	public static long getItemId(WeShopDetailPageView view)
	{
		// Throws a NullPointerException until a successful show has set detailModel, as do
		// getSkuId and getQuantity.
		return view.detailModel.data.itemId;
	}

	public static long getSkuId(WeShopDetailPageView view)
	{
		return view.detailModel.data.skuId;
	}

	/** The quantity picker. */
	public static MyRange getNumber(WeShopDetailPageView view)
	{
		// Returns the same picker as getQuantityPicker.
		return view.quantityPicker;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view)
	{
		return view.quantityPicker;
	}

	/** Unit price of the item, multiplied by the picked quantity for the shown total. */
	public static double getQuantity(WeShopDetailPageView view)
	{
		return view.detailModel.data.priceInfo.unitPrice;
	}

	public static TextView getPriceText(WeShopDetailPageView view)
	{
		return view.priceText;
	}

	public static Dialog getLoadingDialog(WeShopDetailPageView view)
	{
		return view.loadingDialog;
	}

	public static Dialog getFavoriteDialog(WeShopDetailPageView view)
	{
		return view.favoriteDialog;
	}

	/** The cart badge. */
	public static TextView getCountView(WeShopDetailPageView view)
	{
		return view.countView;
	}

	public static ShopCartCountTask getCartTask(WeShopDetailPageView view)
	{
		return view.cartTask;
	}

	public static void setCartTask(WeShopDetailPageView view, ShopCartCountTask task)
	{
		view.cartTask = task;
	}

	public static DetailDataLoader getDetailLoader(WeShopDetailPageView view)
	{
		return view.detailLoader;
	}

	public static void setDetailLoader(WeShopDetailPageView view, DetailDataLoader loader)
	{
		view.detailLoader = loader;
	}

	public static boolean isExpanded(WeShopDetailPageView view)
	{
		return view.expanded;
	}

	public static void setExpanded(WeShopDetailPageView view, boolean expanded)
	{
		view.expanded = expanded;
	}

	public static View getExpandContainer(WeShopDetailPageView view)
	{
		return view.expandContainer;
	}

	public static View getExpandArrow(WeShopDetailPageView view)
	{
		return view.expandArrow;
	}

	/** The item pictures. */
	public static PicGallery getGallery(WeShopDetailPageView view)
	{
		return view.gallery;
	}

	public static boolean isScrollForward(WeShopDetailPageView view)
	{
		return view.scrollForward;
	}

	public static void setScrollForward(WeShopDetailPageView view, boolean forward)
	{
		view.scrollForward = forward;
	}

	public static void setScrollPending(WeShopDetailPageView view, boolean pending)
	{
		view.scrollPending = pending;
	}

	public static ImageView getFavoriteIcon(WeShopDetailPageView view)
	{
		return view.favoriteIcon;
	}

	/** The favourites strip. */
	public static Gallery getPicGallery(WeShopDetailPageView view)
	{
		return view.picGallery;
	}

	public static DetailPicAdapter getPicAdapter(WeShopDetailPageView view)
	{
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopDetailPageView view, DetailPicAdapter adapter)
	{
		view.picAdapter = adapter;
	}

	/** The label above the favourites strip. */
	public static View getEmptyView(WeShopDetailPageView view)
	{
		return view.emptyView;
	}

	public static View getMoreView(WeShopDetailPageView view)
	{
		return view.moreView;
	}

	/** Drops the favourites strip's adapter before it is rebuilt. */
	public static void clearFavoriteState(WeShopDetailPageView view)
	{
		// The strip's adapter is cleared as well as the field, so it never keeps showing an
		// adapter that the view no longer holds.
		view.picAdapter = null;
		view.picGallery.setAdapter(null);
	}

	/** Shows a server message in a dialog with one OK button. */
	public static void showError(WeShopDetailPageView view, BaseActivity activity, String message)
	{
		// The dialog is built on the given activity, not the view's own field.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * The picture gallery; scrollNext and scrollPrevious may be called from any thread.
	 */
	public static class PicGallery extends Gallery
	{
		public PicGallery(Context context)
		{
			super(context);
		}

		public void scrollNext()
		{
			// Goes through post, so the auto-scroll thread never changes the selection directly.
			step(1);
		}

		public void scrollPrevious()
		{
			step(-1);
		}

		private void step(final int delta)
		{
			post(new Runnable()
			{
				@Override
				public void run()
				{
					int next = getSelectedItemPosition() + delta;
					// Out-of-range steps are dropped, with no wrap: with 3 pictures at position 2,
					// a forward step to 3 is ignored.
					if (next >= 0 && next < getCount())
						setSelection(next, true);
				}
			});
		}
	}

	/** Adapter of the item pictures. */
	private static class PictureAdapter extends BaseAdapter
	{
		private final WeShopDetailPageView view;
		private final ArrayList<String> urls;

		PictureAdapter(WeShopDetailPageView view, ArrayList<String> urls)
		{
			this.view = view;
			this.urls = urls;
		}

		@Override
		public int getCount()
		{
			return urls.size();
		}

		@Override
		public Object getItem(int position)
		{
			return urls.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses the recycled view when it is an ImageView and builds one otherwise.
			ImageView image = convertView instanceof ImageView ? (ImageView)convertView : new ImageView(parent.getContext());
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Clears the recycled picture so the old image is not shown while the new one loads.
			image.setImageDrawable(null);
			// The stored string is turned into a full URL by DialogFactory before loading, with 0
			// for both size arguments.
			view.activity.imageLoader.loadImage(view.activity, DialogFactory.buildImageUrl(view.activity, urls.get(position), 0, 0), image,
					view.activity.imageCache, 0, 0, null, 0);
			return image;
		}
	}
}
