// Stand-in for AndEngine GLES2's DelayModifier: waits its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends SpanEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, 0, 0, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pValueA, final float pValueB) {
	}
}
