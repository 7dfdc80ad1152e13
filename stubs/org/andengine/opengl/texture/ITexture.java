// Stand-in for AndEngine GLES2's ITexture: a texture's size; nothing goes to a GPU.
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	void load();

	void unload();
}
