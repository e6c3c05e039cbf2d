/*
 * Fragment holding the five lower equalizer sliders, 31Hz to 500Hz, built like HotEffect. One
 * listener per slider turns progress into a signed label and, when the host activity implements
 * SeekBarChange2, reports the slider, a band number and a pair flag. Stored values under effect31
 * to effect500 are read through BaseTools with a default of 50. Unlike in HotEffect, initView runs
 * inside onCreateView, so the static seekbar fields that FastSetting writes to are set as soon as
 * the view is built.
 */
package com.dorredor.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorredor.common.BaseTools;
import com.dorredor.view.Effect_MySeekBar;
import com.wysloneapps.MusicEqualizerEffects.R;

public class LowEffect extends  Fragment
{
	public LowEffect()
	{
	}
	//31Hz
	TextView textview31hz;
	//63Hz
	TextView textview63hz;
	//125Hz
	TextView textview125hz;
	//250Hz
	TextView textview250hz;
	//500Hz
	TextView textview500hz;
	//31Hz
	static Effect_MySeekBar effect_custom_seekbar31;
	//63Hz
	static Effect_MySeekBar effect_custom_seekbar63;
	//125Hz
	static Effect_MySeekBar effect_custom_seekbar125;
	//250Hz
	static Effect_MySeekBar effect_custom_seekbar250;
	//500Hz
	static Effect_MySeekBar effect_custom_seekbar500;
	
	
	/**
	 * Holds the root inflated in onCreateView.
	 */
	View view;
	/**
	 * Values last read by loadeffectvalue; moving a slider does not change them.
	 */
	int effect31;
	int effect63;
	int effect125;
	int effect250;
	int effect500;
	
	/**
	 * Listeners are installed before loadeffectvalue, so any progress callback fired while stored
	 * values are restored updates the labels and the host.
	 */
	public void initView(View view)
	{
		textview31hz=(TextView) view.findViewById(R.id.textView_31hz);
		textview63hz=(TextView) view.findViewById(R.id.textView_63hz);
		textview125hz=(TextView) view.findViewById(R.id.textView_125hz);
		textview250hz=(TextView) view.findViewById(R.id.textView_250hz);
		textview500hz=(TextView) view.findViewById(R.id.textView_500hz);
		
		effect_custom_seekbar31=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar31);
		effect_custom_seekbar63=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar63);
		effect_custom_seekbar125=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar125);
		effect_custom_seekbar250=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar250);
		effect_custom_seekbar500=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar500);
		effect_custom_seekbar31.setOnSeekBarChangeListener(effect_custom_seekbar31_listener);
		effect_custom_seekbar63.setOnSeekBarChangeListener(effect_custom_seekbar63_listener);
		effect_custom_seekbar125.setOnSeekBarChangeListener(effect_custom_seekbar125_listener);
		effect_custom_seekbar250.setOnSeekBarChangeListener(effect_custom_seekbar250_listener);
		effect_custom_seekbar500.setOnSeekBarChangeListener(effect_custom_seekbar500_listener);
		loadeffectvalue();
	}
	/*
	 * 获取插入此fragment的Activity对象
	 */
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A host that does not implement SeekBarChange2 leaves the field null; the listeners then
		// only update the labels.
		if(activity instanceof SeekBarChange2)
		{
			this.seekBarChange2=(SeekBarChange2) activity;
		}
	}
	/*
	 * 从fragment上面断开activity
	 */
	public void onDetach()
	{
		super.onDetach();
		// Cleared so no callback reaches an activity the fragment has left.
		this.seekBarChange2=null;
	}
	/**
	 * 获取SeekBar一些数据的变化
	 */
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar31_listener=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
				// Same mapping as HotEffect: progress 100 shows 15 and 50 shows 0, while 45 gives
				// 13.5 - 15 = -1.5, which truncates to -1.
				int valueint=(int) ((progress/3.333333f-15));
				textview31hz.setText(valueint+"");
				if (seekBarChange2!=null)
				{
					// 31Hz is the first slider of band 0 and 63Hz the second; band numbers
					// continue through both fragments, with HotEffect picking up the second half
					// of band 2.
					seekBarChange2.seekbarvalue(seekBar, 0, progress, true);
				}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar63_listener=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
				int valueint=(int) ((progress/3.333333f-15));
				textview63hz.setText(valueint+"");
				if (seekBarChange2!=null)
				{
					seekBarChange2.seekbarvalue(seekBar, 0, progress, false);
				}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar125_listener=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
				int valueint=(int) ((progress/3.333333f-15));
				textview125hz.setText(valueint+"");
				if (seekBarChange2!=null)
				{
					// 125Hz and 250Hz form band 1, flagged true and false respectively.
					seekBarChange2.seekbarvalue(seekBar, 1, progress, true);
				}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar250_listener=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
				int valueint=(int) ((progress/3.333333f-15));
				textview250hz.setText(valueint+"");
				if (seekBarChange2!=null)
				{
					seekBarChange2.seekbarvalue(seekBar, 1, progress, false);
				}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar500_listener=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
				int valueint=(int) ((progress/3.333333f-15));
				textview500hz.setText(valueint+"");
				if (seekBarChange2!=null)
				{
					// 500Hz is the first slider of band 2; the second of that pair is HotEffect's
					// 1K slider, so band 2 spans both fragments.
					seekBarChange2.seekbarvalue(seekBar, 2, progress, true);
				}
		}
	};
	/**
	 *  初始化默认数据
	 */
	public void loadeffectvalue()
	{
		// getActivity is non-null here because onAttach precedes onCreateView, which reaches this
		// method through initView; missing keys yield 50, which labels as 0.
		effect31= BaseTools.getInt(getActivity(), "effect31", 50);
		effect63= BaseTools.getInt(getActivity(), "effect63", 50);
		effect125= BaseTools.getInt(getActivity(), "effect125", 50);
		effect250= BaseTools.getInt(getActivity(), "effect250", 50);
		effect500= BaseTools.getInt(getActivity(), "effect500", 50);
		
		// The same setProgress-then-onSeekBarChanged pair that FastSetting uses when it writes new
		// values into these static sliders.
		effect_custom_seekbar31.setProgress(effect31);
		effect_custom_seekbar31.onSeekBarChanged();
		
		effect_custom_seekbar63.setProgress(effect63);
		effect_custom_seekbar63.onSeekBarChanged();
		
		effect_custom_seekbar125.setProgress(effect125);
		effect_custom_seekbar125.onSeekBarChanged();
		
		effect_custom_seekbar250.setProgress(effect250);
		effect_custom_seekbar250.onSeekBarChanged();
		
		effect_custom_seekbar500.setProgress(effect500);
		effect_custom_seekbar500.onSeekBarChanged();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Adds nothing beyond the superclass; the views were already bound in onCreateView.
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view= inflater.inflate(R.layout.effect_low_fragment, null);
		// Binding before the view is returned means the static sliders exist as soon as the view
		// is created.
		initView(view);
		return view;
	}
	
	/**
	 * seekbar的变化通知Activity
	 */
	public interface SeekBarChange2
	{
		/**
		 *  @param view 传递过来的seekbar对象
		 *  @param band 滑动块所在的组
		 *  @param level 滑动到的高度
		 *  @param firstOfPair 区分同组内的两个滑动块
		 */
		public void seekbarvalue(View view, int band, int level, boolean firstOfPair);
	}
	/**
	 * Host callback, set in onAttach and cleared in onDetach; each listener checks it for null
	 * before calling it.
	 */
	private SeekBarChange2 seekBarChange2;
}
