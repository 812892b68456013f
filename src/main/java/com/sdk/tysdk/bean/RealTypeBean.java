/*
 * Serializable id and name pair for one document type accepted by real-name verification.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

/**
 * 实名认证的证件类型
 */
public class RealTypeBean implements Serializable {
    public String id;
    public String name;
}
