/*
 * Each test gets a new activity that Robolectric takes through create and resume. The test plays
 * on the engine's view with touches given in 800 by 480 camera units, scaled to the view's pixels.
 * Time moves only when tick idles the main looper, and every touch ticks 20 ms after it so the
 * engine handles it. Sprites are found by reading private fields of the scene on show, so the
 * names a test uses must match the scene's field names.
 */
package com.norrerel.soba.noodles.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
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
		// Child 0 of the content frame is the game view, since onSetContentView adds it before the
		// eat view and the banner.
		gameView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void tick(double seconds) {
		// Fractions of a millisecond are cut off; tick(1.1) idles for 1100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Builds and shows a scene as its previous scene's next arrow does. */
	protected void show(Scene scene) {
		try {
			// createScene is looked up by name because Scene has no such method; it must be public
			// for getMethod to find it.
			scene.getClass().getMethod("createScene").invoke(scene);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		SceneManager.getInstance().setScene(scene);
		tick(0.1);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		tick(0.5);
	}

	protected Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField sees only fields declared on the owner's own class, not inherited
			// ones.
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

	protected float scaleOf(String spriteName) {
		return this.<Sprite>sprite(spriteName).getScaleX();
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// On a view 1600 pixels wide, camera x 400 becomes pixel 800.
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

	/** Presses the sprite's centre, moves in steps through each (x, y) given and lets go. */
	protected void drag(String spriteName, float... points) {
		drag(this.<Sprite>sprite(spriteName), points);
	}

	protected void drag(Sprite sprite, float... points) {
		float[] from = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		// Points come in x, y pairs, and each pair is one leg of ten equal steps, so a leg from x
		// 100 to 200 moves through 110, 120 and on up to 200.
		for (int p = 0; p < points.length; p += 2) {
			for (int i = 1; i <= 10; i++) {
				touch(MotionEvent.ACTION_MOVE, from[0] + (points[p] - from[0]) * i / 10,
						from[1] + (points[p + 1] - from[1]) * i / 10);
			}
			from = new float[] { points[p], points[p + 1] };
		}
		touch(MotionEvent.ACTION_UP, from[0], from[1]);
	}

	/** Presses the sprite and moves it in small circles round (x, y) for the given time, still pressed. */
	protected void stir(String spriteName, float x, float y, double seconds) {
		float[] c = centre(this.<Sprite>sprite(spriteName));
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		for (double t = 0; t < seconds; t += 0.1) {
			// Each pass ticks 0.02 s in touch and 0.08 s here, so looper time moves about as fast
			// as t; no release is sent, so the caller must send it.
			touch(MotionEvent.ACTION_MOVE, x + 20 * (float) Math.sin(t * 6), y + 10 * (float) Math.cos(t * 6));
			tick(0.08);
		}
	}
}
