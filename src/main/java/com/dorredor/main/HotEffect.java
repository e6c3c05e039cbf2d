/*
 * Fragment holding the five upper equalizer sliders, 1K to 16K. It inflates its layout, attaches
 * one listener per slider, and seeds each slider from the value stored through BaseTools,
 * defaulting to 50. Each progress change turns the raw progress into a signed label. If the host
 * activity implements SeekBarChange, the change is also forwarded to it with the slider, a band
 * number and a pair flag. The seekbars are static so FastSetting can set them directly; they are
 * assigned only in initView, which runs in onActivityCreated after onCreateView has stored the
 * inflated view.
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

public class HotEffect extends  Fragment
{
	public HotEffect()
	{
	}
	//1KHz
	TextView textview1khz;
	//2KHz
	TextView textview2khz;
	//4KHz
	TextView textview4khz;
	//8KHz
	TextView textview8khz;
	//16KHz
	TextView textview16khz;
	//1KHz
	static Effect_MySeekBar effect_custom_seekbar1K;
	//2KHz
	static Effect_MySeekBar effect_custom_seekbar2K;
	//4KHz
	static Effect_MySeekBar effect_custom_seekbar4K;
	//8KHz
	static Effect_MySeekBar effect_custom_seekbar8K;
	//16KHz
	static Effect_MySeekBar effect_custom_seekbar16K;
	/**
	 * Host callback, set in onAttach only when the activity implements SeekBarChange and cleared
	 * in onDetach; each listener checks it for null, so sliders still update their labels without
	 * a host.
	 */
	private SeekBarChange seekBarChange;

	/**
	 * Root returned by onCreateView, kept so onActivityCreated can pass it to initView.
	 */
	View view;
	/**
	 * Values last read from storage by loadeffectvalue; moving a slider does not update them.
	 */
	int effect1k;
	int effect2k;
	int effect4k;
	int effect8k;
	int effect16k;
	
	/**
	 * Listeners are installed before loadeffectvalue, so any progress callback fired while stored
	 * values are applied reaches the labels and the host.
	 */
	public void initView(View view)
	{
		textview1khz=(TextView) view.findViewById(R.id.textView_1khz);
		textview2khz=(TextView) view.findViewById(R.id.textView_2khz);
		textview4khz=(TextView) view.findViewById(R.id.textView_4khz);
		textview8khz=(TextView) view.findViewById(R.id.textView_8khz);
		textview16khz=(TextView) view.findViewById(R.id.textView_16khz);
		
		effect_custom_seekbar1K=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar1K);
		effect_custom_seekbar2K=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar2K);
		effect_custom_seekbar4K=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar4K);
		effect_custom_seekbar8K=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar8K);
		effect_custom_seekbar16K=(Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar16K);
		effect_custom_seekbar1K.setOnSeekBarChangeListener(effect_custom_seekbar1K_listener);
		effect_custom_seekbar2K.setOnSeekBarChangeListener(effect_custom_seekbar2K_listener);
		effect_custom_seekbar4K.setOnSeekBarChangeListener(effect_custom_seekbar4K_listener);
		effect_custom_seekbar8K.setOnSeekBarChangeListener(effect_custom_seekbar8K_listener);
		effect_custom_seekbar16K.setOnSeekBarChangeListener(effect_custom_seekbar16K_listener);
		
		loadeffectvalue();
	}
	/**
	 * seekbar的变化通知Activity
	 */
	public interface SeekBarChange
	{
		/**
		 *  @param view 传递过来的seekbar对象
		 *  @param band 滑动块所在的组
		 *  @param level 滑动到的高度
		 *  @param firstOfPair 区分同组内的两个滑动块
		 */
		public void seekbarvalue(View view, int band, int level, boolean firstOfPair);
	}
	/*
	 * 获取插入此fragment的Activity对象
	 */
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// An activity that does not implement SeekBarChange leaves the field null, so slider moves
		// then only update the labels.
		if(activity instanceof SeekBarChange)
		{
			this.seekBarChange=(SeekBarChange) activity;
		}
	}
	/*
	 * 从fragment上面断开activity
	 */
	public void onDetach()
	{
		super.onDetach();
		// Cleared so listeners stop calling into an activity the fragment has left.
		this.seekBarChange=null;
	}
	/**
	 * 获取SeekBar一些数据的变化
	 */
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar1K_listener=new SeekBar.OnSeekBarChangeListener()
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
			// Maps progress to a signed label, truncating toward zero: 100 gives 15, 50 gives 0, 0
			// gives -15, and 49 gives about -0.3, which shows as 0.
			int valueint=(int) ((progress/3.333333f-15));
			textview1khz.setText(valueint+"");
			if (seekBarChange!=null)
			{
				// Band numbers pair the ten sliders across both fragments: 1K is the second slider
				// of band 2, whose first slider is LowEffect's 500Hz.
				seekBarChange.seekbarvalue(seekBar, 2, progress, false);
			}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar2K_listener=new SeekBar.OnSeekBarChangeListener()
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
			textview2khz.setText(valueint+"");
			if (seekBarChange!=null)
			{
				// 2K and 4K share band 3; the flag is true for 2K and false for 4K.
				seekBarChange.seekbarvalue(seekBar, 3, progress, true);
			}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar4K_listener=new SeekBar.OnSeekBarChangeListener()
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
			textview4khz.setText(valueint+"");
			if (seekBarChange!=null)
			{
				seekBarChange.seekbarvalue(seekBar, 3, progress, false);
			}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar8K_listener=new SeekBar.OnSeekBarChangeListener()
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
			textview8khz.setText(valueint+"");
			if (seekBarChange!=null)
			{
				// 8K and 16K share band 4, the last band; 8K is the first of the pair.
				seekBarChange.seekbarvalue(seekBar, 4, progress, true);
			}
		}
	};
	SeekBar.OnSeekBarChangeListener effect_custom_seekbar16K_listener=new SeekBar.OnSeekBarChangeListener()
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
			textview16khz.setText(valueint+"");
			if (seekBarChange!=null)
			{
				seekBarChange.seekbarvalue(seekBar, 4, progress, false);
			}
		}
	};
	/**
	 *  初始化默认数据
	 */
	public void loadeffectvalue()
	{
		// Reads the same keys FastSetting writes, so values confirmed there appear here on the
		// next load; a missing key yields 50, which labels as 0.
		effect1k= BaseTools.getInt(getActivity(), "effect1k", 50);
		effect2k= BaseTools.getInt(getActivity(), "effect2k", 50);
		effect4k= BaseTools.getInt(getActivity(), "effect4k", 50);
		effect8k= BaseTools.getInt(getActivity(), "effect8k", 50);
		effect16k= BaseTools.getInt(getActivity(), "effect16k", 50);
		
		// Each slider is given its stored progress and then has onSeekBarChanged called, the same
		// pair of calls FastSetting makes when pushing new values.
		effect_custom_seekbar1K.setProgress(effect1k);
		effect_custom_seekbar1K.onSeekBarChanged();
		
		effect_custom_seekbar2K.setProgress(effect2k);
		effect_custom_seekbar2K.onSeekBarChanged();
		
		effect_custom_seekbar4K.setProgress(effect4k);
		effect_custom_seekbar4K.onSeekBarChanged();
		
		effect_custom_seekbar8K.setProgress(effect8k);
		effect_custom_seekbar8K.onSeekBarChanged();
		
		effect_custom_seekbar16K.setProgress(effect16k);
		effect_custom_seekbar16K.onSeekBarChanged();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// By now onCreateView has stored view and getActivity is available for the BaseTools
		// reads.
		initView(view);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without a parent; the root is kept in view for initView.
		view= inflater.inflate(R.layout.effec_hot_fragment, null);
		return view;
	}

}
