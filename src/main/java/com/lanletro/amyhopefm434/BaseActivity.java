package com.lanletro.amyhopefm434;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Common base of the app's activities: the context and preferences helpers, the content view
 * named by getLayoutXML, the wait indicator and simple message dialogs.
 */
public abstract class BaseActivity extends Activity {

	protected Context mContext;
	protected MySharedPref mMySharedPref;

	private ProgressDialog mWaitDialog;

	public abstract int getMenuId();

	/**
	 * The layout shown by the activity; 0 sets no content view.
	 */
	public int getLayoutXML() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Lets anonymous listeners in subclasses refer to the activity, as Eula's accept button
		// does.
		mContext = this;
		mMySharedPref = new MySharedPref(this);

		// A subclass's findViewById works only after this super.onCreate has set its layout.
		if (getLayoutXML() != 0) {
			setContentView(getLayoutXML());
		}
	}

	public void showWait() {
		// Dismisses any earlier wait dialog first, so calling showWait twice leaves no dialog open
		// without a reference.
		hideWait();
		mWaitDialog = ProgressDialog.show(this, null, getString(R.string.loading), true);
	}

	public void hideWait() {
		if (mWaitDialog != null) {
			mWaitDialog.dismiss();
			mWaitDialog = null;
		}
	}

	public void ShowSimpleDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
