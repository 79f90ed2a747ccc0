/*
 * Builds and runs the first noodle-making step: the player drags a flour pack, then a jug, onto a
 * hidden target over a bowl, then stirs with a spoon before a next button leads on. createResource
 * must run before createScene, because createScene builds every sprite from the regions it loads.
 * Each draggable sprite carries a string id, and touch callbacks branch on that id in
 * moveParticularSprite and identifyClickButton. The inner animation listener reacts to the pour
 * animations and brings in the next tool, so the steps unlock in order: flour, then water, then
 * spoon, then next.
 */
package com.norrerel.soba.noodles.maker.scene;

import com.norrerel.soba.noodles.maker.MainActivity;
import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class NoodleScene1 extends Scene implements SpriteClickHandler{
	NoodleScene1 instance;
	MainActivity activity;
	/**
	 * Makes the next button appear only on the first spoon contact. createScene resets it, so a
	 * rebuilt scene starts hidden again.
	 */
	private boolean runOnce;
	TiledTextureRegion region;
	private TiledTextureRegion dialogRegion;
	TextureRegion bgregion;
	TiledTextureRegion bowlregion;
	TiledTextureRegion oilregion;
	GameSprite bg;
	private GameAnimatedSprite bowl,  flourinbowl, waterinbowl,
			flourinbow2,flourinbowl3,oil, bowlcover,button, transimg, flourpack, jug, dialog,
			spoon, transImgnew, yesButton,noButton,next,helptxt,
			animatedflour,animatedoil,animatedjug;


	/**
	 * Loads the shared sprite sheet, the background image and the dialog sheet. Every builder
	 * called from createScene reads these fields.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance=this;
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/noodlescene1/",
				"noodlescene1.xml", new int[1], 15);
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800,480,"gfx/noodlescene1/bg.png");		
		dialogRegion = activity.getDialogResource();
		
	}

	/**
	 * Attach order sets draw order: bg is added first and so sits behind everything, and the
	 * dialog is added last so it covers the rest. Front-to-back touch traversal also gives the
	 * dialog the first chance at a touch.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		bowl();		
		transimg();
		flourpack();
		animatedflour();
		jug();
		animatedjug();
		spoon();
		next();
		dialog();
		activity.admobInterstial();
	}

	// ****************for initilizing all Variables************************

	private void initilazeVariable() {
		runOnce=false;
		
	}

	// **************performing action on scene**********************

	private void actionsOnScene() {
		// Binding on action down keeps later move events going to the sprite that was first
		// touched. A fast drag therefore keeps moving the flour pack even when the finger outruns
		// it.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void bg() {
		bg=activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
		
	}

	/**
	 * Each area is unregistered before it is registered again, so repeated calls leave one entry
	 * per sprite. The dialog then grows from scale 0 to 1 while spinning two full turns (0 to 720
	 * degrees) over 0.4 seconds.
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
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	private void dialog() {
		// The backdrop, the dialog panel and both buttons come from the same dialog sheet, each
		// pinned to one frame. Both the backdrop and the panel start at scale 0, so the dialog
		// stays invisible until appearDialog.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] {4});
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		// The buttons are children of the dialog, so they scale and rotate with it. Because they
		// already have a parent, performActionOnSprite does not reattach them to the scene.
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
	
	private void flourpack() {
		// The pack starts off screen at x -35 and slides in over one second to the x returned by
		// getSize("w", 20).
		flourpack = activity.getAnimatedSprite(-35, 45, 12, 32, region);
		flourpack.animate(new long[] { 1 }, new int[] { 3 });
		attachChild(flourpack);
		flourpack.registerEntityModifier(new MoveXModifier(1, flourpack.getX(),activity.getSize("w", 20)));
		performActionOnSprite(flourpack, "flourpack");
		registerTouchArea(flourpack);
	}

	private void bowl() {
		// The water and flour layers are children of the bowl at (0, 0), so they move with it.
		// They start hidden or fully transparent and are revealed as the steps are completed.
		bowl = activity.getAnimatedSprite(35, 45, 35, 42, region);
		bowl.animate(new long[] { 1 }, new int[] { 0 });
		attachChild(bowl);

		waterinbowl = activity.getAnimatedSprite(0, 0, 32, 40, region);
		waterinbowl.animate(new long[] { 1 }, new int[] { 14 });
		bowl.attachChild(waterinbowl);
		waterinbowl.setVisible(false);

		flourinbowl = activity.getAnimatedSprite(0, 0, 32, 40, region);
		flourinbowl.animate(new long[] { 1 }, new int[] { 2 });
		bowl.attachChild(flourinbowl);
		flourinbowl.setVisible(false);
		
		flourinbow2 = activity.getAnimatedSprite(0, 0, 32, 40, region);
		flourinbow2.animate(new long[] { 1 }, new int[] { 2 });
		bowl.attachChild(flourinbow2);
		flourinbow2.setAlpha(0);
		
        flourinbowl3=activity.getAnimatedSprite(0, 0, 35, 42, region);
        flourinbowl3.animate(new long[]{1},new int[]{8});
        bowl.attachChild(flourinbowl3);
        flourinbowl3.setAlpha(0);
        
        // The cover is a separate scene child at the bowl's position, attached after the bowl. It
        // therefore draws over every layer inside the bowl.
        bowlcover = activity.getAnimatedSprite(35, 45, 35, 42, region);
		bowlcover.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(bowlcover);

	}

	private void transimg() {
		// An invisible drop target above the bowl. The flour pack and the jug pour when they
		// collide with it.
		transimg = activity.getAnimatedSprite(40, 43, 10, 12, region);
		transimg.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(transimg);
		transimg.setVisible(false);
	}
	private void animatedflour() {
		animatedflour=activity.getAnimatedSprite(38, 28, 22, 32, region);
		attachChild(animatedflour);
		animatedflour.setVisible(false);
	}

	private void animatedjug() {
		animatedjug=activity.getAnimatedSprite(34, 25, 25, 35, region);
		attachChild(animatedjug);
		animatedjug.setVisible(false);
		
	}
	private void spoon() {
		spoon = activity.getAnimatedSprite(44, -28, 25, 20, region);
		spoon.animate(new long[] { 1 }, new int[] { 10 });
		attachChild(spoon);
		performActionOnSprite(spoon, "spoon");
		registerTouchArea(spoon);

	}

	private void jug() {
		jug = activity.getAnimatedSprite(-35, 45, 22, 35, region);
		jug.animate(new long[] { 1 }, new int[] {12 });
		attachChild(jug);
		performActionOnSprite(jug, "jug");
		registerTouchArea(jug);
	}

	

	private void next() {
		// Starts at scale 0 and is revealed by the first spoon contact. The looping modifier sways
		// it between x 670 and 710, 1.5 seconds each way, so each cycle lasts 3 seconds.
		next = activity.getAnimatedSprite(9, 80, 85, region);
		next.animate(new long[] { 1 }, new int[] { 9});
		attachChild(next);
		next.setScale(0);
		next.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
						new MoveXModifier(1.5f, 710, 670))));
		performActionOnSprite(next, "next");
		registerTouchArea(next);

	}

	/**
	 * Tags the sprite with the id that the touch callbacks compare against and routes its touches
	 * to this scene.
	 */
	private void performActionOnSprite(GameAnimatedSprite movingSprite,
			String currentObject) {
		movingSprite.updateCurrentObject(currentObject);
		movingSprite.setClickHander(this);
		if (!movingSprite.hasParent()) {
			attachChild(movingSprite);
		}
	}

	public void identifyClickButton(TouchEvent pSceneTouchEvent, String spriteid) {

		if (spriteid.equals("transImgnew")) {
		} else if (spriteid.equals("yesButton")) {
			// Choosing yes on the dialog ends the whole process.
			System.exit(0);
		} else if (spriteid.equals("noButton")) {
			// Choosing no hides the dialog again by zeroing the scales that appearDialog set.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} 
		else if (spriteid.equals("next")){
			// The second scene is built before it is shown, so setScene receives a fully populated
			// scene.
			activity.getNoodleScene2().createScene();
			SceneManager.getInstance().setScene(activity.getNoodleScene2());
		}
		if(spriteid.equals("button")) {
			button.clearEntityModifiers();
		    button.animate(new long[]{1},new int[]{12});
		    helptxt.setScale(0);
			oil.registerEntityModifier(new MoveXModifier(1,oil.getX(),activity.getSize("w", 50),new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					oil.setScale(0);
					animatedoil.setVisible(true);
					animatedoil.animate(new long[]{800,800},new int[]{7,8},false,new GameAnimationListioner("oil"));
					
				}
    		}));
		}

	}
	
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite movingSprite, String currentObject) {

	}

	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite movingSprite, String currentObject) { 
	
		if (currentObject.equals("flourpack")) {
			// Centres the dragged sprite under the finger. For example, a sprite 40 wide touched
			// at x 200 is placed at x 180.
			movingSprite.setPosition(pSceneTouchEvent.getX()
					- movingSprite.getWidth() / 2, pSceneTouchEvent.getY()
					- movingSprite.getHeight() / 2);
			if (flourpack.collidesWith(transimg)) {
				// Hiding by scale 0 keeps the pack on screen but invisible. The pour then plays
				// frames 4 and 5 for 1200 ms each, once, without looping.
				flourpack.setScale(0);
				animatedflour.setVisible(true);
				animatedflour.animate(new long[] { 1200,1200 }, new int[] { 4,5}, false,
						new GameAnimationListioner("animatedflour"));

			}
		}
		if (currentObject.equals("jug")) {
			movingSprite.setPosition(pSceneTouchEvent.getX() - movingSprite.getWidth() / 2, pSceneTouchEvent.getY() - movingSprite.getHeight() / 2);
			if (jug.collidesWith(transimg)) {
				jug.setScale(0);
				animatedjug.setVisible(true);
				animatedjug.animate(new long[] { 1200,1200 }, new int[] { 13,13 }, false,new GameAnimationListioner("animatedjug"));

			}
		}
				
		if (currentObject.equals("spoon")) {
			movingSprite.setPosition(pSceneTouchEvent.getX()
					- movingSprite.getWidth() / 2, pSceneTouchEvent.getY()
					- movingSprite.getHeight() / 2);
			if (spoon.collidesWith(flourinbowl)) {
				// Each move event while the spoon touches the flour registers a fresh alpha
				// modifier starting from the current alpha. The old flour layer fades out over 4
				// seconds while the two new layers fade in over 4 and 5 seconds.
				waterinbowl.setScale(0);
				
				if (flourinbowl.getAlpha()>0) {
					flourinbowl.registerEntityModifier(new AlphaModifier(4,
							flourinbowl.getAlpha(), 0));

				} else {
					// Once the flour is fully transparent, it is moved to the x from getSize("w",
					// -100) instead of being faded again.
					flourinbowl.setX(activity.getSize("w", -100));
				}
				
				if (flourinbow2.getAlpha()<1) {
					flourinbow2.registerEntityModifier(new AlphaModifier(4,
							flourinbow2.getAlpha(), 1));

				} else {
					flourinbow2.setX(activity.getSize("w", -100));
				}
				if (flourinbowl3.getAlpha()<1) {
					flourinbowl3.registerEntityModifier(new AlphaModifier(5,
							flourinbowl3.getAlpha(), 1));

				}
			
				if (!runOnce) {
					runOnce = true;
					next.setScale(1);
				}
			}
		}
	}
	public void stopDesireFunction(String currentObject) {
		
	}

	// ************************For Animation***************************

			public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {
				private String spriteId;

				public GameAnimationListioner(String sprite) {
					spriteId = sprite;
				}

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
						int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					if (spriteId.equals("animatedflour")) {
						// The bowl's contents appear at the first frame change, partway through
						// the pour, rather than waiting for the end.
						flourinbowl.setVisible(true);
					}
					if (spriteId.equals("animatedjug")) {
						waterinbowl.setVisible(true);
					}

				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					if (spriteId.equals("animatedflour")) {
						// When the flour pour ends, the pour sprite is hidden and the jug slides
						// in from off screen. This is what unlocks the water step.
						animatedflour.setScale(0);
						flourinbowl.setVisible(true);
						jug.registerEntityModifier(new MoveXModifier(1, jug.getX(),activity.getSize("w", 13)));
										
					}
					if (spriteId.equals("animatedjug")) {
						animatedjug.setScale(0);
						waterinbowl.setVisible(true);
						// When the water pour ends, the spoon drops in from its start at y -28,
						// unlocking the stirring step.
						spoon.registerEntityModifier(new MoveYModifier(1, spoon.getY(),activity.getSize("h", 18)));
						
											
					}
				}
			}
}
