// Stand-in for AndEngine GLES2's EaseElasticOut, linear like every ease of this stand-in (see EaseLinear).
package org.andengine.util.modifier.ease;

public class EaseElasticOut extends EaseLinear {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}
}
