/*
 * Runs the noodle decoration screen, where the player picks a background, a sauce and extra
 * toppings, then captures the screen to a PNG on external storage to save, share or "eat".
 * createResource must run before createScene, and createScene builds the sprites in a fixed order
 * because icons attach to item holders made earlier. Taps arrive in identifyClickButton as the
 * string key each sprite got in performActionOnSprite, and drags of placed toppings arrive in
 * moveParticularSprite. The eat step puts the captured file into an ImageView owned by the
 * activity, whose touches come back to onTouch and cut circular bites into the shared image
 * bitmap.
 */
package com.norrerel.soba.noodles.maker.scene;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.soba.noodles.maker.MainActivity;
import com.norrerel.soba.noodles.maker.interfaces.SpriteClickHandler;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Implements SpriteClickHandler for taps and drags on engine sprites, and View.OnTouchListener for
 * the Android image view used in the eat step.
 */
public class NoodleDecorationScene extends Scene implements
		SpriteClickHandler, View.OnTouchListener {

 /**
  * Built once by createScene; the ones attached to the HUD are all removed together by the yes
  * branch of identifyClickButton.
  */
 private GameAnimatedSprite background,plate,saucebowl,next,
		bowlcover,basket,dumpling,btn_bg,btn_sauce,btn_extras,itemholder1,itemholder2,itemholder3,itemholder4,
		dialog,transImgnew,yesButton,noButton,eatbtn,capturebtn,sharebtn,morebtn,sauce,
		bg_icon1,bg_icon2,bg_icon3,bg_icon4, sauce_icon1,sauce_icon2,sauce_icon3,sauce_icon4,
		extra_icon1,extra_icon2,extra_icon3,extra_icon4;
	TextureRegion bgregion;
	/**
	 * Tiled sheet that every scene sprite takes its frames from; the frame numbers passed to
	 * animate are indexes into it.
	 */
	TiledTextureRegion region;
	private TiledTextureRegion dialogRegion;
	/**
	 * Pixel size of the default display, read in initilazeVariable and used by getSize to size the
	 * capture rectangle.
	 */
	private int screenHeight, screenWidth;
	/**
	 * Bitmap shown in the eat view: decoded from the capture file in setImageToImageView, then
	 * replaced by each bite in getBittenBitmap.
	 */
	private Bitmap image;
	/**
	 * Set when a save or share capture is started and cleared only if that capture fails, so
	 * eatbtn can reuse a file already written.
	 */
	private boolean saveButtonClick, shareButtonClick;
	/**
	 * Folder made by makeDirectory; captureImage writes its PNG inside it.
	 */
	public File Macroni;
	/**
	 * Holds this scene so code inside anonymous Runnables, where this means the Runnable, can pass
	 * the scene as the touch listener.
	 */
	NoodleDecorationScene instance;
	/**
	 * Toppings placed from the extras holder, in placement order; they are hidden before eating,
	 * checked against the basket, and unregistered when next is pressed.
	 */
	ArrayList<GameAnimatedSprite> arraylist;
	MainActivity activity;
	
	/**
	 * Must run before createScene, which uses activity, region and dialogRegion at once.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/noodledecoration/", "noodledecoration.xml", new int[1], 29);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,
				"gfx/noodledecoration/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * Order matters: the item holders must exist before the icon methods attach to them, and sauce
	 * is made in saucebowl before any sauce icon can change its frame.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		backgorund();  
		plate();
		buttons();
		Itemholders();
		saucebowl();
		sauceIcons();
		plateIcons();
		bgIcons();
		next();
		lastButtons();
		basket();  
		dialog();
		activity.admobInterstial();
	}
  
	/**
	 * Resets the capture flags and the topping list, so a rebuilt scene starts with nothing saved
	 * or placed.
	 */
	private void initilazeVariable() {
		arraylist = new ArrayList<GameAnimatedSprite>();
		saveButtonClick = false;
		shareButtonClick = false;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	/**
	 * Clears earlier scene state before touch settings are applied.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// The frontmost area under the finger gets the touch first, so icons on top of a holder
		// win over what is behind them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding keeps a pressed area receiving move events after the finger leaves it, which
		// lets a dragged topping follow fast moves.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
 
	/**
	 * Shows the exit dialog and hides the eat image view so it doesn't cover the dialog.
	 */
	public void appearDialog() {

		setVisibleInvisibleToImageView(View.INVISIBLE);
		// Unregistering first keeps each of the three from being registered twice when the dialog
		// is shown again.
		unregisterTouchArea(transImgnew);
		unregisterTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		// Over 0.4 s the dialog grows from nothing to full size while spinning two full turns;
		// clearing first stops an unfinished earlier run from fighting it.
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0,
						720)));
	}
	  
	/**
	 * Builds the dialog hidden at scale 0: a full-screen backdrop on the HUD, the dialog box as
	 * its child, and yes and no buttons as the box's children, so scaling the box shows or hides
	 * both buttons.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0);
		
		dialog = activity
				.getAnimatedSprite(20, 25, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);
		
		yesButton = activity.getAnimatedSprite(10, 28, 20, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton = activity.getAnimatedSprite(45, 28, 20, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });	
		 
	}

	/**
	 * Starts on frame 3, the same frame bg_icon3 selects.
	 */
	private void backgorund() {
		background = activity.getAnimatedSprite(0, 0, 100, 100, region);
		background.animate(new long[] { 1 }, new int[] { 3 });
		attachChild(background);
	} 

	/**
	 * The dumpling is a child of the plate, so it moves with it and can be hidden alone before
	 * eating.
	 */
	private void plate() { 
		plate = activity.getAnimatedSprite(40, 73, 38, 30, region);
		plate.animate(new long[] { 1 }, new int[] { 25 });
		attachChild(plate);
		
		dumpling = activity.getAnimatedSprite(0, 0, 37, 32, region);
		dumpling.animate(new long[] { 1 }, new int[] { 26 });
		plate.attachChild(dumpling); 
	}
	
	private void basket() {
		basket = activity.getAnimatedSprite(28, 88, 76, region);
		basket.animate(new long[] { 1 }, new int[] { 28 });
		attachChild(basket);
	}

	/**
	 * The sauce starts on frame 6, the same frame sauce_icon1 selects; the lid is drawn over it
	 * because it is attached after.
	 */
	private void saucebowl() {
		saucebowl = activity.getAnimatedSprite(22, 70, 20, 18, region);
		saucebowl.animate(new long[] { 1 }, new int[] { 22 });
		attachChild(saucebowl);
		
		sauce = activity.getAnimatedSprite(0, 0, 18, 15, region);
		sauce.animate(new long[] { 1 }, new int[] { 6 });
		saucebowl.attachChild(sauce);
		
		bowlcover = activity.getAnimatedSprite(0, 0, 20, 18, region);
		bowlcover.animate(new long[] { 1 }, new int[] { 23 });
		saucebowl.attachChild(bowlcover);
		  
	}
	
	/**
	 * Slides forever between x 670 and 710, 1.5 s each way, for a 3 s cycle.
	 */
	private void next() {
		next = activity.getAnimatedSprite(80, 10, 10, 15, region);
		next.animate(new long[] { 1 }, new int[] { 20 });
		activity.getHud().attachChild(next);
		performActionOnSprite(next, "next");
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), new MoveXModifier(1.5f, 710, 670))));
		registerTouchArea(next);
	}

	/**
	 * The three tabs on the left; each one opens its own item holder in identifyClickButton.
	 */
	private void buttons() {
		btn_bg = activity.getAnimatedSprite(0, 10, 20, 24, region);
		btn_bg.animate(new long[] { 1 }, new int[] { 0 });
		attachChild(btn_bg);
		performActionOnSprite(btn_bg, "btn_bg");
		registerTouchArea(btn_bg);
		
		btn_sauce = activity.getAnimatedSprite(0, 40, 20, 24, region);
		btn_sauce.animate(new long[] { 1 }, new int[] { 21 });
		attachChild(btn_sauce);
		performActionOnSprite(btn_sauce, "btn_sauce");
		registerTouchArea(btn_sauce);
		
		btn_extras = activity.getAnimatedSprite(0, 70, 20, 24, region);
		btn_extras.animate(new long[] { 1 }, new int[] { 27 });
		attachChild(btn_extras);
		performActionOnSprite(btn_extras, "btn_extras");
		registerTouchArea(btn_extras);
		
	}
    
	/**
	 * All three holders share one spot, and identifyClickButton shows at most one at a time by
	 * setting its scale to 1, which also shows the icons attached to it.
	 */
	private void Itemholders() {
		itemholder1 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder1.animate(new long[] { 1 }, new int[] { 18 });
		activity.getHud().attachChild(itemholder1);
		itemholder1.setScale(0);

		itemholder2 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder2.animate(new long[] { 1 }, new int[] { 18 });
		activity.getHud().attachChild(itemholder2);
		itemholder2.setScale(0);

		itemholder3 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder3.animate(new long[] { 1 }, new int[] { 18 });
		activity.getHud().attachChild(itemholder3);
		itemholder3.setScale(0);  
	}
    
	/**
	 * Each icon is attached to its holder before performActionOnSprite, which would otherwise
	 * attach it to the scene because it has no parent yet.
	 */
	private void sauceIcons() {
		//sauce icon on itemholders2
		sauce_icon1 = activity.getAnimatedSprite(7, 10, 14, 10, region);
		sauce_icon1.animate(new long[] { 1 }, new int[] { 6 });
		itemholder2.attachChild(sauce_icon1);
		performActionOnSprite(sauce_icon1, "sauce_icon1");
		registerTouchArea(sauce_icon1);
		
		sauce_icon2 = activity.getAnimatedSprite(28, 10, 14, 10, region);
		sauce_icon2.animate(new long[] { 1 }, new int[] { 7 });
		itemholder2.attachChild(sauce_icon2);
		performActionOnSprite(sauce_icon2, "sauce_icon2");
		registerTouchArea(sauce_icon2);
		
		sauce_icon3 = activity.getAnimatedSprite(7, 40, 14, 10, region);
		sauce_icon3.animate(new long[] { 1 }, new int[] { 8 });
		itemholder2.attachChild(sauce_icon3);
		performActionOnSprite(sauce_icon3, "sauce_icon3");
		registerTouchArea(sauce_icon3);
		
		sauce_icon4 = activity.getAnimatedSprite(28, 40, 14, 10, region);
		sauce_icon4.animate(new long[] { 1 }, new int[] { 9 });
		itemholder2.attachChild(sauce_icon4);
		performActionOnSprite(sauce_icon4, "sauce_icon4");
		registerTouchArea(sauce_icon4);
		
	}
	
	/**
	 * Icon frames 12, 14, 15 and 16 are reused as the frames of the toppings placed from them.
	 */
	private void plateIcons() {
		//extra icon on itemholders3

		extra_icon1 = activity.getAnimatedSprite(5, 10, 11.5f, 18, region);
		extra_icon1.animate(new long[] { 1 }, new int[] { 12 });
		itemholder3.attachChild(extra_icon1);
		performActionOnSprite(extra_icon1, "extra_icon1");
		registerTouchArea(extra_icon1);
		
		extra_icon2 = activity.getAnimatedSprite(30, 10, 11.5f, 18, region);
		extra_icon2.animate(new long[] { 1 }, new int[] { 14 });
		itemholder3.attachChild(extra_icon2);
		performActionOnSprite(extra_icon2, "extra_icon2");
		registerTouchArea(extra_icon2); 
		
		extra_icon3 = activity.getAnimatedSprite(5, 39, 11.5f, 18, region);
		extra_icon3.animate(new long[] { 1 }, new int[] { 15 });
		itemholder3.attachChild(extra_icon3);
		performActionOnSprite(extra_icon3, "extra_icon3");
		registerTouchArea(extra_icon3);  
		
		extra_icon4 = activity.getAnimatedSprite(30, 39, 11.5f, 18, region);
		extra_icon4.animate(new long[] { 1 }, new int[] { 16 });
		itemholder3.attachChild(extra_icon4);
		performActionOnSprite(extra_icon4, "extra_icon4");
		registerTouchArea(extra_icon4);
	}
	
	/**
	 * Icon frames 1 to 4 are the background frames each icon selects.
	 */
	private void bgIcons() {
		bg_icon1 = activity.getAnimatedSprite(8, 12, 10, 12, region);
		bg_icon1.animate(new long[] { 1 }, new int[] { 1 });
		itemholder1.attachChild(bg_icon1);
		performActionOnSprite(bg_icon1, "bg_icon1");
		registerTouchArea(bg_icon1);
		
		bg_icon2 = activity.getAnimatedSprite(30, 12, 10, 12, region);
		bg_icon2.animate(new long[] { 1 }, new int[] { 2 });
		itemholder1.attachChild(bg_icon2);
		performActionOnSprite(bg_icon2, "bg_icon2");
		registerTouchArea(bg_icon2);
		
		bg_icon3 = activity.getAnimatedSprite(8, 42, 10, 12, region);
		bg_icon3.animate(new long[] { 1 }, new int[] { 3 });
		itemholder1.attachChild(bg_icon3);
		performActionOnSprite(bg_icon3, "bg_icon3");
		registerTouchArea(bg_icon3);
		
		bg_icon4 = activity.getAnimatedSprite(30, 42, 10, 12, region);
		bg_icon4.animate(new long[] { 1 }, new int[] { 4 });
		itemholder1.attachChild(bg_icon4);
		performActionOnSprite(bg_icon4, "bg_icon4");
		registerTouchArea(bg_icon4);
	}

	/**
	 * Final buttons, kept at scale 0 until next is pressed.
	 */
	private void lastButtons() {
		eatbtn = activity.getAnimatedSprite(8, 5, 20, 18, region);
		eatbtn.animate(new long[] { 1 }, new int[] { 10 });
		activity.getHud().attachChild(eatbtn);
		performActionOnSprite(eatbtn, "eatbtn");
		registerTouchArea(eatbtn);
		eatbtn.setScale(0);

		capturebtn = activity.getAnimatedSprite(30, 5, 20, 18, region);
		capturebtn.animate(new long[] { 1 }, new int[] { 5 });
		activity.getHud().attachChild(capturebtn);
		performActionOnSprite(capturebtn, "capturebtn");
		registerTouchArea(capturebtn);
		capturebtn.setScale(0);
		
		sharebtn = activity.getAnimatedSprite(52, 5, 20, 18, region);
		sharebtn.animate(new long[] { 1 }, new int[] { 24 });
		activity.getHud().attachChild(sharebtn);
		performActionOnSprite(sharebtn, "sharebtn");
		registerTouchArea(sharebtn);
		sharebtn.setScale(0);

		morebtn = activity.getAnimatedSprite(74, 5, 20, 18, region);
		morebtn.animate(new long[] { 1 }, new int[] { 19 });
		activity.getHud().attachChild(morebtn);
		performActionOnSprite(morebtn, "morebtn");
		registerTouchArea(morebtn);
		morebtn.setScale(0);

	}

	/**
	 * Gives the sprite its click key and this scene as handler, and attaches it to the scene only
	 * when nothing else already owns it, so HUD and holder children keep their parents.
	 */
	private void performActionOnSprite(final GameAnimatedSprite obj, String key) {
		obj.updateCurrentObject(key);
		obj.setClickHander(this);

		if (obj.hasParent() == false)
			attachChild(obj);
	} 

	/**
	 * Turns a percentage into pixels; for example 50 on a 480 px high screen gives 240. Any key
	 * other than "w" uses the height.
	 */
	private float getSize(String widthHeight, float size) {
		if (widthHeight.equals("w"))
			return size / 100 * screenWidth;
		else
			return size / 100 * screenHeight;
	}

	/**
	 * Saves the whole screen to the one PNG in the folder, overwriting any earlier capture, then
	 * continues in a callback chosen by action: "eatPic", "share", or anything else for a plain
	 * save.
	 */
	private void captureImage(final String action) {
		final String path = Macroni.getAbsolutePath() + "/" + "Macroni" + ".png";
				
		ScreenCapture firstSnapShot = new ScreenCapture();
		// The capture entity must be in the scene to work, since it grabs the frame while being
		// drawn.
		attachChild(firstSnapShot);
		// 100 percent of each side, so the rectangle covers the full display in pixels.
		firstSnapShot.capture(0, 0,
				(int) getSize("w", 100), (int) getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback() {
						@Override
						public void onScreenCaptured(String pFilePath) {
							// Hides every placed topping, the dumpling and the sauce in the engine
							// scene, then shows the captured picture in the image view.
							if (action.equals("eatPic")) {
								
								activity.toastOnUIThread("Now Start Eats");
								
								for (int i = 0; i < arraylist.size(); i++) {
									arraylist.get(i).setVisible(false);
								}

								dumpling.setVisible(false);
								plate.setVisible(true);
								sauce.setVisible(false);
								setImageToImageView();

							} else {

								// These buttons were hidden by the capture press and are shown
								// again once the capture has finished, or in onScreenCaptureFailed.
								eatbtn.setVisible(true);
								morebtn.setVisible(true);
								sharebtn.setVisible(true);
								capturebtn.setVisible(true);

								// Both share and save show the buttons again; only share goes on
								// to send the file.
								if (action.equals("share"))
									
									sharePic();
								else
									activity.toastOnUIThread("Picture is saved in directry Snapbox");
							}
						
						}

						@Override
						public void onScreenCaptureFailed(String pFilePath, Exception pException) {
							// The buttons come back and the press that asked for this capture
							// can be made again.
							if (action.equals("eatPic")) {
								// Moves the four buttons back to the places lastButtons gave them,
								// which eatbtn had moved off screen.
								eatbtn.setPosition(activity.getSize("w", 8), activity.getSize("h", 5));
								capturebtn.setPosition(activity.getSize("w", 30), activity.getSize("h", 5));
								sharebtn.setPosition(activity.getSize("w", 52), activity.getSize("h", 5));
								morebtn.setPosition(activity.getSize("w", 74), activity.getSize("h", 5));
							} else {
								eatbtn.setVisible(true);
								morebtn.setVisible(true);
								sharebtn.setVisible(true);
								capturebtn.setVisible(true);
								if (action.equals("share"))
									shareButtonClick = false;
								else
									saveButtonClick = false;
							}
							activity.toastOnUIThread("Capture fail");
						}
					});   
	} 

	/**
	 * mkdir makes only the last folder, under the external storage root.
	 */
	private void makeDirectory() {
		Macroni = new File(Environment.getExternalStorageDirectory()
				+ "/noodlesnaps");
		if (!Macroni.exists()) {
			Macroni.mkdir();
		}
	}

	/**
	 * Sends the capture file through the system chooser; the path matches the one captureImage
	 * writes.
	 */
	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// the directory field stays untouched so later captures still write into it
				File sharedFile = new File(Environment.getExternalStorageDirectory()
						+ "/noodlesnaps/Macroni" + ".png");

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Shares a plain file Uri of the PNG, with the type set to image/png.
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});

	}

	/**
	 * View work has to run on the UI thread; the Handler made there posts to the main looper, and
	 * the 10 ms delay runs the load after the current UI work.
	 */
	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);

						// Fills image, which getBittenBitmap later needs; onTouch can only bite
						// after this has run.
						image = BitmapFactory.decodeFile(Environment
								.getExternalStorageDirectory()
								+ "/noodlesnaps/Macroni.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(instance);
					}
				}, 10);
			}
		});
	}

	/**
	 * Android views may only change on the UI thread, so the visibility change is posted there.
	 */
	private void setVisibleInvisibleToImageView(
			final int visiblibleOrNot) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				activity.getViewForEat().setVisibility(visiblibleOrNot);
			}
		});
	}

	@Override 
	public void identifyClickButton(final TouchEvent ev, String currentObject) {
		if (currentObject.equals("closeButtons")) {

			// Hides the dialog by scaling the backdrop and the box back to 0.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);

		} else if (currentObject.equals("transImgnew")) {
			// touching the dialog backdrop does nothing
		} else if (currentObject.equals("yesButton")) {

			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);

			// HUD children are detached on the update thread so the engine isn't drawing them
			// while they are removed.
			activity.runOnUpdateThread(new Runnable() {
				public void run() {
					activity.getHud().detachChildren();
				}
			});
			// Clears this scene, builds the menu scene, then switches to it, and finally hides the
			// eat image view if the activity has one.
			SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
			activity.getMenuScene().createScene();
			SceneManager.getInstance().setScene(activity.getMenuScene());
			if (activity.viewForEat != null)
				activity.setVisibleInvisibleToImageView(View.INVISIBLE);

		} else if (currentObject.equals("noButton")) {
			System.exit(0);
		} else if (currentObject.equals("btn_bg")) {
			
			// Opens the background holder and closes the other two, then registers its four icons
			// for taps.
			itemholder1.setScale(1);
			itemholder2.setScale(0);
			itemholder3.setScale(0);
			
			 registerTouchArea(bg_icon1);
			 registerTouchArea(bg_icon2);
			 registerTouchArea(bg_icon3);
			 registerTouchArea(bg_icon4);
			 setOnAreaTouchTraversalFrontToBack();
			
		} else if (currentObject.equals("btn_sauce")) {
			
			itemholder2.setScale(1);			
			itemholder1.setScale(0);
			itemholder3.setScale(0);
			
			registerTouchArea(sauce_icon1);
			 registerTouchArea(sauce_icon2);
			 registerTouchArea(sauce_icon3);
			 registerTouchArea(sauce_icon4);
			 setOnAreaTouchTraversalFrontToBack();
		} else if (currentObject.equals("btn_extras")) {
			itemholder3.setScale(1);
			itemholder1.setScale(0);
			itemholder2.setScale(0);			

			registerTouchArea(extra_icon1);
			registerTouchArea(extra_icon2);
			registerTouchArea(extra_icon3);
			registerTouchArea(extra_icon4);
			setOnAreaTouchTraversalFrontToBack();
		}
		
		// Each sauce icon closes its holder and sets the sauce to the icon's own frame;
		// sauce_icon3, for example, shows frame 8.
		if (currentObject.equals("sauce_icon1")) {   
			 
			itemholder2.setScale(0); 
			sauce.animate(new long[] { 1 }, new int[] { 6 });
			
		}	else if (currentObject.equals("sauce_icon2")) {
			itemholder2.setScale(0);
			sauce.animate(new long[] { 1 }, new int[] { 7 });
		} else if (currentObject.equals("sauce_icon3")) {
			itemholder2.setScale(0);  
			sauce.animate(new long[] { 1 }, new int[] { 8 });
		} else if (currentObject.equals("sauce_icon4")) {
			itemholder2.setScale(0);
			sauce.animate(new long[] { 1 }, new int[] { 9 });
		}
		else if (currentObject.equals("extra_icon1")) {
			// Each tap adds a new topping sprite on the scene, with no limit on how many, and
			// keeps it in arraylist for dragging, hiding and the basket check.
			itemholder3.setScale(0);
			
			GameAnimatedSprite extra1 = activity.getAnimatedSprite(47, 68, 15, 13, region);
			extra1.animate(new long[] { 1 }, new int[] { 12 });
			performActionOnSprite(extra1, "extra1");
			registerTouchArea(extra1);
			arraylist.add(extra1);
		}
		else if (currentObject.equals("extra_icon2")) {
			itemholder3.setScale(0);
			
			GameAnimatedSprite extra2 = activity.getAnimatedSprite(44, 68, 15, 14, region);
			extra2.animate(new long[] { 1 }, new int[] { 14 });
			performActionOnSprite(extra2, "extra2");
			registerTouchArea(extra2);
            arraylist.add(extra2);
		}
		else if (currentObject.equals("extra_icon3")) {
			itemholder3.setScale(0);
			
			GameAnimatedSprite extra3 = activity.getAnimatedSprite(46, 67, 15, 12, region);
			extra3.animate(new long[] { 1 }, new int[] { 15 });
			performActionOnSprite(extra3, "extra3");
			registerTouchArea(extra3);
            arraylist.add(extra3);
		}
		else if (currentObject.equals("extra_icon4")) {
			itemholder3.setScale(0);
			
			GameAnimatedSprite extra4 = activity.getAnimatedSprite(48, 66, 14, 12, region);
			extra4.animate(new long[] { 1 }, new int[] { 16 });
			performActionOnSprite(extra4, "extra4");
			registerTouchArea(extra4);
            arraylist.add(extra4);
		}
		 
		else if (currentObject.equals("bg_icon1")) {
			// Sets the background to the icon's frame and closes the holder.
			background.animate(new long[] { 1 }, new int[] { 1 });
			itemholder1.setScale(0);  
		} else if (currentObject.equals("bg_icon2")) {
			background.animate(new long[] { 1 }, new int[] { 2 });
			itemholder1.setScale(0);  
		} else if (currentObject.equals("bg_icon3")) {
			background.animate(new long[] { 1 }, new int[] { 3 });
			itemholder1.setScale(0);
		} else if (currentObject.equals("bg_icon4")) {
			background.animate(new long[] { 1 }, new int[] { 4 });
			itemholder1.setScale(0);
		}
		    
		else if (currentObject.equals("diping_icon1")) {
			final GameAnimatedSprite diping1 = activity.getAnimatedSprite(25, 60, 25, 24, region);
			itemholder4.setScale(0);
			diping1.animate(new long[] { 1 }, new int[] { 9 });
			performActionOnSprite(diping1, "diping1");
			registerTouchArea(diping1);
            arraylist.add(diping1);
			
		}else if (currentObject.equals("diping_icon2")) {
			final GameAnimatedSprite diping2 = activity.getAnimatedSprite(25,
					60, 25, 24, region);
			itemholder4.setScale(0);
			diping2.animate(new long[] { 1 }, new int[] { 10 });
			performActionOnSprite(diping2, "diping2");
			registerTouchArea(diping2);
            arraylist.add(diping2);
		}
		else if (currentObject.equals("diping_icon3")) {
			final GameAnimatedSprite diping3 = activity.getAnimatedSprite(25,
					63, 25, 24, region);
			itemholder4.setScale(0);
			diping3.animate(new long[] { 1 }, new int[] { 11 });
			performActionOnSprite(diping3, "diping3");
			registerTouchArea(diping3);
            arraylist.add(diping3);
		}
		else if (currentObject.equals("diping_icon4")) {
			final GameAnimatedSprite diping4 = activity.getAnimatedSprite(20,
					60, 25, 24, region);
			itemholder4.setScale(0);
			diping4.animate(new long[] { 1 }, new int[] { 12 });
			performActionOnSprite(diping4, "diping4");
			registerTouchArea(diping4);
            arraylist.add(diping4);
		}
	
		else if (currentObject.equals("next")) {
			
			// Ends editing: hides the tabs, holders and next, shows the four final buttons, and
			// unregisters every placed topping so it can no longer be dragged.
			btn_bg.setScale(0);
			btn_sauce.setScale(0);
			btn_extras.setScale(0);
			
			eatbtn.setScale(1);
			capturebtn.setScale(1);
			sharebtn.setScale(1);
			morebtn.setScale(1);
			
			next.setScale(0);
			itemholder1.setScale(0);
			itemholder2.setScale(0);
			itemholder3.setScale(0);
			
			for(int i=0;i<arraylist.size();i++)
			{
			unregisterTouchArea(arraylist.get(i));
			}
		}
		
		// Only the first press captures; later presses just report the saved picture.
		if (currentObject.equals("capturebtn")) {
			if (!saveButtonClick) {
				saveButtonClick = true;
				 
				captureImage("takepic");
				// The capture runs on a later frame, so hiding the buttons right after the call
				// still keeps them out of the picture; the callbacks show them again.
				capturebtn.setVisible(false);
				morebtn.setVisible(false);
				sharebtn.setVisible(false);
				eatbtn.setVisible(false);
			} else {
			
				activity.toastOnUIThread("picture has been saved");
			}
		} else if (currentObject.equals("sharebtn")) {
			// Only the first share captures, unless its capture failed. Later shares send the
			// existing file as it is.
			if (!shareButtonClick) {
				shareButtonClick = true;
				captureImage("share");
			} else {
				sharePic();
			}
		} else if (currentObject.equals("morebtn")) {
			// Opens the developer page in the store app, falling back to the web page when no app
			// handles the market Uri.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://developer?id=Example Studio&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en")));     
			}
			
		}	 
		// Hides the ad first; if a save or share capture was already made, that file is reused
		// without capturing again.
		if (currentObject.equals("eatbtn")) {
			activity.invisibleAdmob();
			if (saveButtonClick || shareButtonClick)
			{
				activity.toastOnUIThread("Now Start Eat");
				for (int i = 0; i < arraylist.size(); i++) {
					arraylist.get(i).setVisible(false);
				} 
				dumpling.setVisible(false); 
				sauce.setVisible(false);
				setImageToImageView(); 
			}			
			else
			{
			
			// Moves the four buttons 100 percent of the screen width to the left, fully off
			// screen, so the eat capture doesn't include them.
			sharebtn.setPosition(activity.getSize("w", -100),
					activity.getSize("h", 30));
			capturebtn.setPosition(
					activity.getSize("w", -100),
					activity.getSize("h", 30));

			morebtn.setPosition(activity.getSize("w", -100),
					activity.getSize("h", 30));
			
			eatbtn.setPosition(activity.getSize("w", -100),
					activity.getSize("h", 30));
			
			captureImage("eatPic");

			}
		}
		
	}

	/**
	 * Required by SpriteClickHandler; this scene does nothing here and ignores drags of plain
	 * GameSprite objects.
	 */
	@Override
	public void stopDesireFunction(String current) {
	}

	@Override
	public void moveParticularSprite(TouchEvent ev, GameSprite obj,
			String currentObject) {
	}

	/**
	 * Only placed toppings can be dragged; each is centred on the finger, so a 60 px wide topping
	 * touched at x 300 moves to x 270, and then the basket check runs.
	 */
	@Override
	public void moveParticularSprite(TouchEvent ev, GameAnimatedSprite obj,
			String currentObject) {
		if (currentObject.equals("extra1"))
		{
			obj.setPosition(ev.getX() - obj.getWidth() / 2,
					ev.getY() - obj.getHeight() / 2);
		 EraseElement();
		}
		else  if (currentObject.equals("extra2"))
		{
			obj.setPosition(ev.getX() - obj.getWidth() / 2,
					ev.getY() - obj.getHeight() / 2);
		EraseElement();
		}
		else  if (currentObject.equals("extra3"))
		{
			obj.setPosition(ev.getX() - obj.getWidth() / 2,
					ev.getY() - obj.getHeight() / 2);
		EraseElement();
		}
		else  if (currentObject.equals("extra4"))
		{
			obj.setPosition(ev.getX() - obj.getWidth() / 2,
					ev.getY() - obj.getHeight() / 2);
		EraseElement();
		}
	 
	}

