/*
 * A plain holder with no logic: each of its ten string fields is written through a setter, and
 * nothing is validated, defaulted or derived, so a field holds exactly what its caller stored.
 */
package com.fentato.sdk.bean;

/**
 * 接入检测：记录游戏调用过的生命周期接口，null 表示未调用
 */
public class TYRDetectionBean {

    /**
     * The first two fields track Application calls and the next six track activity lifecycle
     * calls.
     */
    private String AppAttachBaseContext;
    private String AppOnCreate;
    private String OnCreate;
    private String OnStart;
    private String OnResume;
    private String OnRestart;
    private String OnPause;
    private String OnStop;
    /**
     * Tracks the role report rather than a lifecycle call.
     */
    private String ReportedRoleInfo;
    private String OnKeyDown;

    public String getAppAttachBaseContext() {
        return AppAttachBaseContext;
    }

    public void setAppAttachBaseContext(String appAttachBaseContext) {
        AppAttachBaseContext = appAttachBaseContext;
    }

    public String getAppOnCreate() {
        return AppOnCreate;
    }

    public void setAppOnCreate(String appOnCreate) {
        AppOnCreate = appOnCreate;
    }

    public String getOnCreate() {
        return OnCreate;
    }

    public void setOnCreate(String onCreate) {
        OnCreate = onCreate;
    }

    public String getOnStart() {
        return OnStart;
    }

    public void setOnStart(String onStart) {
        OnStart = onStart;
    }

    public String getOnResume() {
        return OnResume;
    }

    public void setOnResume(String onResume) {
        OnResume = onResume;
    }

    public String getOnRestart() {
        return OnRestart;
    }

    public void setOnRestart(String onRestart) {
        OnRestart = onRestart;
    }

    public String getOnPause() {
        return OnPause;
    }

    public void setOnPause(String onPause) {
        OnPause = onPause;
    }

    public String getOnStop() {
        return OnStop;
    }

    public void setOnStop(String onStop) {
        OnStop = onStop;
    }

    public String getReportedRoleInfo() {
        return ReportedRoleInfo;
    }

    public void setReportedRoleInfo(String reportedRoleInfo) {
        ReportedRoleInfo = reportedRoleInfo;
    }

    public void setOnKeyDown(String onKeyDown) {
        OnKeyDown = onKeyDown;
    }
}
