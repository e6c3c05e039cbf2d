/*
 * Turns a SeekBar vertical by drawing it rotated and swapping width and height in measure and size
 * callbacks, so the superclass lays its track along the view's height. Touches set progress from
 * the finger's Y, with the top at max and the bottom at 0, once the finger has moved more than 50
 * px from where it went down.
 */
package com.dorredor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Effect_MySeekBar extends SeekBar 

{
	float downy =0;
	float movey =0;
	public Effect_MySeekBar(Context context) {
		super(context);
	}
	public Effect_MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public Effect_MySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onDraw(Canvas c) 
	{
		// Rotating by -90 and shifting by the height draws the horizontal track bottom to top
		// within the view.
		c.rotate(-90);   
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
	    try {
	    	// Specs are swapped before measuring, then the result is swapped back to give the view
	    	// its vertical size.
	    	super.onMeasure(heightMeasureSpec, widthMeasureSpec);
	        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	    } catch(Exception ex) { // just in case
	    }
	}
	public void onSeekBarChanged() {
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
	    // Passing h and w reversed keeps the superclass treating the height as the track length.
	    super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
	    if (!isEnabled()) 
	    	return false;
	    switch(event.getAction()) 
	    {
	    case MotionEvent.ACTION_DOWN:
	    	// DOWN records the start point and falls through into the MOVE handling.
	    	downy = event.getY();
	    case MotionEvent.ACTION_MOVE:
	    	movey =event.getY();
	    	// Movement of 50 px or less from the down point changes nothing, so a bare tap leaves
	    	// progress as it was.
	    	if ((movey-downy)>50||(downy-movey)>50) {
	    		// Example: max 100, height 400, finger at y 100 gives 100 - 25 = 75.
	    		setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));	
	            onSizeChanged(getWidth(), getHeight(), 0, 0);
			}
	        break;
	    case MotionEvent.ACTION_UP:
	    	break;
	   }
	   // Every event is consumed while the bar is enabled.
	   return true;
	}
}
