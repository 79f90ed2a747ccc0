package com.norrerel.soba.noodles.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norrerel.soba.noodles.maker.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game and plays it as a user would: touches on the game view while the engine ticks. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
	protected MainActivity activity;
	private View gameView;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		gameView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void tick(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The sprite's field in the scene on show. */
	protected <T> T sprite(String name) {
		return field(scene(), name);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * gameView.getWidth() / 800,
				y * gameView.getHeight() / 480, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
		tick(0.02);
	}

	protected static float[] centre(Sprite sprite) {
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(String spriteName) {
		float[] c = centre(this.<Sprite>sprite(spriteName));
		tap(c[0], c[1]);
	}

	/** Presses the sprite's centre, moves in steps to (x, y) and lets go. */
	protected void drag(String spriteName, float x, float y) {
		float[] c = centre(this.<Sprite>sprite(spriteName));
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, c[0] + (x - c[0]) * i / 10, c[1] + (y - c[1]) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
