package com.sdk.tysdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public final class TYGameRateData implements Serializable {

	public static final String ZFB = "alipay";
	public static final String WX = "officialweixin";
	public static final String WFT = "weixin";
	public static final String YB = "gamepay";
	public static final String NOWPAY = "nowweixin";
	public static final String ALIPAYH5 = "alipayh5";
	public static final String SPAY_SMALL = "spay_small";

	public static final String NO_WECHAT = "nowechat";

	public static final String NO_ALIPAY = "noalipay";
	public static final String ZYF_WEIXIN = "z_pay_wei_xin";
	public static final String ZYF_ZFB = "z_pay_ali_pay";

	private int scene;
	private float bonus_points;
	public float rate;
	public List<String> payway;

	public List<String> tyb_payway;

	public int getScene() {
		return scene;
	}

	public void setScene(int scene) {
		this.scene = scene;
	}

	public float getBonus_points() {
		return bonus_points;
	}

	public void setBonus_points(float bonus_points) {
		this.bonus_points = bonus_points;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public List<String> getPayway() {
		return payway;
	}

	public void setPayway(List<String> payway) {
		this.payway = payway;
	}

	public boolean canZYF() {
		return canZYFWEIXIN() || canZYFZFB();
	}
	public boolean canZFB() {
		return isCan(ZFB);
	}

	public boolean canWX() {
		return isCan(WX);
	}

	public boolean canYB() {
		return isCan(YB);
	}

	public boolean canWFT() {
		return isCan(WFT);
	}

	public boolean canNOW() {
		return isCan(NOWPAY);
	}
	
	public boolean canSmall() {
		return isCan(SPAY_SMALL);
	}

	public boolean canGoAppAlipay() {
		return isCan(NO_ALIPAY);
	}

	public boolean canGoAppWechat() {
		return isCan(NO_WECHAT);
	}

	public boolean canZYFWEIXIN() {
		return isCan(ZYF_WEIXIN);
	}

	public boolean canZYFZFB() {
		return isCan(ZYF_ZFB);
	}

	public boolean canAlipayH5() {
		return isCan(ALIPAYH5);
	}
	private boolean isCan(String payKey){
		if(payway==null) return false;
		if(TextUtils.isEmpty(payKey)) return false;
		for(String temp : payway){
			if(payKey.equals(temp)){
				return true;
			}
		}
		return false;
	}

}
