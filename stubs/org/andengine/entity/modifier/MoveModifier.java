// Stand-in for AndEngine GLES2's MoveModifier: from (fromX, fromY) to (toX, toY).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike AndEngine's MoveModifier, no IEntityModifierListener can be given, so the end of the move
 * is not reported.
 */
public class MoveModifier extends SpanEntityModifier {

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}
}
