/* Stand-in for AndEngine GLES2, which no registry serves: plain Java, no GL and no drawing. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