/**
 * Any placed topping overlapping the basket is hidden, but it stays in arraylist and stays
 * registered until next is pressed.
 */
public void EraseElement()
{	
	
	for(int i=0;i<arraylist.size();i++)
	{
		
			if(arraylist.get(i).collidesWith(basket))
			{
				
				arraylist.get(i).setVisible(false);
			}
		}
	
}


   /**
    * Makes a new bitmap the size of image, draws a filled circle at the touch point, then draws
    * the given bitmap over it with SRC_OUT, which keeps source pixels only where the destination
    * is empty, leaving a clear round hole.
    */
   public Bitmap getBittenBitmap(final Bitmap bitmap,final float posX,final float posY) {
	   
	
				Bitmap result = Bitmap.createBitmap(image.getWidth(),
						image.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);

				
				// A new Paint draws opaque black by default, so the circle marks every pixel that
				// must become clear.
				Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
				paint.setAntiAlias(false);
				canvas.drawCircle(posX, posY, activity.getSize("w", 4.16f),paint);
				paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OUT));
				canvas.drawBitmap(bitmap,0,0, paint);
				
				// Storing the result makes each bite build on the earlier ones, because onTouch
				// passes image back in.
				image = result;
				return result;
			}
			
	   
   
   /**
    * Each finger-down plays sound 1 at full volume and shows the image with a new bite at the
    * touch point.
    */
   @SuppressLint("ClickableViewAccessibility")
@Override
	public boolean onTouch(View view, MotionEvent event) {
	  
	  if (event.getAction() == MotionEvent.ACTION_DOWN) {
		  activity.getSound()[1].setVolume(1.0f);
		  activity.getSound()[1].play();
		  activity.getViewForEat().setImageBitmap(getBittenBitmap(image,event.getX(),event.getY()));
		  
	  }
		// Returns true for every action, so the view keeps the whole gesture; only ACTION_DOWN
		// makes a bite.
		return true;
	}


}
