/*
 * Plays the looping mantra track in a full-screen view while animating the sign, title and aura
 * images, with volume buttons, an info dialog, click sounds and an exit dialog. onCreate wires
 * everything in order: window flags and layout, an interstitial ad request, the exit dialog, the
 * click SoundPool, view lookups, animations, button listeners and finally the MediaPlayer. The
 * static vol, sp and soundIDclick fields belong to the class, not the instance, so their values
 * carry from one opening of this screen to the next. Leaving goes through the exit dialog's Exit
 * button, which stops the track via RelMP, opens MainActivity, shows the ad if loaded and
 * finishes.
 */
package com.app.swadhisthana_meditation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class ActionKund extends Activity {	

	/**
	 * Static, so each onCreate replaces it and the static displayInterstitial shows whichever ad
	 * the latest instance requested.
	 */
	private static InterstitialAd advertisement;
    public Animation ros;
	ImageView ivStop,Sign, Minus, Plus, Title, Anim, Info,auraView;

	public Dialog dialog;
	public AudioManager audio;
	
	/**
	 * Volume index sent to the music stream by the plus and minus buttons, kept between 0 and 15
	 * and starting at 14; being static, it keeps its value across instances.
	 */
	public static int vol=14;

	
	public static int 
	soundIDclick;
	/**
	 * Click-sound pool; onCreate releases any pool left by an earlier instance before building a
	 * new one, and every button handler plays soundIDclick from it.
	 */
	public static SoundPool sp;
	
	public MediaPlayer MP;

	
	public Animation
	r, ro,
	rosp, ent,f;
	
	/**
	 * Which Sign animation the next Anim tap starts: 1 r, 2 ro, 3 rosp, 4 ros, then back to 1.
	 */
	public int animCounter = 1;
	
	// Mantra
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Убираем заголовок окна
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, which throws otherwise; both
		// dialogs below follow the same order.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_action_kund);
		
    	//реклама
		advertisement = new InterstitialAd(this);
		advertisement.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		AdRequest adRequest = new AdRequest.Builder().build();
	    advertisement.loadAd(adRequest);

	    advertisement.setAdListener(new AdListener() {

	      @Override
	      public void onAdLoaded() {
	      }	       
	    });
	    
	 // Диалог выхода	 
		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// Not cancelable, so the back key and outside taps leave it open; only Exit or Cancel
		// close it.
		dialog.setCancelable(false);

		Button Exit = dialog.findViewById(R.id.button_Exit);
		Button Cancel = dialog.findViewById(R.id.button_Cancek);
		Exit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		Cancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);

		Exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The exit-dialog handlers only run on a tap after onCreate has finished, by which
				// time sp and soundIDclick have been set further down.
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Stops the track before leaving so it does not keep playing over MainActivity.
				RelMP();
				
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
				
				 // The ad appears only if the request from onCreate has finished loading;
				 // otherwise the screen leaves without it.
				 if (advertisement.isLoaded()) {
				        advertisement.show();
				      }
				

				dialog.cancel();

				finish();
			}
		});

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.cancel();
			}
		});
		
		//Звук нажатия на кнопки
		if (sp != null) {
			sp.release();
		}
		// Allows one playing stream; every play call uses 0.3 volume per side, priority 0, no loop
		// and normal rate.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sp.load(this, R.raw.knopka, 1);

		Sign = findViewById(R.id.imageView_SignC7);
		ivStop = findViewById(R.id.imageView_PlayStop1);
		Info = findViewById(R.id.imageView_Info);
		Minus = findViewById(R.id.imageView_VolMinus);
		Plus = findViewById(R.id.imageView_VolPlus);
		Anim = findViewById(R.id.imageView_Anim);
		Title = findViewById(R.id.imageView_Cha1Title);
		auraView = findViewById(R.id.imageView_Sign1Aura);

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		//Анимация фона

		ros = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot);
		r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_in);
		ro = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_out);
		rosp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_s);
		ent = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.e_n_title);
		f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.f_f);

		auraView.startAnimation(f);
		
		// Нажатие на кнопку минус
		Minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Lowering stops at 0; a tap at 0 still sets the stream volume to 0.
				if (vol > 0) {
					vol--;
				}
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			}
		});
		final Dialog infoDialog = new Dialog(this);
		infoDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		infoDialog.setContentView(R.layout.info_2);
		//Нажатие на кнопку иньо
		Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				infoDialog.show();

			}
		});

		//Нажатие на кнопку плюс

		Plus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Raising stops at 15, so from the initial 14 one tap reaches 15 and later taps
				// keep sending 15.
				if (vol < 15) {
					vol++;
				}
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			}
		});
		
		ivStop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.show();
			}
		});

	
		Anim.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Sign is running ros when onCreate ends and the counter is 1, so the first tap
				// switches to r and the fourth returns to ros.
				if (animCounter == 1) {

					Sign.clearAnimation();
					Sign.startAnimation(r);

					animCounter = 2;

				} else if (animCounter == 2) {

					Sign.clearAnimation();
					Sign.startAnimation(ro);

					animCounter = 3;

				} else if (animCounter == 3) {

					Sign.clearAnimation();
					Sign.startAnimation(rosp);

					animCounter = 4;

				} else if (animCounter == 4) {

					Sign.clearAnimation();
					Sign.startAnimation(ros);

					animCounter = 1;

				}
			}
		});

		Sign.startAnimation(ent);

		MP = new MediaPlayer();
		MP.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP.setLooping(true);

		// startAnimation replaces the animation running on a view, so Sign ends up on ros while
		// Title keeps ent.
		Sign.startAnimation(ros);
		Title.startAnimation(ent);

		try {

			// The default-constructed player from above is released and replaced by one built from
			// the raw mantra resource, set to loop.
			MP.release();
			MP = MediaPlayer.create(this, R.raw.mantra);
			MP.setLooping(true);
			MP.start();
			MP.prepare();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any exception caught above is only printed, and setup carries on to this start call.
		MP.start();
	}

	
	@Override
	public void onBackPressed() {

		// Back opens the exit dialog instead of closing the screen directly.
		dialog.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exit's RelMP has released and cleared a playing track; any other player is released here.
		if (MP != null) {
			MP.release();
		}
	}

	/**
	 * Stops, resets, releases and clears MP, but only while it is playing; an
	 * IllegalStateException from the player is swallowed so the exit handler carries on.
	 */
	public void RelMP() {

		try {

			if (MP.isPlaying()) {
				MP.stop();
				MP.reset();
				MP.release();
				MP = null;
			}

		} catch (IllegalStateException e) {

		}
	}
	/**
	 * Callable without an instance; uses the ad from the most recent onCreate and does nothing
	 * until it has loaded.
	 */
	public static void displayInterstitial() {
	    if (advertisement.isLoaded()) {
	      advertisement.show();
	    }
	  }
	

	

}
