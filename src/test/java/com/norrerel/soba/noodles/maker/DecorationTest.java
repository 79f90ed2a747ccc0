/*
 * Drives the decoration scene, which each test shows fresh. The tests open the category holders by
 * their buttons, then check tile indexes and scales, which the scene uses as its shown or hidden
 * state.
 */
package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import java.io.File;

import java.util.List;

import org.junit.Test;

public class DecorationTest extends GameDriver {

	/**
	 * Opens the extras holder, picks the first extra and returns the newest placed one, which is
	 * the last element of the scene's arraylist field.
	 */
	private GameAnimatedSprite addExtra() {
		tap("btn_extras");
		tap("extra_icon1");
		List<GameAnimatedSprite> placed = sprite("arraylist");
		return placed.get(placed.size() - 1);
	}

	/** One holder open at a time; picks change the background and sauce or add an extra. */
	@Test
	public void holdersPickBackgroundSauceAndExtras() {
		show(activity.getDecorationScene());
		assertNotNull(field(activity, "interstitialAd"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "noodlesnaps").isDirectory());
		// a closed holder's icons take no press
		tap("bg_icon1");
		// The background keeps tile 3 here, while the same tap with the holder open gives tile 1
		// further on.
		assertEquals(3, this.<GameAnimatedSprite>sprite("background").getCurrentTileIndex());
		tap("btn_bg");
		assertEquals(1, scaleOf("itemholder1"), 0);
		tap("btn_sauce");
		assertEquals(0, scaleOf("itemholder1"), 0);
		assertEquals(1, scaleOf("itemholder2"), 0);
		tap("sauce_icon2");
		assertEquals(7, this.<GameAnimatedSprite>sprite("sauce").getCurrentTileIndex());
		// Picking a sauce also closes its holder.
		assertEquals(0, scaleOf("itemholder2"), 0);
		tap("btn_bg");
		tap("bg_icon1");
		assertEquals(1, this.<GameAnimatedSprite>sprite("background").getCurrentTileIndex());

		GameAnimatedSprite extra = addExtra();
		assertEquals(0, scaleOf("itemholder3"), 0);
		drag(extra, 300, 300);
		assertEquals(300, centre(extra)[0], 0.01);
		drag(extra, 750, 420);
		// Dropped at the bottom right, near 750 by 420, the extra is hidden.
		assertFalse(extra.isVisible());
	}

	/** Next swaps the category buttons for the four last ones, and placed items stay put. */
	@Test
	public void nextEndsDecorating() {
		show(activity.getDecorationScene());
		GameAnimatedSprite extra = addExtra();
		tap("next");
		for (String hidden : new String[] { "btn_bg", "btn_sauce", "btn_extras", "next" }) {
			assertEquals(hidden, 0, scaleOf(hidden), 0);
		}
		for (String shown : new String[] { "eatbtn", "capturebtn", "sharebtn", "morebtn" }) {
			assertEquals(shown, 1, scaleOf(shown), 0);
		}
		float x = extra.getX();
		drag(extra, 600, 300);
		// After next, extras no longer follow a drag, so x stays the same.
		assertEquals(x, extra.getX(), 0);
	}
}
