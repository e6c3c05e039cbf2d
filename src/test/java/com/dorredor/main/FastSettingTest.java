/*
 * Tests the quick setting screen, whose drawn panel turns a tap at a guide into a value for one
 * band. frame draws the panel once, as a display would, and touch taps a guide and then draws.
 * Values run from 1 at the top to 0 at the bottom, 0.5 when untouched, and OK saves them as 0 to
 * 100 band values.
 */
package com.dorredor.main;

import static com.dorredor.main.CustomActivityTest.openCustomScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorredor.common.BaseTools;
import com.wysloneapps.MusicEqualizerEffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The quick setting and the values its panel gives. The screen is wide enough that the
 * eleven guides stand more than 60 px apart, so a touch moves one guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class FastSettingTest {

	/** The display's part: Robolectric lays screens out but draws no frame. */
	static void frame(FastSetting screen) {
		// A 1×1 bitmap is enough because only the panel's drawing code has to run, not the
		// picture.
		screen.effect_Fastsetting_MyView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
	}

	static void touch(FastSetting screen, int guide, float y) {
		View panel = screen.effect_Fastsetting_MyView;
		// Guide n sits at n/11 of the width; a down and an up at the same point make one tap.
		float x = panel.getWidth() * guide / 11f;
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frame(screen);
	}

	@Test
	public void okStoresTheTouchedCurveAndMovesTheSliders() {
		// The custom screen is opened first so its slider fields exist for OK to move.
		openCustomScreen();
		FastSetting screen = Robolectric.buildActivity(FastSetting.class).setup().get();
		int height = screen.effect_Fastsetting_MyView.getHeight();
		// Guide 3 at a quarter of the height gives 0.75, saved as 75 for 125 Hz. Guide 7 at three
		// quarters gives 25 for 2 kHz, and untouched bands stay 50.
		touch(screen, 3, height * 0.25f);
		touch(screen, 7, height * 0.75f);

		screen.effect_fastsetting_sure.performClick();

		assertEquals(75, BaseTools.getInt(screen, "effect125", -1));
		assertEquals(25, BaseTools.getInt(screen, "effect2k", -1));
		assertEquals(50, BaseTools.getInt(screen, "effect16k", -1));
		assertEquals(75, LowEffect.effect_custom_seekbar125.getProgress());
		assertEquals(25, HotEffect.effect_custom_seekbar2K.getProgress());
		assertEquals(50, HotEffect.effect_custom_seekbar1K.getProgress());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void restoreClearsThePointsAndDisablesItselfAndCloseFinishes() {
		FastSetting screen = Robolectric.buildActivity(FastSetting.class).setup().get();
		frame(screen);
		// After the first frame, restore is disabled while no point has been set.
		assertFalse(FastSetting.effect_fastsetting_cancal.isEnabled());
		touch(screen, 2, 10);
		assertTrue(FastSetting.effect_fastsetting_cancal.isEnabled());

		FastSetting.effect_fastsetting_cancal.performClick();
		frame(screen);
		assertFalse(FastSetting.effect_fastsetting_cancal.isEnabled());
		// values[1], the band guide 2 set, is back to the middle.
		assertEquals(0.5, screen.effect_Fastsetting_MyView.getYvalue()[1], 0);

		screen.findViewById(R.id.effect_fastsetting_close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void panelValuesFollowTheHeightAndStayWithinThePanel() {
		FastSetting screen = Robolectric.buildActivity(FastSetting.class).setup().get();
		View panel = screen.effect_Fastsetting_MyView;
		int height = panel.getHeight();
		// Moved down 100 px without changing size, so values must come from the touch y in the
		// panel's own coordinates.
		panel.layout(0, 100, panel.getWidth(), 100 + height);
		touch(screen, 1, height * 0.25f);
		// Touches 40 px above and below the panel clamp to 1 and 0; guide 0 at the top changes no
		// band, so every other value stays 0.5.
		touch(screen, 2, -40);
		touch(screen, 3, height + 40);
		touch(screen, 0, 0);

		double[] values = screen.effect_Fastsetting_MyView.getYvalue();
		assertArrayEquals(new double[] {0.75, 1, 0, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5}, values, 1e-9);
	}
}
