// Stand-in for AndEngine GLES2's ScaleModifier: both axes alike, or X and Y each from and to.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike AndEngine's ScaleModifier, none of these constructors takes an IEntityModifierListener,
 * so no start or finish callback runs.
 */
public class ScaleModifier extends SpanEntityModifier {

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEaseFunction);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pScaleX, final float pScaleY) {
		pEntity.setScale(pScaleX, pScaleY);
	}
}
