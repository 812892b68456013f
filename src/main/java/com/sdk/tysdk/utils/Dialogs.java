/*
 * Builders for the SDK's alert dialogs; each method shows its dialog at once on the given
 * activity.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sdk.tysdk.adapter.CertificatesListAdapter;
import com.sdk.tysdk.ui.CommonDialog;

public class Dialogs {

    /**
     * 接入检测结果列表
     */
    public static void showDetectionList(Activity activity, ListAdapter adapter) {
        // A null item listener still dismisses the dialog when a row is tapped, and the button
        // with a null listener only closes it.
        new AlertDialog.Builder(activity)
                .setTitle("接入检测")
                .setAdapter(adapter, null)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 实名认证的证件类型列表
     */
    public static CommonDialog showRealNameTypeList(Activity activity, CertificatesListAdapter adapter) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setView(Ry.layout.tysdkn_real_name_type_list)
                .create();
        ((ListView) dialog.getView(Ry.id.tysdkn_real_name_type_lv)).setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    public static void showMessageDialog(Activity activity, String title, String message, String button) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    /**
     * 需要到支付宝 (type 1) / 微信 (type 2) 客户端支付时的提示
     */
    public static void toAppPayDialog(Activity activity, int type, String text) {
        // Any type other than 1, such as 0 or 3, gets the WeChat title.
        showMessageDialog(activity, type == 1 ? "支付宝支付" : "微信支付", text, "我知道了");
    }
}
