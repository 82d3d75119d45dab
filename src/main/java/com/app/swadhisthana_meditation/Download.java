/*
 * Full-screen activity whose only image, when clicked, plays the menu's click sound and opens a
 * view intent on a store search URI. If no activity handles that URI, it opens the same search as
 * a web page instead.
 */
package com.app.swadhisthana_meditation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Download screen, opened from the menu. Its image opens the store's search for the Swadhisthana
 * meditations, falling back to the web page when no store app is installed. Back returns to the menu.
 */
public class Download extends Activity {
	ImageView download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window flags and features have to be set before setContentView, because requestFeature
		// throws once the content has been set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download);

		download = findViewById(R.id.imageViewDownload);
		download.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The menu below stays open, so its click sound is still loaded.
				MainActivity.sp.play(MainActivity.soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=swadhisthana")));
				} catch (ActivityNotFoundException anfe) {
					// This second startActivity is not wrapped in a try, so an
					// ActivityNotFoundException from it leaves the click handler.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q=swadhisthana")));
				}
			}
		});
	}
}
