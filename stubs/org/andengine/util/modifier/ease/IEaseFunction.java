// Stand-in for AndEngine GLES2's IEaseFunction: how far along, 0 to 1, a modifier is.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	float getPercentage(float pSecondsElapsed, float pDuration);
}
