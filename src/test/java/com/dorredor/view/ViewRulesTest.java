/*
 * Checks three views directly, without a screen: the FFT bar view, the band slider and the
 * surround dial. Each is driven by the shared touch helper or fed capture data.
 */
package com.dorredor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The rules the sliders, the FFT bars and the surround dial rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

	/** One touch event of the given action at (x, y) on the view. */
	public static void touch(View view, int action, float x, float y) {
		// Down time and event time 0 and no meta state; x and y are in the view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void fftBarsJumpToAPeakFallOneStepAndFallToTheFloorWhenOff() {
		BaseVisualizerView bars = new BaseVisualizerView(RuntimeEnvironment.getApplication());
		bars.setVisualizer(new android.media.audiofx.Visualizer(0));
		byte[] loud = new byte[128];
		Arrays.fill(loud, (byte) 90);

		bars.onFftDataCapture(null, loud, 44100);
		// fft[1] alone gives bar 0: 90 / 9; the pairs give 127 / 9 for the rest.
		assertEquals(10, bars.mData[0]);
		assertEquals(14, bars.mData[29]);

		// A silent capture lowers each bar by one step, 10 to 9 and 14 to 13, rather than dropping
		// it to 0.
		bars.onFftDataCapture(null, new byte[128], 44100);
		assertEquals(9, bars.mData[0]);
		assertEquals(13, bars.mData[29]);

		// With processing off, the loud data is ignored. Fourteen captures cover the fall of the
		// highest bar, 13, one step each, so every bar ends at 0 or 1.
		bars.enableDataProcess(false);
		for (int capture = 0; capture < 14; capture++) {
			bars.onFftDataCapture(null, loud, 44100);
		}
		for (byte bar : bars.mData) {
			assertTrue(bar == 0 || bar == 1);
		}
	}

	@Test
	public void sliderMovesOnlyPastFiftyPixelsAndTopGivesMax() {
		Effect_MySeekBar slider = new Effect_MySeekBar(RuntimeEnvironment.getApplication());
		slider.setMax(100);
		slider.setProgress(50);
		// A 200 px tall slider: progress is (200 − y) / 200 of 100, so y 0 gives 100 and y 160
		// gives 20.
		slider.layout(0, 0, 40, 200);

		touch(slider, MotionEvent.ACTION_DOWN, 20, 100);
		// Only 50 px from the down point, so nothing moves; 160 is 60 px away and does.
		touch(slider, MotionEvent.ACTION_MOVE, 20, 150);
		assertEquals(50, slider.getProgress());
		touch(slider, MotionEvent.ACTION_MOVE, 20, 0);
		assertEquals(100, slider.getProgress());
		touch(slider, MotionEvent.ACTION_MOVE, 20, 160);
		assertEquals(20, slider.getProgress());
	}

	@Test
	public void dialTurnsToTheTouchAndAGapTouchKeepsTheNearerEnd() {
		Context context = RuntimeEnvironment.getApplication();
		VolumnBar dial = new VolumnBar(context, null);
		dial.setStartAngle(130);
		dial.setMaxSweepAngle(280);
		dial.setEnable(true);
		dial.layout(0, 0, 200, 200);
		// Starts at −1 so a touch that never calls the listener fails.
		final float[] percent = {-1};
		dial.setOnVolumnBarRotatedListener(new VolumnBar.OnVolumnBarRotatedListener() {
			@Override
			public void onVolumnUpdate(float p) {
				percent[0] = p;
			}
		});
		// Points on a circle around the centre (100, 100) at canvas angles 130, 50, 80 and 120.
		float[][] touches = {{130, 0}, {50, 1}, {80, 1}, {120, 0}, {0, 230 / 280f}};
		// With start 130 and sweep 280, the gap runs from 50 to 130. A touch at 80 is 30 past the
		// end and 50 before the start, so it takes 1. One at 120 is 10 before the start, so it
		// takes 0, and 0 is 230 into the sweep.
		for (float[] t : touches) {
			double angle = Math.toRadians(t[0]);
			touch(dial, MotionEvent.ACTION_MOVE, (float) (100 + 80 * Math.cos(angle)), (float) (100 + 80 * Math.sin(angle)));
			assertEquals("angle " + t[0], t[1], percent[0], 1e-3);
		}
	}
}
