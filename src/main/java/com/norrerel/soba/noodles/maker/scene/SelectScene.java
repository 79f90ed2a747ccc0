/*
 * Shows the selection screen as an AndEngine scene. createResource loads the menu and dialog
 * regions and must run before createScene, which attaches background, table, noodle icon, next
 * arrow and the hidden exit dialog in that drawing order. Taps reach identifyClickButton with the
 * tag that performActionOnSprite gave each sprite. Tapping the pulsing noodle icon reveals the
 * next arrow, and tapping the arrow builds NoodleScene1 and switches to it. appearDialog overlays
 * the exit prompt, whose yes and no buttons go through the same dispatch, while drags are accepted
 * and ignored.
 */
package com.norrerel.soba.noodles.maker.scene;

import com.norrerel.soba.noodles.maker.MainActivity;
import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SelectScene extends Scene implements SpriteClickHandler {

	private TiledTextureRegion menuScreenRegion;
	private SelectScene instance;
	private MainActivity activity;
	private GameAnimatedSprite menubg;
	private GameAnimatedSprite next, yesButton, noButton,dialog,noodleicon,table;
	private GameAnimatedSprite transImgnew;
	
	private TiledTextureRegion dialogRegion;

	/**
	 * Returns null until createResource has run.
	 */
	public SelectScene getMenuSceneInstance() {
		return instance;
	}

	public ResourcesManager getResourcesManagerInstance() {
		return ResourcesManager.getInstance();
	}

	/**
	 * Must run before createScene, since menuScreenRegion and dialogRegion are read when the
	 * sprites are built.
	 */
	public void createResource() {
		instance = this;
		activity = MainActivity.getInstance();

		menuScreenRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/selectscene/", "selectscene.xml",new int[1],5);
		
		dialogRegion=activity.getDialogResource();
		
	}

	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		menuBg();
		table();
		noodleicon();
		next();
		dialog();
	}

	private void initilazeVariable() {

	}

	private void actionsOnScene() {

		reset();
		setCullingEnabled(true);
		// Front-to-back traversal tests the most recently registered area first, so the dialog's
		// areas, registered last, win over the icon and arrow.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void menuBg() {

		menubg = activity.getAnimatedSprite(0,0,100,100,menuScreenRegion);
		
		attachChild(menubg);
		menubg.animate(new long[]{1}, new int[]{0});
		
	}

	
	
	
	
//Shows the exit confirmation dialog
	public void appearDialog()
	{
		// Removing and re-adding the three areas leaves each listed once and keeps them at the end
		// of the list, ahead of the other areas in front-to-back traversal.
		unregisterTouchArea(transImgnew);
		unregisterTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		transImgnew.setScale(1.0f);
		
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0,1),  new RotationModifier(0.4f, 0, 720)));
		
	}


private void dialog() {
	
	transImgnew=activity.getAnimatedSprite(0,0,100,100,dialogRegion);
	// transImgnew has no parent yet, so performActionOnSprite attaches it to the scene, above
	// everything built earlier.
	performActionOnSprite(transImgnew, "transImgnew");
	
	registerTouchArea(transImgnew);
	transImgnew.animate(new long[]{1}, new int[]{4});
	// Scale 0 hides the backdrop and its children until appearDialog scales it to 1.
	transImgnew.setScale(0.0f);
	
	dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
	transImgnew.attachChild(dialog);
	dialog.animate(new long[]{1}, new int[]{2});
	dialog.setScale(0);
	
	yesButton=activity	.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
	dialog.attachChild(yesButton);
	// yesButton already belongs to dialog, so performActionOnSprite does not reattach it to the
	// scene.
	performActionOnSprite(yesButton, "yesButton");
	registerTouchArea(yesButton);
	yesButton.animate(new long[]{1},new int[]{3});
	
	noButton=activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
	dialog.attachChild(noButton);
	performActionOnSprite(noButton, "noButton");
	registerTouchArea(noButton);
	noButton.animate(new long[]{1},new int[]{0});
}
	
	///for noodle icon
		private void noodleicon() {
			noodleicon=activity.getAnimatedSprite(45, 5, 18, 50, menuScreenRegion);
			attachChild(noodleicon);
			noodleicon.animate(new long[]{1},new int[]{2});
			// Pulses from scale 1 to 1.2 over 3 s and back over 3 s, repeating every 6 s.
			noodleicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(3, 1, 1.2f), new ScaleModifier(3, 1.2f, 1))));
			performActionOnSprite(noodleicon, "noodleicon");
			registerTouchArea(noodleicon);
			
		}
		
		//for table
		private void table() {
			table=activity.getAnimatedSprite(15,25,70,50,menuScreenRegion);
			table.animate(new long[]{1},new int[]{4});
			attachChild(table);
			
		}
		
		//for go to next scene
		private void next() {
			next = activity.getAnimatedSprite(1, 80, 85, menuScreenRegion);
			next.animate(new long[]{1}, new int[]{1});
			// Attached here, so performActionOnSprite finds a parent and does not attach it again.
			attachChild(next);
			next.setScale(0);
			// Bobs between x 670 and 710, 1.5 s each way, while staying at scale 0 until the
			// noodle icon is tapped.
			next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670,710), new MoveXModifier(1.5f, 710,670))));
			performActionOnSprite(next, "next");
			registerTouchArea(next);
			
		}
	
	
	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}

	}

	@Override
	public void moveParticularSprite(TouchEvent touch, GameSprite gameSprite,
									String cuurentObject) {
			
	}
	
	@Override
	public void moveParticularSprite(TouchEvent touch,
			GameAnimatedSprite gameSprite, String cuurentObject) {

		
		
		
		
		
	}

	@Override
	public void identifyClickButton(TouchEvent touch, String cuurentObject) {

		// Tags are the strings given in performActionOnSprite; the dialog's three are checked
		// first, and anything else falls through to the scene's own sprites.
		if(cuurentObject.equals("transImgnew")){
			//Do nothing..
		}
		else if(cuurentObject.equals("yesButton"))
		{
			
			System.exit(0);
			
		}
		else if (cuurentObject.equals("noButton")) {
		
			// Hides the exit prompt by shrinking the backdrop and dialog back to scale 0.
			transImgnew.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else
			
		{
			if(cuurentObject.equals("noodleicon")){
				next.setScale(1.0f);
			}
				if (cuurentObject.equals("next")) {
				// NoodleScene1's sprites are built before switching so it has content when shown.
				activity.getNoodleScene1().createScene();
				SceneManager.getInstance().setScene(activity.getNoodleScene1());
			}

		}
	}

	@Override
	public void stopDesireFunction(String cuurentObject) {

		
	}

}
