/*
 * Base for API requests: the constructor stores the server address in a static domain shared by
 * every instance, and getUrl adds the subclass's path. mHttpResponseHandler parses each response
 * into an OnetBean and routes it to one abstract hook: decrypted data goes to getDataSuccess,
 * server error codes go to the overdue, bind-phone or generic error hooks, and responses with
 * neither part go to dataNull. afterParseJson is called after every parsed response, even when the
 * bean is null.
 */
package com.sdk.tysdk.net.request;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.OnetResult;
import com.sdk.tysdk.utils.JsonUtil;
import com.sdk.tysdk.utils.TYLog;
import com.sdk.tysdk.utils.wxaes.AES;
import com.sdk.tysdk.utils.wxaes.AesException;

import java.util.HashMap;

public abstract class HttpRequest {
    public static final String HTTP_REQ_ENTITY_MERGE = "=";        //参数键值之间的连接符
    public static final String HTTP_REQ_ENTITY_JOIN = "&";        //参数之间的连接符

    protected static String HTTP_DOMAIN = "";

    protected String path = "";                        //表示接口路径
    protected long requestTime = 0;

    public byte[] data = null;

    public HashMap<String, String> cookieInfo = new HashMap<String, String>();

    protected HttpRequest(String url) {
        // The domain is static, so each new request replaces it for all instances, including ones
        // built earlier.
        HTTP_DOMAIN = url;
        // The path is still "" while this constructor runs, since a subclass can only set it
        // afterwards, so only the domain is logged here.
        TYLog.e("=================================================\n发出网络请求->\nurl:" + getUrl());
    }

    private String getDomain() {
        return HTTP_DOMAIN;
    }

    protected String getUrl() {
        return getDomain() + path;
    }

    //数据解析结束后回调
    protected abstract void afterParseJson(OnetBean bean);

    //数据为null
    protected abstract void dataNull();

    //解密失败
    protected abstract void parseError();

    //获取Url错误
    protected abstract void getDataError(OnetError onetError);

    //解析成功
    protected abstract void getDataSuccess(String json);

    //登录过期
    protected abstract void needLoginOverdue(OnetError onetError);

    //接口过期
    protected abstract void interfaceOverdue(OnetError onetError);

    //需要绑定手机
    protected abstract void needBindPhone(OnetError onetError);


    /**************************************************服务器返回的数据解析成bean**************************************************/

    public HTTPRequestHandler mHttpResponseHandler = new HTTPRequestHandler() {
        //params:http请求的成功状态码，服务器返回的数据
        @Override
        public void onSuccess(int state, String response) {
            // A response that cannot be parsed gives null, which calls dataNull and then
            // afterParseJson with null.
            OnetBean onetBean = JsonUtil.parseJsonToBean(response, OnetBean.class);
            if (onetBean == null) {
                dataNull();
                TYLog.e("getdataNull->\n");
            } else if (onetBean.getError() == null && onetBean.getResult() != null) {
                OnetResult onetResult = onetBean.getResult();
                //解密返回的数据
                try {
                    // Result data is decrypted with AES.decrypt; if that throws, parseError runs
                    // instead and getDataSuccess is not called.
                    String json = AES.decrypt(onetResult.getStringData());
                    getDataSuccess(json);
                    TYLog.e("getUrlSuccess->");
                } catch (AesException e) {
                    parseError();
                    e.printStackTrace();
                    TYLog.e("AesException->" + e.getMessage());
                }
            } else if (onetBean.getResult() == null && onetBean.getError() != null) {
                //获取失败错误码不是0返回onetError对象
                OnetError onetError = onetBean.getError();
                TYLog.e("getUrlfail->\n" + response);
                // 88888 goes to interfaceOverdue, 99999 to needLoginOverdue, 99998 to
                // needBindPhone, and any other code to getDataError.
                switch (onetError.getCode()) {
                    case 88888:
                        interfaceOverdue(onetError);
                        break;
                    case 99999:
                        //登录失效
                        needLoginOverdue(onetError);
                        break;
                    case 99998:
                        //需要绑定手机
                        needBindPhone(onetError);
                        break;
                    default:
                        getDataError(onetBean.getError());
                        break;
                }

            } else if (onetBean.getError() == null && onetBean.getResult() == null) {
                //error和result都为空
                dataNull();
            }
            // Runs after whichever branch was taken; a bean with both error and result set reaches
            // only this hook.
            afterParseJson(onetBean);
            TYLog.e("网络请求结束->\n=================================================");

        }

        //网络请求失败
        @Override
        public void onFailure(int status, String response) {
            // Status 0, or any status up to 300, keeps 100000; a status above 300 gives 100102.
            int msgId = 100000;
            if (status == 0) {
                msgId = 100000;
            } else if (status > 300) {
                msgId = 100102;
            }
        }
    };


}
