package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.weitao.eva.client1547758.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads the header icon from a file cache or the network, shows it, and counts down the startup
 * latch.
 */
public final class IconLoadTask extends AsyncTask {
	final main activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;
	
	public IconLoadTask(main activity, Context context, ImageView imageView, ArrayList items) {
		this.activity=activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
        return loadIcon((String[]) params);
    }
    
	@Override
    protected final void onPostExecute(Object o) {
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
    
    private Bitmap loadIcon(String... urls) {
    	Bitmap result = null;
		try {
			String url = urls[0];
        	// The cache name depends only on the url hash, so a cached file is reused without
        	// refetching.
        	String filename = "ZHUI_ICONCACHE_" + HashUtil.hash(url) + ".png";
        	if (activity.getFileStreamPath(filename).exists()) {
        		result = BitmapFactory.decodeFile(activity.getFileStreamPath(filename).getAbsolutePath());
        	}
        	else {   		
        		Bitmap source = NetworkRequest.fetchBitmap(context, url);
                int sw = source.getHeight();
                int sh = source.getWidth();
                // Width is 60% of the screen, e.g. 1080 gives 648; a 200 wide, 100 high source
                // then scales to 324 high.
                int dw = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int dh = sw * dw / sh;
                result = Bitmap.createScaledBitmap(source, dw, dh, true);
                // Only the scaled bitmap is cached and returned.
                source.recycle();
                
                FileOutputStream fileout = activity.openFileOutput(filename, activity.MODE_PRIVATE);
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
