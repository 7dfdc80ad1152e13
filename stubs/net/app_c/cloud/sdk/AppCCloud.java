// Stand-in for the AppC Cloud ad SDK: no ads are fetched. The cut-in exit ad is a plain dialog whose
// Quit button finishes the activity.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AppCCloud {
	public final CutinAd Ad = new CutinAd();
	private final Activity mActivity;
	private boolean mStarted;

	public AppCCloud(final Activity pActivity) {
		mActivity = pActivity;
	}

	public AppCCloud start() {
		mStarted = true;
		return this;
	}

	public boolean isStarted() {
		return mStarted;
	}

	public class CutinAd {
		private boolean mCutinPrepared;

		public void initCutin() {
			mCutinPrepared = true;
		}

		public boolean isCutinPrepared() {
			return mCutinPrepared;
		}

		public void callCutinFinish() {
			new AlertDialog.Builder(mActivity).setTitle("AppC").setMessage("Quit the game?")
					.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface pDialog, final int pWhich) {
							mActivity.finish();
						}
					})
					.setNegativeButton("Close", null).show();
		}
	}
}
