/*
 * Drives a real-name verification form: it binds views from the given layout, shows or hides the
 * certificate-type row and the close button from TYSDKManager flags, checks name and number on
 * commit, and sends them through NetHandler.realNameReport with the stored token. The chosen
 * certificate type lives in realType and is changed by picking from a list dialog; type "1" goes
 * through IdCardUtil checks, other types only need a minimum length. Outcomes are passed to the
 * RealNameCallBack. If that callback is null, initView returns at once and no view is bound or
 * listened to.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.adapter.CertificatesListAdapter;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.RealNameCallBack;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.IdCardUtil;
import com.sdk.tysdk.utils.RegexUtil;
import com.sdk.tysdk.utils.Ry;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameHandler {

    private EditText         etRealNameUserName;
    private EditText         etRealNameNumber;
    /**
     * Certificate type id sent with the report; "1" selects the IdCardUtil check in submitInfo,
     * and switchType replaces it with the id the user picks.
     */
    private String           realType = "1";
    private CommonDialog     mCertificatesDialog;
    private RealNameCallBack realNameCallBack;
    private Activity         activity;
    private String           token;

    public RealNameHandler (Activity activity, String token, View view, RealNameCallBack realNameCallBack) {
        this.realNameCallBack = realNameCallBack;
        this.activity = activity;
        this.token = token;
        initView(view);
    }

    // 实名认证
    private void initView(View view) {
        // With a null callback the EditText fields stay null and no click listener is set, so
        // submitInfo can never run.
        if (realNameCallBack == null) return;
        etRealNameUserName = view.findViewById(Ry.id.tysdkn_real_name_username_et);
        etRealNameNumber = view.findViewById(Ry.id.tysdkn_real_name_number_et);
        TextView tysdkn_real_name_commit_tv = view.findViewById(Ry.id.tysdkn_real_name_commit_tv);
        TextView tysdkn_other_type_id_tv = view.findViewById(Ry.id.tysdkn_other_type_id_tv);
        RelativeLayout tysdkn_certificates_type_rl = view.findViewById(Ry.id.tysdkn_certificates_type_rl);
        ImageView ivClose = view.findViewById(Ry.id.tysdkn_real_name_close_iv);

        // The certificate-type row is shown only when real_type is 1.
        if (TYSDKManager.real_type == 1) {
            tysdkn_certificates_type_rl.setVisibility(View.VISIBLE);
        } else {
            tysdkn_certificates_type_rl.setVisibility(View.GONE);
        }
        // The close button, which calls onClose, is shown only when idcardcanskip is 1, so
        // otherwise the form cannot be left this way.
        if (TYSDKManager.idcardcanskip == 1) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameCallBack.onClose();
            }
        });

        tysdkn_real_name_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });

        tysdkn_other_type_id_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType();
            }
        });


    }

    private void submitInfo() {
        if (TextUtils.isEmpty(etRealNameUserName.getText().toString())) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name must be 2 to 5 characters long and pass RegexUtil.isGB2312; for example a
        // 2-character name can pass, while a 6-character one is rejected before the regex runs.
        if (etRealNameUserName.getText().toString().length() < 2 || etRealNameUserName.getText().toString().length() > 5 || !RegexUtil.isGB2312(etRealNameUserName.getText().toString())) {
            Toast.makeText(activity, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (realType.equals("1")) {
            // validate_effective returns either a message or the number; a result shorter than 15
            // characters is shown as a toast, and a longer one is sent as the ID number.
            String checked = IdCardUtil.validate_effective(etRealNameNumber.getText().toString());
            if (checked.length() < 15) {
                Toast.makeText(activity, checked, Toast.LENGTH_SHORT).show();
            } else {
                realNameReport(checked);
            }
        } else {
            // For any other type, any input of 7 or more characters is accepted and sent
            // unchanged.
            if (etRealNameNumber.getText().toString().length() < 7) {
                Toast.makeText(activity, "请输入正确的证件类型", Toast.LENGTH_SHORT).show();
            } else {
                realNameReport(etRealNameNumber.getText().toString());
            }
        }
    }

    private void realNameReport(String idNumber) {
        // The name is read from the field again at send time, so edits made after validation are
        // what gets sent.
        NetHandler.realNameReport(token, realType, idNumber, etRealNameUserName.getText().toString(), new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T bean) {
                try {
                    JSONObject jsonObject = new JSONObject((String) bean);
                    // Only status 1 calls onSuccess; any other status, or a JSON error, leads to
                    // no callback at all.
                    int code = jsonObject.getInt("status");
                    if (code == 1) {
                        realNameCallBack.onSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public <T> void onInitFail(T bean) {
                // The failure bean is cast to OnetError, and its message is shown before onFail is
                // called.
                OnetError error = (OnetError) bean;
                Toast.makeText(activity, error.getMsg(), Toast.LENGTH_SHORT).show();
                realNameCallBack.onFail();
            }
        });
    }

    private void switchType() {
        // With an empty real_types list no dialog opens and realType keeps its value.
        if (TYAppService.sNewInitSdkBean.real_types.size() <= 0) return;
        CertificatesListAdapter adapter = new CertificatesListAdapter(TYAppService.sNewInitSdkBean.real_types, activity);
        mCertificatesDialog = Dialogs.showRealNameTypeList(activity, adapter);
        adapter.setOnclick(new CertificatesListAdapter.certificatesTypeOnclick() {
            @Override
            public void onClick(String typeName, String id, int position) {
                // realType changes at once, while the dialog is dismissed 300 ms later by a
                // Handler tied to the current thread's Looper.
                realType = id;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCertificatesDialog.dismiss();
                    }
                }, 300);

            }
        });
    }


}
