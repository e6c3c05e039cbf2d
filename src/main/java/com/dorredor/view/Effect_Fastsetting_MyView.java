/*
 * Lets the user place up to eleven points by touch, one on each of eleven evenly spaced vertical
 * guides, and turns them into ten values in 0..1. Unset points hold -1 in xx and yy; touches
 * within 30 px of a guide set that guide's point, clamped to the view's height. onDraw joins
 * neighbouring set points 1..10 and enables FastSetting's cancel button while any point is set;
 * returnvalue clears all points. seekbarvalue maps points 1..10 to values where the top edge is 1,
 * the bottom 0 and an unset point 0.5.
 */
package com.dorredor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorredor.main.CustomActivity;
import com.dorredor.main.FastSetting;

public class Effect_Fastsetting_MyView extends View {

	
		/**
		 * Guide x positions, filled in onLayout; guide 0 lies on the left edge.
		 */
		private float guide_x[] = new float[11];
		private float xx[] ={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		private float yy[] ={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};	
		private int top;
		private int bottom;
		Bitmap bm;
		CustomActivity customActivity;
		private Paint paint = new Paint();
		private Paint paintpoint = new Paint();
		float width;
		float height;

		boolean cancal=false;
		public Effect_Fastsetting_MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeWidth(1);	
		paintpoint.setColor(Color.WHITE);  
		paintpoint.setAntiAlias(true);  
		paintpoint.setStrokeWidth(8);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {

			canvas.drawLine(0, height/2, width, height/2, paint);
			for (int i = 0; i < 11; i++) {						
				canvas.drawLine(guide_x[i], 0, guide_x[i], height, paint);		
			}			
			// Point 0 is never drawn, and each set point is joined only to the next set one.
			for (int i = 1; i < 11; i++) {		
				if (xx[i]!=-1||yy[i]!=-1) {
					canvas.drawCircle(xx[i], yy[i], 15, paintpoint);		
					if (i!=10&&(xx[i+1]!=-1||yy[i+1]!=-1))
					canvas.drawLine(xx[i], yy[i], xx[i+1], yy[i+1], paintpoint);
				}
			}	
			//判断是恢复按钮是否可以使用 没有点时不可用
			for (int i = 0; i < 11; i++) {		
				// Any set point, index 0 included, enables the cancel button; with none it is
				// disabled and greyed.
				if (xx[i]!=-1) {
					FastSetting.effect_fastsetting_cancal.setEnabled(true);
					FastSetting.effect_fastsetting_cancal.setTextColor(Color.WHITE);
					return;		
				}
			}	
			FastSetting.effect_fastsetting_cancal.setEnabled(false);
			FastSetting.effect_fastsetting_cancal.setTextColor(Color.BLACK);
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r,
				int b) {
			super.onLayout(changed, l, t, r, b);
			width = r-l;
			height = b-t;
			top = t;
			// Equals the view height, the lower clamp for y and the divisor in seekbarvalue.
			bottom = b-t;
			// Width is split into 11 steps, so guides sit at 0 to 10/11 of the width; with width
			// 550 they are 50 px apart.
			float w =width/(11);
			for (int i = 0; i < guide_x.length; i++) {
				guide_x[i] = w*i;
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float  valx = event.getX();
			float  valy = event.getY();
			boolean flag = true;
			switch (event.getAction()) {
				// Returning true on DOWN keeps the following events coming; MOVE and UP fall
				// through to default and return false.
				case MotionEvent.ACTION_DOWN:
					break;
				// UP also falls through into the MOVE placement below, so the release position is
				// applied too.
				case MotionEvent.ACTION_UP:												
					getYvalue();
					invalidate();	
				case MotionEvent.ACTION_MOVE:	
					for (int i = 0; i < guide_x.length; i++) {
						// The ±30 px window is inclusive, so with guides 50 px apart a touch at x
						// = 120 sets both the guide at 100 and the one at 150.
						if (!(valx<guide_x[i]-30||valx>guide_x[i]+30)) {							
							
							if (valy>=0) {								
								if (valy<=bottom) {
									yy[i] = valy;
								}else yy[i] = bottom;									
							}else yy[i] = 0;
									xx[i] = guide_x[i];
								
						
						}				
					}
					invalidate();
					
				default:
					flag = false;
					break;	
			}
			return flag;
		}
		
		public double[] getYvalue() {
			return seekbarvalue(yy);
		}
		
		/**
		 * After clearing, the redraw disables the cancel button since no point remains set.
		 */
		public void returnvalue() {		
			for (int i = 0; i < yy.length; i++) {
				xx[i] =-1;
				yy[i] =-1;
			}
			invalidate();
		}
		
		
		
		public double[] seekbarvalue(float y[]){
			
			double value[] =new double[10];
			for (int i = 1; i < 11; i++) {
				if (y[i]!=-1) {
					// Example: bottom 200 and y 50 give 1 - 50/200 = 0.75.
					value[i-1]= 1-y[i]/bottom;
				}else value[i-1] = 0.5;
			}			
			return value;
		}


	}
