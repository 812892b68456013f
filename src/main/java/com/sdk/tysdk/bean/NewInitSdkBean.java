package com.sdk.tysdk.bean;

import java.io.Serializable;
import java.util.List;

public class NewInitSdkBean implements Serializable{

	public String reginfo;
	public String getpassword;//找回密码路径
	public String getpaypassword;//修改支付密码路径

	public List<IndexconfigBean> indexconfig;
	public List<IndexconfigBean> backconfig;
	public String payurl;//支付路径
	public String paygame;
	public String paytianyubi;//天宇币充值地址
	public String realname;//实名认证地址
	public String tyyappdownloadurl;
	public String packageurl;
	public String vipjieshao;
	public String jifenjieshao;
	public int update;
	public int hasidcard;
	public int real_type;
	public int idcardcanskip;
	public List<GameAdbean> popup;
	public List<MainItemBean> mainitem;
	public List<MainItemBean> otheritem;
	public GameNewInfo gameinfo;
	public List<ADListBean> adlist;
	public List<RealTypeBean> real_types;
	private int paywebview;

	public String nowechat_text;
	public String noalipay_text;

	public static class IndexconfigBean implements Serializable{
		public String title;
		public String imgurl;
		public String httpurl;


	}
	public String getPayUrl(String order_no,String payamount,String officialweixinconfig){
		return payurl+"?order_no="+order_no+"&payamount="+payamount+"&officialweixinconfig="+officialweixinconfig;
	}
	public boolean needUpdate(){
		return update==1;
	}
	public boolean needSM(){
		return hasidcard==1;
	}
	public boolean payCanWeb(){
		return paywebview==1;
	}
}
