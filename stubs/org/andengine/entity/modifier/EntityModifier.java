// Stand-in for AndEngine GLES2's EntityModifier: the base of the modifiers, with the modifiers that
// a composite holds. deepCopy gives a fresh copy, children copied too.
package org.andengine.entity.modifier;

public abstract class EntityModifier implements IEntityModifier, Cloneable {
	protected IEntityModifier[] mModifiers;
	protected boolean mFinished;

	protected EntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFinished = false;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public IEntityModifier deepCopy() {
		final EntityModifier copy;
		try {
			copy = (EntityModifier) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
		copy.mModifiers = new IEntityModifier[mModifiers.length];
		for (int i = 0; i < mModifiers.length; i++) {
			copy.mModifiers[i] = mModifiers[i].deepCopy();
		}
		copy.reset();
		return copy;
	}
}
