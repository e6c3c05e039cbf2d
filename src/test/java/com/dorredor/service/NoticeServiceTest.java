/*
 * Tests the service that builds the app's ongoing notification into a static field. It also covers
 * the static add and down that post and cancel it, and the exit broadcast its button sends.
 */
package com.dorredor.service;

import static com.dorredor.main.CustomActivityTest.notifications;
import static com.dorredor.main.CustomActivityTest.openCustomScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.dorredor.main.CustomActivity;
import com.dorredor.main.MainActivity;
import com.wysloneapps.MusicEqualizerEffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The ongoing notification and its exit button.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {

	@Test
	public void buildsAnOngoingNotificationThatAddPostsAndDownCancels() {
		// Creating the service and delivering one start command builds the notification.
		Robolectric.buildService(NoticeService.class).create().startCommand(0, 1);

		Notification notification = NoticeService.notification;
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());
		// The content intent, read back through the PendingIntent's shadow, opens the custom
		// screen.
		Intent content = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CustomActivity.class.getName(), content.getComponent().getClassName());

		NoticeService.add();
		assertEquals(1, notifications());
		NoticeService.down();
		assertEquals(0, notifications());
	}

	@Test
	public void exitBroadcastEndsTheAppAndOneWithoutAButtonDoesNothing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both screens are open, so the exit can be seen finishing each of them.
		CustomActivity custom = openCustomScreen().get();
		NoticeService.add();
		Application app = RuntimeEnvironment.getApplication();

		// A broadcast without the button id extra changes nothing; idling the main looper delivers
		// it before the checks.
		app.sendBroadcast(new Intent(NoticeService.ACTION_BUTTON));
		shadowOf(Looper.getMainLooper()).idle();
		// The one notification left is the one add posted, still showing.
		assertEquals(1, notifications());
		assertFalse(custom.isFinishing() || main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// With button id 3, the receiver cancels the notification, stops NoticeService, finishes
		// both screens and asks to kill the process.
		app.sendBroadcast(new Intent(NoticeService.ACTION_BUTTON).putExtra(NoticeService.INTENT_BUTTONID_TAG, 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications());
		assertEquals(NoticeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(custom.isFinishing() && main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
