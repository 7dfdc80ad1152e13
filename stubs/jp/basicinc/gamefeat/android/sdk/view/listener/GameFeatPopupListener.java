// Stand-in for the GameFeat SDK's GameFeatPopupListener: what the exit pop-up tells the game.
package jp.basicinc.gamefeat.android.sdk.view.listener;

public interface GameFeatPopupListener {

	void onViewSuccess();

	void onViewError();

	void onClickFinished();

	void onClickClosed();
}
