/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture. */
public class TextureRegion implements ITextureRegion {
	private final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getTextureX() { return mTextureX; }

	public float getTextureY() { return mTextureY; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
