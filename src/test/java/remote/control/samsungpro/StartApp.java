/*
 * Runs the app's real entry point, the activity the manifest declares for MAIN and LAUNCHER, with
 * both IR services in place. It then prints the visible text and renders the window into a 480 ×
 * 800 PNG.
 */
package remote.control.samsungpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (mvn -q test -Dtest=StartApp): registers the IR devices, resolves
 * the launcher activity from the manifest, starts it, prints the screen and saves
 * target/screenshot.png. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.installIrEmitter();
		android.app.Application app = RuntimeEnvironment.getApplication();
		// On the Application, installIrda sets "irda" on the application's base context.
		Host.installIrda(app);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// get(0) takes the first match and throws if the manifest declares no launcher activity.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		System.out.println("Title: " + activity.getTitle());
		print(activity.getWindow().getDecorView());
		View root = activity.getWindow().getDecorView();
		// The views must be measured and laid out at exactly the bitmap's size before draw;
		// without this they keep zero size and nothing is drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		File png = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
		// Shows whether a saved start page was opened straight after launch.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) System.out.println("Opened start page: " + next.getComponent().getClassName());
	}

	private static void print(View view) {
		// Walks the tree depth-first; an invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		// Buttons are TextViews too, so their labels are printed; views with empty text are
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
