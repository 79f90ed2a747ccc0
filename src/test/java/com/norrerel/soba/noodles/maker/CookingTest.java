package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class CookingTest extends GameDriver {

	/** Lid, jug, stove button and noodle bowl, until the strainer is ready. */
	private void cookNoodles() {
		show(activity.getNoodleScene4());
		assertNotNull(field(activity, "interstitialAd"));
		tap("pantop");
		tick(1.1);
		drag("jug", 400, 130);
		tick(0.3);
		assertTrue(this.<GameAnimatedSprite>sprite("waterinjug").isVisible());
		tap("button");
		assertEquals(1, this.<GameAnimatedSprite>sprite("button").getCurrentTileIndex());
		tick(1.1);
		drag("noodlebowl", 400, 130);
		tick(3.2);
		assertTrue(this.<GameAnimatedSprite>sprite("noodleinnpan").isVisible());
	}

	/** The cooking steps in order, then next opens the decoration scene. */
	@Test
	public void noodlesAreCookedAndStrained() {
		cookNoodles();
		// one stroke: over the pan spot, then onto the ice bowl
		drag("stranier", 512, 264, 240, 300);
		assertEquals(6, this.<GameAnimatedSprite>sprite("icebowl").getCurrentTileIndex());
		assertEquals(1, scaleOf("next"), 0);
		tap("next");
		assertSame(activity.getDecorationScene(), scene());
	}

	/** The strainer fills the ice bowl only after it has passed over the pan. */
	@Test
	public void strainerMustPassThePanFirst() {
		cookNoodles();
		drag("stranier", 240, 300);
		assertEquals(5, this.<GameAnimatedSprite>sprite("icebowl").getCurrentTileIndex());
		assertFalse(this.<GameAnimatedSprite>sprite("stranier").getCurrentTileIndex() == 20);
		assertEquals(0, scaleOf("next"), 0);
	}
}
