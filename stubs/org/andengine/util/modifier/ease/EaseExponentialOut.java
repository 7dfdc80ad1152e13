// Stand-in for AndEngine GLES2's EaseExponentialOut, linear like every ease of this stand-in (see EaseLinear).
package org.andengine.util.modifier.ease;

public class EaseExponentialOut extends EaseLinear {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}
}
