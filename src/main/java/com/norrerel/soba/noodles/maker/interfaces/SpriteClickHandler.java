package com.norrerel.soba.noodles.maker.interfaces;

import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the touches of the sprites a scene tags: a press, a drag step, and a release, each with
 * the sprite's tag.
 */
public interface SpriteClickHandler {

	public void identifyClickButton(TouchEvent touch, String currentObject);

	public void moveParticularSprite(TouchEvent touch, GameSprite gameSprite, String currentObject);

	public void moveParticularSprite(TouchEvent touch, GameAnimatedSprite gameSprite, String currentObject);

	public void stopDesireFunction(String currentObject);
}
