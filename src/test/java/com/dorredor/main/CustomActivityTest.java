/*
 * Drives the custom band screen through Robolectric and shares helpers with the other tests.
 * openCustomScreen builds the screen and runs the NoticeService it starts, notifications counts
 * what is posted, and color and rounded sample background bitmaps. Sliders are read through static
 * fields of HotEffect and LowEffect, one per band, and saved values through BaseTools keys.
 */
package com.dorredor.main;

import static com.dorredor.view.ViewRulesTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorredor.appcation.MyAppication;
import com.dorredor.common.BaseTools;
import com.dorredor.service.NoticeService;
import com.wysloneapps.MusicEqualizerEffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The custom screen as a user opens, moves, resets, pauses and leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomActivityTest {

	/** The ten saved band keys, low to high. */
	public static final String[] BAND_KEYS = {"effect31", "effect63", "effect125", "effect250", "effect500",
			"effect1k", "effect2k", "effect4k", "effect8k", "effect16k"};

	/**
	 * Opens the custom screen as the first instance; the host runs the NoticeService it asks for.
	 */
	public static ActivityController<CustomActivity> openCustomScreen() {
		CustomActivity.effect_custom_Activity_instence = null;
		ActivityController<CustomActivity> controller = Robolectric.buildActivity(CustomActivity.class).setup();
		// Runs the main looper's queued work so the service start the screen asks for is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records a started service without running it. The test builds NoticeService
		// with that same intent and delivers one start command (flags 0, start id 1).
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NoticeService.class.getName(), asked.getComponent().getClassName());
		Robolectric.buildService(NoticeService.class, asked).create().startCommand(0, 1);
		return controller;
	}

	/** The notifications the app has posted. */
	public static int notifications() {
		Application app = RuntimeEnvironment.getApplication();
		// Counts the notifications showing in Robolectric's NotificationManager, so a cancel
		// brings the count back down.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	static int color(View view) {
		// The top-left pixel of the background bitmap; the cast fails for any background that is
		// not a BitmapDrawable.
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	/** A rounded background is transparent at its corner and opaque in its middle. */
	static boolean rounded(View view) {
		Bitmap background = ((BitmapDrawable) view.getBackground()).getBitmap();
		// A pixel of 0 has zero alpha, so the corner must be cut away while the centre is not.
		return background.getPixel(0, 0) == 0 && background.getPixel(background.getWidth() / 2, background.getHeight() / 2) != 0;
	}

	@Test
	public void opensWithSavedSlidersBothPagesAndRisingBars() {
		Context context = RuntimeEnvironment.getApplication();
		// Saved before the screen opens, since the sliders take their values at setup; 500 Hz is
		// left unsaved and shows the middle, 50.
		BaseTools.putInt(context, "effect1k", 80);
		BaseTools.putInt(context, "effect31", 20);
		ActivityController<CustomActivity> controller = openCustomScreen();
		CustomActivity activity = controller.get();

		assertTrue(rounded(activity.effect_custem_relativelayout_bg));
		assertEquals(2, activity.effect_custom_viewpager.getAdapter().getCount());
		assertEquals(80, HotEffect.effect_custom_seekbar1K.getProgress());
		// Label 9 for slider 80 matches the 900 millibel level the next test reads for the same
		// position.
		assertEquals("9", activity.hotEffect.textview1khz.getText().toString());
		assertEquals(20, LowEffect.effect_custom_seekbar31.getProgress());
		assertEquals(50, LowEffect.effect_custom_seekbar500.getProgress());
		assertEquals("0", activity.lowEffect.textview500hz.getText().toString());

		int selected = color(activity.effect_custem_viewpaper_line1);
		activity.effect_custom_viewpager.setCurrentItem(1);
		assertEquals(selected, color(activity.effect_custem_viewpaper_line2));
		assertTrue(selected != color(activity.effect_custem_viewpaper_line1));

		ShadowVisualizer visualizer = Shadow.extract(activity.mVisualizer);
		// Every FFT byte is 90, so each bar should reach at least the 10 ViewRulesTest works out
		// for bar 0; mData is private and read by reflection.
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getFft(byte[] fft) {
				Arrays.fill(fft, (byte) 90);
				return 0;
			}
		});
		visualizer.triggerDataCapture();
		byte[] bars = ReflectionHelpers.getField(activity.mBaseVisualizerView, "mData");
		for (byte bar : bars) {
			assertTrue(bar >= 10);
		}

		// After destroy, getEnabled throws IllegalStateException, which shows the screen released
		// its visualizer.
		controller.pause().stop().destroy();
		assertThrows(IllegalStateException.class, activity.mVisualizer::getEnabled);
	}

	static void drag(View view, float fromY, float toY) {
		// A fixed x of 5 and a start at the given y; ViewRulesTest shows a slider ignores moves of
		// 50 px or less.
		touch(view, MotionEvent.ACTION_DOWN, 5, fromY);
		touch(view, MotionEvent.ACTION_MOVE, 5, toY);
		touch(view, MotionEvent.ACTION_UP, 5, toY);
	}

	@Test
	public void movingASliderSetsItsLabelAndBand() {
		CustomActivity activity = openCustomScreen().get();
		int height = HotEffect.effect_custom_seekbar1K.getHeight();
		// From the bottom edge up to 20 % of the height is well past 50 px and lands at progress
		// 80.
		drag(HotEffect.effect_custom_seekbar1K, height, height * 0.2f);
		assertEquals(80, HotEffect.effect_custom_seekbar1K.getProgress());
		assertEquals("9", activity.hotEffect.textview1khz.getText().toString());
		assertEquals(900, MyAppication.mEqualizer.getBandLevel((short) 2));

		height = LowEffect.effect_custom_seekbar500.getHeight();
		drag(LowEffect.effect_custom_seekbar500, height, height * 0.2f);
		// The 500 Hz slider drives band 2 as well; moved to the same 80, it leaves band 2 at 450,
		// not 900.
		assertEquals(450, MyAppication.mEqualizer.getBandLevel((short) 2));
	}

	@Test
	public void resetPutsAllSlidersToTheMiddleAndSavesThem() {
		CustomActivity activity = openCustomScreen().get();
		HotEffect.effect_custom_seekbar16K.setProgress(90);
		LowEffect.effect_custom_seekbar63.setProgress(10);

		// Reset sets every slider and every saved key back to the middle, 50, and shows the reset
		// toast.
		activity.effect_custom_resetting.performClick();

		for (String key : BAND_KEYS) {
			assertEquals(50, BaseTools.getInt(activity, key, -1));
		}
		assertEquals(50, HotEffect.effect_custom_seekbar16K.getProgress());
		assertEquals(50, LowEffect.effect_custom_seekbar63.getProgress());
		assertEquals(activity.getString(R.string.effect_custom_reset), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausingSavesTheSlidersAndPostsTheNotification() {
		ActivityController<CustomActivity> controller = openCustomScreen();
		HotEffect.effect_custom_seekbar4K.setProgress(70);
		LowEffect.effect_custom_seekbar125.setProgress(30);

		// Pause alone saves the moved sliders and posts one notification.
		controller.pause();

		assertEquals(70, BaseTools.getInt(controller.get(), "effect4k", -1));
		assertEquals(30, BaseTools.getInt(controller.get(), "effect125", -1));
		assertEquals(1, notifications());
	}

	@Test
	public void musicPlayerButtonPostsTheNotificationAndOpensThePlayer() {
		CustomActivity activity = openCustomScreen().get();
		// The button posts the notification and starts an ACTION_MAIN intent in the music app
		// category, which the shadow records instead of launching.
		activity.start_musicapp.performClick();

		assertEquals(1, notifications());
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, player.getAction());
		assertTrue(player.hasCategory(Intent.CATEGORY_APP_MUSIC));
	}

	@Test
	public void closeTapPostsTheNotificationAndLongPressEndsTheApp() {
		// The mode screen is opened first so the long press can be seen finishing it as well.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CustomActivity activity = openCustomScreen().get();

		activity.effect_close.performClick();
		assertEquals(1, notifications());

		// The long press cancels the notification, finishes both screens and asks to kill the
		// process, which ShadowProcess only records.
		activity.effect_close.performLongClick();
		assertEquals(0, notifications());
		assertTrue(activity.isFinishing() && main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backArrowOpensTheModeScreenAndBackKeyPostsTheNotification() {
		CustomActivity activity = openCustomScreen().get();
		activity.findViewById(R.id.soundeffect_custom_back).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Only the ACTION_DOWN of the back key is sent, and that is enough to post the
		// notification.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, notifications());
	}
}
