package stubserver;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weitao.eva.client1547758.main;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: Robolectric creates the launcher activity `main` against the
 * stand-in server, and this prints what its first screen and its open dialogs show. Run with
 * `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		// The stand-in server has no images: their failed loads would fill stderr, so it is muted.
		PrintStream err = System.err;
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
		StubServer server = new StubServer(0);
		System.setProperty("eva.server", server.start());
		try
		{
			main activity = Robolectric.buildActivity(main.class).setup().get();
			for (int i = 0; i < 50; i++)
			{
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
			System.out.println("First screen of " + activity.getClass().getSimpleName() + ":");
			print(activity.getWindow().getDecorView(), "  ");
			for (Dialog dialog : ShadowDialog.getShownDialogs())
				if (dialog.isShowing())
				{
					System.out.println("Dialog:");
					print(dialog.getWindow().getDecorView(), "  ");
				}
		}
		finally
		{
			System.setErr(err);
			server.stop();
		}
	}

	static void print(View view, String indent)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
