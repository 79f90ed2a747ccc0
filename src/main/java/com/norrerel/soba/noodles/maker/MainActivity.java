/*
 * Holds the engine setup and the lifecycle order the rest of the game relies on. onCreate stores
 * the static instance. The engine then asks for options, resources and the first scene, in that
 * order. Only after that can scenes and ResourcesManager reach the textures, assets, sounds and
 * HUD through getInstance. Sizes passed to the sprite factories are percentages of a fixed 800 by
 * 480 camera. View changes that game code requests are posted with runOnUiThread.
 */
package com.norrerel.soba.noodles.maker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.soba.noodles.maker.manager.ResourcesManager;
import com.norrerel.soba.noodles.maker.manager.SceneManager;
import com.norrerel.soba.noodles.maker.scene.NoodleDecorationScene;
import com.norrerel.soba.noodles.maker.scene.NoodleScene1;
import com.norrerel.soba.noodles.maker.scene.NoodleScene2;
import com.norrerel.soba.noodles.maker.scene.NoodleScene3;
import com.norrerel.soba.noodles.maker.scene.NoodleScene4;
import com.norrerel.soba.noodles.maker.scene.SelectScene;
import com.norrerel.soba.noodles.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.soba.noodles.maker.spritetouch.GameSprite;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Starts the game: builds all six scenes, shows the select scene, and lets the scenes reach the
 * shared resources, the sprite factories, the HUD, the eat view and the ads through getInstance.
 */
public class MainActivity extends SimpleBaseGameActivity {

	/**
	 * Every size and position below is in these camera units; getSize turns a percentage into
	 * them, so 50 percent of the width is 400 and 50 percent of the height is 240.
	 */
	private static final float CAMERA_WIDTH = 800;
	private static final float CAMERA_HEIGHT = 480;

	private static MainActivity instance;
	private HUD hud;
	private TiledTextureRegion dialogRegion;
	/**
	 * Index 0 is the click sound; getSound hands out the array as is, so callers pick a sound by
	 * its index.
	 */
	private Sound[] sound;
	public ImageView viewForEat;
	private AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * The six scenes are built once in onCreateScene, and the same objects are reused on every
	 * visit; SceneManager clears a scene when it is left, and createScene rebuilds it.
	 */
	private SelectScene selectScene;
	private NoodleScene1 noodleScene1;
	private NoodleScene2 noodleScene2;
	private NoodleScene3 noodleScene3;
	private NoodleScene4 noodleScene4;
	private NoodleDecorationScene decorationScene;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Stored before super.onCreate, because the base class starts the engine setup there and
		// code reached from it may already call getInstance.
		instance = this;
		super.onCreate(pSavedInstanceState);
		// The pictures are saved under external storage.
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The request is asynchronous: onCreate goes on and the engine starts whether or not
			// the user grants it.
			requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		camera.setHUD(hud);
		// The first argument asks for full screen; the ratio policy keeps the 5 to 3 shape of 800
		// by 480, so the view may fall short of the screen on one side.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	/**
	 * Over the game view: the eat view, hidden until eating starts, and the ad banner at the bottom.
	 */
	@Override
	protected void onSetContentView() {
		// The base class sets the game view as content first, and each addContentView stacks a
		// view above it, so the eat view covers the game and the banner sits on top of both.
		super.onSetContentView();
		viewForEat = new ImageView(this);
		viewForEat.setVisibility(View.INVISIBLE);
		addContentView(viewForEat, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		adView = new AdView(this);
		addContentView(adView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onCreateResources() throws IOException {
		dialogRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[1], 5);
		SoundFactory.setAssetBasePath("sfx/");
		// Index 1 is the bite played while eating.
		sound = new Sound[] { SoundFactory.createSoundFromAsset(getSoundManager(), this, "click.wav"),
				SoundFactory.createSoundFromAsset(getSoundManager(), this, "bite.wav") };
	}

	@Override
	protected Scene onCreateScene() {
		// All six scenes load their resources now, so later switches only build sprites; only the
		// select scene is built here, and each other scene builds in createScene when it is moved
		// to.
		selectScene = new SelectScene();
		noodleScene1 = new NoodleScene1();
		noodleScene2 = new NoodleScene2();
		noodleScene3 = new NoodleScene3();
		noodleScene4 = new NoodleScene4();
		decorationScene = new NoodleDecorationScene();

		selectScene.createResource();
		noodleScene1.createResource();
		noodleScene2.createResource();
		noodleScene3.createResource();
		noodleScene4.createResource();
		decorationScene.createResource();

		selectScene.createScene();
		// Recording the scene in SceneManager lets onKeyDown find it and lets the next setScene
		// clear it; returning it also makes it the engine's first scene.
		SceneManager.getInstance().setScene(selectScene);
		return selectScene;
	}

	/**
	 * The back key pops the dialog of the scene on show.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and super.onKeyDown is skipped, so the key never reaches the
		// default back handling; instead the scene on show opens its own dialog, and a scene of
		// any other type gets nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Scene scene = SceneManager.getInstance().getCurrentScene();
			if (scene instanceof SelectScene) {
				((SelectScene) scene).appearDialog();
			} else if (scene instanceof NoodleScene1) {
				((NoodleScene1) scene).appearDialog();
			} else if (scene instanceof NoodleScene2) {
				((NoodleScene2) scene).appearDialog();
			} else if (scene instanceof NoodleScene3) {
				((NoodleScene3) scene).appearDialog();
			} else if (scene instanceof NoodleScene4) {
				((NoodleScene4) scene).appearDialog();
			} else if (scene instanceof NoodleDecorationScene) {
				((NoodleDecorationScene) scene).appearDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	/**
	 * Position and size in percent of the camera; the position is within the parent it joins.
	 */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region) {
		// For example, x 50, y 25, width 10 and height 20 give a sprite at 400, 120 with a size of
		// 80 by 96.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height),
				region, getVertexBufferObjectManager());
	}

