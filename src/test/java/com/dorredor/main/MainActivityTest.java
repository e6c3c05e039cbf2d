/*
 * Tests the mode screen, with eleven preset tiles, a custom tile, an on/off button, a surround
 * dial, and reset and sound card buttons. open saves the on/off flag and builds the screen,
 * highlighted counts tiles whose top-left pixel is BLUE, and bands reads the five equalizer
 * levels. Each preset writes the ten band keys and the equalizer together, and effectnumber stores
 * the tile's 1-based position.
 */
package com.dorredor.main;

import static com.dorredor.main.CustomActivityTest.color;
import static com.dorredor.view.ViewRulesTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorredor.appcation.MyAppication;
import com.dorredor.common.BaseTools;
import com.wysloneapps.MusicEqualizerEffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The mode screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Background colour of a highlighted tile.
	 */
	static final int BLUE = 0xff1e88e5;
	static final int BLACK = 0xff000000;

	static MainActivity open(boolean effectsOn) {
		Context context = RuntimeEnvironment.getApplication();
		// Saved before setup, since the screen reads the flag when it is created.
		BaseTools.putBoolean(context, "effect_onandoff", effectsOn);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static ImageView[] tiles(MainActivity a) {
		// In effectnumber order: position i holds the tile saved as i + 1, so rock is 3 and custom
		// 12.
		return new ImageView[] {a.effect_select_nomal_image, a.effect_select_smooth_image, a.effect_select_rock_image,
				a.effect_select_dance_image, a.effect_select_popular_image, a.effect_select_intelligence_image,
				a.effect_select_latin_image, a.effect_select_hiphop_image, a.effect_select_metal_image,
				a.effect_select_classic_image, a.effect_select_none_image, a.effect_select_custom_image};
	}

	static int highlighted(MainActivity a) {
		int count = 0;
		for (ImageView tile : tiles(a)) {
			count += color(tile) == BLUE ? 1 : 0;
		}
		return count;
	}

	static int iconColor(ImageView icon) {
		// One pixel inside the icon is enough to tell its two images apart.
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
	}

	public static short[] bands() {
		short[] levels = new short[5];
		for (short band = 0; band < 5; band++) {
			levels[band] = MyAppication.mEqualizer.getBandLevel(band);
		}
		return levels;
	}

	@Test
	public void opensWithTheSavedModeStateAndDial() {
		Context context = RuntimeEnvironment.getApplication();
		// effectnumber 3 is the rock tile; the saved dial progress 0.4 is shown only while effects
		// are on.
		BaseTools.putInt(context, "effectnumber", 3);
		BaseTools.putFloat(context, "volumebar_progress", 0.4f);
		MainActivity activity = open(true);

		assertEquals(BLUE, color(activity.effect_select_rock_image));
		assertEquals(1, highlighted(activity));
		assertTrue(MyAppication.mEqualizer.getEnabled() && MyAppication.mVirtualizer.getEnabled());
		assertTrue(CustomActivityTest.rounded(activity.effect_mainactivity_linearlayout_bg));
		assertEquals(0.4f, (float) ReflectionHelpers.getField(activity.volumnBar, "progress"), 0);

		// With effects off, no tile is highlighted, both effects are disabled and the dial shows 0
		// even though 0.4 is saved.
		activity = open(false);
		assertEquals(0, highlighted(activity));
		assertFalse(MyAppication.mEqualizer.getEnabled() || MyAppication.mVirtualizer.getEnabled());
		assertEquals(0f, (float) ReflectionHelpers.getField(activity.volumnBar, "progress"), 0);
	}

	@Test
	public void presetTileSetsTheBandsAndASecondTapOnlyUnhighlights() {
		MainActivity activity = open(false);
		activity.effect_select_rock.performClick();

		assertEquals(BLUE, color(activity.effect_select_rock_image));
		assertEquals(1, highlighted(activity));
		assertTrue(MyAppication.mEqualizer.getEnabled() && MyAppication.mVirtualizer.getEnabled());
		assertEquals(3, BaseTools.getInt(activity, "effectnumber", -1));
		String[] keys = CustomActivityTest.BAND_KEYS;
		// Each pair's second value sets a band at (value − 50) × 30 millibels: 83 gives 990, 70
		// gives 600 and 42 gives −240.
		int[] rock = {83, 83, 70, 70, 42, 42, 70, 70, 83, 83};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], rock[i], BaseTools.getInt(activity, keys[i], -1));
		}
		assertArrayEquals(new short[] {990, 600, -240, 600, 990}, bands());

		// Band 0 is changed by hand so the second tap can be seen to leave the bands alone; it
		// only removes the highlight and keeps the equalizer on.
		MyAppication.mEqualizer.setBandLevel((short) 0, (short) 0);
		activity.effect_select_rock.performClick();
		assertEquals(0, highlighted(activity));
		assertEquals(0, MyAppication.mEqualizer.getBandLevel((short) 0));
		assertTrue(MyAppication.mEqualizer.getEnabled());
	}

	@Test
	public void everyPresetTapPutsOnTheBandsThatTheStartRestoresFromItsKeys() {
		MainActivity activity = open(true);
		MyAppication app = (MyAppication) RuntimeEnvironment.getApplication();
		View[] presets = {activity.effect_select_nomal, activity.effect_select_smooth, activity.effect_select_rock,
				activity.effect_select_dance, activity.effect_select_popular, activity.effect_select_intelligence,
				activity.effect_select_latin, activity.effect_select_hiphop, activity.effect_select_metal,
				activity.effect_select_classic, activity.effect_select_none};
		for (View preset : presets) {
			// The bands right after a tap must equal those onCreate rebuilds from the saved keys,
			// so every preset saves keys that match the levels it set.
			preset.performClick();
			short[] tapped = bands();
			app.onCreate();
			assertArrayEquals(activity.getResources().getResourceEntryName(preset.getId()), bands(), tapped);
		}
	}

	@Test
	public void onOffButtonTogglesTheEffectsTheTilesAndTheBrightness() {
		// System brightness 120; the button sets the window 50 below it when off, 70/255, and 50
		// above it when on, 170/255.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 120);
		// A highlighted tile at the start shows the off tap clearing it.
		BaseTools.putInt(RuntimeEnvironment.getApplication(), "effectnumber", 5);
		MainActivity activity = open(true);
		int on = iconColor(activity.soundeffect_onandoff);

		activity.soundeffect_onandoff.performClick();
		assertFalse(MyAppication.mEqualizer.getEnabled() || MyAppication.mVirtualizer.getEnabled());
		assertFalse(BaseTools.getBoolean(activity, "effect_onandoff", true));
		assertEquals(0, highlighted(activity));
		assertEquals(70 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-4);
		assertTrue(on != iconColor(activity.soundeffect_onandoff));

		activity.soundeffect_onandoff.performClick();
		assertTrue(MyAppication.mEqualizer.getEnabled() && MyAppication.mVirtualizer.getEnabled());
		assertTrue(BaseTools.getBoolean(activity, "effect_onandoff", false));
		assertEquals(170 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-4);
		assertEquals(on, iconColor(activity.soundeffect_onandoff));
	}

	@Test
	public void turningTheDialSetsTheSurroundStrength() {
		MainActivity activity = open(true);
		View dial = activity.volumnBar;
		// Twelve o'clock is 270 canvas degrees, 140 of the 280 degree sweep from 130.
		touch(dial, MotionEvent.ACTION_DOWN, dial.getWidth() / 2f, 0);
		// Progress 0.5 is saved and gives strength 500, half of the Virtualizer's 0 to 1000 range.
		assertEquals(500, MyAppication.mVirtualizer.getRoundedStrength());
		assertEquals(0.5f, BaseTools.getFloat(activity, "volumebar_progress", -1), 1e-6);

		// Disabled, the dial ignores a touch at three o'clock, which would otherwise turn it to
		// 230/280 of the sweep.
		activity.volumnBar.setEnable(false);
		touch(dial, MotionEvent.ACTION_DOWN, dial.getWidth(), dial.getHeight() / 2f);
		assertEquals(500, MyAppication.mVirtualizer.getRoundedStrength());
		assertEquals(0.5f, BaseTools.getFloat(activity, "volumebar_progress", -1), 1e-6);
	}

	@Test
	public void resetClearsEveryHighlight() {
		MainActivity activity = open(true);
		activity.effect_select_metal.performClick();
		assertEquals(1, highlighted(activity));

		activity.effect_main_resetting.performClick();
		assertEquals(0, highlighted(activity));
	}

	@Test
	public void soundCardToggleFlipsItsIcon() {
		MainActivity activity = open(true);
		int off = iconColor(activity.soundequal_image);
		// Each tap swaps the sound card icon, so two taps bring back the first one.
		activity.sound_equal.performClick();
		assertTrue(off != iconColor(activity.soundequal_image));
		activity.sound_equal.performClick();
		assertEquals(off, iconColor(activity.soundequal_image));
	}

	@Test
	public void customTileAndBackArrowOpenTheCustomScreen() {
		for (int control : new int[] {R.id.effect_select_custom, R.id.soundeffect_back}) {
			// Opened with effects off each time, so both effects can be seen turning on; both
			// controls save 12, start CustomActivity and finish this screen.
			MainActivity activity = open(false);
			activity.findViewById(control).performClick();

			assertEquals(12, BaseTools.getInt(activity, "effectnumber", -1));
			assertTrue(MyAppication.mEqualizer.getEnabled() && MyAppication.mVirtualizer.getEnabled());
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(CustomActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}
}
