/*
 * Parses a login response JSON into user identity strings. The constructor passes the raw string
 * to TYRBean, then copies six top-level values (release and tianyuyou user ids and tokens,
 * username, mobile) into fields. Each key is read in its own try block, so a missing key leaves
 * only that field at "" while the others still load.
 */
package com.fentato.sdk.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TYRLoginNetBean extends TYRBean{
    private String release_user_id ="";
    private String release_token = "";

    private String release_username = "";
    private String release_mobile = "";
    private String tianyuyou_token = "";
    private String tianyuyou_uid = "";

    /**
     * The tianyuyou uid and token have no setters, so only the constructor can change them.
     */
    public String getTianyuyou_uid() {
        return tianyuyou_uid;
    }

    public String getTianyuyou_token() {
        return tianyuyou_token;
    }

    public String getRelease_username() {
        return release_username;
    }

    public void setRelease_username(String release_username) {
        this.release_username = release_username;
    }

    public String getRelease_mobile() {
        return release_mobile;
    }

    public void setRelease_mobile(String release_mobile) {
        this.release_mobile = release_mobile;
    }

    public TYRLoginNetBean(String json) {
        super(json);
        // When the string is not valid JSON the error is printed and every field keeps its ""
        // default.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        try {
            // get throws for a missing key; String.valueOf turns any present value into text, so a
            // numeric id 1024 becomes "1024" and a JSON null becomes "null".
            Object release_user_id = jsonObject.get("release_user_id");
            this.release_user_id = String.valueOf(release_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Object release_token = jsonObject.get("release_token");
            this.release_token = String.valueOf(release_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Object release_username = jsonObject.get("release_username");
            this.release_username = String.valueOf(release_username);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Object release_mobile = jsonObject.get("release_mobile");
            this.release_mobile = String.valueOf(release_mobile);
        } catch (JSONException e) {
            // The last three fields also log the failure message to the TYYSDK tag before printing
            // the trace.
            Log.w("TYYSDK", "analysis exception : " + e.getMessage());
            e.printStackTrace();
        }

        try {
            Object tianyuyou_token = jsonObject.get("tianyuyou_token");
            this.tianyuyou_token = String.valueOf(tianyuyou_token);
        } catch (JSONException e) {
            Log.w("TYYSDK", "analysis exception : " + e.getMessage());
            e.printStackTrace();
        }

        try {
            Object tianyuyou_uid = jsonObject.get("tianyuyou_uid");
            this.tianyuyou_uid = String.valueOf(tianyuyou_uid);
        } catch (JSONException e) {
            Log.w("TYYSDK", "analysis exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getRelease_user_id() {
        return release_user_id;
    }

    public void setRelease_user_id(String release_user_id) {
        this.release_user_id = release_user_id;
    }

    public String getRelease_token() {
        return release_token;
    }

    public void setRelease_token(String release_token) {
        this.release_token = release_token;
    }
}
