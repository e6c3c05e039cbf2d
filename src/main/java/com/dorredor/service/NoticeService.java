/*
 * Runs as a started service that shows an ongoing notification with a custom layout and one
 * button, and shuts the whole app down when that button is pressed. onCreate registers the inner
 * receiver for ACTION_BUTTON and stores the NotificationManager; onStart builds the notification
 * into the static field. The static add and down then post or cancel it, so they depend on
 * onCreate and onStart having run first. The button's broadcast reaches the receiver, which
 * cancels notifications, unregisters itself, stops the service, finishes the two activities it
 * knows of and kills the process.
 */
package com.dorredor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.dorredor.common.BaseTools;
import com.dorredor.main.CustomActivity;
import com.dorredor.main.MainActivity;
import com.wysloneapps.MusicEqualizerEffects.R;

public class NoticeService extends Service{
	
	public NoticeService.ButtonBroadcastReceiver bReceiver;
	public static final int BUTTON_PREV_ID = 1;	
	public static final int BUTTON_PALY_ID = 2;	
	public static final int BUTTON_NEXT_ID = 3;
	public static final String INTENT_BUTTONID_TAG = "ButtonId";	
	public static final String ACTION_BUTTON = "com.notifications.intent.action.ButtonClick";	
	public static NotificationManager mNotificationManager;	
	public static Notification notification;	
	@Override	
	public IBinder onBind(Intent intent) {		
		return null;	
	}	
	@Override	
	public void onCreate() {		
		super.onCreate();	
		// The receiver is an inner class because its handler reads and clears bReceiver and calls
		// the service's stopService.
		bReceiver = new NoticeService.ButtonBroadcastReceiver();		
		IntentFilter intentFilter = new IntentFilter();		
		intentFilter.addAction(ACTION_BUTTON);		
		registerReceiver(bReceiver, intentFilter);		
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);	
	
	}
	@Override	
	public void onDestroy() {		
		super.onDestroy();	
		if(bReceiver!=null)
		unregisterReceiver(bReceiver);
	}	
	@SuppressWarnings("deprecation")
	@Override	
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);		
		
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
       
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);		
	
		// The button is shown only when BaseTools.getSystemVersion() is above 9; otherwise GONE
		// removes it from the layout.
		if (BaseTools.getSystemVersion() > 9) 					
			contentView.setViewVisibility(R.id.notification_layout_button3, View.VISIBLE);					
		else 					
			contentView.setViewVisibility(R.id.notification_layout_button3,View.GONE);		
				
		
		Intent notificationIntent = new Intent();		
		notificationIntent.setClassName(getPackageName(), "com.dorredor.main.CustomActivity");
		// Tapping the notification body launches CustomActivity by class name.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,notificationIntent, 0);		
		
		Intent button3Intent = new Intent(ACTION_BUTTON);		
		button3Intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);		
		// Request code 3 with FLAG_UPDATE_CURRENT refreshes the ButtonId extra of any existing
		// matching PendingIntent each time onStart runs.
		PendingIntent intent_btn3 = PendingIntent.getBroadcast(this, 3, button3Intent, PendingIntent.FLAG_UPDATE_CURRENT);		
		contentView.setOnClickPendingIntent(R.id.notification_layout_button3, intent_btn3);		
		builder.setContent(contentView).setContentIntent(pendingIntent)
		.setWhen(System.currentTimeMillis()).setTicker(getString(R.string.notice_service))		
		.setPriority(0).setOngoing(true).setSmallIcon(R.drawable.icon);				
		notification = builder.build();		
		
		// Assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone; it does
		// not add to them.
		notification.flags=Notification.FLAG_ONGOING_EVENT;
		
		
	}	
	public PendingIntent getDefalutIntent(int flags) {		
			return PendingIntent.getActivity(this, 1, new Intent(), flags);	
	}	
	public class ButtonBroadcastReceiver extends BroadcastReceiver {		
		@Override		
		public void onReceive(Context context, Intent intent) {			
			final String action = intent.getAction();			
			// The filter registered in onCreate carries only ACTION_BUTTON, so this match holds
			// for each broadcast delivered here.
			if (action.equals(ACTION_BUTTON)) {				
				// A missing extra defaults to 0, which matches no case and is ignored.
				int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);				
				switch (buttonId) {
				case BUTTON_NEXT_ID:
					
					mNotificationManager.cancelAll();
					// Unregistering here and nulling the field makes the null check in onDestroy,
					// run after stopService, skip a second unregister, which the framework would
					// reject.
					if(bReceiver!=null)
					unregisterReceiver(bReceiver);
					bReceiver=null;
					Intent it= new Intent(getApplicationContext(), NoticeService.class);
					stopService(it);
					if(CustomActivity.effect_custom_Activity_instence !=null)
						CustomActivity.effect_custom_Activity_instence.finish();
					if(MainActivity.effect_MainActivity_instence !=null)
						MainActivity.effect_MainActivity_instence.finish();
					// The activities are finished first, then the app's own process is ended.
					int pid = android.os.Process.myPid(); 
					android.os.Process.killProcess(pid);
					break;
				}			
			}
		}
	}	
	/**
	 * Posts under id 0, so repeated calls update one notification; mNotificationManager and
	 * notification are null until onCreate and onStart have run.
	 */
	public static void add() {		
		mNotificationManager.notify(0, notification);	
		
	}	
	/**
	 * Removes every notification this app has posted, not only id 0.
	 */
	public static void down() {		
		mNotificationManager.cancelAll();				
	}
	
	
	
}
