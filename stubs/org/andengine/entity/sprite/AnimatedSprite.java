/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through tiles of its tiled region, frame durations in milliseconds. */
public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning, mAnimationStartedFired;
	private IAnimationListener mAnimationListener;
	private double mAnimationProgress;
	private int mCurrentFrameIndex;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }


	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mCurrentFrameIndex = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
		mCurrentTileIndex = pFrames[0];
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		IAnimationListener listener = mAnimationListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoop ? IAnimationListener.LOOP_CONTINUOUS : 1);
			}
		}
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		mAnimationProgress += pSecondsElapsed * 1000;
		boolean finished = !mLoop && mAnimationProgress >= total;
		double time = mLoop ? mAnimationProgress % total : mAnimationProgress;
		int frame = 0;
		for (long end = mFrameDurations[0]; !finished && frame < mFrames.length - 1 && time >= end; end += mFrameDurations[++frame]) {
		}
		if (finished) {
			frame = mFrames.length - 1;
			mAnimationRunning = false;
		}
		if (frame != mCurrentFrameIndex) {
			int oldFrame = mCurrentFrameIndex;
			mCurrentFrameIndex = frame;
			mCurrentTileIndex = mFrames[frame];
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrame, frame);
			}
		}
		if (finished && listener != null) {
			listener.onAnimationFinished(this);
		}
	}

	public interface IAnimationListener {
		int LOOP_CONTINUOUS = -1;

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		/**
		 * This stub never calls onAnimationLoopFinished, even when a looping animation wraps round
		 * to its first frame; AndEngine calls it at the end of each loop.
		 */
		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
