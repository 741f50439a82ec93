/*
 * Shows one picture scaled to fit. createView builds the image URL from the base URL, "SourceID"
 * and the common parameters, and the inherited imageLoader fills the view. A tap anywhere on the
 * picture finishes the activity.
 */
package com.weitao.eva.client1547758;

import android.view.View;
import android.widget.ImageView;

import unnamed.ActionItem;
import unnamed.ApiConstants;

/**
 * Shows the picture of the "SourceID" extra (int) as a dialog; a tap closes it. The picture is
 * served at /image/ImageView.&lt;ext&gt;?SourceID=n.
 */
public class ImageViewDialogActivity extends BaseActivity implements View.OnClickListener
{
	@Override
	protected View createView(ActionItem item)
	{
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(this);
		// A missing extra requests SourceID 0.
		int sourceId = getIntent().getIntExtra("SourceID", 0);
		String url = ApiConstants.getBaseUrl(this, "") + "/image/ImageView." + ApiConstants.pageExtension
				+ "?SourceID=" + sourceId + ApiConstants.getCommonParams(this);
		// The request width is the screen width that BaseActivity.onCreate measured before calling
		// createView.
		imageLoader.loadImage(this, url, image, imageCache, screenWidth, 0, null, 0);
		return image;
	}

	public void onClick(View view)
	{
		finish();
	}
}
