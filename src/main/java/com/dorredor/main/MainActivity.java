/*
 * Runs a sound-effect screen with twelve preset tiles, an on/off switch, a second toggle, a reset
 * label and a rotary bar that sets a virtualizer strength. Choices are kept through BaseTools
 * key/value calls under "effectnumber", "effect_onandoff", "volumebar_progress" and ten band keys.
 * They reach the audio through the static mEqualizer and mVirtualizer on MyAppication and its
 * userEffect method. onCreate inflates the layout, then initview binds views and restores the
 * saved preset highlight and bar position, then onandoff aligns the switch and effects with the
 * stored on/off value. Picking a preset goes through openon, which stores "on" and calls onandoff
 * before the band levels are written and applied.
 */
package com.dorredor.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorredor.appcation.MyAppication;
import com.dorredor.common.BaseTools;
import com.dorredor.common.RoundBitmap;
import com.dorredor.view.VolumnBar;
import com.wysloneapps.MusicEqualizerEffects.R;

/**
 * Each preset has three parts: a tile LinearLayout, an ImageView whose background switches between
 * a blue and a black drawable to show selection, and a boolean flag. The flag decides whether the
 * next tap on that tile applies the preset or only removes its highlight. Highlights and flags
 * live only in this instance. The chosen preset number, band levels and on/off state live in
 * BaseTools storage, so each new instance rebuilds its highlight from storage rather than from
 * memory.
 */
public class MainActivity extends Activity {

    /**
     * System brightness read once in onCreate on the 0–255 scale of
     * Settings.System.SCREEN_BRIGHTNESS. openon and the switch's off branch shift it by 50 and
     * divide by 255 to set this window's brightness. It holds 0 until onCreate assigns it, and
     * only tap handlers read it, so they run after it is set.
     */
    int screenBright;
    /**
     * UI
     */
    RelativeLayout effect_mainactivity_relativelayout_bg;
    /**
     * Receives the rounded-corner background in corners(), so initview must assign it before
     * corners runs.
     */
    LinearLayout effect_mainactivity_linearlayout_bg;
    /**
     * Tapping it runs effect_main_resetting_listener, which clears only the on-screen highlights
     * and flags.
     */
    TextView effect_main_resetting;
    /**
     * Scrolled back to its top once when the screen opens, through the Runnable posted in
     * initview.
     */
    ScrollView scrollView;
    // 模式选择
    ImageView effect_select_nomal_image, effect_select_smooth_image,
            effect_select_rock_image, effect_select_dance_image,
            effect_select_popular_image, effect_select_intelligence_image,
            effect_select_latin_image, effect_select_hiphop_image,
            effect_select_metal_image, effect_select_classic_image,
            effect_select_none_image, effect_select_custom_image;
    /**
     * Clickable rows for the twelve presets, each given its own listener in initview. The matching
     * *_image fields above are the parts whose background marks which preset is selected.
     */
    LinearLayout effect_select_nomal, effect_select_smooth, effect_select_rock,
            effect_select_dance, effect_select_popular,
            effect_select_intelligence, effect_select_latin,
            effect_select_hiphop, effect_select_metal, effect_select_classic,
            effect_select_none, effect_select_custom;

    // 其他音
    ImageView soundeffect_onandoff, soundequal_image;
    /**
     * Row whose tap flips soundequal_image between its on and off drawables. Nothing is stored and
     * no audio object is touched.
     */
    LinearLayout sound_equal;
    private FrameLayout giftArea;
    private TextView giftCount;
    // 音量条
    VolumnBar volumnBar;

    // 是否选择模式的标记
    boolean effect_select_nomal_boolean = false,
            effect_select_smooth_boolean = false,
            effect_select_rock_boolean = false,
            effect_select_dance_boolean = false,
            effect_select_popular_boolean = false,
            effect_select_intelligence_boolean = false,
            effect_select_latin_boolean = false,
            effect_select_hiphop_boolean = false,
            effect_select_metal_boolean = false,
            effect_select_classic_boolean = false,
            effect_select_none_boolean = false,
            effect_select_custom_boolean = false;
    /**
     * soundeffect_equal_booealn tracks which drawable soundequal_image shows. soundeffect_onoroff
     * tracks the on/off switch, but onandoff overwrites it from storage each time it runs, so the
     * stored "effect_onandoff" value decides the real state.
     */
    boolean effect_selectimageview1_boolean = false, effect_selectimageview_custom_boolean = false,
            soundeffect_equal_booealn = false, soundeffect_onoroff = false;

    /**
     * 用于引用
     */
    public static MainActivity effect_MainActivity_instence = null;
    /**
     * Application object fetched in onCreate before initview. The preset listeners call its
     * userEffect with ten band levels. The equalizer and virtualizer are reached through static
     * fields on the class, not through this reference.
     */
    MyAppication myAppication;

