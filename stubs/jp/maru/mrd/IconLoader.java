// Stand-in for the AST icon ad SDK's IconLoader: no ads are fetched; it keeps whether it is loading.
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {
	private final String mMediaCode;
	private int mRefreshIntervalSeconds;
	private boolean mLoading;

	public IconLoader(final String pMediaCode, final Context pContext) {
		mMediaCode = pMediaCode;
	}

	public void setRefreshInterval(final int pSeconds) {
		mRefreshIntervalSeconds = pSeconds;
	}

	public void startLoading() {
		mLoading = true;
	}

	public void stopLoading() {
		mLoading = false;
	}

	public boolean isLoading() {
		return mLoading;
	}
}