	/**
	 * Position in percent of the camera, size of the given tile.
	 */
	public GameAnimatedSprite getAnimatedSprite(int tile, float x, float y, TiledTextureRegion region) {
		ITextureRegion tileRegion = region.getTextureRegion(tile);
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), tileRegion.getWidth(), tileRegion.getHeight(),
				region, getVertexBufferObjectManager());
	}

	public GameSprite getSimpleSprite(float x, float y, float width, float height, TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}

	/**
	 * Percent of the camera's width for "w", of its height otherwise.
	 */
	public float getSize(String widthHeight, float percent) {
		// Any value but "w", including "h", means height, so getSize("h", 50) is 240; a null name
		// throws from equals.
		if (widthHeight.equals("w"))
			return percent / 100 * CAMERA_WIDTH;
		return percent / 100 * CAMERA_HEIGHT;
	}

	public HUD getHud() {
		return hud;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	public void setVisibleInvisibleToImageView(final int visibleOrNot) {
		// Posted to the UI thread because the caller may be off it; when called from another
		// thread, the change lands after this method returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewForEat.setVisibility(visibleOrNot);
			}
		});
	}

	public Sound[] getSound() {
		return sound;
	}

	/**
	 * Asks for an interstitial and shows it once it has loaded.
	 */
	public void admobInterstial() {
		// Each call builds a new interstitial on the UI thread and replaces the field; the ad
		// shows whenever its load finishes, which may be well after this method returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd = new InterstitialAd(MainActivity.this);
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Showing waits for onAdLoaded, so the ad appears only once there is one
						// to show, and a failed load shows nothing.
						interstitialAd.show();
					}
				});
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}

	public SelectScene getMenuScene() {
		// Returns what the select scene's getMenuSceneInstance gives, not the selectScene field
		// itself.
		return selectScene.getMenuSceneInstance();
	}

	public NoodleScene1 getNoodleScene1() {
		return noodleScene1;
	}

	public NoodleScene2 getNoodleScene2() {
		return noodleScene2;
	}

	public NoodleScene3 getNoodleScene3() {
		return noodleScene3;
	}

	public NoodleScene4 getNoodleScene4() {
		return noodleScene4;
	}

	public NoodleDecorationScene getDecorationScene() {
		return decorationScene;
	}
}
