// Stand-in for AndEngine's TMX extension TMXTiledMap: the layers of a map.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public ArrayList<TMXLayer> getTMXLayers() {
		return mTMXLayers;
	}
}
