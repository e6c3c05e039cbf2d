/*
 * Hosts the custom equalizer screen: two pager pages of band sliders, a live visualizer, reset and
 * preset buttons, a shortcut to the system music player, and an interstitial ad shown as soon as
 * it loads. Slider moves reach the shared equalizer through seekbarvalue, which maps a position to
 * a band level using the static range held by MyAppication. Positions are written to shared
 * preferences on pause and on reset, under the same keys the application reads at startup. A
 * static field tracks the live instance, so a new screen finishes the old one and a long press on
 * close can end both screens and the process.
 */
package com.dorredor.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorredor.appcation.MyAppication;
import com.dorredor.common.BaseTools;
import com.dorredor.common.RoundBitmap;
import com.dorredor.service.NoticeService;
import com.dorredor.view.BaseVisualizerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wysloneapps.MusicEqualizerEffects.R;

import java.util.ArrayList;

public class CustomActivity extends FragmentActivity implements
HotEffect.SeekBarChange, LowEffect.SeekBarChange2
{
	ViewPager effect_custom_viewpager;
	LinearLayout effect_custem_fastsetting;
	LinearLayout effect_custem_linearlayout;
    /**
     * Holds lowEffect then hotEffect; this order decides which page is position 0 and 1 in the
     * pager and in onPageSelected.
     */
    private ArrayList fragmentsList;
	/**
	 * Points at the most recently created instance until it is destroyed.
	 */
	public static CustomActivity effect_custom_Activity_instence = null;
	MyFragmentPagerAdapter myFragmentPagerAdapter;
	LinearLayout effect_custom_resetting;
	BaseVisualizerView mBaseVisualizerView;
	Visualizer mVisualizer;
	private static final float VISUALIZER_HEIGHT_DIP = 50f;
	
	RelativeLayout effect_topbaseline_relativelayout_bg;
	RelativeLayout effect_custem_relativelayout_bg;
    TextView effect_custem_viewpaper_line1;
    TextView effect_custem_viewpaper_line2;
	ImageView start_musicapp;
	TextView effect_close;
	
	/**
	 * Copies of the saved slider positions, filled by loadeffectvalue with 50 as the default and
	 * pushed into the sliders by loadeffect.
	 */
	int effect1k;
	int effect2k;
	int effect4k;
	int effect8k;
	int effect16k;
	int effect31;
	int effect63;
	int effect125;
	int effect250;
	int effect500;
	
	MyAppication myAppication;
	HotEffect hotEffect;
	LowEffect lowEffect;
	
	private InterstitialAd interstitial;
	
	//打开系统自带的音乐播放器
		View.OnClickListener start_musicapp_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NoticeService.add();
				// The music category lets the system choose the app that claims it; startActivity
				// throws if no app does.
				Intent intent = new Intent(Intent.ACTION_MAIN);  
                intent.addCategory(Intent.CATEGORY_APP_MUSIC);  
                startActivity(intent); 
			}
		};
	
	//打开快速场景设置
	View.OnClickListener effect_sustom_fastsetting_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(CustomActivity.this, FastSetting.class);
			startActivityForResult(intent,100);
		}
	};
	
	//退出音乐效果UI设置界面并结束进程
	View.OnLongClickListener effect_close_longlistener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			// The null checks skip a screen that is not open; both screens are finished before the
			// process is killed, which also ends the shared equalizer.
			NoticeService.down();
			if (CustomActivity.effect_custom_Activity_instence!=null) 
			{
				CustomActivity.effect_custom_Activity_instence.finish();
			}
			if (MainActivity.effect_MainActivity_instence!=null) {
				MainActivity.effect_MainActivity_instence.finish();
			}
			         Process.killProcess(Process.myPid());
		        
			return false;
		}
	};
	
			View.OnClickListener effect_close_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					NoticeService.add();
				}
			};
	
		public PendingIntent getDefalutIntent(int flags){
			// Wraps an empty intent with request code 1; the caller's flags pass straight through
			// to PendingIntent.getActivity.
			PendingIntent pendingIntent= PendingIntent.getActivity(this, 1, new Intent(), flags);
			return pendingIntent;
		}
		
		//重置所有音效
		View.OnClickListener effect_custom_resetting_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each slider goes back to 50, the middle of its scale; with a -1500 to 1500 range
				// that maps to 50 * 30 - 1500 = 0, a flat band. onSeekBarChanged is invoked after
				// every setProgress as well.
				HotEffect.effect_custom_seekbar1K.setProgress(50);
				HotEffect.effect_custom_seekbar1K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar2K.setProgress(50);
				HotEffect.effect_custom_seekbar2K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar4K.setProgress(50);
				HotEffect.effect_custom_seekbar4K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar8K.setProgress(50);
				HotEffect.effect_custom_seekbar8K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar16K.setProgress(50);
				HotEffect.effect_custom_seekbar16K.onSeekBarChanged();
				
				LowEffect.effect_custom_seekbar31.setProgress(50);
				LowEffect.effect_custom_seekbar31.onSeekBarChanged();
				LowEffect.effect_custom_seekbar63.setProgress(50);
				LowEffect.effect_custom_seekbar63.onSeekBarChanged();
				LowEffect.effect_custom_seekbar125.setProgress(50);
				LowEffect.effect_custom_seekbar125.onSeekBarChanged();
				LowEffect.effect_custom_seekbar250.setProgress(50);
				LowEffect.effect_custom_seekbar250.onSeekBarChanged();
				LowEffect.effect_custom_seekbar500.setProgress(50);
				LowEffect.effect_custom_seekbar500.onSeekBarChanged();
				
				// Stores the ten 50s at once so the reset survives even if the screen is killed
				// before onPause.
				saveeffect();
				
				Toast.makeText(getApplicationContext(), getString(R.string.effect_custom_reset), Toast.LENGTH_SHORT).show();
			}
		};
		
		//加载本地音效设置到UI
		public void loadeffect()
		{
		   	// Needs loadeffectvalue to have run and both pages to have built their static sliders;
		   	// a slider that is still null throws here.
		   	HotEffect.effect_custom_seekbar1K.setProgress(effect1k);
		   	HotEffect.effect_custom_seekbar1K.onSeekBarChanged();
		   	HotEffect.effect_custom_seekbar2K.setProgress(effect2k);
		   	HotEffect.effect_custom_seekbar2K.onSeekBarChanged();
		   	HotEffect.effect_custom_seekbar4K.setProgress(effect4k);
		   	HotEffect.effect_custom_seekbar4K.onSeekBarChanged();
		   	HotEffect.effect_custom_seekbar8K.setProgress(effect8k);
		   	HotEffect.effect_custom_seekbar8K.onSeekBarChanged();
		   	HotEffect.effect_custom_seekbar16K.setProgress(effect16k);
		   	HotEffect.effect_custom_seekbar16K.onSeekBarChanged();
			
			LowEffect.effect_custom_seekbar31.setProgress(effect31);
			LowEffect.effect_custom_seekbar31.onSeekBarChanged();
			LowEffect.effect_custom_seekbar63.setProgress(effect63);
			LowEffect.effect_custom_seekbar63.onSeekBarChanged();
			LowEffect.effect_custom_seekbar125.setProgress(effect125);
			LowEffect.effect_custom_seekbar125.onSeekBarChanged();
			LowEffect.effect_custom_seekbar250.setProgress(effect250);
			LowEffect.effect_custom_seekbar250.onSeekBarChanged();
			LowEffect.effect_custom_seekbar500.setProgress(effect500);
			LowEffect.effect_custom_seekbar500.onSeekBarChanged();
		}
		
		//加载用户保存的音效
		 public void loadeffectvalue()
		{
			 // Keys and default match MyAppication.loadeffectvalue, so both read the same stored
			 // positions.
			 effect1k = BaseTools.getInt(getApplicationContext(), "effect1k", 50);
		     effect2k = BaseTools.getInt(getApplicationContext(), "effect2k", 50);
		     effect4k = BaseTools.getInt(getApplicationContext(), "effect4k", 50);
		     effect8k = BaseTools.getInt(getApplicationContext(), "effect8k", 50);
		     effect16k = BaseTools.getInt(getApplicationContext(), "effect16k", 50);
		     effect31 = BaseTools.getInt(getApplicationContext(), "effect31", 50);
		     effect63 = BaseTools.getInt(getApplicationContext(), "effect63", 50);
		     effect125 = BaseTools.getInt(getApplicationContext(), "effect125", 50);
		     effect250 = BaseTools.getInt(getApplicationContext(), "effect250", 50);
		     effect500 = BaseTools.getInt(getApplicationContext(), "effect500", 50);
		} 
		
	    public void saveeffect()
	    {
	    	// Each putInt opens its own editor and commits synchronously, so this makes ten
	    	// separate writes; keys must stay identical to the two loaders.
	    	BaseTools.putInt(getApplicationContext(), "effect1k", HotEffect.effect_custom_seekbar1K.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect2k", HotEffect.effect_custom_seekbar2K.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect4k", HotEffect.effect_custom_seekbar4K.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect8k", HotEffect.effect_custom_seekbar8K.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect16k", HotEffect.effect_custom_seekbar16K.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect31", LowEffect.effect_custom_seekbar31.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect63", LowEffect.effect_custom_seekbar63.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect125", LowEffect.effect_custom_seekbar125.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect250", LowEffect.effect_custom_seekbar250.getProgress());
	        BaseTools.putInt(getApplicationContext(), "effect500", LowEffect.effect_custom_seekbar500.getProgress());
	    }
		
		//给背景设定圆角图片
		public void corners()
		{
			// Depends on initView having set effect_custem_relativelayout_bg, so it must run after
			// it; the cast holds only while effect_bg is a bitmap drawable.
			BitmapDrawable bitmapDrawable= (BitmapDrawable) getResources().getDrawable(R.drawable.effect_bg);     
			bitmapDrawable = new BitmapDrawable( RoundBitmap.getRoundedCornerBitmap(bitmapDrawable.getBitmap()));  
			effect_custem_relativelayout_bg.setBackgroundDrawable(bitmapDrawable);  
		}
		

       //把滑块的值换算成对应频段的增益
		@Override
		public void seekbarvalue(View view, int band, int gainlevel,
				boolean firstOfPair) {
			// When firstOfPair is false the full mapping applies: with a range of -1500 to 1500 the
			// step is 30, so gainlevel 80 gives 80 * 30 - 1500 = 900. When firstOfPair is true the
			// whole sum is halved, so 900 becomes 450 and 0 stays 0.
			if (!firstOfPair) { 
				MyAppication.mEqualizer.setBandLevel((short) band, (short) (gainlevel*(MyAppication.Equalizer_value/100) + MyAppication.minEqualizer));
			}
			else
			{    
				MyAppication.mEqualizer.setBandLevel((short) band, (short) ((gainlevel*(MyAppication.Equalizer_value/100) + MyAppication.minEqualizer)/2));
			}

		}

		//初始化数据
		public void initView()
		{
			effect_topbaseline_relativelayout_bg = (RelativeLayout) findViewById(R.id.effect_topbaseline_relativelayout_bg);
			effect_custem_relativelayout_bg 	= (RelativeLayout) findViewById(R.id.effect_custem_relativelayout_bg);
			effect_custem_viewpaper_line1 		= (TextView) findViewById(R.id.effect_custem_viewpaper_line1);
			effect_custem_viewpaper_line2 		= (TextView) findViewById(R.id.effect_custem_viewpaper_line2);
			
			start_musicapp 	 = (ImageView) findViewById(R.id.start_musicapp);
			effect_close 	 = (TextView) findViewById(R.id.effect_close);
			effect_custem_fastsetting = (LinearLayout) findViewById(R.id.effect_custem_fastsetting);
			effect_custem_linearlayout= (LinearLayout) findViewById(R.id.effect_custem_linearlayout);
			effect_custom_viewpager = (ViewPager) findViewById(R.id.effect_custom_viewpager);
			effect_custom_resetting = (LinearLayout) findViewById(R.id.effect_custom_resetting);
			effect_custom_resetting.setOnClickListener(effect_custom_resetting_listener);
			effect_custem_fastsetting.setOnClickListener(effect_sustom_fastsetting_listener);
			effect_close.setOnClickListener(effect_close_listener);
			effect_close.setOnLongClickListener(effect_close_longlistener);
			start_musicapp.setOnClickListener(start_musicapp_listener);
		 
			 // hotEffect and lowEffect must already exist here; onCreate creates them just before
			 // calling initView, otherwise the list would hold nulls.
			 fragmentsList = new ArrayList();
			 fragmentsList.add(lowEffect);
			 fragmentsList.add(hotEffect);
		     myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		     effect_custom_viewpager.setAdapter(myFragmentPagerAdapter);
		     effect_custom_viewpager.setCurrentItem(0);
		     effect_custom_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// The selected page's indicator gets the line2 drawable and the other one gets
					// line1.
					switch (position) {
					case 0:
						effect_custem_viewpaper_line1.setBackgroundResource(R.drawable.effect_seekbar_bg_line2);
		        		effect_custem_viewpaper_line2.setBackgroundResource(R.drawable.effect_seekbar_bg_line1);
						break;
					case 1:
						effect_custem_viewpaper_line1.setBackgroundResource(R.drawable.effect_seekbar_bg_line1);
		        		effect_custem_viewpaper_line2.setBackgroundResource(R.drawable.effect_seekbar_bg_line2);
						break;
					default:
						break;
					}
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {}
			});
		     // Fills the effect fields from preferences but does not move the sliders itself.
		     loadeffectvalue();
		}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effect_custem_activity);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstial_id));
		interstitial.setAdListener(new AdListener(){
			
			@Override
		    public void onAdLoaded() {
				super.onAdLoaded();
		        if (interstitial.isLoaded()) {
		        	interstitial.show();
		        }
		    }
		});
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		interstitial.loadAd(adRequest);
		
		// The notice service is started only when no earlier instance is live; otherwise the older
		// screen is finished and this one takes its place.
		if (effect_custom_Activity_instence==null) {
			Intent intent = new Intent(CustomActivity.this,NoticeService.class); 
		    getApplicationContext().startService(intent);
		}
        else
        {
        	effect_custom_Activity_instence.finish();
        }
		effect_custom_Activity_instence=this;
		
		myAppication = MyAppication.getInstance();
		
		// Both pages are created before initView, which puts them into the pager list.
		hotEffect = new HotEffect();
		lowEffect = new LowEffect();
		 
		 initView();
		 
		aboutnotification();
		
		 findViewById(R.id.soundeffect_custom_back)
		 .setOnClickListener(
				 new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) { 
							// Opens MainActivity with a fade; this screen is not finished.
							startActivity(new Intent(CustomActivity.this, MainActivity.class));  
				        	overridePendingTransition(R.anim.fade, R.anim.hold); 
						}
					}
				 );
		
		//关于布局设置
		mBaseVisualizerView = new BaseVisualizerView(this);
		//根据屏幕分辨率调试 
		int visualizerHeight = (int) (getResources().getDisplayMetrics().density*100);  
		// Height is 100 dip converted to pixels, so a density of 2.0 gives 200 px.
		mBaseVisualizerView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, visualizerHeight)); 
		effect_custem_linearlayout.addView(mBaseVisualizerView);
		mVisualizer = new Visualizer(0);
		// Capture on session 0 must be disabled while the capture size changes, hence the disable,
		// resize, enable order; the size used is the largest the device allows.
		mVisualizer.setEnabled(false);
		mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		mBaseVisualizerView.setVisualizer(mVisualizer); 
		mVisualizer.setEnabled(true);
		
		corners();
	}
	
	

	public void aboutnotification()
	{
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops capture and frees the visualizer when the screen is destroyed.
		mVisualizer.setEnabled(false);
		mBaseVisualizerView.setVisualizer(null);
		// Clears the field only while it still points here, since a newer instance may already
		// have replaced it.
		if (effect_custom_Activity_instence==this) {
			effect_custom_Activity_instence=null;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only triggers NoticeService.add; every key returns false and super.onKeyDown is not
		// called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			NoticeService.add();
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//保存音效设置
        saveeffect();
		NoticeService.add();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
