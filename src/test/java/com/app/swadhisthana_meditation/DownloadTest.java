/*
 * Robolectric check that the imageViewSwad image on the menu starts Download without finishing the
 * menu. It then checks that Download's image first asks for the store search and, once only a
 * browser resolves the web page, asks for the web search.
 */
package com.app.swadhisthana_meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	@Test
	public void menuOpensDownloadWhoseImageSearchesTheStoreOrTheWeb() {
		String web = "http://play.google.com/store/search?q=swadhisthana";
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = MainActivityTest.click(menu, menu.findViewById(R.id.imageViewSwad));
		assertEquals(Download.class.getName(), started.getComponent().getClassName());
		assertFalse(menu.isFinishing());

		Download download = Robolectric.buildActivity(Download.class, started).setup().get();
		assertEquals(Uri.parse("market://search?q=swadhisthana"),
				MainActivityTest.click(download, download.findViewById(R.id.imageViewDownload)).getData());
		// With checkActivities on, the market URI now resolves to nothing, so the next click lands
		// in Download's catch and starts the web URI.
		MainActivityTest.onlyBrowserFor(web);
		assertEquals(Uri.parse(web), MainActivityTest.click(download, download.findViewById(R.id.imageViewDownload)).getData());
	}
}
