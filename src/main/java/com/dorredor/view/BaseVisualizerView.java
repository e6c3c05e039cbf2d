/*
 * Draws a bar-style spectrum of 30 columns from live FFT data supplied by an
 * android.media.audiofx.Visualizer. setVisualizer registers this view as the FFT listener and sets
 * levelStep; each capture turns frequency bins into magnitudes, divides them into levels and
 * updates mData with rise-at-once, fall-by-one behaviour. onLayout scales column width, stroke and
 * spacing from a 480x160 design, and onDraw stacks horizontal segments per column from mData.
 */
package com.dorredor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.view.View;

public class BaseVisualizerView extends View implements Visualizer.OnDataCaptureListener{
	/**
	 * Number of columns; mData and the three colour tables each hold one entry per column.
	 */
	protected static final int CYLINDER_NUM = 30;
	/**
	 * Used only to size vgap, so a level of MAX_LEVEL fills the view height.
	 */
	protected static final int MAX_LEVEL = 13;
	
	private static final int DN_W = 480;//DN分辨率宽度
	private static final int DN_H = 160;//DN分辨率高度
	private static final int DN_SL = 14;//每个立柱的长度，即横向宽度
	private static final int DN_SW = 8;//每个立柱的线宽，即立柱的高度
	private int hgap = 0;//立柱间横向通道
	private int vgap = 0;//立柱之间的纵向间隔
	/**
	 * Divisor from magnitude to level; set to 9 in setVisualizer, which is also where this
	 * listener is registered.
	 */
	private int levelStep = 0;
	private float strokeWidth = 0;
	private float strokeLength = 0;
	
	protected Visualizer mVisualizer = null;
	protected Paint mPaint = null;
	/**
	 * Displayed level per column, held between captures to give the decay effect.
	 */
	protected byte[] mData = new byte[CYLINDER_NUM];
	private int[] color = new int[]{0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,};
	private int[] color2 = new int[]{0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,//最上面
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,};
	private int[] color3 = new int[]{0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,//最上面的下一个
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,
							0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff, 0xff00f6ff,};
	boolean mDataEn = true;

	public BaseVisualizerView(Context context) {
		super(context);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xffd60d25);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	//level 当前电平立柱的高度  x 序号立柱最左边的x坐标
	protected void drawCylinder(Canvas canvas, float x, byte level, int id){
		// Segment count is level plus 2, so even level 0 or a negative level draws two segments.
		int numc;
		if(level >= 0)
			numc = level+2;
		else
			numc = 0+2;
		for(int i = 0; i < numc; i++){
			// The topmost segment takes color2, the one below it color3, the rest color, each
			// indexed by column id.
			if(i == (numc-1))
				mPaint.setColor(color2[id]);
			else if(i == (numc-2))
				mPaint.setColor(color3[id]);
			else
				mPaint.setColor(color[id]);
			// Segment i sits vgap*(i+1) above the bottom edge; with height 150, vgap is 150/15 =
			// 10, and level 13 draws 15 segments with the top one at y = 150 - 140 - 10 = 0.
			float y = getHeight() - vgap*i - vgap;
			canvas.drawLine(x, y, x + strokeLength, y, mPaint);
		}
	}
	
	/*
	 * enable: FALSE 不处理数据，VISUALIZER为黑
	 */
	public void enableDataProcess(boolean enable){
		mDataEn = enable;
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < CYLINDER_NUM; i++) {//画立柱
			mPaint.setColor(color[i]);
			// Columns start half a stroke plus one gap from the left and advance by one column
			// length plus one gap each.
			final float x = strokeWidth/2 + hgap + i*(strokeLength +hgap);
			drawCylinder(canvas, x, mData[i], i);
		}

	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		
		// One slot for fft[1] plus one per real/imaginary pair that follows.
		byte[] model = new byte[fft.length / 2 + 1];
		// With processing disabled the model stays all zeros, so the columns decay toward the
		// random 0-or-1 floor below.
		if (!mDataEn) {
			for (int i = 0; i < CYLINDER_NUM; i++) {
				model[i] = 0;
			}
		} else {
			// Slot 0 takes the magnitude of fft[1]; each later pair at indices 2k and 2k+1 becomes
			// model[k] as the length of the vector (real, imaginary).
			model[0] = (byte) Math.abs(fft[1]);
			int j = 1;
			for (int i = 2; i < fft.length;) {
				model[j] = (byte) Math.hypot(fft[i], fft[i + 1]);
				i += 2;
				j++;
			}
		}
		for (int i = 0; i < CYLINDER_NUM; i++) {
			// Only the first 30 bins are shown; for example a magnitude of 40 with levelStep 9
			// gives level 4.
			byte level = (byte)(Math.abs(model[i])/levelStep);
			// A zero level becomes 0 or 1 at random, keeping the baseline moving in silence.
			if(level == 0 ) level = (byte) (2 * Math.random());
			// A higher level replaces the shown one immediately; otherwise the shown level drops
			// by one per capture until it reaches 0.
			if(level > mData[i]){
				mData[i] = level;
			}else if(mData[i] > 0)
				mData[i]--;
            
		}
		// postInvalidate is used because it may be called from a thread other than the UI thread,
		// unlike invalidate.
		this.postInvalidate();
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final float width = right - left;
		final float height = bottom - top;
		//按比例重新设计尺寸
		strokeLength = width * DN_SL / DN_W;
		strokeWidth = height * DN_SW / DN_H; 
		hgap = (int)((width - CYLINDER_NUM * strokeLength)/(CYLINDER_NUM + 1));
		vgap = (int)(height/(MAX_LEVEL+2));
		mPaint.setStrokeWidth(strokeWidth);
	}
	
	public void setVisualizer(Visualizer visualizer){
		// Null disables and releases the previously set visualizer, then clears mVisualizer.
		if(null == visualizer){
			if(mVisualizer != null){
				mVisualizer.setEnabled(false);
				mVisualizer.release();
			}
		}else{
			// Capture size can only be changed while the visualizer is disabled, so it is set to
			// the smallest supported size only in that case.
			if(!visualizer.getEnabled()){
	        	visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
	        }
			levelStep = 9;
			// Requests FFT data only, not waveform, at half the maximum capture rate.
			visualizer.setDataCaptureListener(this,Visualizer.getMaxCaptureRate()/2, false, true);
		}
		mVisualizer = visualizer;
	}

	
	
}
