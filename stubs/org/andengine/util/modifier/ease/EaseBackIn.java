// Stand-in for AndEngine GLES2's EaseBackIn, linear like every ease of this stand-in (see EaseLinear).
package org.andengine.util.modifier.ease;

public class EaseBackIn extends EaseLinear {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}
}
