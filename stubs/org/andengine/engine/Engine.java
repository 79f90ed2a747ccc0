/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main looper: every tick first runs what was queued with runOnUpdateThread,
 * then updates the scene and the camera's HUD by the seconds since the last tick. Touches on the
 * game view reach the scene in camera coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final Camera mCamera;
	private final SoundManager mSoundManager;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onTickUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onTickUpdate(float pSecondsElapsed) {
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * Queued runnables run on the main looper at the start of the next tick in this stub, not on a
	 * separate update thread as in AndEngine.
	 */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public Scene getScene() { return mScene; }

	public void setScene(Scene pScene) { mScene = pScene; }

	/**
	 * Returns null here when the EngineOptions did not ask for sound, unlike AndEngine, which
	 * throws an IllegalStateException in that case.
	 */
	public SoundManager getSoundManager() { return mSoundManager; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (mScene != null) {
			float x = pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
			float y = pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
			mScene.onSceneTouchEvent(TouchEvent.obtain(x, y, pMotionEvent.getActionMasked(),
					pMotionEvent.getPointerId(0), pMotionEvent));
		}
		return true;
	}
}
