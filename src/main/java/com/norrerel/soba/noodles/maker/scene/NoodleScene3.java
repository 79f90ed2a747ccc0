/*
 * Runs the third noodle-making step: an onion slides in, the knife follows it, and five knife taps
 * step the onion through its cut frames before a next button leads to the fourth scene.
 * createResource loads the regions and must run first. createScene builds the sprites, and
 * identifyClickButton advances the cuts using counter. The quit dialog works the same way as in
 * the other scenes and opens only through appearDialog.
 */
package com.norrerel.soba.noodles.maker.scene;

import com.norrerel.soba.noodles.maker.MainActivity;
import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class NoodleScene3 extends Scene implements SpriteClickHandler {
	TextureRegion bgregion;
	MainActivity activity;
	NoodleScene3 instance;
	TiledTextureRegion region, oilregion, bowlregion;
	GameSprite bg;
	private GameAnimatedSprite onion, knife;
	private GameAnimatedSprite next;

	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite dialog;
	private int counter;
	private TiledTextureRegion dialogRegion;

	/**
	 * The background reuses the second scene's image file, and the sprite frames come from this
	 * scene's own atlas.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/noodlescene3/", "noodlescene4.xml",
				new int[] { 0 }, 8);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/noodlescene2/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * knife() runs right after onion(), so the knife field is set well before the onion's 1-second
	 * slide ends and its listener moves the knife. The interstitial call is made after every
	 * sprite is attached.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		onion();
		knife();
		next();
		dialog();
		activity.admobInterstial();
	}

	private void initilazeVariable() {
		counter = 0;
	}

	/**
	 * Later-registered touch areas are tested first, and binding keeps move events going to the
	 * area that received the down event.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}

	/**
	 * Re-registering moves the dialog areas to the end of the list, where front-to-back traversal
	 * reaches them first, without making duplicates. The dialog scales from 0 to 1 while turning
	 * 720 degrees over 0.4 seconds.
	 */
	public void appearDialog() {
		unregisterTouchArea(transImgnew);
		unregisterTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.0f, 1),
				new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * Buttons are children of the dialog, which is a child of the overlay, so setting the
	 * overlay's scale to 0 hides all three together.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Slides the onion over 1 second from its start x to the x that getSize gives for 30. When the
	 * slide finishes, the listener slides the knife to the x that getSize gives for 55, so the two
	 * moves happen one after the other.
	 */
	private void onion() {
		onion = activity.getAnimatedSprite(-60, 35, 38, 18, region);
		onion.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(onion);

		onion.registerEntityModifier(new MoveXModifier(1.0f, onion.getX(), activity.getSize("w", 30.0f),
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

						knife.registerEntityModifier(new MoveXModifier(1.0f, knife.getX(), activity.getSize("w", 55.0f),
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

									}

								}));
					}
				}));
	}

	/**
	 * The knife is touchable from the start, so taps made while it is still sliding in already
	 * count as cuts.
	 */
	private void knife() {
		knife = activity.getAnimatedSprite(160, 35, 6, 42, region);
		knife.animate(new long[] { 1 }, new int[] { 6 });
		attachChild(knife);
		performActionOnSprite(knife, "knife");
		registerTouchArea(knife);
	}

	/**
	 * Starts at scale 0 and appears after the last cut. The loop swings it between x 670 and 710,
	 * 1.5 seconds each way.
	 */
	private void next() {
		next = activity.getAnimatedSprite(7, 80, 85, region);
		next.animate(new long[] { 1 }, new int[] { 7 });
		attachChild(next);
		next.setScale(0);
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
				new MoveXModifier(1.5f, 710, 670))));
		performActionOnSprite(next, "next");
		registerTouchArea(next);
	}

	/**
	 * Stores the tag that the callbacks compare, makes this scene the click handler, and attaches
	 * the sprite only if nothing else holds it.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	/**
	 * yesButton ends the process with System.exit(0), noButton hides the overlay and dialog, and
	 * the other tags fall through to the stage checks.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String distinguish) {
		if (distinguish.equals("transImgnew")) {

		} else if (distinguish.equals("yesButton")) {
			System.exit(0);
		} else if (distinguish.equals("noButton")) {
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else

		{
			if (distinguish.equals("next")) {
				activity.getNoodleScene4().createScene();
				SceneManager.getInstance().setScene(activity.getNoodleScene4());
			}

			// Counter values 0 to 3 show onion frames 2 to 5, and the fifth tap shows frame 0. For
			// example, the second tap finds counter 1 and shows frame 3. The fifth tap raises
			// counter from 4 to 6, slides the knife to the x that getSize gives for -25, and shows
			// next. No branch matches 6, so later taps do nothing.
			if (distinguish.equals("knife")) {
				if (counter == 0) {
					onion.animate(new long[] { 1 }, new int[] { 2 });
					counter++;
				} else if (counter == 1) {
					onion.animate(new long[] { 1 }, new int[] { 3 });
					counter++;
				} else if (counter == 2) {
					onion.animate(new long[] { 1 }, new int[] { 4 });
					counter++;
				} else if (counter == 3) {
					onion.animate(new long[] { 1 }, new int[] { 5 });
					counter++;
				} else if (counter == 4) {
					onion.animate(new long[] { 1 }, new int[] { 0 });
					counter++;
					counter++;
					knife.registerEntityModifier(new MoveXModifier(1.0f, knife.getX(), activity.getSize("w", -25.0f)));
					next.setScale(1);
				}

			}
		}
	}

	@Override
	public void stopDesireFunction(String distinguish) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String currentObject) {

	}

	/**
	 * Only a sprite tagged spoon is moved, centered on the touch point. No sprite in this scene
	 * carries that tag.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject) {

		if (currentObject.equals("spoon")) {
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
		}
	}
}
