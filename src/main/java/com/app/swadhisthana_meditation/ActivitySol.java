/*
 * A full-screen player screen that loops one audio track from the raw resources while animating a
 * sign, an aura and a title image. A fixed-step volume control, an info dialog and an exit dialog
 * all sit on top of the same screen. The exit dialog is reached from the stop icon and from the
 * back button; its Exit button stops playback through RelMP, opens MainActivity, shows the
 * interstitial ad if it has loaded and finishes this screen. Click sounds come from a static
 * SoundPool, and the volume step is static too, so both outlive a single instance.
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

public class ActivitySol extends Activity {
public MediaPlayer MP;
public Dialog dialog;
public  AudioManager audio;
public static SoundPool sp;
/**
 * Static, so a level chosen here is kept for later instances in the same process. It is not read
 * from the device, so the first tap sets the music stream from 14: Plus gives 15, Minus gives 13.
 */
public static int vol=14;
public static int soundIDclick;

ImageView Sign, ivStop, Info, Minus, Plus, Anim, auraView, Title;
public Animation ros, r, ro, rosp, ent, f;
/**
 * Runs from 1 to 4 and picks the animation the next Anim tap starts. It begins at 1 because ros is
 * already running when the screen opens.
 */
public int animCounter=1;

private static InterstitialAd advertisement;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// A window feature must be requested before setContentView, or the framework throws.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_activity_sol);
	
	// The ad starts loading at creation so it has time to be ready when Exit calls
	// displayInterstitial.
	advertisement = new InterstitialAd(this);
	advertisement.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	AdRequest adRequest = new AdRequest.Builder().build();
	advertisement.loadAd(adRequest);
	advertisement.setAdListener(new AdListener() {
	    @Override
		public void onAdLoaded() {    
	    }
	});
	
	
	
	
	
	// Built once and reused by both the stop icon and the back button. Because it is not
	// cancelable, only its two buttons can close it.
	dialog=new Dialog(this);
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.e);
	dialog.setCancelable(false);
	
	Button Exit=dialog.findViewById(R.id.button_Exit);
	Button Cancel=dialog.findViewById(R.id.button_Cancek);
	
	Exit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
	Cancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
	
	Exit.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			RelMP();
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            displayInterstitial();
			// The dialog is closed before finish so its window does not outlive the activity.
			dialog.cancel();
			finish();
		
		}
	});
	Cancel.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			dialog.cancel();
		}
	});
	// The pool is static, so a pool left by an earlier instance is released before it is replaced.
	// The limit of one stream means a new click cuts off one still playing.
	if (sp!=null) sp.release();
	sp=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
	// Loading runs in the background, so a tap made before it completes may play no sound.
	soundIDclick=sp.load(this, R.raw.knopka, 1);
	
	
	Sign = findViewById(R.id.imageView_SignC7);
	
	ivStop = findViewById(R.id.imageView_PlayStop1);
	Info  = findViewById(R.id.imageView_Info);

	Minus = findViewById(R.id.imageView_VolMinus);
	Plus = findViewById(R.id.imageView_VolPlus);
	Anim = findViewById(R.id.imageView_Anim);
	Title = findViewById(R.id.imageView_Cha1Title);
	auraView = findViewById(R.id.imageView_Sign1Aura);
	audio=( AudioManager )getSystemService(AUDIO_SERVICE);

	ros = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot);
	r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_in);
	ro = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_out);
	rosp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.r_ot_s);
	ent = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.e_n_title);
	f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.f_f);

	auraView.startAnimation(f);
	
	Minus.setOnClickListener(new OnClickListener(){
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			// Stops at 0, so further taps only repeat 0. A flag value of 0 sets the level without
			// showing the system volume panel.
			if (vol>0) vol=vol-1;
		
		audio.setStreamVolume(AudioManager.STREAM_MUSIC,
										vol, 0);
		}
	});
    // Unlike the exit dialog, this one keeps the default cancelable setting, so back closes it.
    final Dialog infoDialog;
    infoDialog=new Dialog(this);
    infoDialog.getWindow().setBackgroundDrawableResource(
			android.R.color.transparent);
	infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	infoDialog.setContentView(R.layout.info_1);
	
    Info.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				infoDialog.show();
				
				
			}
    });

	Plus.setOnClickListener(new OnClickListener(){
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			// The level is capped at 15, so from 15 another tap just sets 15 again.
			if (vol<15) vol=vol+1;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC,
										vol, 0);
		}
	});
	
	ivStop.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			dialog.show();
			
		}
	});

	// Each tap switches the sign to the next of four rotation animations
	Anim.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
			// clearAnimation stops the running rotation before the next one starts. From the start
			// the taps give r, ro, rosp and then ros, and the counter returns to 1.
			if(animCounter==1){
				Sign.clearAnimation();
				Sign.startAnimation(r);
				animCounter=2;
				
			}
			else if(animCounter==2){
				Sign.clearAnimation();
				Sign.startAnimation(ro);
				animCounter=3;
				
			}
			else if(animCounter==3){
				Sign.clearAnimation();
				Sign.startAnimation(rosp);
				animCounter=4;
				
			}
			else if(animCounter==4){
				Sign.clearAnimation();
				Sign.startAnimation(ros);
				animCounter=1;
				
			}
		}
	});

	Sign.startAnimation(ent);
	
	
	MP = new MediaPlayer();
	MP.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP.setLooping(true);
	
	// startAnimation replaces the view's current animation, so ros takes over from ent on the
	// sign. This lines up with animCounter starting at 1.
	Sign.startAnimation(ros);
	Title.startAnimation(ent);
	try {
		MP.release();
		// MediaPlayer.create returns a player that is already prepared and bound to the track.
		MP = MediaPlayer.create(ActivitySol.this, R.raw.s417);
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
	MP.start();
	
}


@Override
public void onBackPressed() {
	                          
	// Back never leaves the screen directly; it only opens the exit dialog.
	dialog.show();      
	
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// Exit's RelMP has released and cleared a playing track; any other player is released here.
	if (MP!=null) MP.release();
}
	
/**
 * Acts only while the track is playing: it stops, resets and releases the player, then nulls it so
 * onDestroy skips it. An IllegalStateException from these calls is swallowed.
 */
public void RelMP()
{
	try{
	if (MP.isPlaying()) {
    	MP.stop();
    	MP.reset();
        MP.release();
        MP = null;
	}
	}
	catch(IllegalStateException e){
	
            }
}
/**
 * Static, so it uses the ad created by the most recent onCreate. If no ad has loaded yet, it does
 * nothing.
 */
public static void displayInterstitial() {
	  if (advertisement.isLoaded()) {
	    advertisement.show();
	  }
	}
}
