/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the entity tree. Its position is its top left corner in its parent's space; it scales
 * about its scale centre. Rotation is kept but not applied to coordinates.
 */
public class Entity implements IEntity {
	protected float mX, mY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRotation, mAlpha = 1;
	protected boolean mVisible = true;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setX(float pX) { mX = pX; }

	public void setY(float pY) { mY = pY; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public float getRotation() { return mRotation; }

	public void setRotation(float pRotation) { mRotation = pRotation; }

	public float getAlpha() { return mAlpha; }

	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public boolean isVisible() { return mVisible; }

	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	/** Culling only spares drawing, and nothing is drawn here. */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public boolean hasParent() { return mParent != null; }

	public void setParent(IEntity pEntity) { mParent = pEntity; }

	public int getChildCount() { return mChildren.size(); }

	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers first, then children; a listener may register or clear modifiers safely. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Registered modifiers are left as they are in this stub, whereas AndEngine's reset also
	 * resets the entity's modifiers.
	 */
	public void reset() {
		mVisible = true;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
		mAlpha = 1;
		for (IEntity child : mChildren) {
			child.reset();
		}
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mX + mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mY + mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { mScaleCenterX + (parent[0] - mX - mScaleCenterX) / mScaleX,
				mScaleCenterY + (parent[1] - mY - mScaleCenterY) / mScaleY };
	}
}
