/*
 * Runs the second noodle-making step: the player drags a roller over the dough, taps the rolled
 * dough twice, then taps a knife eight times to cut it before moving on to the third scene.
 * createResource loads the texture regions and createScene builds the sprites. Progress lives in
 * sprite alpha and scale, in counter and in runOnce. The two handler callbacks,
 * moveParticularSprite for drags and identifyClickButton for taps, move the player from one stage
 * to the next. A quit dialog built here stays hidden until appearDialog is called.
 */
package com.norrerel.soba.noodles.maker.scene;

import com.norrerel.soba.noodles.maker.MainActivity;
import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NoodleScene2 extends Scene implements SpriteClickHandler {
	TextureRegion bgregion;
	MainActivity activity;
	NoodleScene2 instance;
	TiledTextureRegion region, oilregion, bowlregion;
	GameSprite bg;
	private GameAnimatedSprite roller, knife, dough1, dough2, dough3, dough4,dough5, arrow, arrow2;
	private GameAnimatedSprite next;

	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite dialog;
	private int counter;
	private TiledTextureRegion dialogRegion;
	private boolean runOnce;

	/**
	 * Must run before createScene, because createScene reads activity and the three regions
	 * assigned here.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/noodlescene2/", "noodlescene2.xml",
				new int[] { 0 }, 27);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/noodlescene2/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * Attach order sets draw order: the background goes first and the dialog overlay last, so the
	 * overlay covers every game sprite when it is shown.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		dough();
		roller();
		arrow();
		next();
		knife();
		dialog();
	}

	/**
	 * Resets the knife-tap counter and the roller-finished flag, so a rebuilt scene starts again
	 * at the roller stage.
	 */
	private void initilazeVariable() {
		runOnce=false;
		counter = 0;
	}

	/**
	 * With front-to-back traversal, touch areas registered later are tested first. Binding on down
	 * and move keeps sending move events to the roller after the finger slides outside its bounds.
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
	 * Each area is unregistered before it is registered again, which moves the three dialog areas
	 * to the end of the list so front-to-back traversal tests them first. This also stops repeated
	 * calls from adding duplicate entries. The dialog then grows from scale 0 to 1 while spinning
	 * 720 degrees, both over 0.4 seconds.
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
	 * The overlay holds the dialog and the dialog holds both buttons. Scaling the overlay to 0
	 * therefore hides the whole dialog at once. The buttons already have a parent, so
	 * performActionOnSprite does not attach them to the scene.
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

	private void knife() {
		knife = activity.getAnimatedSprite(48, -80, 8, 60, region);
		knife.animate(new long[] { 1 }, new int[] { 12 });
		attachChild(knife);
		performActionOnSprite(knife, "knife");
		registerTouchArea(knife);
	}

	/**
	 * The roller can be dragged, and it is the only sprite that moveParticularSprite reacts to in
	 * this scene.
	 */
	private void roller() {
		roller = activity.getAnimatedSprite(30, 52, 40, 15, region);
		roller.animate(new long[] { 1 }, new int[] { 15 });
		attachChild(roller);
		performActionOnSprite(roller, "roller");
		registerTouchArea(roller);
	}

	/**
	 * All four dough stages share one position. Only dough1 starts visible; the others start at
	 * alpha 0 or scale 0 and are revealed in turn by the roller and the tap handlers.
	 */
	private void dough() {

		dough1 = activity.getAnimatedSprite(40, 25, 25, 45, region);
		dough1.animate(new long[] { 1 }, new int[] { 0 });
		attachChild(dough1);

		dough2 = activity.getAnimatedSprite(40, 25, 25, 45, region);
		dough2.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(dough2);
		dough2.setAlpha(0);

		dough3 = activity.getAnimatedSprite(40, 25, 25, 45, region);
		dough3.animate(new long[] { 1 }, new int[] { 2 });
		attachChild(dough3);
		performActionOnSprite(dough3, "dough3");
		dough3.setAlpha(0);

		// dough4 is not made touchable here; it is registered only once dough3 has been tapped.
		dough4 = activity.getAnimatedSprite(40, 25, 25, 45, region);
		dough4.animate(new long[] { 1 }, new int[] { 3 });
		attachChild(dough4);
		dough4.setScale(0);
		performActionOnSprite(dough4, "dough4");

		dough5 = activity.getAnimatedSprite(35, 30, 40, 30, region);
		dough5.animate(new long[] { 1 }, new int[] { 16 });
		attachChild(dough5);
		dough5.setAlpha(0);
		performActionOnSprite(dough5, "dough5");
		registerTouchArea(dough5);
	}

	/**
	 * Both arrows start at scale 0. arrow2 appears when rolling is done, and arrow appears after
	 * dough3 is tapped.
	 */
	private void arrow() {
		arrow = activity.getAnimatedSprite(50, 20, 7, 17, region);
		arrow.animate(new long[] { 1 }, new int[] { 5 });
		attachChild(arrow);
		arrow.setScale(0);

		arrow2 = activity.getAnimatedSprite(50, 64, 7, 17, region);
		arrow2.animate(new long[] { 1 }, new int[] { 6 });
		attachChild(arrow2);
		arrow2.setScale(0);
	}

	/**
	 * Hidden until the last knife cut. The loop slides it between x 670 and 710, 1.5 seconds each
	 * way, so one full swing takes 3 seconds.
	 */
	private void next() {
		next = activity.getAnimatedSprite(14, 80, 85, region);
		next.animate(new long[] { 1 }, new int[] { 14 });
		attachChild(next);
		next.setScale(0);
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
				new MoveXModifier(1.5f, 710, 670))));
		performActionOnSprite(next, "next");
		registerTouchArea(next);
	}

	/**
	 * Tags the sprite with the name that the handler callbacks compare against and routes its
	 * events here. Sprites that already have a parent stay where they are.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	/**
	 * The name checks inside the final else are separate ifs, but each tag matches at most one of
	 * them, so one tap runs one stage. yesButton ends the process through System.exit(0), and
	 * noButton hides the dialog again.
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
			// Swaps the rolled dough for dough4, moves the hint from the lower arrow to the upper
			// one, and makes dough4 tappable.
			if (distinguish.equals("dough3")) {
				dough3.setScale(0);
				dough4.setScale(1);
				arrow2.setScale(0);
				arrow.setScale(1);
				registerTouchArea(dough4);
			}

			// Shows the cut-ready dough5 and slides the knife down over 1 second to the y position
			// that getSize gives for 25.
			if (distinguish.equals("dough4")) {
				arrow.setScale(0);
				dough4.setScale(0);
				dough5.setAlpha(1);
				knife.registerEntityModifier(new MoveYModifier(1.0f, knife.getY(), activity.getSize("h", 25.0f)));
			}

			// Knife taps are counted whatever the current stage is. Counter values 0 to 7 show
			// dough5 frames 18, 20, 21 and so on up to 26. For example, the third tap finds
			// counter 2 and shows frame 21. The eighth tap also slides the knife away and shows
			// next. Counter then stays at 8, so later taps change nothing.
			if (distinguish.equals("knife")) {
				if (counter == 0) {
					dough5.animate(new long[] { 1 }, new int[] { 18 });
					counter++;
				} else if (counter == 1) {
					dough5.animate(new long[] { 1 }, new int[] { 20 });
					counter++;
				} else if (counter == 2) {
					dough5.animate(new long[] { 1 }, new int[] { 21 });
					counter++;
				} else if (counter == 3) {
					dough5.animate(new long[] { 1 }, new int[] { 22 });
					counter++;
				} else if (counter == 4) {
					dough5.animate(new long[] { 1 }, new int[] { 23 });
					counter++;
				} else if (counter == 5) {
					dough5.animate(new long[] { 1 }, new int[] { 24 });
					counter++;
				} else if (counter == 6) {
					dough5.animate(new long[] { 1 }, new int[] { 25 });
					counter++;
				} else if (counter == 7) {
					dough5.animate(new long[] { 1 }, new int[] { 26 });
					counter++;
					knife.registerEntityModifier(new MoveXModifier(1.0f, knife.getX(), activity.getSize("w", -45.0f)));
					next.setScale(1);
				}

			}
			// The next scene is built before it is made current, so it already has its sprites
			// when it is first shown.
			if (distinguish.equals("next")) {
				activity.getNoodleScene3().createScene();
				SceneManager.getInstance().setScene(activity.getNoodleScene3());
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
	 * Centers the dragged sprite on the touch point. For example, a 40-pixel-wide roller touched
	 * at x 300 is placed at x 280.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		if (currentObject.equals("roller")) {
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			// Each move while the roller overlaps dough1 starts a new 5-second alpha fade from the
			// current alpha. dough1 fades out and dough2 and dough3 fade in. A layer that has
			// finished fading is shifted to the x position that getSize gives for -100.
			if (roller.collidesWith(dough1)) {
				if (dough1.getAlpha() > 0) {
					dough1.registerEntityModifier(new AlphaModifier(5.0f, dough1.getAlpha(), 0));
				} else {
					dough1.setX(activity.getSize("w", -100.0f));
				}
				if (dough2.getAlpha() < 1) {
					dough2.registerEntityModifier(new AlphaModifier(5.0f, dough2.getAlpha(), 1));
				} else {
					dough2.setX(activity.getSize("w", -100.0f));
				}
				// Only after dough3 is fully opaque does rolling end. runOnce keeps the hiding,
				// the registering and the arrow step from repeating on the many move events that
				// follow.
				if (dough3.getAlpha() < 1) {
					dough3.registerEntityModifier(new AlphaModifier(5.0f, dough3.getAlpha(), 1));
				} else if(runOnce==false)
					{
					  runOnce=true;
					roller.setScale(0);
					registerTouchArea(dough3);
					arrow2.setScale(1);
				}
			}
		}
		if (currentObject.equals("spoon")) {
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
		}
	}
}
