/*
 * AsyncTask that fetches an icon bitmap on a worker thread and binds it on the UI thread, in one
 * of two variants picked by the constructor. doInBackground and onPostExecute test gap for null to
 * route to the popup path (loadBitmap, then the PhoneGap icon latch) or the main-screen path
 * (loadIcon, then main's latch). Both variants share the cache file name, so an icon fetched by
 * one is reused by the other. The matching latch is counted down after every run, which is what
 * lets the waiting startup thread continue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.weitao.eva.client1547758.PhoneGap;
import com.weitao.eva.client1547758.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

//加载广告图标
/**
 * Loads an icon from the file cache or the network, scaled to 60% of the screen width, and shows
 * it. The host set by the constructor selects the variant: gap for the PhoneGap ad popup,
 * activity for the main screen header icon (gap is then null).
 */
public final class IconLoadTask
extends AsyncTask {
    /**
     * Non-null only for the popup variant; its nullness is the switch every phase tests.
     */
    final PhoneGap gap;
	/**
	 * Set only by the main-screen constructor; the popup variant leaves it null.
	 */
	final main activity;
    /**
     * Used only for the download request; the file cache and screen width come from gap or
     * activity.
     */
    private Context context;
    private ImageView imageView;
    /**
     * Action items read by IconClickListener, which dispatches only index 0.
     */
    ArrayList items;
    
    public IconLoadTask(PhoneGap gap, Context context, ImageView imageView, ArrayList items) {
        this.gap = gap;
		this.activity = null;
    	this.context = context;
        this.imageView = imageView;
        this.items = items;
    }
	
	public IconLoadTask(main activity, Context context, ImageView imageView, ArrayList items) {
		this.gap = null;
		this.activity=activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
    
    /**
     * Popup variant: returns the cached PNG if present, otherwise downloads, scales to 60% of
     * screen width keeping the aspect ratio, caches and returns it. Any exception, including one
     * from a null download, is caught and yields null.
     */
    private Bitmap loadBitmap(String... urls) {
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // 检查文件缓存是否存在
            String name = "ZHUI_ICONCACHE_" + ImageCompressor.getCacheKey(url) + ".png";
            if (gap.getFileStreamPath(name).exists()) {
                bitmap = BitmapFactory.decodeFile(gap.getFileStreamPath(name).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.downloadBitmap(context, url);
                int imageHeight = downloaded.getHeight();
                int imageWidth  = downloaded.getWidth();
                int width       = gap.getWindowManager().getDefaultDisplay().getWidth();
                // 按屏幕宽度比例进行压缩
                width = width * 60 / 100;
                // Height keeps the aspect ratio with integer division, e.g. a 720-wide screen
                // gives width 432 and a 300x150 image becomes 432x216.
                int newHeight = imageHeight * width / imageWidth;
                
                bitmap = Bitmap.createScaledBitmap(downloaded, width, newHeight, true);
                downloaded.recycle();
                
                // 保存到缓存
                FileOutputStream out = gap.openFileOutput(name, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
            }
        } catch (Exception e) { 
            e.printStackTrace();
        }
        
        return bitmap;
    }
    
    /**
     * Runs on the worker thread; the cast relies on execute being given a String array, as
     * AdvLayoutSetup does, and only its first URL is used.
     */
    protected final Object doInBackground(Object[] params) {
        if (gap == null) {
            return loadIcon((String[]) params);
        }
        return this.loadBitmap((String[]) params);
    }
    
    /**
     * Runs on the UI thread with the bitmap doInBackground returned, or null.
     */
    protected final void onPostExecute(Object object) {
        if (gap == null) {
            onMainPostExecute(object);
            return;
        }
    	Bitmap bitmap = (Bitmap) object;
        if (bitmap != null) {
        	imageView.setImageBitmap(bitmap);
            // The icon is clickable only in display mode 0; in mode 1 it is shown without a click
            // handler.
            if (this.gap.adConfig.displayMode == 0) {
            	imageView.setOnClickListener(new IconClickListener(this));
            }
            // Marked ready only when a bitmap was actually set.
            PhoneGap.setAdReady(gap, true);
        }
        // Always counted down, loaded or not, releasing AdvPopupTask's await on the icon latch.
        PhoneGap.getIconLatch().countDown();
    }
	
    /**
     * Main-screen counterpart of the popup branch above, reading the header's clickMode instead of
     * adConfig.displayMode.
     */
    private void onMainPostExecute(Object o) {
        Bitmap result = (Bitmap) o;
        if (result != null) {
        	imageView.setImageBitmap(result);
        	
        	//设置图标的点击
        	if(main.getAppData(activity).header.clickMode == 0){
        		imageView.setOnClickListener(new IconClickListener(this));
        	}
        	
        	//标记图标已经加载
        	main.setIconLoaded(activity, true);
        }
        
        // Counted down even when no bitmap loaded, so waiters are released either way.
        main.getLatch().countDown();
    }
    
    /**
     * Main-screen counterpart of loadBitmap, using activity for the file cache and screen width;
     * any failure yields null.
     */
    private Bitmap loadIcon(String... urls) {
    	Bitmap result = null;
		try {
			String url = urls[0];
        	// The cache name depends only on the url hash, so a cached file is reused without
        	// refetching.
        	String filename = "ZHUI_ICONCACHE_" + ImageCompressor.getCacheKey(url) + ".png";
        	if (activity.getFileStreamPath(filename).exists()) {
        		result = BitmapFactory.decodeFile(activity.getFileStreamPath(filename).getAbsolutePath());
        	}
        	else {   		
        		Bitmap source = HttpClient.downloadBitmap(context, url);
                int sourceHeight = source.getHeight();
                int sourceWidth = source.getWidth();
                // Width is 60% of the screen, e.g. 1080 gives 648; a 200 wide, 100 high source
                // then scales to 324 high.
                int dw = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int dh = sourceHeight * dw / sourceWidth;
                result = Bitmap.createScaledBitmap(source, dw, dh, true);
                // Only the scaled bitmap is cached and returned.
                source.recycle();
                
                FileOutputStream fileout = activity.openFileOutput(filename, Context.MODE_PRIVATE);
        		// PNG is lossless, so the quality value 90 has no effect.
        		result.compress(Bitmap.CompressFormat.PNG, 90, fileout);
        		fileout.close();
        	}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        
        return result;
	}
}
