// Stand-in for AndEngine GLES2's MoveXModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * No modifier listener can be given here, unlike in AndEngine.
 */
public class MoveXModifier extends SpanEntityModifier {

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, 0, 0, pEaseFunction);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pX, final float pUnused) {
		pEntity.setX(pX);
	}
}
