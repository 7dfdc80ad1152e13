// Stand-in for AndEngine GLES2's EaseCircularOut, linear like every ease of this stand-in (see EaseLinear).
package org.andengine.util.modifier.ease;

public class EaseCircularOut extends EaseLinear {
	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	public static EaseCircularOut getInstance() {
		return INSTANCE;
	}
}
