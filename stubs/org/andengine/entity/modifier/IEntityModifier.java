// Stand-in for AndEngine GLES2's IEntityModifier: changes an entity over time, then finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

	/** Runs for up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();

	IEntityModifier deepCopy();
}
