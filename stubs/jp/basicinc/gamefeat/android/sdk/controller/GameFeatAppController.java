// Stand-in for the GameFeat ad SDK's controller: no ads are fetched. The offer wall and the exit
// pop-up are plain dialogs; the pop-up tells its listener what happened.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.basicinc.gamefeat.android.sdk.view.listener.GameFeatPopupListener;

public class GameFeatAppController {
	private Context mContext;
	private int mIconTextColor;
	private boolean mActivated, mIconAdStarted;

	public void init(final Context pContext) {
		mContext = pContext;
	}

	public void setIconTextColor(final int pColor) {
		mIconTextColor = pColor;
	}

	public void activateGF(final Activity pActivity, final boolean pIconAd, final boolean pPopupAd, final boolean pWallAd) {
		mActivated = true;
	}

	public void startIconAd() {
		mIconAdStarted = true;
	}

	public void stopIconAd() {
		mIconAdStarted = false;
	}

	public boolean isIconAdStarted() {
		return mIconAdStarted;
	}

	public void show(final Context pContext) {
		new AlertDialog.Builder(pContext).setTitle("GameFeat").setMessage("Other games")
				.setNegativeButton("Close", null).show();
	}

	public void showExitPopupAdDialog(final Activity pActivity, final GameFeatPopupListener pListener) {
		if (pActivity.isFinishing()) {
			pListener.onViewError();
			return;
		}
		new AlertDialog.Builder(pActivity).setTitle("GameFeat").setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface pDialog, final int pWhich) {
						pListener.onClickFinished();
					}
				})
				.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface pDialog, final int pWhich) {
						pListener.onClickClosed();
					}
				}).show();
		pListener.onViewSuccess();
	}
}
