/*
 * Robolectric tests that run every check over ActivitySol, ActivityBowl and ActionKund. They read
 * each section's public fields by name through reflection (MP, ros, f, r, ro, rosp, vol), because
 * the three classes share no common type here. Every check builds a fresh section with setup(), so
 * onCreate has already started the looping track and the sign animations before any tap.
 */
package com.app.swadhisthana_meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The three sections share their jobs, so each test runs through all three. */
@RunWith(RobolectricTestRunner.class)
public class SectionTest {
	/**
	 * infoShowsTheSectionsText matches its texts array against this array by index, so the order
	 * matters.
	 */
	private static final Class<?>[] SECTIONS = {ActivitySol.class, ActivityBowl.class, ActionKund.class};

	@Before
	public void media() {
		// A ten-minute track: each setup() moves the host's clock on by the sign's 20 s turn, and
		// several short looping tracks then keep ShadowMediaPlayer rescheduling without end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	private static Activity open(Class<?> section) {
		return Robolectric.buildActivity(section.asSubclass(Activity.class)).setup().get();
	}

	/**
	 * getField finds only public fields, so these names must stay public in every section class.
	 */
	private static Object field(Activity section, String name) throws Exception {
		return section.getClass().getField(name).get(section);
	}

	private static void tap(Activity section, int id) {
		section.findViewById(id).performClick();
	}

	@Test
	public void trackPlaysLoopingUnderTheAnimatedSign() throws Exception {
		for (Class<?> type : SECTIONS) {
			Activity section = open(type);
			MediaPlayer player = (MediaPlayer) field(section, "MP");
			assertTrue(type.getSimpleName(), player.isPlaying());
			assertTrue(type.getSimpleName(), player.isLooping());
			// assertSame requires the very Animation objects held in ros and f to be the ones set
			// on the views.
			assertSame(field(section, "ros"), section.findViewById(R.id.imageView_SignC7).getAnimation());
			assertSame(field(section, "f"), section.findViewById(R.id.imageView_Sign1Aura).getAnimation());
		}
	}

	@Test
	public void volumeStepsOnTheMusicStreamWithin0And15() throws Exception {
		for (Class<?> type : SECTIONS) {
			Activity section = open(type);
			AudioManager audio = (AudioManager) section.getSystemService(Activity.AUDIO_SERVICE);
			tap(section, R.id.imageView_VolMinus);
			// The stream starts at 14 here, so one step down gives 13. Three steps up then stop at
			// 15, which shows the upper limit.
			assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			for (int k = 0; k < 3; k++) tap(section, R.id.imageView_VolPlus);
			assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			assertEquals(15, type.getField("vol").getInt(null));
			// Sixteen steps down from 15 would go past zero, so ending at 0 shows the lower limit.
			for (int k = 0; k < 16; k++) tap(section, R.id.imageView_VolMinus);
			assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			assertEquals(0, type.getField("vol").getInt(null));
			// vol is static and outlives the activity, so it is put back to 14 before the next
			// section class is tested.
			type.getField("vol").setInt(null, 14);
		}
	}

	@Test
	public void infoShowsTheSectionsText() {
		// ActivitySol and ActivityBowl both show info_1; only ActionKund shows info_2.
		int[] texts = {R.string.info_1, R.string.info_1, R.string.info_2};
		for (int k = 0; k < SECTIONS.length; k++) {
			Activity section = open(SECTIONS[k]);
			tap(section, R.id.imageView_Info);
			Dialog info = ShadowDialog.getLatestDialog();
			assertTrue(info.isShowing());
			// Assumes the dialog's content view holds the TextView as its first child.
			View text = ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(section.getString(texts[k]), ((TextView) text).getText().toString());
		}
	}

	@Test
	public void motionTapsCycleTheSignThroughFourTurns() throws Exception {
		for (Class<?> type : SECTIONS) {
			Activity section = open(type);
			View sign = section.findViewById(R.id.imageView_SignC7);
			// open leaves ros on the sign, so the taps go ros→r→ro→rosp→ros→r and complete one
			// full cycle of four.
			for (String next : new String[] {"r", "ro", "rosp", "ros", "r"}) {
				tap(section, R.id.imageView_Anim);
				assertSame(type.getSimpleName() + " " + next, field(section, next), sign.getAnimation());
			}
		}
	}

	@Test
	public void stopOrBackAsksThenExitReleasesTheTrackAndReturnsToTheMenu() throws Exception {
		for (Class<?> type : SECTIONS) {
			Activity section = open(type);
			MediaPlayer player = (MediaPlayer) field(section, "MP");
			tap(section, R.id.imageView_PlayStop1);
			Dialog exit = ShadowDialog.getLatestDialog();
			assertTrue(exit.isShowing());
			exit.findViewById(R.id.button_Cancek).performClick();
			assertFalse(exit.isShowing());
			assertTrue(player.isPlaying());

			section.onBackPressed();
			assertTrue(exit.isShowing());
			// Clearing the log first means the count below includes only what this Exit click
			// logged.
			ShadowLog.clear();
			exit.findViewById(R.id.button_Exit).performClick();
			assertNull(field(section, "MP"));
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			Intent started = shadowOf(section).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			// The stub InterstitialAd logs under this tag in show(), so a single entry means
			// exactly one interstitial was shown.
			assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
			assertFalse(exit.isShowing());
			assertTrue(section.isFinishing());
		}
	}

	@Test
	public void destroyedWithoutExitReleasesTheTrack() throws Exception {
		for (Class<?> type : SECTIONS) {
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(type.asSubclass(Activity.class)).setup();
			MediaPlayer player = (MediaPlayer) field(controller.get(), "MP");
			// The section is destroyed without Exit, yet the player must still reach END, so the
			// track is released on destroy as well.
			controller.destroy();
			assertEquals(type.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}
}
