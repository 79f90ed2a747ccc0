package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class ExitDialogTest extends GameDriver {

	/** Back pops the dialog in 0.4 s; it shows tile 2 (exit), or 1 (play again) on the decoration scene. */
	private void popDialog(int dialogTile) {
		back();
		GameAnimatedSprite dialog = sprite("dialog");
		assertEquals(1, scaleOf("transImgnew"), 0);
		assertEquals(1, dialog.getScaleX(), 0);
		assertEquals(720, dialog.getRotation(), 0);
		assertEquals(dialogTile, dialog.getCurrentTileIndex());
	}

	/** On the select and the four cooking scenes, back pops the exit dialog and No closes it. */
	@Test
	public void backPopsTheExitDialogAndNoClosesIt() {
		tick(0.5);
		popDialog(2);
		// the overlay takes the touches meant for the sprites under it
		tap("noodleicon");
		assertEquals(0, scaleOf("next"), 0);
		tap("noButton");
		assertEquals(0, scaleOf("transImgnew"), 0);
		assertEquals(0, scaleOf("dialog"), 0);
		tap("noodleicon");
		assertEquals(1, scaleOf("next"), 0);

		for (Scene cooking : new Scene[] { activity.getNoodleScene1(), activity.getNoodleScene2(),
				activity.getNoodleScene3(), activity.getNoodleScene4() }) {
			show(cooking);
			popDialog(2);
			tap("noButton");
			assertEquals(0, scaleOf("transImgnew"), 0);
		}
	}

	/** On the decoration scene Yes plays again from a fresh select scene. */
	@Test
	public void playAgainStartsOverFromTheSelectScene() {
		tick(0.5);
		tap("noodleicon");
		tap("next");
		show(activity.getDecorationScene());
		tap("next");
		tap("eatbtn");
		tick(0.1);
		assertEquals(View.VISIBLE, activity.getViewForEat().getVisibility());

		popDialog(1);
		assertEquals(View.INVISIBLE, activity.getViewForEat().getVisibility());
		tap("yesButton");
		tick(0.1);
		assertEquals(0, activity.getHud().getChildCount());
		assertSame(activity.getMenuScene(), scene());
		assertEquals(View.INVISIBLE, activity.getViewForEat().getVisibility());
		// a fresh select scene: background, table, icon, hidden arrow and dialog overlay
		assertEquals(5, scene().getChildCount());
		assertEquals(0, scaleOf("next"), 0);

		tap("noodleicon");
		tap("next");
		assertSame(activity.getNoodleScene1(), scene());
		assertEquals(1, scaleOf("flourpack"), 0);
	}
}
