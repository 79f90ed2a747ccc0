/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.opengl.texture;

/** Nothing to upload without GL. */
public class TextureManager {
}
