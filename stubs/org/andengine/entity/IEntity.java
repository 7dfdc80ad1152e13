// Stand-in for AndEngine GLES2's IEntity: what a scene hands out as its children.
package org.andengine.entity;

public interface IEntity {

	void dispose();

	boolean detachSelf();
}
