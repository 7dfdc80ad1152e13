// Stand-in for the GameFeat SDK's GameFeatIconView: a plain View where an icon ad would show.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatIconView extends View {
	private GameFeatAppController mController;

	public GameFeatIconView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void addLoader(final GameFeatAppController pController) {
		mController = pController;
	}

	public GameFeatAppController getLoader() {
		return mController;
	}
}
