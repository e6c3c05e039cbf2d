/*
 * Makes a same-size copy of a bitmap with its corners cut away to transparency. It paints an
 * anti-aliased rounded rectangle into a blank ARGB_8888 bitmap, then draws the source over it with
 * SRC_IN.
 */
package com.dorredor.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rounds the corners of the screen backgrounds.
 */
public class RoundBitmap
{
	private static final float ROUND_PX = 24;

	/**
	 * Returns a new bitmap of the same size, transparent outside a rectangle with rounded corners.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), ROUND_PX, ROUND_PX, paint);
		// SRC_IN keeps source pixels only where the rectangle left coverage, so this must come
		// after the rectangle is drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
