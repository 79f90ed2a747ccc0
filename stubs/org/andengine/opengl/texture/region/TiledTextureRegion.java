/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Tiles of one texture, each with its own rectangle; it measures as its first tile. */
public class TiledTextureRegion implements ITextureRegion {
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) { return mTextureRegions[pTileIndex]; }

	public float getTextureX() { return mTextureRegions[0].getTextureX(); }

	public float getTextureY() { return mTextureRegions[0].getTextureY(); }

	public float getWidth() { return mTextureRegions[0].getWidth(); }

	public float getHeight() { return mTextureRegions[0].getHeight(); }
}
