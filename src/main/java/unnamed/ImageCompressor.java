/*
 * Static helpers with no shared state. compress recycles the scaled copy it creates, while the
 * caller's bitmap is recycled only when recycle is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Small image helpers: JPEG compression of photos before upload, dp to pixels, cache keys and
 * drawable lookup by name.
 */
public class ImageCompressor {

	/** Longest side, in pixels, a photo keeps when it is compressed for upload. */
	private static final int MAX_SIDE = 1280;

	/**
	 * The bitmap as JPEG bytes, scaled down so its longest side is at most 1280 pixels. When
	 * recycle is set the bitmap is recycled afterwards. A null bitmap gives null.
	 */
	public static byte[] compress(Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return null;
		}
		Bitmap scaled = bitmap;
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side > MAX_SIDE) {
			// Both sides scale by the same ratio, keeping the aspect; 2560x1920 becomes 1280x960.
			scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
					bitmap.getHeight() * MAX_SIDE / side, true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// The scaled copy is recycled only when a new one was made, so an image already small
		// enough is untouched here.
		if (scaled != bitmap) {
			scaled.recycle();
		}
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** dp converted to whole pixels for this screen. */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel; 10 dp at density 1.5 gives 15.5, truncated to
		// 15.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A file-name-safe key for url. */
	public static String getCacheKey(String url) {
		// A null url gets the same key as an empty one.
		return HashUtil.hash(url == null ? "" : url);
	}

	/** Id of the drawable called name in this app, or 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
