// Stand-in for a paged scroll scene on AndEngine GLES2: pages are children laid side by side, one
// camera width apart; the offset is where paging starts.
package org.andengine.entity.scene.scrollscene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

public class ScrollScene extends Scene {
	private final float mPageWidth;
	private float mOffset;
	private int mPageCount;

	public ScrollScene(final float pPageWidth, final float pPageHeight) {
		mPageWidth = pPageWidth;
	}

	public void setOffset(final float pOffset) {
		mOffset = pOffset;
	}

	public void addPage(final Entity pPage) {
		pPage.setPosition(mOffset + mPageCount * mPageWidth, 0);
		mPageCount++;
		attachChild(pPage);
	}
}
