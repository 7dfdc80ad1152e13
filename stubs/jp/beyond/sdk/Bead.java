// Stand-in for the Bead ad SDK: no ads are fetched. The exit ad is a plain dialog whose Quit button
// finishes the activity.
package jp.beyond.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Bead {
	public enum ContentsOrientation {
		Landscape
	}

	private final String mSid;
	private boolean mRequested, mEnded;

	private Bead(final String pSid) {
		mSid = pSid;
	}

	public static Bead createExitInstance(final String pSid, final ContentsOrientation pOrientation) {
		return new Bead(pSid);
	}

	public void requestAd(final Activity pActivity) {
		mRequested = true;
	}

	public boolean isRequested() {
		return mRequested;
	}

	public void showAd(final Activity pActivity) {
		new AlertDialog.Builder(pActivity).setTitle("Bead").setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface pDialog, final int pWhich) {
						pActivity.finish();
					}
				})
				.setNegativeButton("Close", null).show();
	}

	public void endAd() {
		mEnded = true;
	}

	public boolean isEnded() {
		return mEnded;
	}
}
