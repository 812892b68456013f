/*
 * Channel hook for each role report; TYSubmit forwards it to the platform.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRUploadInfo;

/**
 * 渠道角色信息上报
 */
public interface ISubmitCB {
    void onCall(TYRUploadInfo info);
}
