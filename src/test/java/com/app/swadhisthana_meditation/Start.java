/*
 * Runs the app headless so its screens can be inspected. A single JUnit method walks from the
 * launch intent through the taps. It builds a new activity for each explicit intent a tap starts,
 * and otherwise keeps tapping on the current screen. It then draws the last decor view into a
 * bitmap. Native graphics mode is used so that the drawn pixels are real.
 */
package com.app.swadhisthana_meditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: in Robolectric, the host, it gives MediaPlayer the media's info, starts the
 * activity that the launcher intent resolves to, taps the views whose ids -Dtap names (comma
 * separated, each on the screen the last tap opened), prints what each tap started and writes a PNG
 * of the last screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Gives every track the same fixed 600000 ms length that SectionTest uses.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = open(intent);
		for (String id : System.getProperty("tap", "").split(",")) {
			// Splitting an empty property gives one empty string, which is skipped here, so
			// leaving out -Dtap just captures the launch screen.
			if (id.isEmpty()) continue;
			// getIdentifier returns 0 for an unknown name, so findViewById returns null and the
			// click throws.
			activity.findViewById(activity.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			System.out.println("tap " + id + " started " + next);
			// Intents without a component, such as the store views, are only printed, and tapping
			// continues on the same screen.
			if (next != null && next.getComponent() != null) activity = open(next);
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails unless target/
		// exists.
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png);
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
