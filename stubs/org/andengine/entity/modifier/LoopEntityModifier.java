// Stand-in for AndEngine GLES2's LoopEntityModifier: restarts its modifier each time it finishes,
// for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {

	public LoopEntityModifier(final IEntityModifier pModifier) {
		super(pModifier);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = mModifiers[0].onUpdate(remaining, pEntity);
			if (mModifiers[0].isFinished()) {
				mModifiers[0].reset();
			}
			if (used <= 0) {
				break;
			}
			remaining -= used;
		}
		return pSecondsElapsed;
	}
}
