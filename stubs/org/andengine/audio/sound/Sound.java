/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.audio.sound;

/** A loaded sound that plays through the manager's SoundPool. */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private float mVolume = 1;

	Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, mVolume, mVolume, 1, 0, 1);
	}
}
