/*
 * Runs one cooking step as an AndEngine scene. createResource loads the texture regions and must
 * run before createScene, which attaches the sprites in a fixed order that is also their drawing
 * order. Taps reach identifyClickButton and drags reach moveParticularSprite, both keyed by the
 * string tag that performActionOnSprite gives each sprite. Looping scale pulses mark the sprite to
 * tap next, drags onto the hidden transimg and trans sprites trigger animations, and
 * GameAnimationListioner advances the steps that wait for an animation to end. When the strainer
 * reaches the ice bowl the next arrow appears and leads to the decoration scene, while
 * appearDialog can overlay an exit prompt at any time.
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NoodleScene4 extends Scene implements SpriteClickHandler {

	
	TextureRegion bgregion;
	
	MainActivity activity;

	GameSprite bg;
	
	TiledTextureRegion region;
	/**
	 * Built in createScene; many start hidden or at scale 0 and are revealed as steps complete, so
	 * these stay null until createScene has run.
	 */
	private GameAnimatedSprite stove, button, pan, pancover,pantop,pantop2,jug,animatedjug,
							   noodlebowl,icebowl,stranier,transimg,noodleinnpan,watervapour,
							   waterinjug,animatedbowl,
							   trans;
	
	TiledTextureRegion oilregion;
	
	TiledTextureRegion bowlregion;
	
	private TiledTextureRegion dialogRegion;
	
	private GameAnimatedSprite transImgnew, yesButton, noButton,dialog,next;
	
	

	NoodleScene4 instance;

	/**
	 * Must run before createScene, because region, bgregion and dialogRegion are read when the
	 * sprites are built.
	 */
	public void createResource() {
		
		activity = MainActivity.getInstance();
		
		instance=this;
		
		//make tiledtexture objects form global method
		region=ResourcesManager.getInstance().getAnimatedRegion("gfx/noodlescene3/", "noodlescene3.xml",new int[1],29);
		
		//to load simple png image for bg
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/noodlescene1/bg.png");
		dialogRegion=activity.getDialogResource();
	}
	public void createScene() {
		
		initilazeVariable();
		actionsOnScene();
		bg();
		stove();
		pan();
		jug();
		animatedjug();
		transimg();
		watervapour();
		noodlebowl();
		animatedbowl();
		icebowl();
		strainer();
		next();
		transpernt();
		dialog();
		activity.admobInterstial();
		
	}

	private void initilazeVariable() {
		

		
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal tests the most recently registered touch area first, which lets
		// the dialog's areas, registered last, take touches ahead of the game sprites beneath
		// them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on down and move keeps a drag tied to the sprite it started on even when the
		// finger outruns that sprite.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		
	}
	
	private void bg() {
		bg = activity.getSimpleSprite(0,0,100,100,bgregion);
		attachChild(bg);
			
	}
	//Shows the exit confirmation dialog
	public void appearDialog()
	{
		// Removing and re-adding the three areas leaves each listed once and places them after
		// every area registered since, so front-to-back traversal still tests them first.
		unregisterTouchArea(transImgnew);
		unregisterTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		// Scale 1 shows the full-screen backdrop; the dialog then grows from scale 0 to 1 over 0.4
		// s while turning 720 degrees, two full turns.
		transImgnew.setScale(1.0f);
		
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0,1),  new RotationModifier(0.4f, 0, 720)));
		
	}
	
	private void dialog() {
		
		transImgnew=activity.getAnimatedSprite(0,0,100,100,dialogRegion);
		// transImgnew has no parent yet, so performActionOnSprite attaches it to the scene; since
		// dialog() runs last in createScene, it draws above every other sprite.
		performActionOnSprite(transImgnew, "transImgnew");
		
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{4});
		// Scale 0 keeps the backdrop and all its children hidden until appearDialog.
		transImgnew.setScale(0.0f);
		
		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0);
		
		yesButton=activity	.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		// yesButton is already a child of dialog, so hasParent is true and performActionOnSprite
		// leaves it there instead of moving it to the scene.
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton=activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	
	//For cooking the noodle
	private void stove() {
		stove=activity.getAnimatedSprite(48,48,42,37,region);
		stove.animate(new long[]{1},new int[]{13});
		attachChild(stove);
		
		button=activity.getAnimatedSprite(32,18,8,12,region);
		button.animate(new long[]{1},new int[]{0});
		// As a child of the stove, the button is placed relative to the stove and moves with it.
		stove.attachChild(button);
		performActionOnSprite(button, "button");
		registerTouchArea(button);
		
	}
	
	
	private void pan() {
		
		pan=activity.getAnimatedSprite(47,43,40,44,region);
		pan.animate(new long[]{1},new int[]{17});
		attachChild(pan);
		
		// Hidden until the jug pour animation finishes.
		waterinjug=activity.getAnimatedSprite(0,0,40,44,region);
		waterinjug.animate(new long[]{1},new int[]{4});
		pan.attachChild(waterinjug);
		waterinjug.setVisible(false);
		
		// No frame is set here; the bowl animation listener starts its frames 14 to 16.
		noodleinnpan=activity.getAnimatedSprite(0,0,40,44,region);
		pan.attachChild(noodleinnpan);
		noodleinnpan.setVisible(false);
		
		
		pancover=activity.getAnimatedSprite(47,43,40,44,region);
		pancover.animate(new long[]{1},new int[]{18});
		attachChild(pancover);
		
		
		
		pantop=activity.getAnimatedSprite(46.5f, 42,40,44,region);
		pantop.animate(new long[]{1},new int[]{9});
		attachChild(pantop);
		performActionOnSprite(pantop, "pantop");
		registerTouchArea(pantop);
		// Pulses from scale 1 to 1.2 and back, one second each way, until the tap handler clears
		// it.
		pantop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1, 1.2f), new ScaleModifier(1, 1.2f, 1))));
		
		pantop2=activity.getAnimatedSprite(71,50,24,30,region);
		pantop2.animate(new long[]{1},new int[]{10});
		attachChild(pantop2);
		// Shown in place of pantop once pantop is tapped, and hidden again when the pour finishes.
		pantop2.setVisible(false);

		
		
	}
	
	private void jug() {
		// Starts at x -60 and is slid in by a MoveXModifier when pantop is tapped.
		jug=activity.getAnimatedSprite(-60,45,20,32,region);
		jug.animate(new long[]{1},new int[]{21});
		attachChild(jug);
		performActionOnSprite(jug, "jug");
		registerTouchArea(jug);
	}
	
	private void animatedjug() {
		animatedjug=activity.getAnimatedSprite(45,20,24,35,region);
		attachChild(animatedjug);
		animatedjug.setVisible(false);	
	}
	
	private void animatedbowl(){
		animatedbowl=activity.getAnimatedSprite(46,20,20,28,region);
		
		attachChild(animatedbowl);
		animatedbowl.setVisible(false);	
	}
	
	private void noodlebowl() {
		noodlebowl=activity.getAnimatedSprite(-60,48,20,28,region);
		noodlebowl.animate(new long[]{1},new int[]{8});
		attachChild(noodlebowl);
		performActionOnSprite(noodlebowl, "noodlebowl");
		registerTouchArea(noodlebowl);
	}
	
	private void icebowl() {
		icebowl=activity.getAnimatedSprite(-60,50,20,25,region);
		icebowl.animate(new long[]{1},new int[]{5});
		attachChild(icebowl);
		performActionOnSprite(icebowl, "icebowl");
		registerTouchArea(icebowl);
	}
	
	private void strainer() {
		stranier=activity.getAnimatedSprite(-60,37,18,28,region);
		stranier.animate(new long[]{1},new int[]{19});
		attachChild(stranier);
		performActionOnSprite(stranier, "stranier");
		registerTouchArea(stranier);
	}
	
	private void transimg() {

		transimg=activity.getAnimatedSprite(45,22,10,10,region);
		transimg.animate(new long[]{1},new int[]{11});
		attachChild(transimg);
		// This sprite stays invisible. It only serves as the drop area the jug and noodle bowl are
		// tested against while they are dragged.
		transimg.setVisible(false);
		
	}
	
	private void watervapour() {
		
		watervapour=activity.getAnimatedSprite(55,34,15,22,region);
		// Cycles four frames at 500 ms each, a two-second loop; it is shown by the stove button
		// and hidden when the strainer reaches the ice bowl.
		watervapour.animate(new long[]{500,500,500,500},new int[]{23,24,25,26});
		attachChild(watervapour);
		watervapour.setVisible(false);
		
	}
	
	
	
	private void transpernt() {
		trans=activity.getAnimatedSprite(60,49,8,12,region);
		trans.animate(new long[]{1},new int[]{28});
		attachChild(trans);
		// Kept at scale 0; the strainer is tested against it while being dragged.
		trans.setScale(0.0f);
	}
	
	private void next() {
		// Not attached yet, so performActionOnSprite attaches it to the scene.
		next = activity.getAnimatedSprite(7, 80, 85, region);
		next.animate(new long[]{1}, new int[]{7});
		next.setScale(0.0f);
		performActionOnSprite(next, "next");
		registerTouchArea(next);
		// Bobs between x 670 and 710, 1.5 s each way, but stays at scale 0 until the strainer step
		// completes.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), new MoveXModifier(1.5f, 710, 670))));
	}
	
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		// The tag set here is the string identifyClickButton and moveParticularSprite compare
		// against, so it must match those literals exactly.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		// Only parentless sprites are attached, so sprites already nested under another sprite
		// keep their parent.
		if (!sprite.hasParent())
			attachChild(sprite);
	}
	@Override
	public void stopDesireFunction(String cuurentObject) {
		
	}
	

	@Override
	public void moveParticularSprite(TouchEvent touch, GameSprite gameSprite,
			String cuurentObject) {
		
	}

	@Override
	public void moveParticularSprite(TouchEvent touch,
			GameAnimatedSprite gameSprite, String cuurentObject) {
		if(cuurentObject.equals("jug")){
			
			// Centres the sprite under the finger: a sprite 40 wide touched at x 300 is placed at
			// x 280.
			gameSprite.setPosition(touch.getX()-(gameSprite.getWidth()/2), touch.getY()-(gameSprite.getHeight()/2));
			// Dropping the jug on the drop area hides it, stops its touches and plays the pour.
			// The "animatejug" listener completes the step.
			if(jug.collidesWith(transimg)){
				
				jug.setVisible(false);
				unregisterTouchArea(jug);
				animatedjug.setVisible(true);
				// Two 100 ms frames with looping off, so the listener's onAnimationFinished fires
				// after about 200 ms.
				animatedjug.animate(new long[]{100,100}, new int[]{22,22},false,new GameAnimationListioner("animatejug"));
			}
			
		}
		
		if(cuurentObject.equals("noodlebowl")){
			
			gameSprite.setPosition(touch.getX()-(gameSprite.getWidth()/2), touch.getY()-(gameSprite.getHeight()/2));
			if(noodlebowl.collidesWith(transimg)){
				
				noodlebowl.setVisible(false);
				unregisterTouchArea(noodlebowl);
				animatedbowl.setVisible(true);
				// Two frames of 1000 ms each, not looping; the listener shows the noodles in the
				// pan and, on finish, slides in the ice bowl and strainer.
				animatedbowl.animate(new long[]{1000,1000},new int[]{11,12},false,new GameAnimationListioner("bowl"));
				}
			
		}
		
		if(cuurentObject.equals("stranier")){
			
			
			gameSprite.setPosition(touch.getX()-(gameSprite.getWidth()/2), touch.getY()-(gameSprite.getHeight()/2));
			// Passing over trans switches the strainer to frame 20 and hides the noodles in the
			// pan.
			if(stranier.collidesWith(trans)){
				
				stranier.animate(new long[]{1}, new int[]{20});
				noodleinnpan.setVisible(false);
			}
			
			if(stranier.collidesWith(icebowl)){
				// Frame 20 is only set by the trans check above, so dropping on the ice bowl
				// counts only after the strainer has visited the pan.
				if(stranier.getCurrentTileIndex()==20){
					icebowl.animate(new long[]{1},new int[]{6});
					stranier.setVisible(false);
					watervapour.setVisible(false);
					next.setScale(1.0f);
				}
			}
			
			
		}
		
		
		
	}
	
	@Override
	public void identifyClickButton(TouchEvent touch, String cuurentObject) {
		
		if(cuurentObject.equals("transImgnew")){
			//Do nothing..
		}
		else if(cuurentObject.equals("yesButton"))
		{
			
			System.exit(0);
			
		}
		else if (cuurentObject.equals("noButton")) {
		
			transImgnew.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else
			
		{
			if(cuurentObject.equals("button")){
				
				// The stove button stops pulsing, switches to frame 1, shows the steam and slides
				// the noodle bowl in from its current x.
				button.clearEntityModifiers();
				button.animate(new long[]{1},new int[]{1});
				watervapour.setVisible(true);
				
				registerTouchArea(pantop);
				
				noodlebowl.registerEntityModifier(new MoveXModifier(1, noodlebowl.getX(), activity.getSize("w", 18)));
			}
			if(cuurentObject.equals("next")){
				// The decoration scene's sprites are built before switching so it has content when
				// shown.
				activity.getDecorationScene().createScene();
				SceneManager.getInstance().setScene(activity.getDecorationScene());
			}
			if(cuurentObject.equals("pantop")){
				// Stops the lid's pulse, swaps pantop for pantop2 and slides the jug in.
				pantop.clearEntityModifiers();
				pantop.setVisible(false);
				pantop2.setVisible(true);
				
				jug.registerEntityModifier(new MoveXModifier(1, jug.getX(),activity.getSize("w", 20)));
			}
			
		}

	}	
		
	/**
	 * Each animate call gets its own instance; the id passed in decides which step the callbacks
	 * advance.
	 */
	public class GameAnimationListioner  implements AnimatedSprite.IAnimationListener{

		private String spriteId;
		public GameAnimationListioner(String id) {
			spriteId=id;
		}
	
		
		
		
		
		
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
			if(spriteId.equals("bowl")){
				// Runs on every frame change of the bowl animation, each time restarting the
				// three-frame, non-looping noodle animation from its first frame.
				noodleinnpan.setVisible(true);
				noodleinnpan.animate(new long[]{1000,1000,1000}, new int[]{14,15,16},false);
			}
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(spriteId.equals("animatejug")){
				
				// After the pour, shows water in the pan, restores the lid, removes its touch area
				// and starts the stove button's pulse.
				waterinjug.setVisible(true);
				animatedjug.setVisible(false);
				pantop2.setVisible(false);
				pantop.setVisible(true);
				unregisterTouchArea(pantop);
				
				button.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1, 1.2f), new ScaleModifier(1, 1.2f, 1))));
				
			}
			
			if(spriteId.equals("bowl")){
				// Hides the pouring bowl and slides the ice bowl and strainer in for the draining
				// step.
				animatedbowl.setVisible(false);
				
				icebowl.registerEntityModifier(new MoveXModifier(1, icebowl.getX(),activity.getSize("w", 20)));
				stranier.registerEntityModifier(new MoveXModifier(1, stranier.getX(),activity.getSize("w", 24)));
				
			}
			
		}
		
	}

	
	

	
}
