package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class SelectAndFlourTest extends GameDriver {

	private void openFlourStep() {
		tick(0.5);
		tap("noodleicon");
		tap("next");
	}

	/** The hidden arrow takes no touch; the icon shows it; next opens NoodleScene1. */
	@Test
	public void noodleIconShowsTheArrowThatOpensTheFlourStep() {
		tick(0.5);
		GameAnimatedSprite next = sprite("next");
		float[] hidden = centre(next);
		tap(hidden[0], hidden[1]);
		assertSame(activity.getMenuScene(), scene());

		tap("noodleicon");
		assertEquals(1, next.getScaleX(), 0);
		tap("next");
		assertSame(activity.getNoodleScene1(), scene());
	}

	/** Flour, water, stirring, then next opens NoodleScene2; building the scene asks for an ad. */
	@Test
	public void flourWaterAndStirringMakeTheDough() {
		assertNull(field(activity, "interstitialAd"));
		openFlourStep();
		assertNotNull(field(activity, "interstitialAd"));
		tick(1.1);
		drag("flourpack", 360, 235);
		tick(2.5);
		assertTrue(this.<GameAnimatedSprite>sprite("flourinbowl").isVisible());
		tick(1.1);
		drag("jug", 360, 235);
		tick(2.5);
		assertTrue(this.<GameAnimatedSprite>sprite("waterinbowl").isVisible());
		tick(1.1);
		stir("spoon", 400, 300, 1);
		touch(MotionEvent.ACTION_UP, 400, 300);
		assertEquals(1, scaleOf("next"), 0);
		tick(5.1);
		assertEquals(0, this.<GameAnimatedSprite>sprite("flourinbowl").getAlpha(), 0);
		assertEquals(1, this.<GameAnimatedSprite>sprite("flourinbowl3").getAlpha(), 0);

		tap("next");
		assertSame(activity.getNoodleScene2(), scene());
	}

	/** A drag stays with the sprite it began on, even when the finger jumps off it. */
	@Test
	public void dragStaysBoundToThePressedSprite() {
		openFlourStep();
		tick(1.1);
		GameAnimatedSprite flourpack = sprite("flourpack");
		float[] c = centre(flourpack);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(MotionEvent.ACTION_MOVE, 700, 100);
		float[] moved = centre(flourpack);
		assertEquals(700, moved[0], 0.01);
		assertEquals(100, moved[1], 0.01);
	}

	/** The jug comes in only once the two 1.2 s flour frames have played. */
	@Test
	public void jugWaitsForTheFlourPourToEnd() {
		openFlourStep();
		tick(1.1);
		GameAnimatedSprite jug = sprite("jug");
		float start = jug.getX();
		drag("flourpack", 360, 235);
		tick(2.2);
		assertEquals(start, jug.getX(), 0);
		tick(1.3);
		assertEquals(activity.getSize("w", 13), jug.getX(), 0);
	}
}
