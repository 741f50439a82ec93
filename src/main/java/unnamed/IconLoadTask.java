package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.weitao.eva.client1547758.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

//加载广告图标
public final class IconLoadTask
extends AsyncTask {
    final PhoneGap gap;
    private Context context;
    private ImageView imageView;
    ArrayList items;
    
    public IconLoadTask(PhoneGap gap, Context context, ImageView imageView, ArrayList items) {
        this.gap = gap;
    	this.context = context;
        this.imageView = imageView;
        this.items = items;
    }
    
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
                int newHeight = imageHeight * width / imageWidth;
                
                bitmap = Bitmap.createScaledBitmap(downloaded, width, newHeight, true);
                downloaded.recycle();
                
                // 保存到缓存
                FileOutputStream out = gap.openFileOutput(name, 0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
            }
        } catch (Exception e) { 
            e.printStackTrace();
        }
        
        return bitmap;
    }
    
    protected final Object doInBackground(Object[] arrobject) {
        return this.loadBitmap((String[]) arrobject);
    }
    
    protected final void onPostExecute(Object object) {
    	Bitmap bitmap = (Bitmap) object;
        if (bitmap != null) {
        	imageView.setImageBitmap(bitmap);
            if (this.gap.adConfig.displayMode == 0) {
            	imageView.setOnClickListener(new IconClickListener(this));
            }
            PhoneGap.setAdReady(gap, true);
        }
        PhoneGap.getIconLatch().countDown();
    }
}
