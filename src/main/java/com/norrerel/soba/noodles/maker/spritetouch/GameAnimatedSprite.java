package com.norrerel.soba.noodles.maker.spritetouch;

import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite that hands its touches to its scene with its tag: a press to identifyClickButton,
 * a drag to moveParticularSprite and a release to stopDesireFunction. It takes every touch that
 * reaches it, so nothing beneath it gets the same touch.
 */
public class GameAnimatedSprite extends AnimatedSprite {

	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHander(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			clickHandler.identifyClickButton(pSceneTouchEvent, currentObject);
		} else if (pSceneTouchEvent.isActionMove()) {
			clickHandler.moveParticularSprite(pSceneTouchEvent, this, currentObject);
		} else if (pSceneTouchEvent.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		return true;
	}
}
