/*
 * Runnable that shows an account-and-password binding dialog, and the home of static helpers that
 * BindTelR also uses. form creates a padded vertical layout and field appends single-line inputs
 * to it. show displays the dialog and attaches the confirm handler. result builds the callback
 * that reports the server's verdict. Used in that order: form, fields, show, then a TYRNetHandler
 * call on confirm with result's callback.
 */
package com.fentato.sdk.run;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentato.sdk.TYRT;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.net.TYRNetHandler;

/**
 * 登录后延迟弹出的账号绑定：账号 + 密码
 */
public class BindUserR implements Runnable {

    private final String token;
    private final Activity activity;

    public BindUserR(String token, Activity activity) {
        this.token = token;
        this.activity = activity;
    }

    /**
     * An EditText with a hint, added to the form.
     */
    static EditText field(LinearLayout form, String hint, int inputType) {
        // Uses the form's context, so the input belongs to the same activity as the layout.
        EditText editText = new EditText(form.getContext());
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        // MATCH_PARENT width stretches each input across the whole dialog.
        form.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    static LinearLayout form(Activity activity) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, truncating. At density 2.0, pad is 32, giving padding of 32 on
        // the sides, 16 on top and 0 at the bottom; at density 1.5, pad is 24.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad / 2, pad, 0);
        return form;
    }

    /**
     * Shows the dialog; its confirm button keeps it open until the server accepts the binding.
     */
    static AlertDialog show(Activity activity, String title, LinearLayout form, final View.OnClickListener onConfirm) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(form)
                .setPositiveButton("绑定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // getButton returns the button only once the dialog is shown, so this must follow
        // dialog.show(). The listener set here replaces the automatic close, so an invalid entry
        // keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(onConfirm);
        return dialog;
    }

    /**
     * Toasts the bind result and closes the dialog on success.
     */
    static NetCB<Boolean> result(final Activity activity, final AlertDialog dialog) {
        return new NetCB<Boolean>() {
            @Override
            public void onSuc(Boolean suc) {
                // suc false toasts a failure and leaves the dialog open for another try.
                TYRT.show(activity, suc ? "绑定成功" : "绑定失败");
                // The isShowing check skips dismissing a dialog the user already cancelled while
                // the request was pending.
                if (suc && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // Only the message is shown; the code is not used and the dialog stays open.
                TYRT.show(activity, msg);
            }
        };
    }

    @Override
    public void run() {
        // Does nothing when the activity is null or finishing, so no dialog is shown on a closing
        // window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout form = form(activity);
        final EditText user = field(form, "账号", InputType.TYPE_CLASS_TEXT);
        final EditText pwd = field(form, "密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A one-element array lets the listener read the dialog that show returns; it is assigned
        // before any click.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = show(activity, "绑定账号", form, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = user.getText().toString().trim();
                // The password is kept untrimmed, while the account name is trimmed.
                String p = pwd.getText().toString();
                if (TextUtils.isEmpty(u) || TextUtils.isEmpty(p)) {
                    TYRT.show(activity, "请输入账号和密码");
                    return;
                }
                TYRNetHandler.bindUser(token, u, p, result(activity, dialog[0]));
            }
        });
    }
}
