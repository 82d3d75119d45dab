/*
 * Plays the looping bowl track full screen while the sign, title and aura images animate, offering
 * volume steps, an info dialog, click sounds and a confirm-to-exit dialog. Setup happens entirely
 * in onCreate, in this order: window flags and layout, an interstitial ad request, the exit
 * dialog, the click SoundPool, view lookups, animation loading, listeners, then the MediaPlayer.
 * Static fields vol, sp, soundIDclick and advertisement are shared by every instance of the class,
 * so the volume step and the latest ad outlive a single screen. The only way out is the dialog's
 * Exit button: RelMP stops the track, MainActivity opens, a loaded ad is shown and the screen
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

public class ActivityBowl extends Activity {	
	
	/**
	 * Reassigned on every onCreate; displayInterstitial, being static, always reads the latest
	 * one.
	 */
	private static InterstitialAd advertisement;
	public MediaPlayer MP;

	public AudioManager audio;
	
	/**
	 * Shared volume step for the music stream, starting at 14 and held within 0 to 15 by the plus
	 * and minus handlers.
	 */
	public static int vol=14;

	ImageView ivStop,Sign, Minus, Plus, Title, Anim, Info,auraView;

	public Dialog dialog;

	public static int 

	soundIDclick;

	/**
	 * Shared click-sound pool; a pool from an earlier instance is released before a fresh one is
	 * built in onCreate.
	 */
	public static SoundPool sp;

	public Animation ros;

	public Animation
	r, ro, rosp, ent,f;

	/**
	 * Cycles 1 to 4 to pick the next Sign animation on each Anim tap, wrapping from 4 back to 1.
	 */
	public int animCounter = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, which would otherwise throw; the dialogs request their
		// feature before their content for the same reason.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_activity_bowl);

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
	
		//Диалог выхода
		
		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// With cancel disabled, back and outside taps do nothing; the dialog closes only through
		// Exit or Cancel.
		dialog.setCancelable(false);

		Button Exit = dialog.findViewById(R.id.button_Exit);
		Button Cancel = dialog.findViewById(R.id.button_Cancek);
		Exit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		Cancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);

		Exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// sp is assigned later in onCreate, but this handler runs only on a tap after
				// setup, so the pool exists by then.
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Halts the bowl track first so it does not continue under MainActivity.
				RelMP();
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
				
				 // Shows the interstitial only when the onCreate request has loaded; an unloaded
				 // ad is skipped.
				 if (advertisement.isLoaded()) {
				        advertisement.show();
				      }

				dialog.cancel();

				finish();
			}
		});

		//Нажатие на кнопку отмена

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.cancel();
			}
		});

		//Звуки при нажатии на кнопки

		if (sp != null) {
			sp.release();
		}
		// One playing stream at a time; the play calls use 0.3 volume on each side, priority 0, no
		// looping and rate 1.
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

		ros = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.r_ot);

		r = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.r_ot_in);

		ro = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.r_ot_out);

		rosp = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.r_ot_s);

		ent = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.e_n_title);
		
		f = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.f_f);

		// The aura runs its own animation independently of the Sign cycle.
		auraView.startAnimation(f);	

		// Нажатие на минус

		Minus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	// Floor of 0: a tap at 0 leaves vol unchanged and still sets the stream to 0.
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
        infoDialog.setContentView(R.layout.info_1);

        //Нажатие на перейти к опсинию

        Info.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	infoDialog.show();

            }
        });

        //Нажатие на плюс

        Plus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	// Ceiling of 15: starting from 14, the first tap gives 15 and further taps resend
            	// 15.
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
				// Sign is on ros after onCreate with the counter at 1, so taps go r, ro, rosp, ros
				// and the cycle repeats.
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

		

		// A new startAnimation on Sign replaces ent, so Sign shows ros while Title still plays
		// ent.
		Sign.startAnimation(ros);
		Title.startAnimation(ent);

		try {

			// Releases the player made above and builds a looping one from the raw bowl resource
			// in its place.
			MP.release();
			MP = MediaPlayer.create(this, R.raw.bowl);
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

		// Exceptions in the block above are printed only, and setup continues to this call.
		MP.start();
		
	}

	

	@Override
	public void onBackPressed() {

		// Overrides the default finish so back always asks through the exit dialog.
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
	 * Acts only while the track is playing: stop, reset, release, then MP is cleared; an
	 * IllegalStateException is ignored so leaving is not blocked.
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
	 * Static helper that shows the most recently requested ad, and only once it has loaded.
	 */
	public static void displayInterstitial() {
	    if (advertisement.isLoaded()) {
	      advertisement.show();
	    }
	  }


}
