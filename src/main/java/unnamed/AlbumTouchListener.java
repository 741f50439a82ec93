/*
 * Closes the album on a tap: the down point is stored on the activity, and an up that stays within
 * 5 pixels of it on both axes finishes the activity.
 */
package unnamed;

import android.view.MotionEvent;

import com.weitao.eva.client1547758.AlbumActivity;

public final class AlbumTouchListener implements MotionListener
{
	private AlbumActivity activity;

	public AlbumTouchListener(AlbumActivity activity)
	{
	  this.activity = activity;
	}

  public final void onTouchEvent(MotionEvent motionEvent)
  {
  	activity.onScreenTouched();
  	  if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
	    {
  	    	AlbumActivity.setDownX(activity, motionEvent.getX());
	    	AlbumActivity.setDownY(activity, motionEvent.getY());
	    }
	        
  	  // A tap that barely moved closes the album
  	  if (motionEvent.getAction() == MotionEvent.ACTION_UP)
	    {
  		  // Example: down at (100, 200) and up at (103, 198) differ by 3 and 2, both under 5, so
  		  // the album closes; a 6-pixel drag does not.
  		  if( (Math.abs(AlbumActivity.getDownX(activity) - motionEvent.getX()) < 5f) && (Math.abs(AlbumActivity.getDownY(activity) - motionEvent.getY()) < 5f) )
  		  {
  			activity.finish();
  		  }
	    }
  }
}
