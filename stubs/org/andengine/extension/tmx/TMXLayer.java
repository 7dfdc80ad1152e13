// Stand-in for AndEngine's TMX extension TMXLayer: an entity as wide as its columns times the tile
// width and as high as its rows times the tile height; its tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {

	public TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
	}
}
