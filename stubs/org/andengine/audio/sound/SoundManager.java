/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() { return mSoundPool; }
}
