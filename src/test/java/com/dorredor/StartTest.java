/*
 * Starts the app the way a launcher does, by resolving the package's launch intent to its activity
 * class. It then checks the first screen and the application's audio effects, and draws the whole
 * window into a PNG. The fixed screen qualifiers and native graphics mode give the picture the
 * same real size on every run.
 */
package com.dorredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorredor.appcation.MyAppication;
import com.dorredor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as a launcher does and saves the mode screen as
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensTheModeScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The cast is unchecked because the class is loaded from a name; the test fails here if
		// the launcher activity cannot be loaded.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		assertTrue(activity instanceof MainActivity);
		assertTrue(context instanceof MyAppication);
		// With nothing saved, the fifth band starts at level 0.
		assertEquals(0, MyAppication.mEqualizer.getBandLevel((short) 4));
		assertNotNull(MyAppication.mVirtualizer);

		View screenView = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
		screenView.draw(new Canvas(bitmap));
		// A relative path, so the file lands under the working directory. The parent is created
		// first because FileOutputStream does not create directories.
		File picture = new File("target/screens/main.png");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
