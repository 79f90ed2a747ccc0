package com.norrerel.soba.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norrerel.soba.noodles.maker.scene.SelectScene;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;

import org.andengine.entity.IEntity;
import org.junit.Test;

public class StartTest extends GameDriver {

	/** The select scene is on show, built from the select sheet, its arrow hidden. */
	@Test
	public void startsOnTheSelectScene() {
		tick(1);
		assertSame(activity.getMenuScene(), scene());
		assertSame(scene(), activity.getEngine().getScene());
		GameAnimatedSprite next = sprite("next");
		// the arrow has the size of its tile in selectscene.xml
		assertEquals(80, next.getWidth(), 0);
		assertEquals(60, next.getHeight(), 0);
		assertEquals(0, next.getScaleX(), 0);
		System.out.println("Shown: " + scene().getClass().getSimpleName() + ", " + scene().getChildCount() + " sprites");
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChildByIndex(i);
			System.out.println("  " + child.getClass().getSimpleName() + " at " + child.getX() + "," + child.getY()
					+ " tile " + ((GameAnimatedSprite) child).getCurrentTileIndex() + " scale " + child.getScaleX());
		}
		assertEquals(SelectScene.class, scene().getClass());
	}
}
