// Stand-in for AndEngine GLES2's EaseBackOut, linear like every ease of this stand-in (see EaseLinear).
package org.andengine.util.modifier.ease;

public class EaseBackOut extends EaseLinear {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}
}
