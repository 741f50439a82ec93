/*
 * Asynchronous image loader with a 40-entry memory LRU, three daemon worker threads and a
 * main-thread Handler. loadImage tags the view, answers from memory when it can, and otherwise
 * queues fetch on a worker. fetch reads a local gallery image, or downloads a web image once into
 * a cache file, and decode samples it down. The result is set only if the view still carries the
 * same tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images off the UI thread and sets them on their ImageView on the UI thread. Downloaded
 * images are kept in memory and in the cache directory.
 */
public class ImageLoader
{
	/** Source type: url is the id (or path) of a local gallery image, not a web address. */
	public static final int SOURCE_LOCAL = 5;

	/**
	 * Counts entries, not bytes, because sizeOf is not overridden: up to 40 bitmaps of any size.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(40);
	private final ExecutorService workers = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable task)
		{
			Thread thread = new Thread(task, "ImageLoader");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the image at url in view. placeholder, when a Bitmap, is shown until the image
	 * arrives; width/height above 0 let large images be decoded smaller. unused is ignored.
	 * sourceType SOURCE_LOCAL reads a local gallery image.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Object placeholder, final int width, final int height, Object unused, final int sourceType)
	{
		if (view == null || url == null || url.length() == 0)
			return;
		// The source type is part of the key, so the same string used as a local id and as a web
		// address is cached separately.
		final String key = sourceType + ":" + url;
		// Set before the memory check, so even a cache hit stops an older pending load from
		// overwriting this view.
		view.setTag(key);
		Bitmap cached = memory.get(key);
		if (cached != null)
		{
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder instanceof Bitmap)
			view.setImageBitmap((Bitmap)placeholder);
		workers.execute(new Runnable() {
			public void run()
			{
				final Bitmap bitmap = fetch(context, url, width, height, sourceType);
				if (bitmap == null)
					return;
				// Cached before the tag check, so a result whose view was reused still serves
				// later requests.
				memory.put(key, bitmap);
				uiHandler.post(new Runnable() {
					public void run()
					{
						// The view may have been reused for another image meanwhile.
						if (key.equals(view.getTag()))
							view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap fetch(Context context, String url, int width, int height, int sourceType)
	{
		try
		{
			if (sourceType == SOURCE_LOCAL)
			{
				// An all-digit url is treated as a MediaStore image id and gets a mini thumbnail,
				// ignoring width and height. Any other url is a file path.
				if (url.matches("\\d+"))
					return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, null);
				return decode(url, width, height);
			}
			File file = new File(context.getCacheDir(), "img_" + HashUtil.hash(url));
			if (!file.exists())
			{
				Bitmap bitmap = HttpClient.downloadBitmap(context, url);
				FileOutputStream out = new FileOutputStream(file);
				// Stored as lossless PNG whatever the source format, then decoded from the file so
				// sampling applies.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			return decode(file.getAbsolutePath(), width, height);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** Decodes a file, halving the size while it stays at least width x height. */
	private static Bitmap decode(String path, int width, int height)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 || height > 0)
		{
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// The sample stays a power of two: a 2000x1500 file for 400x300 gives 4, decoding
			// 500x375. A height of 0 leaves only the width limiting it.
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
				sample *= 2;
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
