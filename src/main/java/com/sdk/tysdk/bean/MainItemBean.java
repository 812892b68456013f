package com.sdk.tysdk.bean;

import java.io.Serializable;

// element type of NewInitSdkBean; the SDK reads none of its fields
public class MainItemBean implements Serializable {
}
