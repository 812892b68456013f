package com.sdk.tysdk.bean;

import org.json.JSONObject;

public class NewMsgNotice {

	private static NewMsgNotice notice;

	private JSONObject jsonObject;

	private boolean isSystemMsg;// 有系统消息
	private boolean isCouponMsg;// 有优惠券消息
	private boolean isGiftMsg;// 有礼包消息
	public static NewMsgNotice getInstance() {
		if (null == notice) {
			notice = new NewMsgNotice();
		}
		return notice;
	}

	public void setNewMsgData(String msg) {
		try {
			jsonObject = new JSONObject(msg);
			String gift = jsonObject.get("gift").toString();
			String coupon = jsonObject.get("coupon").toString();
			String system = jsonObject.get("system").toString();
			isGiftMsg = Long.parseLong(gift) > 0;
			isCouponMsg = Long.parseLong(coupon) > 0;
			isSystemMsg = Long.parseLong(system) > 0;
		} catch (Exception e) {
			e.getMessage();
		}

	}

	public boolean setCouponMsg(boolean isCouponMsg) {
		this.isCouponMsg = isCouponMsg;
		return isCouponMsg;
	}

	public boolean setSystemMsg(boolean isSystemMsg) {
		this.isSystemMsg = isSystemMsg;
		return isSystemMsg;
	}

	public boolean setGiftMsg(boolean isGiftMsg) {
		this.isGiftMsg = isGiftMsg;
		return isGiftMsg;
	}

	public boolean isCouponMsg() {
		return isCouponMsg;
	}

	public boolean isGiftMsg() {
		return isGiftMsg;
	}

	public boolean isSystemMsg() {
		return isSystemMsg;
	}

}
