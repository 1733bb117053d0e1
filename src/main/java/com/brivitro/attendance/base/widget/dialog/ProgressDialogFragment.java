/*
 * Wraps ProgressDialog in a DialogFragment configured through chained setters before it is shown.
 * onCreateDialog hides the keyboard, reuses one dialog instance, applies the stored text and makes
 * the dialog cancelable only when a cancel listener was given. The fragment can also be set to
 * dismiss itself when it pauses.
 */
package com.brivitro.attendance.base.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivitro.attendance.base.widget.KeyboaedUtils;

public class ProgressDialogFragment extends DialogFragment {

    private String mText;
    private ProgressDialog dialog;

    private boolean mIsDismissOnPause = false;
    private DialogInterface.OnCancelListener mOnCancelListener = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        KeyboaedUtils.hideKeyboard(getActivity());

        // Reuses the dialog the fragment already holds rather than building a new one on each
        // call.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(mText);

        // Uses the fragment's setCancelable, which DialogFragment applies to its dialog, so the
        // dialog can only be cancelled when there is a listener to tell.
        if (mOnCancelListener != null) {
            setCancelable(true);
            dialog.setOnCancelListener(mOnCancelListener);
        } else {
            setCancelable(false);
        }

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mIsDismissOnPause) {
            // The state-loss variant does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    public ProgressDialogFragment setDismissOnPause(boolean mIsDismissOnPause) {
        this.mIsDismissOnPause = mIsDismissOnPause;
        return this;
    }

    public ProgressDialogFragment setOnCancelListener(DialogInterface.OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
        return this;
    }

    /**
     * The text is shown as the dialog's message; no separate title is set.
     */
    public ProgressDialogFragment setTitle(String title) {
        this.mText = title;
        return this;
    }

}
