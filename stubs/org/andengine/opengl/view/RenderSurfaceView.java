/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

/** The game's view; with no renderer it shows nothing, but takes the touches. */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}
}
