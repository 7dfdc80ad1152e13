// Stand-in for AndEngine GLES2's AlphaModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike AndEngine's AlphaModifier, this one takes no IEntityModifierListener, so nothing is told
 * when the fade ends.
 */
public class AlphaModifier extends SpanEntityModifier {

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, pEaseFunction);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pAlpha, final float pUnused) {
		pEntity.setAlpha(pAlpha);
	}
}
