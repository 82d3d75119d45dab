/*
 * A full-screen menu of four images that plays a click sound and opens another screen. Three of
 * these finish the menu after starting their target, while the download screen opens on top of it.
 * Back builds an exit dialog with Rate, Exit and Cancel buttons. The click sound comes from a
 * static SoundPool of this class, which is separate from the one in ActivitySol.
 */
package com.app.swadhisthana_meditation;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	/**
	 * Kept across instances and released and replaced at the start of each onCreate, so only one
	 * pool from this class is held at a time.
	 */
	public static SoundPool sp;
	public static int soundIDclick;
	ImageView sol, bowl, kund, swad;

	public AudioManager audio;
	private static InterstitialAd ad1;
	private static InterstitialAd ad2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		sol = findViewById(R.id.imageViewSolfeggio);
		bowl = findViewById(R.id.imageViewBowl);
		kund = findViewById(R.id.imageViewKundalini);
		swad = findViewById(R.id.imageViewSwad);

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		if (sp != null) {
			sp.release();
		}
		sp=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		soundIDclick=sp.load(this, R.raw.knopka, 1);

		// Finishing after the start keeps the menu off the back stack. ActivitySol's Exit opens a
		// fresh menu instead of returning to this one.
		sol.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				Intent i = new Intent(getApplicationContext(),
						ActivitySol.class);
				startActivity(i);
				finish();
			}
		});
		bowl.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				Intent i = new Intent(getApplicationContext(),
						ActivityBowl.class);
				startActivity(i);
				finish();
			}
		});
		kund.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				Intent i = new Intent(getApplicationContext(), ActionKund.class);
				startActivity(i);
				finish();
			}
		});
		// This one skips finish, so back from the download screen returns to this menu.
		swad.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				Intent i = new Intent(getApplicationContext(), Download.class);
				startActivity(i);
			}
		});
	}

	/**
	 * A new dialog is built on every back press. Because it is not cancelable, only its three
	 * buttons close it.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialogVihod;

		dialogVihod = new Dialog(this);
		dialogVihod.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogVihod.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogVihod.setContentView(R.layout.dialog_vihod);
		dialogVihod.setCancelable(false);

		Button Rate = dialogVihod.findViewById(R.id.button_Rate);
		Button Exit = dialogVihod.findViewById(R.id.button_Exit);
		Button Cancel = dialogVihod.findViewById(R.id.button_Cancek);

		Rate.getBackground().setColorFilter(Color.CYAN,
				PorterDuff.Mode.MULTIPLY);
		Exit.getBackground().setColorFilter(Color.CYAN,
				PorterDuff.Mode.MULTIPLY);
		Cancel.getBackground().setColorFilter(Color.CYAN,
				PorterDuff.Mode.MULTIPLY);
		// Opens the store page, falling back to the web page when no store app is installed
		Rate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.app.swadhisthana_meditation")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.app.swadhisthana_meditation")));
				}

			}
		});

		Exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				// The dialog is closed before finish so its window is not left behind when the
				// menu ends.
				dialogVihod.cancel();
				finish();
			}

		});

		Cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				dialogVihod.cancel();

			}

		});
		dialogVihod.show();
	}

}
