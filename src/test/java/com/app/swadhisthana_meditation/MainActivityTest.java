/*
 * Robolectric tests of the launcher menu: its four images and click sound, the three images that
 * open a section and finish the menu, and the back dialog's Cancel, Rate and Exit buttons. Each
 * test builds MainActivity from the package's own launch intent. The static helpers click and
 * onlyBrowserFor are shared with DownloadTest. click checks that a sound was played through
 * MainActivity's static pool and returns the started intent. onlyBrowserFor makes intent
 * resolution strict, so a store URI fails while the given web page still resolves.
 */
package com.app.swadhisthana_meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Going through getLaunchIntentForPackage also proves that the manifest makes MainActivity the
	 * launcher activity.
	 */
	private MainActivity menu() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Clicks the view and returns the activity it started, after the click sound played. */
	static Intent click(Activity activity, View view) {
		view.performClick();
		// MainActivity.sp is static, so this check also works for clicks on Download, whose
		// handler plays through the same pool.
		assertTrue(shadowOf(MainActivity.sp).wasResourcePlayed(R.raw.knopka));
		// getNextStartedActivity removes the intent it returns, so each call sees only what came
		// after the previous one; it gives null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** With checkActivities on, only the browser for this web page is installed. */
	static void onlyBrowserFor(String page) {
		Application app = RuntimeEnvironment.getApplication();
		// Without checkActivities, startActivity succeeds for any intent. With it, an intent that
		// has no ResolveInfo throws ActivityNotFoundException.
		shadowOf(app).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
	}

	@Test
	public void launcherShowsTheFourImagesAndLoadsTheClick() {
		MainActivity menu = menu();
		for (int id : new int[] {R.id.imageViewSolfeggio, R.id.imageViewBowl, R.id.imageViewKundalini, R.id.imageViewSwad}) {
			assertTrue(menu.findViewById(id).isShown());
		}
		// A load id above zero shows that the click sound was loaded by the time setup() returns.
		assertTrue(MainActivity.soundIDclick > 0);
	}

	@Test
	public void sectionImagesOpenTheirSectionAndFinishTheMenu() {
		int[] images = {R.id.imageViewSolfeggio, R.id.imageViewBowl, R.id.imageViewKundalini};
		Class<?>[] sections = {ActivitySol.class, ActivityBowl.class, ActionKund.class};
		for (int k = 0; k < images.length; k++) {
			MainActivity menu = menu();
			Intent started = click(menu, menu.findViewById(images[k]));
			assertEquals(sections[k].getName(), started.getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void backDialogCancelsExitsAndRates() {
		String store = "market://details?id=com.app.swadhisthana_meditation";
		String web = "http://play.google.com/store/apps/details?id=com.app.swadhisthana_meditation";
		MainActivity menu = menu();
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(menu, dialog.findViewById(R.id.button_Cancek));
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(Uri.parse(store), click(menu, dialog.findViewById(R.id.button_Rate)).getData());
		// From here on the store URI no longer resolves, so the second Rate click falls back to
		// the web page.
		onlyBrowserFor(web);
		assertEquals(Uri.parse(web), click(menu, dialog.findViewById(R.id.button_Rate)).getData());
		assertFalse(menu.isFinishing());

		// Uses performClick rather than click, since Exit is expected to start no activity.
		dialog.findViewById(R.id.button_Exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(menu.isFinishing());
	}
}
