// Stand-in for AndEngine's TMX extension TMXLoader: reads a .tmx asset's map and layers; the tiles
// and tilesets are not loaded, since nothing is drawn.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	/**
	 * Unlike AndEngine, which throws TMXLoadException, a failure here comes out as IOException,
	 * and tilesets, tile data, objects and properties are skipped.
	 */
	public TMXTiledMap loadFromAsset(final String pAssetPath) throws IOException {
		final InputStream in = mAssetManager.open(pAssetPath);
		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			final TMXTiledMap map = new TMXTiledMap();
			int tileWidth = 0, tileHeight = 0;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("map".equals(parser.getName())) {
					tileWidth = Integer.parseInt(parser.getAttributeValue(null, "tilewidth"));
					tileHeight = Integer.parseInt(parser.getAttributeValue(null, "tileheight"));
				} else if ("layer".equals(parser.getName())) {
					map.getTMXLayers().add(new TMXLayer(Integer.parseInt(parser.getAttributeValue(null, "width")),
							Integer.parseInt(parser.getAttributeValue(null, "height")), tileWidth, tileHeight));
				}
			}
			return map;
		} catch (XmlPullParserException e) {
			throw new IOException("Bad TMX: " + pAssetPath, e);
		} finally {
			in.close();
		}
	}
}
