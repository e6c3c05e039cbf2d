/*
 * Shows a panel view whose ten values the user can reset or confirm. Confirming scales each value
 * by 100, stores it under a per-band key through BaseTools, pushes it into the static equalizer
 * seekbars of HotEffect and LowEffect, and then closes the activity. The activity stores itself in
 * a static field on creation. Confirming relies on both fragments having already run initView,
 * because that is where their static seekbar fields are assigned.
 */
package com.dorredor.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorredor.common.BaseTools;
import com.dorredor.view.Effect_Fastsetting_MyView;
import com.wysloneapps.MusicEqualizerEffects.R;

public class FastSetting extends Activity
{
	
	/**
	 * Set to the running instance in onCreate and not cleared anywhere in this file, so it points
	 * at the most recently created screen.
	 */
	public static FastSetting fastSetting=null;
	/**
	 * Static and public, so it can be reached from outside this activity; it is reassigned in each
	 * onCreate.
	 */
	public static Button effect_fastsetting_cancal;
	Button effect_fastsetting_sure;
	Effect_Fastsetting_MyView effect_Fastsetting_MyView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effect_fastsetting);
		fastSetting=FastSetting.this;
		//滑动面板View
		effect_Fastsetting_MyView=(Effect_Fastsetting_MyView) findViewById(R.id.effect_fastsetting_myview);
		//确定按钮
		effect_fastsetting_sure=(Button) findViewById(R.id.effect_fastsetting_sure);
		//取消按钮
		effect_fastsetting_cancal=(Button) findViewById(R.id.effect_fastsetting_cancal);
		//界面关闭
		findViewById(R.id.effect_fastsetting_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closes without writing anything; only the confirm handler stores values.
				FastSetting.this.finish();
			}
		});
		//确定对自定义参数的修改
		effect_fastsetting_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 顺序与面板返回的数值一一对应：前五个为低频，后五个为高频
				String[] effectstrings={"effect31","effect63","effect125","effect250","effect500","effect1k","effect2k","effect4k","effect8k","effect16k"};
				// Indices 0 to 4 feed the LowEffect bars and 5 to 9 the HotEffect bars, matching
				// the key order above; for example, a panel value of 0.42 becomes progress 42.
				double[] effectdoubles=effect_Fastsetting_MyView.getYvalue();
				
				for (int i = 0; i <effectstrings.length; i++)
				{
					// The cast truncates toward zero, so 0.419 is stored as 41, not 42.
					int value=(int)(effectdoubles[i]*100);
					BaseTools.putInt(getApplicationContext(), effectstrings[i], value);
				}
				// The live seekbar gets the same truncated number that was just stored, so a later
				// load from storage shows what is shown now.
				HotEffect.effect_custom_seekbar1K.setProgress((int)(effectdoubles[5]*100));
				HotEffect.effect_custom_seekbar1K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar2K.setProgress((int)(effectdoubles[6]*100));
				HotEffect.effect_custom_seekbar2K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar4K.setProgress((int)(effectdoubles[7]*100));
				HotEffect.effect_custom_seekbar4K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar8K.setProgress((int)(effectdoubles[8]*100));
				HotEffect.effect_custom_seekbar8K.onSeekBarChanged();
				HotEffect.effect_custom_seekbar16K.setProgress((int)(effectdoubles[9]*100));
				HotEffect.effect_custom_seekbar16K.onSeekBarChanged();
				
				LowEffect.effect_custom_seekbar31.setProgress((int)(effectdoubles[0]*100));
				LowEffect.effect_custom_seekbar31.onSeekBarChanged();
				LowEffect.effect_custom_seekbar63.setProgress((int)(effectdoubles[1]*100));
				LowEffect.effect_custom_seekbar63.onSeekBarChanged();
				LowEffect.effect_custom_seekbar125.setProgress((int)(effectdoubles[2]*100));
				LowEffect.effect_custom_seekbar125.onSeekBarChanged();
				LowEffect.effect_custom_seekbar250.setProgress((int)(effectdoubles[3]*100));
				LowEffect.effect_custom_seekbar250.onSeekBarChanged();
				LowEffect.effect_custom_seekbar500.setProgress((int)(effectdoubles[4]*100));
				LowEffect.effect_custom_seekbar500.onSeekBarChanged();
				FastSetting.this.finish();
			}
		});
		//还原到默认状态
		effect_fastsetting_cancal.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Delegates to the panel view; this handler itself writes nothing to storage or to
				// the seekbars.
				effect_Fastsetting_MyView.returnvalue();
			}
		});
		
		}
	
}
