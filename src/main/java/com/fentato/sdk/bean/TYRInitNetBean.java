/*
 * Parses the server's init response JSON into a configuration object. The constructor passes the
 * raw string to TYRBean, then reads an optional app_init sub-object into a TYParam plus two agent
 * ids, and reads the top-level popup text, a download URL and several integer switches and display
 * times. Each value is read on its own, so a missing or mistyped key leaves only that field at its
 * default ("" or 0) while the rest still load. If the string is not valid JSON, every field
 * declared here keeps its default.
 */
package com.fentato.sdk.bean;

import android.util.Log;

import com.sdk.tysdk.bean.TYParam;
import com.fentato.sdk.TYRL;

import org.json.JSONException;
import org.json.JSONObject;

public class TYRInitNetBean extends TYRBean {
    private String downurl = "";
    private int updatting = 0;
    private int login = 0;
    private int pay = 0;
    private int nwe_is_pay = 0;
    private int usernameshowtime = 0;
    private int mobileshowtime = 0;
    /**
     * Has no initializer, so it reads 0 when the status key is absent or not an int, the same as
     * the other counters.
     */
    private int status;
    // 初始化弹窗：action 非空时显示
    private String action = "";
    private String title = "";
    private String content = "";
    private String button = "";

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUsernameshowtime() {
        return usernameshowtime;
    }

    public void setUsernameshowtime(int usernameshowtime) {
        this.usernameshowtime = usernameshowtime;
    }

    public int getNwe_is_pay() {
        return nwe_is_pay;
    }

    public void setNwe_is_pay(int nwe_is_pay) {
        this.nwe_is_pay = nwe_is_pay;
    }

    public int getMobileshowtime() {
        return mobileshowtime;
    }

    public void setMobileshowtime(int mobileshowtime) {
        this.mobileshowtime = mobileshowtime;
    }

    private String agent_id = "";
    private String agent_app_id = "";

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_app_id() {
        return agent_app_id;
    }

    public void setAgent_app_id(String agent_app_id) {
        this.agent_app_id = agent_app_id;
    }

    /**
     * Stays null unless the response holds an app_init object, so getParam_tyy can return null.
     */
    private TYParam mParam_tyy;

    public TYParam getParam_tyy() {
        return mParam_tyy;
    }

    public void setParam_tyy(TYParam param_tyy) {
        mParam_tyy = param_tyy;
    }

    public TYRInitNetBean(String json) {
        super(json);
        // Stays null when parsing fails; the exception is only printed, never rethrown, so
        // construction always completes.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {

            // optJSONObject gives null for a missing or non-object app_init, which skips the whole
            // block and leaves mParam_tyy null and both agent ids at "".
            JSONObject appInit = jsonObject.optJSONObject("app_init");
            if (appInit != null) {
                TYParam tyParam = new TYParam();
                // optString yields "" for a missing key, so the TYParam fields and agent ids set
                // below are never null.
                String ty_appid = appInit.optString("ty_appid");
                String ty_clientid = appInit.optString("ty_clientid");
                String ty_clientkey = appInit.optString("ty_clientkey");
                String agent_id = appInit.optString("agent_id");
                String agent_app_id = appInit.optString("agent_app_id");
                tyParam.TY_CLIENTKEY = ty_clientkey;
                tyParam.TY_CLIENTID = ty_clientid;
                tyParam.TY_APPID = ty_appid;
                mParam_tyy = tyParam;
                this.agent_id = agent_id;
                this.agent_app_id = agent_app_id;

                Log.w("TYYSDK ", "tyParam.toString()  :  " + tyParam.toString());
                TYRL.e("951357 agent_id ", agent_id);
                TYRL.e("951357 agent_app_id ", agent_app_id);
            }
        }
        // Checked again because the app_init block only guards itself; without this return the
        // top-level reads below would throw NullPointerException.
        if (jsonObject == null) {
            return;
        }
        action = jsonObject.optString("action");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
        button = jsonObject.optString("button");
        try {
            // getString throws JSONException when downurl is missing, and the catch leaves the ""
            // default in place.
            Object downurl = jsonObject.getString("downurl");
            if (downurl != null) {
                this.downurl = String.valueOf(downurl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getInt throws for a missing key or a value it cannot read as a number, leaving the
            // field at 0; otherwise the boxed value goes through its string form and back, so 3
            // becomes "3" and then 3 again.
            Object updatting = jsonObject.getInt("updatting");
            if (updatting != null) {
                this.updatting = Integer.parseInt(String.valueOf(updatting));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Object status = jsonObject.getInt("status");
            if (status != null) {
                this.status = Integer.parseInt(String.valueOf(status));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Object login = jsonObject.getInt("login");
            if (login != null) {
                this.login = Integer.parseInt(String.valueOf(login));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Each key has its own try block, so a bad value such as "pay":"abc" leaves pay at 0
            // without stopping nwe_is_pay, usernameshowtime or mobileshowtime from loading.
            Object pay = jsonObject.getInt("pay");
            if (pay != null) {
                this.pay = Integer.parseInt(String.valueOf(pay));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Object nwe_is_pay = jsonObject.getInt("nwe_is_pay");
            if (nwe_is_pay != null) {
                // Unboxes the Integer directly rather than through a string; the resulting int is
                // the same as the other counters would get.
                this.nwe_is_pay = (Integer) nwe_is_pay;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Object usernameshowtime = jsonObject.getInt("usernameshowtime");
            if (usernameshowtime != null) {
                this.usernameshowtime = Integer.parseInt(String.valueOf(usernameshowtime));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Object mobileshowtime = jsonObject.getInt("mobileshowtime");
            if (mobileshowtime != null) {
                this.mobileshowtime = Integer.parseInt(String.valueOf(mobileshowtime));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getUpdatting() {
        return updatting;
    }

    public void setUpdatting(int updatting) {
        this.updatting = updatting;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }
}
