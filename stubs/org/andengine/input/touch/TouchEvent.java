/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in camera coordinates. */
public class TouchEvent {
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private final float mX, mY;
	private final int mAction, mPointerID;

	private TouchEvent(float pX, float pY, int pAction, int pPointerID) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mPointerID = pPointerID;
	}

	/**
	 * The MotionEvent is ignored and each call makes a new event, unlike AndEngine, which hands
	 * out pooled events keeping it.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		return new TouchEvent(pX, pY, pAction, pPointerID);
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public int getPointerID() { return mPointerID; }

	public boolean isActionDown() { return mAction == ACTION_DOWN; }

	public boolean isActionMove() { return mAction == ACTION_MOVE; }

	/**
	 * Cancel counts as up here; AndEngine tests it apart, in isActionCancel.
	 */
	public boolean isActionUp() { return mAction == ACTION_UP || mAction == ACTION_CANCEL; }
}
