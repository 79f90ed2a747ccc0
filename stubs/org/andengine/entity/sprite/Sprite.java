/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.IShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A rectangle of the given size that scales about its centre; it draws nothing. */
public class Sprite extends Entity implements IShape {
	private final float mWidth, mHeight;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	/** Scene-space bounds: left, top, right, bottom. At scale 0 this is the centre point. */
	private float[] getSceneBounds() {
		float[] a = convertLocalToSceneCoordinates(0, 0);
		float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] r = getSceneBounds();
		return pX >= r[0] && pX < r[2] && pY >= r[1] && pY < r[3];
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		float[] a = getSceneBounds();
		float[] b = ((Sprite) pOtherShape).getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
