package com.dorredor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * All preference helpers use one private SharedPreferences file named after the package, so every
 * key shares a single namespace across the app.
 */
public class BaseTools
{
	/**
	 * dip  to px
	 * @param context
	 * @param dpValue  
	 * @return px
	 */
	public static int dip2px(Context context, float dpValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // Adding 0.5 before the cast rounds to the nearest pixel for non-negative input: 3 dp at
	    // density 1.5 gives 4.5 + 0.5 = 5 px.
	    return (int) (dpValue * scale + 0.5f);  
	} 
	
	/**
	   * 获取应用的版本号
	   * @return 版本号
	   * @throws Exception
	 */
    public static String getAppVersion(Context context) throws Exception {
        // A missing package surfaces as NameNotFoundException through the declared Exception.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }
    
    /**
     * get system version(SDK Version)
     * @return system version  
     */
    public static int getSystemVersion(){
    	
    	return Build.VERSION.SDK_INT;
    }

    /**
     *  保存boolean 值
     * @param context
     * @param key
     * @param value
     * @return 是否保存成功
     */
    public static boolean putBoolean(Context context, String key, boolean value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	Editor editor = shp.edit();
    	editor.putBoolean(key, value);
    	// commit writes synchronously on the calling thread and returns false if the write failed.
    	return editor.commit();
    }
    /**
     *  取出boolean 值
     * @param context
     * @param key
     * @param value  default value
     * @return 保存的值
     */
    public static boolean getBoolean(Context context, String key,boolean value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	// Returns the given default when the key is absent. A key stored under another type throws
    	// ClassCastException, and the same holds for getInt and getFloat.
    	return shp.getBoolean(key, value);
    }

    /**
     *  保存 int 值
     * @param context
     * @param key
     * @param value
     * @return 是否保存成功
     */
    public static boolean putInt(Context context, String key, int value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	Editor editor = shp.edit();
    	editor.putInt(key, value);
    	return editor.commit();
    }
    /**
     *  取出 int 值
     * @param context
     * @param key
     * @param value  default value
     * @return 保存的值
     */
    public static int getInt(Context context, String key,int value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	return shp.getInt(key, value);
    }
    
    /**
     *  保存 float 值
     * @param context
     * @param key
     * @param value
     * @return 是否保存成功
     */
    public static boolean putFloat(Context context, String key, float value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	Editor editor = shp.edit();
    	editor.putFloat(key, value);
    	return editor.commit();
    }
    /**
     *  取出 float 值
     * @param context
     * @param key
     * @param value  default value
     * @return 保存的值
     */
    public static float getFloat(Context context, String key,float value){
    	SharedPreferences shp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    	return shp.getFloat(key, value);
    }
}
