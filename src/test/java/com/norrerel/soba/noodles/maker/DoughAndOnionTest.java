/*
 * Plays the dough scene and the onion scene through the driver's touches. The dough is rolled,
 * folded twice and cut; the onion slides in and is chopped. The tests check the tile each tap
 * leaves on the cut sprite.
 */
package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class DoughAndOnionTest extends GameDriver {

	/**
	 * Taps the knife the given number of times and records the cut sprite's tile after each tap,
	 * in order.
	 */
	private int[] tapKnife(int times, String cut) {
		GameAnimatedSprite piece = sprite(cut);
		int[] tiles = new int[times];
		for (int i = 0; i < times; i++) {
			tap("knife");
			tiles[i] = piece.getCurrentTileIndex();
		}
		return tiles;
	}

	private void roll() {
		// The roller stays pressed through the stir and the 5.1 s wait; the last move and the
		// release stay at the same point, so they end the drag without moving the roller.
		stir("roller", 420, 230, 1);
		tick(5.1);
		touch(MotionEvent.ACTION_MOVE, 420, 230);
		touch(MotionEvent.ACTION_UP, 420, 230);
	}

	/** Rolling, two folds, eight cuts, then next opens NoodleScene3. */
	@Test
	public void doughIsRolledFoldedAndCut() {
		show(activity.getNoodleScene2());
		roll();
		assertEquals(0, scaleOf("roller"), 0);
		assertEquals(1, scaleOf("arrow2"), 0);
		tap("dough3");
		assertEquals(1, scaleOf("dough4"), 0);
		tap("dough4");
		assertEquals(1, this.<GameAnimatedSprite>sprite("dough5").getAlpha(), 0);
		tick(1.1);
		// Nine taps are made, and the ninth repeats tile 26, so the knife stops changing the dough
		// after eight cuts.
		assertArrayEquals(new int[] { 18, 20, 21, 22, 23, 24, 25, 26, 26 }, tapKnife(9, "dough5"));
		tap("next");
		assertSame(activity.getNoodleScene3(), scene());
	}

	/** The fold takes no tap before the rolling is done. */
	@Test
	public void doughCannotBeFoldedBeforeRolling() {
		show(activity.getNoodleScene2());
		tap("dough3");
		assertEquals(0, scaleOf("dough4"), 0);
		roll();
		tap("dough3");
		assertEquals(1, scaleOf("dough4"), 0);
	}

	/** Onion and knife slide in, five taps chop the onion, next opens NoodleScene4. */
	@Test
	public void onionIsChoppedInFiveTaps() {
		show(activity.getNoodleScene3());
		assertNotNull(field(activity, "interstitialAd"));
		tick(2.1);
		assertEquals(activity.getSize("w", 55), this.<GameAnimatedSprite>sprite("knife").getX(), 0);
		// The fifth tap sets the onion back to tile 0.
		assertArrayEquals(new int[] { 2, 3, 4, 5, 0 }, tapKnife(5, "onion"));
		assertEquals(1, scaleOf("next"), 0);
		tap("next");
		assertSame(activity.getNoodleScene4(), scene());
	}
}
