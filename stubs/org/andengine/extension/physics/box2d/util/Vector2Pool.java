// Stand-in for AndEngine's Box2D extension Vector2Pool: hands out fresh vectors and keeps none, so a
// vector used after recycle() stays as it was.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {

	public static Vector2 obtain(final float pX, final float pY) {
		return new Vector2(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
	}
}
