package com.norrerel.soba.noodles.maker.manager;

import com.norrerel.soba.noodles.maker.MainActivity;

import org.andengine.entity.scene.Scene;

/**
 * Keeps the scene on show. Every scene builds itself afresh in createScene before it is shown, so
 * the scene that is left is cleared, and a later visit does not find the sprites and touch areas of
 * the one before.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private Scene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public void setScene(Scene scene) {
		if (currentScene != null && currentScene != scene) {
			clearCurrentScene(currentScene);
		}
		currentScene = scene;
		MainActivity.getInstance().getEngine().setScene(scene);
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public void clearCurrentScene(Scene scene) {
		scene.clearEntityModifiers();
		scene.clearTouchAreas();
		scene.detachChildren();
	}
}
