/*
 * Reads a texture-packer XML asset and copies the numbers of the single textureregion element
 * whose id equals resourceId into the public fields. The pull parser walks start tags until it
 * finds that id, fills the fields and returns early; the finally block closes the asset stream
 * either way.
 */
package com.daldazo.fus_ro_dah_game;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * If no element matches, every field except id stays 0, and id holds the last id read.
 */
public class TexPackParse {
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public int srcX;
	public int srcY;
	public int srcWidth;
	public int srcHeight;

	public TexPackParse(String assetXml, int resourceId) {
		InputStream is = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			AssetManager asset = Assets.getActivity().getResources().getAssets();
			is = asset.open(assetXml);
			InputStreamReader isr = new InputStreamReader(is);
			parser.setInput(isr);
			String elementName = "textureregion";
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (elementName.equals(name)) {
							// id is written for every textureregion element, including ones that
							// do not match.
							this.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
							if (this.id == resourceId) {
								// A missing attribute gives null, parseInt throws, and the catch
								// below ends parsing with only the fields set so far.
								this.x = Integer.parseInt(parser.getAttributeValue(null, "x"));
								this.y = Integer.parseInt(parser.getAttributeValue(null, "y"));
								this.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
								this.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
								this.srcX = Integer.parseInt(parser.getAttributeValue(null, "srcx"));
								this.srcY = Integer.parseInt(parser.getAttributeValue(null, "srcy"));
								this.srcWidth = Integer.parseInt(parser.getAttributeValue(null, "srcwidth"));
								this.srcHeight = Integer.parseInt(parser.getAttributeValue(null, "srcheight"));
								return;
							}
						}
					// A START_TAG that does not match falls through to this break, so it moves on
					// to the next event.
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
