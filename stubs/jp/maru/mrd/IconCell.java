// Stand-in for the AST icon ad SDK's IconCell: a plain View where an icon ad would show.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	private IconLoader<?> mIconLoader;
	private int mTitleColor;

	public IconCell(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void addToIconLoader(final IconLoader<?> pIconLoader) {
		mIconLoader = pIconLoader;
	}

	public IconLoader<?> getIconLoader() {
		return mIconLoader;
	}

	public void setTitleColor(final int pColor) {
		mTitleColor = pColor;
	}
}
