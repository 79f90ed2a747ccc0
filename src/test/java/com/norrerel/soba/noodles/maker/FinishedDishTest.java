/*
 * Checks the four buttons that replace the category buttons after decorating. Capture writes
 * noodlesnaps/Macroni.png on external storage, share sends that file, more opens the store or the
 * web, and eat shows the picture over the game for biting. Each test starts from the decoration
 * scene with next already tapped. Toasts and started intents are read from Robolectric's shadows,
 * and files are deleted between presses to show whether a press wrote anew.
 */
package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class FinishedDishTest extends GameDriver {
	private final File picture = new File(Environment.getExternalStorageDirectory(), "noodlesnaps/Macroni.png");

	@Before
	public void finishDecorating() {
		show(activity.getDecorationScene());
		tap("next");
	}

	/** Capture saves the screen as noodlesnaps/Macroni.png; a second press only toasts. */
	@Test
	public void captureSavesThePictureOnce() {
		tap("capturebtn");
		tick(0.1);
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		// The saved picture has the size of the 800 by 480 camera.
		assertEquals(800, saved.getWidth());
		assertEquals(480, saved.getHeight());
		assertEquals("Picture is saved in directry Snapbox", ShadowToast.getTextOfLatestToast());
		assertTrue(this.<GameAnimatedSprite>sprite("capturebtn").isVisible());

		// Deleting the file shows that the second press writes nothing: only the toast comes back,
		// and the file stays gone.
		assertTrue(picture.delete());
		tap("capturebtn");
		tick(0.1);
		assertEquals("picture has been saved", ShadowToast.getTextOfLatestToast());
		assertFalse(picture.exists());
	}

	/** Share captures the picture and offers it to a share chooser. */
	@Test
	public void shareSendsThePicture() {
		tap("sharebtn");
		tick(0.1);
		// getNextStartedActivity hands out the activities started so far, one per call, oldest
		// first.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// a later share sends the same file with no new capture
		assertTrue(picture.delete());
		tap("sharebtn");
		tick(0.1);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(picture.exists());
	}

	/** A capture that can't be written says so, brings the buttons back and can be tried again. */
	@Test
	public void failedCaptureCanBeTriedAgain() {
		float eatX = this.<GameAnimatedSprite>sprite("eatbtn").getX();
		// File.delete removes a folder only when it is empty, so this passing means no picture
		// existed yet; with the folder gone, the capture cannot be written.
		assertTrue(picture.getParentFile().delete());
		tap("capturebtn");
		tick(0.1);
		assertEquals("Capture fail", ShadowToast.getTextOfLatestToast());
		assertTrue(this.<GameAnimatedSprite>sprite("capturebtn").isVisible());

		// Eat also tries a capture first: it fails the same way, and the eat button stays where it
		// was.
		tap("eatbtn");
		tick(0.1);
		assertEquals("Capture fail", ShadowToast.getTextOfLatestToast());
		assertEquals(eatX, this.<GameAnimatedSprite>sprite("eatbtn").getX(), 0);

		// With the folder back, the next capture succeeds, so a failure does not block later
		// tries.
		assertTrue(picture.getParentFile().mkdir());
		tap("capturebtn");
		tick(0.1);
		assertTrue(picture.exists());
	}

	/** More opens the store's developer page. */
	@Test
	public void moreOpensTheStore() {
		tap("morebtn");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
	}

	/** Where no store app answers, more opens the web page instead. */
	@Test
	public void moreFallsBackToTheWeb() {
		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// for an intent nothing answers, so the market link fails and only the browser registered
		// below can take the https page.
		shadowOf(activity.getApplication()).checkActivities(true);
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		packageManager.addIntentFilterForActivity(browser, filter);
		tap("morebtn");
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	/**
	 * Presses the eat view at view pixel coordinates, not in the camera units GameDriver.touch
	 * uses, and returns the bitmap the view then shows.
	 */
	private Bitmap bite(float x, float y) {
		View view = activity.getViewForEat();
		long now = SystemClock.uptimeMillis();
		MotionEvent press = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(press);
		press.recycle();
		return ((BitmapDrawable) activity.getViewForEat().getDrawable()).getBitmap();
	}

	/** Eat hides the banner and the extras, shows the picture, and each press bites a hole. */
	@Test
	public void eatingBitesHolesInThePicture() {
		tap("eatbtn");
		assertEquals(View.GONE, this.<View>field(activity, "adView").getVisibility());
		tick(0.1);
		assertEquals("Now Start Eats", ShadowToast.getTextOfLatestToast());
		assertFalse(this.<GameAnimatedSprite>sprite("dumpling").isVisible());
		assertFalse(this.<GameAnimatedSprite>sprite("sauce").isVisible());
		assertEquals(View.VISIBLE, activity.getViewForEat().getVisibility());

		Bitmap bitten = bite(400, 240);
		// The top byte of a pixel is its alpha: 0 where the bite landed and 255 away from it.
		assertEquals(0, bitten.getPixel(400, 240) >>> 24);
		assertEquals(255, bitten.getPixel(100, 100) >>> 24);
		bitten = bite(100, 100);
		assertEquals(0, bitten.getPixel(100, 100) >>> 24);
		// The first hole is still there after the second bite, so holes add up on the same bitmap.
		assertEquals(0, bitten.getPixel(400, 240) >>> 24);
		assertEquals(255, bitten.getPixel(600, 400) >>> 24);
	}

	/** After a capture, eating reuses the saved picture with no new capture, and still hides the dish's toppings. */
	@Test
	public void eatingReusesTheSavedPicture() {
		tap("capturebtn");
		tick(0.1);
		float eatX = this.<GameAnimatedSprite>sprite("eatbtn").getX();
		tap("eatbtn");
		tick(0.1);
		// After a capture the toast reads Now Start Eat, while eating with no saved picture toasts
		// Now Start Eats.
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertEquals(eatX, this.<GameAnimatedSprite>sprite("eatbtn").getX(), 0);
		assertFalse(this.<GameAnimatedSprite>sprite("dumpling").isVisible());
		assertFalse(this.<GameAnimatedSprite>sprite("sauce").isVisible());
		assertEquals(View.VISIBLE, activity.getViewForEat().getVisibility());
	}
}
