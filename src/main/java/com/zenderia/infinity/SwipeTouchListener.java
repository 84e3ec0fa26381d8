/*
 * Turns touches on a view into four swipe callbacks that subclasses override; the default
 * callbacks do nothing. onTouch feeds each event to a GestureDetector. Its FlingListener picks the
 * dominant axis of a fling and calls the matching onSwipe method.
 */
package com.zenderia.infinity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector detector;

	public SwipeTouchListener(final Context context) {
		this.detector = new GestureDetector(context, new FlingListener());
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Returns the detector's result. Because onDown returns true, every down is consumed,
		// which keeps the rest of the gesture coming to this listener.
		return this.detector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}

	public void onSwipeUp() {
	}

	public void onSwipeDown() {
	}

	private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onDown(final MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(final MotionEvent e1, final MotionEvent e2,
				final float velocityX, final float velocityY) {
			
			boolean flingStatus = false;
			try {
				final float diffY = e2.getY() - e1.getY();
				final float diffX = e2.getX() - e1.getX();
								
				// Example: dx=150, dy=-40 and velocityX=300 is horizontal with positive dx, so it
				// calls onSwipeRight. A swipe needs more than 100 px of distance and 100 px/s of
				// speed along its axis.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
						if (diffX > 0) {
							SwipeTouchListener.this.onSwipeRight();
						} else {
							SwipeTouchListener.this.onSwipeLeft();
						}
					}
				} else {
					if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
						if (diffY > 0) {
							SwipeTouchListener.this.onSwipeDown();
						} else {
							SwipeTouchListener.this.onSwipeUp();
						}
					}
				}
				// Becomes true once the checks run, even if no swipe fired; it stays false only
				// when an exception is caught.
				flingStatus = true;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			
			return flingStatus;
		}
		
	}
}
