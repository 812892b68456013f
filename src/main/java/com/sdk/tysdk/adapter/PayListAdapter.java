package com.sdk.tysdk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.tysdk.utils.Ry;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Context context;
	protected List<String> list;
	private int pos = 0;

	private IPayType payType;
	// kept across clicks; branches that don't set type reuse the last one
	private String payChannel;
	private int type;
	private String payWay;

	public PayListAdapter(Context context, List<String> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		if (list == null) {
			this.list = new ArrayList<String>();
		} else {
			this.list = list;
		}
	}
	
	public void setOnclickListener(IPayType payType){
		this.payType = payType;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(Ry.layout.tysdkn_pay_item, null);
			holder = new ViewHolder();
			holder.tysdkn_pay_type_img = (ImageView) convertView
					.findViewById(Ry.id.tysdkn_pay_type_img);
			holder.tysdkn_pay_type_tv = (TextView) convertView
					.findViewById(Ry.id.tysdkn_pay_type_tv);
			holder.tysdkn_pay_type_rl = (RelativeLayout) convertView
					.findViewById(Ry.id.tysdkn_pay_type_rl);
			holder.tysdkn_pay_type_sel_img = (ImageView) convertView
					.findViewById(Ry.id.tysdkn_pay_type_sel_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.get(position).contains("wei")) {
			holder.tysdkn_pay_type_tv.setText("微信支付");
			holder.tysdkn_pay_type_img
					.setImageResource(Ry.drawable.tysdkn_recharge_wechat);
			
		} else if (list.get(position).contains("ali")) {
			holder.tysdkn_pay_type_tv.setText("支付宝支付");
			holder.tysdkn_pay_type_img
					.setImageResource(Ry.drawable.tysdkn_zhifubao_img);
			
		} else if (list.get(position).contains("gamepay")) {
			holder.tysdkn_pay_type_tv.setText("宇币支付");
			holder.tysdkn_pay_type_img
					.setImageResource(Ry.drawable.tysdkn_recharge_yubi);
			
		} else if (list.get(position).contains("ptb")) {
			holder.tysdkn_pay_type_tv.setText("余额支付");
			holder.tysdkn_pay_type_img
					.setImageResource(Ry.drawable.tysdkn_recharge_yue);
		}else if (list.get(position).contains("small")) {
			holder.tysdkn_pay_type_tv.setText("微信支付");
			holder.tysdkn_pay_type_img
					.setImageResource(Ry.drawable.tysdkn_recharge_wechat);
		}
		if (pos == position) {
			holder.tysdkn_pay_type_rl
					.setBackgroundResource(Ry.drawable.tysdkn_recharge_choose_stroke);
			holder.tysdkn_pay_type_sel_img.setVisibility(View.VISIBLE);
		} else {
			holder.tysdkn_pay_type_rl
					.setBackgroundResource(Ry.drawable.tysdkn_recharge_choose_stroke_nor);
			holder.tysdkn_pay_type_sel_img.setVisibility(View.GONE);
		}

		holder.tysdkn_pay_type_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.w("TYYSDK", "payType : " + list.get(position));
				pos = position;
				if(null!=payType){
					if (list.get(position).contains("wei")) {
						payChannel = "微信";
						type = 2;
					} else if (list.get(position).contains("ali")) {
						payChannel = "支付宝";
						type = 1;
					} else if (list.get(position).contains("ptb")) {
						payChannel = "余额";
					} else if (list.get(position).contains("gamepay")) {
						payChannel = "宇币支付";
						type = 3;
					}else if (list.get(position).contains("small")) {
						payChannel = "未知";
					}
					payType.payType(payChannel, type, list.get(position));
				}
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		ImageView tysdkn_pay_type_img;
		TextView tysdkn_pay_type_tv;
		RelativeLayout tysdkn_pay_type_rl;
		ImageView tysdkn_pay_type_sel_img;

	}
	
	public static interface IPayType{
		public void payType(String payChannel, int type, String payment);
	}

}
