/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** The layer over the scene, updated with it. */
public class HUD extends Scene {
}