    /**
     * 获得系统屏幕亮度
     */
    private int getScreenBrightness() {
        // Stays 0 if the setting cannot be read. With 0, openon sets the window to 50/255 ≈ 0.196
        // and the off branch to −50/255, and Android treats a negative window brightness as "use
        // the user's preferred level".
        int screenBrightness = 0;
        ContentResolver cr = getContentResolver();
        try {
            // getInt without a default throws SettingNotFoundException when the value is absent.
            // The catch below swallows that and any other exception, so onCreate carries on with
            // 0.
            screenBrightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    /**
     * 圆角
     */
    public void corners() {
        // Loads R.drawable.effect_bg, which the cast requires to be a BitmapDrawable, and passes
        // its bitmap to RoundBitmap.getRoundedCornerBitmap. The result is wrapped again in a
        // BitmapDrawable so a view can use it as a background. A resource of another drawable type
        // would make the cast throw ClassCastException.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(
                RoundBitmap.getRoundedCornerBitmap(((BitmapDrawable) getResources().getDrawable(
                        R.drawable.effect_bg)).getBitmap()));
        // The inner LinearLayout gets the rounded background, not the outer RelativeLayout. This
        // field is null until initview binds it, which is why onCreate calls corners last.
        effect_mainactivity_linearlayout_bg.setBackgroundDrawable(bitmapDrawable);
    }

    /**
     * 初始化布局
     */
    public void initview() {
        // Requires setContentView to have run first: otherwise every findViewById here returns
        // null and the setter and listener calls below throw.
        effect_mainactivity_relativelayout_bg = (RelativeLayout) findViewById(R.id.effect_mainactivity_relativelayout_bg);
        effect_mainactivity_linearlayout_bg = (LinearLayout) findViewById(R.id.effect_mainactivity_linearlayout_bg);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Posting queues the scroll on the view's message queue instead of running it during
        // setup, so it runs once the freshly inflated hierarchy is in place and opens the screen
        // at the top of the scroll content.
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // 复位
        effect_main_resetting = (TextView) findViewById(R.id.effect_main_resetting);

        // 模式的选择
        effect_select_nomal = (LinearLayout) findViewById(R.id.effect_select_normal);
        effect_select_smooth = (LinearLayout) findViewById(R.id.effect_select_smooth);
        effect_select_rock = (LinearLayout) findViewById(R.id.effect_select_rock);
        effect_select_dance = (LinearLayout) findViewById(R.id.effect_select_dance);
        effect_select_popular = (LinearLayout) findViewById(R.id.effect_select_popular);
        effect_select_intelligence = (LinearLayout) findViewById(R.id.effect_select_intelligence);
        effect_select_latin = (LinearLayout) findViewById(R.id.effect_select_latin);
        effect_select_hiphop = (LinearLayout) findViewById(R.id.effect_select_hiphop);
        effect_select_metal = (LinearLayout) findViewById(R.id.effect_select_metal);
        effect_select_classic = (LinearLayout) findViewById(R.id.effect_select_classic);
        effect_select_none = (LinearLayout) findViewById(R.id.effect_select_none);
        effect_select_custom = (LinearLayout) findViewById(R.id.effect_select_custom);
        // Each image id is its tile id plus "_imageview". These ImageViews are the parts whose
        // background every listener swaps between blue and black.
        effect_select_nomal_image = (ImageView) findViewById(R.id.effect_select_normal_imageview);
        effect_select_smooth_image = (ImageView) findViewById(R.id.effect_select_smooth_imageview);
        effect_select_rock_image = (ImageView) findViewById(R.id.effect_select_rock_imageview);
        effect_select_dance_image = (ImageView) findViewById(R.id.effect_select_dance_imageview);
        effect_select_popular_image = (ImageView) findViewById(R.id.effect_select_popular_imageview);
        effect_select_intelligence_image = (ImageView) findViewById(R.id.effect_select_intelligence_imageview);
        effect_select_latin_image = (ImageView) findViewById(R.id.effect_select_latin_imageview);
        effect_select_hiphop_image = (ImageView) findViewById(R.id.effect_select_hiphop_imageview);
        effect_select_metal_image = (ImageView) findViewById(R.id.effect_select_metal_imageview);
        effect_select_classic_image = (ImageView) findViewById(R.id.effect_select_classic_imageview);
        effect_select_none_image = (ImageView) findViewById(R.id.effect_select_none_imageview);
        effect_select_custom_image = (ImageView) findViewById(R.id.effect_select_custom_imageview);

        // 其他项
        soundequal_image = (ImageView) findViewById(R.id.soundequal_image);
        soundeffect_onandoff = (ImageView) findViewById(R.id.soundeffect_onandoff);
        sound_equal = (LinearLayout) findViewById(R.id.sound_equal);

        // 音量条
        volumnBar = (VolumnBar) findViewById(R.id.volumnbar);
        // 设置音量条
        volumnBar.setValidateProgressRes(R.drawable.volumbar_line);
        volumnBar.setIndicatorRes(R.drawable.volumebar_center);
        // The start angle of 130 and maximum sweep of 280 define the arc the indicator rotates
        // through. VolumnBar receives them as they are, and no other code in this class changes
        // them.
        volumnBar.setStartAngle(130);
        volumnBar.setMaxSweepAngle(280);
        // Progress is first set to 0, so the bar shows empty whenever effects are stored as off.
        // The block below restores the saved position only when "effect_onandoff" is true.
        volumnBar.setProgress(0);
        volumnBar.setEnable(true);

        // 音效开启时恢复保存的音量条进度
        if (BaseTools.getBoolean(getApplicationContext(), "effect_onandoff", false)) {
            // Hands back the same float the rotation listener last stored, so a saved 0.35
            // reappears as progress 0.35. Only the bar's position is restored here. The
            // virtualizer strength is not re-sent until the bar is rotated again.
            volumnBar.setProgress(BaseTools.getFloat(getApplicationContext(),
                    "volumebar_progress", 0));
        }

        // 音量条旋转时设置环绕强度并保存进度
        volumnBar.setOnVolumnBarRotatedListener(new VolumnBar.OnVolumnBarRotatedListener() {

            @Override
            public void onVolumnUpdate(float percent) {

                // Maps the bar's percent to the virtualizer strength by multiplying by 1000 and
                // truncating to short: 0.5 gives 500 and 0.1234 gives 123. The call does not check
                // the on/off switch, so the strength can be updated while the virtualizer is
                // disabled.
                MyAppication.mVirtualizer.setStrength((short) (percent * 1000));

                // Stored on every update, so initview can put the bar back where it was on the
                // next launch. Each rotation step writes storage once.
                BaseTools.putFloat(getApplicationContext(), "volumebar_progress", percent);
            }
        });

        // 复位
        effect_main_resetting.setOnClickListener(effect_main_resetting_listener);
        // 声卡
        sound_equal.setOnClickListener(sound_equal_listener);
        //开启音效
        soundeffect_onandoff.setOnClickListener(soundeffect_onandoff_listener);
        // 模式的选择
        effect_select_nomal.setOnClickListener(effect_select_normal_listener);
        // Custom
        effect_select_custom.setOnClickListener(effect_select_custom_listener);
        // 模式的选择
        effect_select_smooth.setOnClickListener(effect_select_smooth_listener);
        // The listener fields are instance initializers, so they are built when the activity
        // object is constructed, before onCreate. None of them is null when registered here. The
        // tile fields, in contrast, must already have been found above.
        effect_select_rock.setOnClickListener(effect_select_rock_listener);
        effect_select_dance.setOnClickListener(effect_select_dance_listener);
        effect_select_popular.setOnClickListener(effect_select_popular_listener);
        effect_select_intelligence.setOnClickListener(effect_select_intelligence_listener);
        effect_select_latin.setOnClickListener(effect_select_latin_listener);
        effect_select_hiphop.setOnClickListener(effect_select_hiphop_listener);
        effect_select_metal.setOnClickListener(effect_select_metal_listener);
        effect_select_classic.setOnClickListener(effect_select_classic_listener);
        effect_select_none.setOnClickListener(effect_select_none_listener);

        // Re-marks the stored preset, using the same number each tile listener writes: 1 normal, 2
        // smooth, 3 rock, 4 dance, 5 popular, 6 intelligence, 7 latin, 8 hiphop, 9 metal, 10
        // classic, 11 none, 12 custom. When nothing is stored the default 1 applies, so a first
        // launch marks the normal tile. Any other number falls to default and no tile is marked.
        switch (BaseTools.getInt(getApplicationContext(), "effectnumber", 1)) {
            case 1:
                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                // The flag stays false even though the tile is now blue. As a result, the first
                // tap on the restored tile takes the apply branch and re-sends its preset instead
                // of removing the highlight. Every case below follows the same rule.
                effect_select_nomal_boolean = false;
                break;
            case 2:
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_smooth_boolean = false;
                break;
            case 3:
                effect_select_rock_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_rock_boolean = false;
                break;
            case 4:
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_dance_boolean = false;
                break;
            case 5:
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_popular_boolean = false;
                break;
            case 6:
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_intelligence_boolean = false;
                break;
            case 7:
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_latin_boolean = false;
                break;
            case 8:
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_hiphop_boolean = false;
                break;
            case 9:
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_metal_boolean = false;
                break;
            case 10:
                effect_select_classic_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_classic_boolean = false;
                break;
            case 11:
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_none_boolean = false;
                break;
            case 12:
                effect_select_custom_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                // The custom tile is restored the same way. A tap on it then opens the custom
                // screen rather than removing the highlight.
                effect_select_custom_boolean = false;
                break;

            // If onandoff at the end of onCreate finds effects stored as off, it turns this
            // highlight black again, so the mark only stays visible while effects are on.
            default:
                break;
        }


    }

    /**
     * 自定义模式
     */
      View.OnClickListener effect_select_custom_listener = new View.OnClickListener() {
          /**
           * Custom按钮的点击事件
           */
          @Override
          public void onClick(View view) {
              // Switches effects on, marks only the custom tile, stores 12 as the preset number
              // and replaces this screen with CustomActivity. Unlike the other tiles, it writes no
              // band levels and calls no userEffect here.
              if (!effect_select_custom_boolean) {
                  effect_select_custom_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                  // The flag stays false after highlighting. This activity finishes a few lines
                  // below, so no later tap on this instance depends on it.
                  effect_select_custom_boolean = false;

                  effect_select_nomal_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_smooth_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_rock_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_dance_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_popular_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_intelligence_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_latin_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_hiphop_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_metal_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_classic_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_none_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                  // Runs after the other tiles are blackened. openon stores "on" before calling
                  // onandoff, so onandoff takes its enable branch and leaves the blue custom tile
                  // as it is.
                  openon();// 设置开启音效

                  effect_select_nomal_boolean = false;
                  effect_select_smooth_boolean = false;
                  effect_select_rock_boolean = false;
                  effect_select_dance_boolean = false;
                  effect_select_popular_boolean = false;
                  effect_select_intelligence_boolean = false;
                  effect_select_latin_boolean = false;
                  effect_select_hiphop_boolean = false;
                  effect_select_metal_boolean = false;
                  effect_select_classic_boolean = false;
                  effect_select_none_boolean = false;

                  // Stored before leaving, so the next MainActivity instance marks the custom tile
                  // through initview's switch.
                  BaseTools.putInt(getApplicationContext(), "effectnumber", 12);

                  // Any CustomActivity reachable through its static instance field is closed
                  // first, so starting a new one below does not leave two copies on the back
                  // stack.
                  if (CustomActivity.effect_custom_Activity_instence != null) {
                      CustomActivity.effect_custom_Activity_instence.finish();
                  }
                  // overridePendingTransition applies to the transition just requested by
                  // startActivity. finish then removes this screen, so the user lands on
                  // CustomActivity with the fade animation and pressing back does not return here.
                  startActivity(new Intent(MainActivity.this, CustomActivity.class));
                  overridePendingTransition(R.anim.fade, R.anim.hold);
                  finish();

              } else {
                  effect_select_custom_image
                          .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                  effect_select_custom_boolean = false;
              }

          }
      };

    /**
     * 开启音效
     */
    View.OnClickListener soundeffect_onandoff_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The choice depends on the in-memory field. onandoff re-reads storage into that field
            // each time it runs, which keeps the field in step with the stored switch.
            if (!soundeffect_onoroff) {// 开启音效
                openon();
            } else {// 关闭音效
                soundeffect_onandoff.setImageDrawable(getResources().getDrawable(
                        R.drawable.bt_soundeffect_onoff_off));
                soundeffect_onoroff = false;
                // Dims only this window: with screenBright 150 the value is (150 − 50)/255 ≈
                // 0.392. The system setting is unchanged. With screenBright below 50 the value is
                // negative, and Android then uses the user's preferred brightness.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = (float) (1.0 / 255.0)
                        * (float) (screenBright - 50);
                getWindow().setAttributes(lp);
                // Must be stored before onandoff runs, because onandoff reloads
                // soundeffect_onoroff from this key. Saving afterwards would let onandoff read the
                // old true and keep both effects enabled.
                BaseTools.putBoolean(getApplicationContext(), "effect_onandoff",
                        soundeffect_onoroff);

                onandoff();

            }

        }
    };

    /**
     * 设置开启音效
     */
    public void onandoff() {
        // Reads storage first and copies it into soundeffect_onoroff, so callers must store the
        // wanted state beforehand. openon and the switch's off branch do that. onCreate relies on
        // the value left by an earlier run, which defaults to off when absent.
        soundeffect_onoroff = BaseTools.getBoolean(getApplicationContext(), "effect_onandoff", false);
        if (!soundeffect_onoroff) {// 关闭音效
            soundeffect_onandoff.setImageDrawable(getResources().getDrawable(
                    R.drawable.bt_soundeffect_onoff_off));
            // Disables both application-wide effect objects. The stored preset number, band keys
            // and bar progress are left as they are.
            MyAppication.mEqualizer.setEnabled(false);
            MyAppication.mVirtualizer.setEnabled(false);

            //模式背景变成黑色
            effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_none_boolean = false;

            effect_select_nomal_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_smooth_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_dance_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_popular_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_intelligence_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_latin_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_hiphop_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_metal_image
                    .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

            effect_select_nomal_boolean = false;
            effect_select_smooth_boolean = false;
            effect_select_rock_boolean = false;
            effect_select_dance_boolean = false;
            effect_select_popular_boolean = false;
            effect_select_intelligence_boolean = false;
            effect_select_latin_boolean = false;
            effect_select_hiphop_boolean = false;
            effect_select_metal_boolean = false;
            effect_select_classic_boolean = false;
            effect_select_custom_boolean = false;


        } else {// 开启音效
            // The on branch only flips the icon and enables the two effect objects. It does not
            // touch tile highlights, which is why preset listeners can mark their own tile blue
            // before calling openon.
            soundeffect_onandoff.setImageDrawable(getResources().getDrawable(
                    R.drawable.bt_soundeffect_onoff_on));
            MyAppication.mEqualizer.setEnabled(true);
            MyAppication.mVirtualizer.setEnabled(true);

        }


    }

    /**
     * Turns effects on in four steps: show the on icon and set the field, brighten the window 50
     * steps above the stored system value, store "on", then let onandoff enable the equalizer and
     * virtualizer. Every preset tap, the custom tile and the back control go through here.
     */
    public void openon() {
        soundeffect_onandoff.setImageDrawable(getResources().getDrawable(
                R.drawable.bt_soundeffect_onoff_on));
        soundeffect_onoroff = true;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: with screenBright 100 the window gets (100 + 50)/255 ≈ 0.588, against ≈ 0.196
        // when the switch turns effects off.
        lp.screenBrightness = (float) (1.0 / 255.0) * (float) (screenBright + 50);
        getWindow().setAttributes(lp);
        // Stored before onandoff reads this key back. Reversing the two lines would let onandoff
        // act on the previous value.
        BaseTools.putBoolean(getApplicationContext(), "effect_onandoff", soundeffect_onoroff);

        onandoff();
    }

    /**
     * 声卡
     */
    View.OnClickListener sound_equal_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The state exists only in this field and the drawable, so it starts off again in
            // every new instance.
            if (!soundeffect_equal_booealn) {

                soundequal_image.setImageDrawable(getResources().getDrawable(
                        R.drawable.bt_soundeffect_replaygain_on));
                soundeffect_equal_booealn = true;

            } else {

                soundequal_image.setImageDrawable(getResources().getDrawable(
                        R.drawable.bt_soundeffect_replaygain_off));
                soundeffect_equal_booealn = false;
            }
        }
    };

    /**
     * 直接复位，重置
     */
    View.OnClickListener effect_main_resetting_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //音效模式复位
            effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
            effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

            effect_select_nomal_boolean = false;
            effect_select_smooth_boolean = false;
            effect_select_rock_boolean = false;
            effect_select_dance_boolean = false;
            effect_select_popular_boolean = false;
            effect_select_intelligence_boolean = false;
            effect_select_latin_boolean = false;
            effect_select_hiphop_boolean = false;
            effect_select_metal_boolean = false;
            effect_select_classic_boolean = false;
            effect_select_none_boolean = false;
            effect_select_custom_boolean = false;
        }
    };

    /**
     * Normal
     */
    View.OnClickListener effect_select_normal_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Pattern shared by every preset listener. When the flag is false: mark this tile blue
            // and the others black, call openon, clear the other flags, store the preset number
            // and ten band levels, and send the same levels to userEffect. When the flag is true:
            // only blacken this tile and clear the flag, leaving sound and storage unchanged.
            if (!effect_select_nomal_boolean) {

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                // Set to true so that a second tap on the same tile takes the else branch and only
                // removes the highlight.
                effect_select_nomal_boolean = true;

                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                // Called after the others are blackened and before their flags are cleared.
                // onandoff's enable branch does not repaint tiles, so this tile stays blue.
                openon();

                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                // 1 is the number initview's switch maps back to this tile on the next launch.
                BaseTools.putInt(getApplicationContext(), "effectnumber", 1);

                // Band levels are written one key at a time in a different order from the array
                // below, but they hold the same numbers. These keys are only written, not read, in
                // this class.
                BaseTools.putInt(getApplicationContext(), "effect1k", 50);
                BaseTools.putInt(getApplicationContext(), "effect2k", 57);
                BaseTools.putInt(getApplicationContext(), "effect4k", 57);
                BaseTools.putInt(getApplicationContext(), "effect8k", 70);
                BaseTools.putInt(getApplicationContext(), "effect16k", 70);
                BaseTools.putInt(getApplicationContext(), "effect31", 70);
                BaseTools.putInt(getApplicationContext(), "effect63", 70);
                BaseTools.putInt(getApplicationContext(), "effect125", 57);
                BaseTools.putInt(getApplicationContext(), "effect250", 57);
                BaseTools.putInt(getApplicationContext(), "effect500", 50);

                // Array slots follow the key order effect31, effect63, effect125, effect250,
                // effect500, effect1k, effect2k, effect4k, effect8k, effect16k, giving 70, 70, 57,
                // 57, 50, 50, 57, 57, 70, 70. A change to one preset must update both the keys and
                // this array, since the array reaches userEffect now and the keys are what is
                // kept.
                int[] effectValues = new int[10];
                effectValues[0] = 70;
                effectValues[1] = 70;
                effectValues[2] = 57;
                effectValues[3] = 57;
                effectValues[4] = 50;
                effectValues[5] = 50;
                effectValues[6] = 57;
                effectValues[7] = 57;
                effectValues[8] = 70;
                effectValues[9] = 70;
                myAppication.userEffect(effectValues);

            } else {

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                // Removing the highlight neither turns effects off nor changes stored values, so
                // this preset keeps sounding.
                effect_select_nomal_boolean = false;
            }

        }
    };

    /**
     * Smooth
     */
    View.OnClickListener effect_select_smooth_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Same flow as the normal tile, with preset number 2 and a flat level of 50 on all ten
            // bands.
            if (!effect_select_smooth_boolean) {

                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_smooth_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 2);
                BaseTools.putInt(getApplicationContext(), "effect1k", 50);
                BaseTools.putInt(getApplicationContext(), "effect2k", 50);
                BaseTools.putInt(getApplicationContext(), "effect4k", 50);
                BaseTools.putInt(getApplicationContext(), "effect8k", 50);
                BaseTools.putInt(getApplicationContext(), "effect16k", 50);
                BaseTools.putInt(getApplicationContext(), "effect31", 50);
                BaseTools.putInt(getApplicationContext(), "effect63", 50);
                BaseTools.putInt(getApplicationContext(), "effect125", 50);
                BaseTools.putInt(getApplicationContext(), "effect250", 50);
                BaseTools.putInt(getApplicationContext(), "effect500", 50);

                int[] effectValues = new int[10];
                // Fills all ten slots with 50, matching the ten keys set above.
                for (int j = 0; j < 10; j++) {
                    effectValues[j] = 50;
                }
                myAppication.userEffect(effectValues);
            } else {

                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_boolean = false;
            }

        }
    };

    /**
     * rock
     */
    View.OnClickListener effect_select_rock_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 3, following the normal tile's flow.
            if (!effect_select_rock_boolean) {

                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_rock_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 3);

                BaseTools.putInt(getApplicationContext(), "effect1k", 42);
                BaseTools.putInt(getApplicationContext(), "effect2k", 70);
                BaseTools.putInt(getApplicationContext(), "effect4k", 70);
                BaseTools.putInt(getApplicationContext(), "effect8k", 83);
                BaseTools.putInt(getApplicationContext(), "effect16k", 83);
                BaseTools.putInt(getApplicationContext(), "effect31", 83);
                BaseTools.putInt(getApplicationContext(), "effect63", 83);
                BaseTools.putInt(getApplicationContext(), "effect125", 70);
                BaseTools.putInt(getApplicationContext(), "effect250", 70);
                BaseTools.putInt(getApplicationContext(), "effect500", 42);

                // In key order from effect31 to effect16k: 83, 83, 70, 70, 42, 42, 70, 70, 83, 83.
                // For example, effect500 and effect1k, both 42, sit in slots 4 and 5.
                int[] effectValues = new int[10];
                effectValues[0] = 83;
                effectValues[1] = 83;
                effectValues[2] = 70;
                effectValues[3] = 70;
                effectValues[4] = 42;
                effectValues[5] = 42;
                effectValues[6] = 70;
                effectValues[7] = 70;
                effectValues[8] = 83;
                effectValues[9] = 83;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_rock_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_boolean = false;
            }

        }
    };

    /**
     * dance
     */
    View.OnClickListener effect_select_dance_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 4, following the normal tile's flow.
            if (!effect_select_dance_boolean) {

                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_dance_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 4);

                BaseTools.putInt(getApplicationContext(), "effect1k", 65);
                BaseTools.putInt(getApplicationContext(), "effect2k", 77);
                BaseTools.putInt(getApplicationContext(), "effect4k", 77);
                BaseTools.putInt(getApplicationContext(), "effect8k", 57);
                BaseTools.putInt(getApplicationContext(), "effect16k", 57);
                BaseTools.putInt(getApplicationContext(), "effect31", 90);
                BaseTools.putInt(getApplicationContext(), "effect63", 90);
                BaseTools.putInt(getApplicationContext(), "effect125", 50);
                BaseTools.putInt(getApplicationContext(), "effect250", 50);
                BaseTools.putInt(getApplicationContext(), "effect500", 65);

                // Slots 0–1 take effect31 and effect63 (90), 2–3 effect125 and effect250 (50), 4–5
                // effect500 and effect1k (65), 6–7 effect2k and effect4k (77), and 8–9 effect8k
                // and effect16k (57).
                int[] effectValues = new int[10];
                effectValues[0] = 90;
                effectValues[1] = 90;
                effectValues[2] = 50;
                effectValues[3] = 50;
                effectValues[4] = 65;
                effectValues[5] = 65;
                effectValues[6] = 77;
                effectValues[7] = 77;
                effectValues[8] = 57;
                effectValues[9] = 57;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_boolean = false;
            }

        }
    };

    /**
     * popular
     */
    View.OnClickListener effect_select_popular_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 5, following the normal tile's flow.
            if (!effect_select_popular_boolean) {

                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_popular_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 5);

                BaseTools.putInt(getApplicationContext(), "effect1k", 82);
                BaseTools.putInt(getApplicationContext(), "effect2k", 57);
                BaseTools.putInt(getApplicationContext(), "effect4k", 57);
                BaseTools.putInt(getApplicationContext(), "effect8k", 35);
                BaseTools.putInt(getApplicationContext(), "effect16k", 35);
                BaseTools.putInt(getApplicationContext(), "effect31", 42);
                BaseTools.putInt(getApplicationContext(), "effect63", 42);
                BaseTools.putInt(getApplicationContext(), "effect125", 65);
                BaseTools.putInt(getApplicationContext(), "effect250", 65);
                BaseTools.putInt(getApplicationContext(), "effect500", 82);

                // In key order from effect31 to effect16k: 42, 42, 65, 65, 82, 82, 57, 57, 35, 35,
                // the same numbers stored above.
                int[] effectValues = new int[10];

                effectValues[0] = 42;
                effectValues[1] = 42;
                effectValues[2] = 65;
                effectValues[3] = 65;
                effectValues[4] = 82;
                effectValues[5] = 82;
                effectValues[6] = 57;
                effectValues[7] = 57;
                effectValues[8] = 35;
                effectValues[9] = 35;
                myAppication.userEffect(effectValues);

            } else {

                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_boolean = false;
            }

        }
    };

    /**
     * intelligence
     */
    View.OnClickListener effect_select_intelligence_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 6, following the normal tile's flow.
            if (!effect_select_intelligence_boolean) {

                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_intelligence_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 6);

                // Unlike the other presets, neighbouring keys here do not share a level. Read in
                // key order from effect31 to effect16k, they give 50, 60, 50, 40, 50, 40, 50, 60,
                // 50, 40, which is exactly the array below.
                BaseTools.putInt(getApplicationContext(), "effect1k", 40);
                BaseTools.putInt(getApplicationContext(), "effect2k", 50);
                BaseTools.putInt(getApplicationContext(), "effect4k", 60);
                BaseTools.putInt(getApplicationContext(), "effect8k", 50);
                BaseTools.putInt(getApplicationContext(), "effect16k", 40);
                BaseTools.putInt(getApplicationContext(), "effect31", 50);
                BaseTools.putInt(getApplicationContext(), "effect63", 60);
                BaseTools.putInt(getApplicationContext(), "effect125", 50);
                BaseTools.putInt(getApplicationContext(), "effect250", 40);
                BaseTools.putInt(getApplicationContext(), "effect500", 50);

                // The values saved above, in userEffect's slot order (31 Hz first).
                int[] effectValues = new int[10];
                effectValues[0] = 50;
                effectValues[1] = 60;
                effectValues[2] = 50;
                effectValues[3] = 40;
                effectValues[4] = 50;
                effectValues[5] = 40;
                effectValues[6] = 50;
                effectValues[7] = 60;
                effectValues[8] = 50;
                effectValues[9] = 40;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_boolean = false;
            }

        }
    };

    /**
     * latin
     */
    View.OnClickListener effect_select_latin_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 7, following the normal tile's flow.
            if (!effect_select_latin_boolean) {

                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_latin_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 7);

                BaseTools.putInt(getApplicationContext(), "effect1k", 30);
                BaseTools.putInt(getApplicationContext(), "effect2k", 57);
                BaseTools.putInt(getApplicationContext(), "effect4k", 57);
                BaseTools.putInt(getApplicationContext(), "effect8k", 98);
                BaseTools.putInt(getApplicationContext(), "effect16k", 98);
                BaseTools.putInt(getApplicationContext(), "effect31", 90);
                BaseTools.putInt(getApplicationContext(), "effect63", 90);
                BaseTools.putInt(getApplicationContext(), "effect125", 65);
                BaseTools.putInt(getApplicationContext(), "effect250", 65);
                BaseTools.putInt(getApplicationContext(), "effect500", 30);

                // Slots 0–1 take effect31 and effect63 (90), 2–3 effect125 and effect250 (65), 4–5
                // effect500 and effect1k (30), 6–7 effect2k and effect4k (57), and 8–9 effect8k
                // and effect16k (98).
                int[] effectValues = new int[10];
                effectValues[0] = 90;
                effectValues[1] = 90;
                effectValues[2] = 65;
                effectValues[3] = 65;
                effectValues[4] = 30;
                effectValues[5] = 30;
                effectValues[6] = 57;
                effectValues[7] = 57;
                effectValues[8] = 98;
                effectValues[9] = 98;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_boolean = false;
            }

        }
    };

    /**
     * hiphop
     */
    View.OnClickListener effect_select_hiphop_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 8. Its band levels equal rock's except effect500 and effect1k, which
            // are 50 here instead of 42.
            if (!effect_select_hiphop_boolean) {

                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_hiphop_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 8);

                BaseTools.putInt(getApplicationContext(), "effect1k", 50);
                BaseTools.putInt(getApplicationContext(), "effect2k", 70);
                BaseTools.putInt(getApplicationContext(), "effect4k", 70);
                BaseTools.putInt(getApplicationContext(), "effect8k", 83);
                BaseTools.putInt(getApplicationContext(), "effect16k", 83);
                BaseTools.putInt(getApplicationContext(), "effect31", 83);
                BaseTools.putInt(getApplicationContext(), "effect63", 83);
                BaseTools.putInt(getApplicationContext(), "effect125", 70);
                BaseTools.putInt(getApplicationContext(), "effect250", 70);
                BaseTools.putInt(getApplicationContext(), "effect500", 50);

                // In key order from effect31 to effect16k: 83, 83, 70, 70, 50, 50, 70, 70, 83, 83.
                int[] effectValues = new int[10];
                effectValues[0] = 83;
                effectValues[1] = 83;
                effectValues[2] = 70;
                effectValues[3] = 70;
                effectValues[4] = 50;
                effectValues[5] = 50;
                effectValues[6] = 70;
                effectValues[7] = 70;
                effectValues[8] = 83;
                effectValues[9] = 83;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_boolean = false;
            }

        }
    };

    /**
     * metal
     */
    View.OnClickListener effect_select_metal_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 9, following the normal tile's flow. Here effect500 and effect1k reach
            // 100, the highest level any preset in this class sets.
            if (!effect_select_metal_boolean) {

                effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_metal_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 9);

                BaseTools.putInt(getApplicationContext(), "effect1k", 100);
                BaseTools.putInt(getApplicationContext(), "effect2k", 70);
                BaseTools.putInt(getApplicationContext(), "effect4k", 70);
                BaseTools.putInt(getApplicationContext(), "effect8k", 50);
                BaseTools.putInt(getApplicationContext(), "effect16k", 50);
                BaseTools.putInt(getApplicationContext(), "effect31", 77);
                BaseTools.putInt(getApplicationContext(), "effect63", 77);
                BaseTools.putInt(getApplicationContext(), "effect125", 57);
                BaseTools.putInt(getApplicationContext(), "effect250", 57);
                BaseTools.putInt(getApplicationContext(), "effect500", 100);

                // Slots 0–1 take effect31 and effect63 (77), 2–3 effect125 and effect250 (57), 4–5
                // effect500 and effect1k (100), 6–7 effect2k and effect4k (70), and 8–9 effect8k
                // and effect16k (50).
                int[] effectValues = new int[10];
                effectValues[0] = 77;
                effectValues[1] = 77;
                effectValues[2] = 57;
                effectValues[3] = 57;
                effectValues[4] = 100;
                effectValues[5] = 100;
                effectValues[6] = 70;
                effectValues[7] = 70;
                effectValues[8] = 50;
                effectValues[9] = 50;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_boolean = false;
            }

        }
    };

    /**
     * classic
     */
    View.OnClickListener effect_select_classic_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Preset number 10, following the normal tile's flow.
            if (!effect_select_classic_boolean) {

                effect_select_classic_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_classic_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_none_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 10);

                BaseTools.putInt(getApplicationContext(), "effect1k", 35);
                BaseTools.putInt(getApplicationContext(), "effect2k", 77);
                BaseTools.putInt(getApplicationContext(), "effect4k", 77);
                BaseTools.putInt(getApplicationContext(), "effect8k", 77);
                BaseTools.putInt(getApplicationContext(), "effect16k", 77);
                BaseTools.putInt(getApplicationContext(), "effect31", 82);
                BaseTools.putInt(getApplicationContext(), "effect63", 82);
                BaseTools.putInt(getApplicationContext(), "effect125", 70);
                BaseTools.putInt(getApplicationContext(), "effect250", 70);
                BaseTools.putInt(getApplicationContext(), "effect500", 35);

                // In key order from effect31 to effect16k: 82, 82, 70, 70, 35, 35, 77, 77, 77, 77,
                // the same numbers stored above.
                int[] effectValues = new int[10];
                effectValues[0] = 82;
                effectValues[1] = 82;
                effectValues[2] = 70;
                effectValues[3] = 70;
                effectValues[4] = 35;
                effectValues[5] = 35;
                effectValues[6] = 77;
                effectValues[7] = 77;
                effectValues[8] = 77;
                effectValues[9] = 77;
                myAppication.userEffect(effectValues);
            } else {

                effect_select_classic_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_boolean = false;
            }

        }
    };

    /**
     * none
     */
    View.OnClickListener effect_select_none_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Uses the same flat 50 levels as the smooth tile but stores preset number 11, so the
            // next launch marks this tile rather than smooth.
            if (!effect_select_none_boolean) {

                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                effect_select_none_boolean = true;

                effect_select_nomal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_smooth_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_dance_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_popular_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_intelligence_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_latin_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_hiphop_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_metal_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

                openon();

                effect_select_nomal_boolean = false;
                effect_select_smooth_boolean = false;
                effect_select_rock_boolean = false;
                effect_select_dance_boolean = false;
                effect_select_popular_boolean = false;
                effect_select_intelligence_boolean = false;
                effect_select_latin_boolean = false;
                effect_select_hiphop_boolean = false;
                effect_select_metal_boolean = false;
                effect_select_classic_boolean = false;
                effect_select_custom_boolean = false;

                BaseTools.putInt(getApplicationContext(), "effectnumber", 11);

                BaseTools.putInt(getApplicationContext(), "effect1k", 50);
                BaseTools.putInt(getApplicationContext(), "effect2k", 50);
                BaseTools.putInt(getApplicationContext(), "effect4k", 50);
                BaseTools.putInt(getApplicationContext(), "effect8k", 50);
                BaseTools.putInt(getApplicationContext(), "effect16k", 50);
                BaseTools.putInt(getApplicationContext(), "effect31", 50);
                BaseTools.putInt(getApplicationContext(), "effect63", 50);
                BaseTools.putInt(getApplicationContext(), "effect125", 50);
                BaseTools.putInt(getApplicationContext(), "effect250", 50);
                BaseTools.putInt(getApplicationContext(), "effect500", 50);

                int[] effectValues = new int[10];
                // All ten slots get 50, matching the ten keys just written.
                for (int j = 0; j < 10; j++) {
                    effectValues[j] = 50;
                }
                myAppication.userEffect(effectValues);

            } else {

                // As with the other tiles, removing the highlight leaves the flat levels applied
                // and effects on.
                effect_select_none_image
                        .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                effect_select_none_boolean = false;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. requestWindowFeature must come before setContentView or Android
        // throws. The layout must be set before initview's lookups. myAppication is fetched before
        // any tile can be tapped. onandoff and corners run last, once every view is bound.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.effect_mainactivity);

        // 开启应用
        effect_MainActivity_instence = this;

        // Supplies the application object whose userEffect the preset listeners call with their
        // band levels.
        myAppication = MyAppication.getInstance();

        initview();

        //礼物区域
        giftArea = (FrameLayout) this.findViewById(R.id.gift_area);
        giftCount = (TextView) this.findViewById(R.id.gift_count);
        giftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Read after initview. Only openon and the switch's off branch use it, and both run on
        // taps after onCreate returns. The value is also stored under "screenBriht", a key not
        // read in this class.
        screenBright = getScreenBrightness();
        BaseTools.putInt(getApplicationContext(), "screenBriht", screenBright);

        // The back control mirrors the custom tile: it turns effects on, stores preset 12, closes
        // any existing CustomActivity, opens a new one with the fade transition, and finishes this
        // screen.
        findViewById(R.id.soundeffect_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!effect_select_custom_boolean) {
                    effect_select_custom_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
                    effect_select_custom_boolean = false;

                    effect_select_nomal_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_smooth_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_dance_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_popular_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_intelligence_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_latin_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_hiphop_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_metal_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_classic_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_none_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    // As in the custom listener, openon runs while the custom tile is blue and
                    // leaves it that way, because onandoff's enable branch does not repaint tiles.
                    openon();// 设置开启音效

                    effect_select_nomal_boolean = false;
                    effect_select_smooth_boolean = false;
                    effect_select_rock_boolean = false;
                    effect_select_dance_boolean = false;
                    effect_select_popular_boolean = false;
                    effect_select_intelligence_boolean = false;
                    effect_select_latin_boolean = false;
                    effect_select_hiphop_boolean = false;
                    effect_select_metal_boolean = false;
                    effect_select_classic_boolean = false;
                    effect_select_none_boolean = false;

                    BaseTools.putInt(getApplicationContext(), "effectnumber", 12);

                    // Closing the earlier instance first keeps at most one CustomActivity created
                    // through this path.
                    if (CustomActivity.effect_custom_Activity_instence != null) {
                        CustomActivity.effect_custom_Activity_instence.finish();
                    }
                    startActivity(new Intent(MainActivity.this, CustomActivity.class));
                    overridePendingTransition(R.anim.fade, R.anim.hold);

                    // Finishing here means back from CustomActivity does not return to this
                    // screen.
                    finish();

                } else {
                    effect_select_custom_image
                            .setBackgroundResource(R.drawable.effect_select_layoutbg_black);
                    effect_select_custom_boolean = false;
                }
            }
        });

        // Aligns the switch icon and the enabled state of the equalizer and virtualizer with the
        // stored on/off value. When that value is off, it also blackens the preset highlight
        // initview just restored.
        onandoff();
        // Runs last because corners needs effect_mainactivity_linearlayout_bg, which initview
        // assigns.
        corners();
    }

    @Override
    protected void onPause() {
        // Nothing is saved here: each setting is written to storage when it changes, so pausing
        // needs no extra step.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Views are not refreshed on resume. Stored state is reloaded into the screen only through
        // onCreate.
        super.onResume();
    }

}
