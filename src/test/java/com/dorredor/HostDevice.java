/*
 * Two Robolectric shadows. The Equalizer one answers the level-range query and passes every other
 * parameter on to ShadowEqualizer. The Visualizer one fixes the capture size range and the maximum
 * capture rate.
 */
package com.dorredor;

import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's part: Robolectric's audio effects are a device with no values, so these shadows give
 * every run a device-like band level range and Visualizer capture sizes and rate.
 */
public class HostDevice {

	@Implements(Equalizer.class)
	public static class DeviceEqualizer extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// The query's first int, read in native byte order, is the parameter id. The answer is
			// two native-order shorts, minimum then maximum level in millibels, and flip makes
			// both readable.
			if (parameter.order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_LEVEL_RANGE) {
				ByteBuffer range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
				range.putShort((short) -1500).putShort((short) 1500).flip();
				return Optional.of(range);
			}
			return super.getDefaultParameter(parameter);
		}
	}

	@Implements(Visualizer.class)
	public static class DeviceVisualizer extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			// Minimum then maximum capture size; the rate below is in milliHertz, as Visualizer
			// reports it.
			return new int[] {128, 1024};
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}
}
