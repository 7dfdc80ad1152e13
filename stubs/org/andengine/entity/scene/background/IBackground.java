// Stand-in for AndEngine GLES2's IBackground: a scene's background, ticked with the scene.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
