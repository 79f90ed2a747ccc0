/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.opengl.vbo;

/** Nothing to manage without GL. */
public class VertexBufferObjectManager {
}
