/*
 * Saves all ten band keys, reruns the application's onCreate and checks the five equalizer levels
 * it sets.
 */
package com.dorredor.appcation;

import static com.dorredor.main.CustomActivityTest.BAND_KEYS;
import static com.dorredor.main.MainActivityTest.bands;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.dorredor.common.BaseTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved bands go onto the equalizer at start; the second key of each pair sets the band.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppicationTest {

	@Test
	public void startPutsTheSecondKeyOfEachPairOnItsBand() {
		MyAppication app = (MyAppication) RuntimeEnvironment.getApplication();
		String[] keys = BAND_KEYS;
		// The pairs (0,10) (20,30) (40,60) (70,80) (90,100) leave 10, 30, 60, 80 and 100. Each
		// sits (value − 50) × 30 millibels from flat, so 10 gives −1200.
		int[] values = {0, 10, 20, 30, 40, 60, 70, 80, 90, 100};
		for (int i = 0; i < keys.length; i++) {
			BaseTools.putInt(app, keys[i], values[i]);
		}

		app.onCreate();

		assertArrayEquals(new short[] {-1200, -600, 300, 900, 1500}, bands());
		assertSame(app, MyAppication.getInstance());
	}
}
