/*
 * Runnable that builds a phone-binding dialog on the given activity, reusing BindUserR's form,
 * field, show and result helpers. The send button asks TYRNetHandler.sendCode for a verification
 * code for the typed number. The confirm button checks all three fields and calls bindPhone. The
 * result callback toasts the outcome and closes the dialog only on success. The same token goes
 * with both requests, so the run must happen after a login has produced it.
 */
package com.fentato.sdk.run;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentato.sdk.TYRT;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.net.TYRNetHandler;

/**
 * 登录后延迟弹出的手机绑定：手机号、验证码（发送按钮）、密码
 */
public class BindTelR implements Runnable {

    private final String token;
    private final Activity activity;

    public BindTelR(String token, Activity activity) {
        this.token = token;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Quietly does nothing when there is no activity, or when it is finishing, so no dialog is
        // attached to a closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout form = BindUserR.form(activity);
        final EditText mobile = BindUserR.field(form, "手机号", InputType.TYPE_CLASS_PHONE);
        Button send = new Button(activity);
        send.setText("发送验证码");
        // The form is vertical, so adding views in this order places the send button between the
        // number and the code field.
        form.addView(send);
        final EditText code = BindUserR.field(form, "验证码", InputType.TYPE_CLASS_NUMBER);
        final EditText pwd = BindUserR.field(form, "密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String m = mobile.getText().toString().trim();
                // Sending a code needs only the number; the code and password fields may still be
                // empty.
                if (TextUtils.isEmpty(m)) {
                    TYRT.show(activity, "请输入手机号");
                    return;
                }
                TYRNetHandler.sendCode(token, m, new NetCB<Boolean>() {
                    @Override
                    public void onSuc(Boolean suc) {
                        TYRT.show(activity, suc ? "验证码已发送" : "验证码发送失败");
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        TYRT.show(activity, msg);
                    }
                });
            }
        });
        // A one-element array lets the confirm listener, which is built before show returns, read
        // the dialog later; dialog[0] is set before any tap can happen.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = BindUserR.show(activity, "绑定手机", form, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String m = mobile.getText().toString().trim();
                String c = code.getText().toString().trim();
                // The password is not trimmed, so leading and trailing spaces count as part of it.
                String p = pwd.getText().toString();
                if (TextUtils.isEmpty(m) || TextUtils.isEmpty(c) || TextUtils.isEmpty(p)) {
                    TYRT.show(activity, "请输入手机号、验证码和密码");
                    return;
                }
                // Each tap with all fields filled sends a new bindPhone request; the dialog stays
                // open until a response reports success.
                TYRNetHandler.bindPhone(token, m, c, p, BindUserR.result(activity, dialog[0]));
            }
        });
    }
}
