// Stand-in for AndEngine GLES2's Color: red, green and blue from 0 to 1.
package org.andengine.util.color;

public class Color {
	public final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
