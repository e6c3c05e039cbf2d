/*
 * Draws and turns a circular dial. Each setter stores the arc, the progress or a drawable and
 * redraws the view. onDraw reveals the turned wedge of one image and rotates a centred knob.
 * onTouchEvent turns a touch position into progress and reports it to the listener. Touches do
 * nothing until setEnable(true), because enable starts false.
 */
package com.dorredor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Surround dial. Angles are canvas degrees, 0 at three o'clock and clockwise. The arc runs from
 * startAngle over maxSweepAngle; progress is the turned fraction of it, 0 to 1.
 */
public class VolumnBar extends View
{
	private Drawable validateProgress;
	private Drawable indicator;
	private float startAngle;
	private float maxSweepAngle;
	private float progress;
	private boolean enable;
	private OnVolumnBarRotatedListener onVolumnBarRotatedListener;

	public VolumnBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnVolumnBarRotatedListener
	{
		void onVolumnUpdate(float percent);
	}

	public void setOnVolumnBarRotatedListener(OnVolumnBarRotatedListener listener) {
		onVolumnBarRotatedListener = listener;
	}

	/** The image drawn along the arc for the part turned so far. */
	public void setValidateProgressRes(int res) {
		validateProgress = getResources().getDrawable(res);
		invalidate();
	}

	/** The knob, drawn turned to the current angle. */
	public void setIndicatorRes(int res) {
		indicator = getResources().getDrawable(res);
		invalidate();
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	public void setMaxSweepAngle(float maxSweepAngle) {
		this.maxSweepAngle = maxSweepAngle;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	/** Whether a touch turns the dial. */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Degrees turned so far; progress 0.5 on a 280 degree sweep gives 140.
		float sweep = maxSweepAngle * progress;
		if (validateProgress != null) {
			// A wedge from the centre along the ellipse inscribed in the view bounds; clipping the
			// full-size image to it shows only the turned part.
			Path turned = new Path();
			turned.moveTo(cx, cy);
			turned.arcTo(new RectF(0, 0, getWidth(), getHeight()), startAngle, sweep);
			turned.close();
			canvas.save();
			canvas.clipPath(turned);
			validateProgress.setBounds(0, 0, getWidth(), getHeight());
			validateProgress.draw(canvas);
			canvas.restore();
		}
		if (indicator != null) {
			int w = indicator.getIntrinsicWidth() / 2;
			int h = indicator.getIntrinsicHeight() / 2;
			canvas.save();
			// The knob keeps its intrinsic size, stays centred, and is rotated about the centre to
			// the end of the turned arc; save and restore keep this rotation and the earlier clip
			// off later drawing.
			canvas.rotate(startAngle + sweep, cx, cy);
			indicator.setBounds((int) cx - w, (int) cy - h, (int) cx + w, (int) cy + h);
			indicator.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enable) {
			// Refusing an ACTION_DOWN leaves the gesture unconsumed, so the view gets no later
			// events of it.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
			// The touch angle from the centre is made relative to startAngle and brought into 0 to
			// 360. With start 130, a touch straight above at 270 gives 140, and one at 80 gives
			// 310.
			float turned = (float) (((angle - startAngle) % 360 + 360) % 360);
			// A touch in the gap keeps the nearer end.
			if (turned > maxSweepAngle) {
				turned = turned - maxSweepAngle < 360 - turned ? maxSweepAngle : 0;
			}
			setProgress(turned / maxSweepAngle);
			// The listener gets the progress already stored and redrawn; UP and other actions
			// change nothing but are still consumed.
			if (onVolumnBarRotatedListener != null) {
				onVolumnBarRotatedListener.onVolumnUpdate(progress);
			}
		}
		return true;
	}
}
