/*
 * Creates a global equalizer and virtualizer on audio session 0 when the application starts, then
 * turns ten slider positions saved in shared preferences into equalizer band levels. A position is
 * treated as a percentage of the device's band-level range: it is multiplied by one hundredth of
 * the range and offset by the range minimum. The effects and range values are static so other
 * screens apply new levels through the same instances, which requires onCreate to have run first.
 */
package com.dorredor.appcation;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import com.dorredor.common.BaseTools;

public class MyAppication extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns the platform-created application once startup
	 * has run.
	 */
	public static MyAppication instance;
	
	/**
	 * Saved slider positions, one per frequency key; loadeffectvalue fills them and uses 50 for
	 * any key never stored.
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
	
	
	public static short maxEqualizer;
	public static short minEqualizer;
	/**
	 * Width of the band-level range in millibels; dividing it by 100 in integer arithmetic gives
	 * the step per slider point, so a 3000 range gives 30 and a 2999 range gives 29.
	 */
	public static int Equalizer_value;
	
	public static Equalizer mEqualizer;
	public static Virtualizer mVirtualizer;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
        mEqualizer = new Equalizer(0, 0);
        
        mEqualizer.setEnabled(true);
        
        mEqualizer.getNumberOfBands();

        minEqualizer = mEqualizer.getBandLevelRange()[0];
        maxEqualizer = mEqualizer.getBandLevelRange()[1];

        Equalizer_value = maxEqualizer - minEqualizer;
        
        mVirtualizer = new Virtualizer(0, 0);
        
        // Virtualizer strength runs from 0 to 1000, so 100 is a tenth of full strength.
        mVirtualizer.setStrength((short)100);
        
        mVirtualizer.setEnabled(true);  
        
        // Must precede the setBandLevel calls, otherwise every field is still 0 and each band is
        // set to the range minimum.
        loadeffectvalue();
        
         
        
       // A stored 50 with a -1500 to 1500 range gives 50 * 30 + (-1500) = 0, a flat band; band
       // indexes 0 to 4 each receive two of the saved values.
       mEqualizer.setBandLevel((short) 0, (short)((effect31)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 0, (short)((effect63)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 1, (short)((effect125)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 1, (short)((effect250)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 2, (short)((effect500)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 2, (short)((effect1k)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 3, (short)((effect2k)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 3, (short)((effect4k)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 4, (short)((effect8k)*(Equalizer_value/100) + minEqualizer));
       mEqualizer.setBandLevel((short) 4, (short)((effect16k)*(Equalizer_value/100) + minEqualizer));
	}
	 
	public static MyAppication getInstance() {  
        if (instance == null) {  
            instance = new MyAppication();  
        }  
        return instance;  
    } 
	

	public void loadeffectvalue()
	{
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
	 
	/**
	 * Expects at least ten values in the order 31, 63, 125, 250, 500, 1k, 2k, 4k, 8k, 16k,
	 * matching onCreate, and maps them the same way; a shorter array throws on indexing.
	 */
	public void userEffect(final int[] effect)
	{ 
		   mEqualizer.setBandLevel((short) 0, (short)((effect[0])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 0, (short)((effect[1])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 1, (short)((effect[2])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 1, (short)((effect[3])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 2, (short)((effect[4])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 2, (short)((effect[5])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 3, (short)((effect[6])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 3, (short)((effect[7])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 4, (short)((effect[8])*(Equalizer_value/100) + minEqualizer));
           mEqualizer.setBandLevel((short) 4, (short)((effect[9])*(Equalizer_value/100) + minEqualizer)); 
         }
}
