// Stand-in for AndEngine GLES2 (no registry serves it): an update handler that the engine ticks.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
