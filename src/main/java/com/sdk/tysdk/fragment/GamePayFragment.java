/*
 * Drives an in-game payment screen: it reads the order (TYPayParam) from the fragment arguments,
 * loads the allowed pay ways, discount rate and bonus points plus the user's coupon list through
 * NetHandler, and shows the amount to pay. The methods share payType (1, 2, 3 or 4), the payWay
 * code string, the chosen coupon dataBean with its discountValue, and price, which setData
 * recomputes from money, coupon and rate after every change. Coupon choices and balance updates
 * arrive as EventBus events handled on the main thread. The pay button runs toPay, which reads
 * price and payType and starts the Alipay, WeChat-family or platform-currency request. Each path
 * ends in AppUtils.onPayReqSuc or onPayReqFail with the order money.
 */
package com.sdk.tysdk.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.sdk.tysdk.adapter.PayListAdapter;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.MyCouponListBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.SpaySmallBean;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.bean.ZYFPayBean;
import com.sdk.tysdk.event.FinishSDKEvent;
import com.sdk.tysdk.event.MyCouponEvent;
import com.sdk.tysdk.event.NoSelectEvent;
import com.sdk.tysdk.event.WFTPayEvent;
import com.sdk.tysdk.event.YBNumberEvent;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.WaterMarkText;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.PayResult;
import com.sdk.tysdk.utils.Ry;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;
import com.fentato.sdk.constan.TYRCode;
import com.fentato.sdk.core.TRCore;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment for one order; the listener is handed to NewBaseF and reused for every screen this one
 * opens. Implementing PayListAdapter.IPayType lets the pay-way grid call payType back into this
 * class.
 */
@SuppressLint("ValidFragment")
public class GamePayFragment extends NewBaseF implements PayListAdapter.IPayType {

    public static final String TAG = GamePayFragment.class.getSimpleName();
    /**
     * When true, goWxPay skips its own waiting dialog and reads a WFTpay result as Ipaynow pay
     * info; the flag is also passed through to WFTpay. It starts false.
     */
    private boolean nowPAY = false;
    private View mNo_land_view;
    private TextView mPrice;
    private TextView mCurrentZK;
    private TextView mNeedPay;
    private TextView mNo_land_topay;
    private TextView mYbCount;
    private TYPayParam mParam;
    /**
     * Pay group code: 1 for the Alipay ways, 2 for the WeChat-family ways, 3 for the platform
     * currency (gamepay), 4 only from choose. It starts at 3 and initPay overwrites it once the
     * pay ways load.
     */
    private int payType = 3;
    /**
     * Amount to pay as a two-decimal string, written only by setData; toPay parses it and every
     * pay request sends it beside the original money.
     */
    private String price;
    private IpaynowPlugin mIpaynowplugin;
    private CheckBox tysdkn_cb_choose_coupon;
    private ImageView tysdkn_recharge_icon_discount;
    private TextView tysdkn_tv_use_coupon;
    private TextView tysdkn_recharge_tv_discount;
    private TextView tysdkn_recharge_tv_cotent;
    /**
     * Coupon currently picked by the user, or null when none is selected; isCondition, the
     * checkbox listener and toPay all read it.
     */
    private MyCouponListBean.DataBean dataBean;
    /**
     * True only after the checkbox was checked with the coupon's condition met; setData's
     * platform-currency branch reads it together with isCondition.
     */
    private boolean checkFlag = false;
    private TextView tysdkn_tv_cz_integral;
    private TextView tysdkn_tv_cz_history;
    private ImageView tysdkn_game_pay_vip_dialog;
    private ImageView tysdkn_game_pay_jf_dialog;
    private RelativeLayout tysdkn_rl_pay_page;
    private RelativeLayout tysdkn_layout_game_pay_zk;
    private ProgressBar tysdkn_pb;
    private LinearLayout tysdkn_ll_game_pay_jf;
    private TextView tysdkn_game_pay_jf;
    /**
     * Holds the result of canAlipayH5 from the rate response; read in goAlipay.
     */
    private boolean alipayh5;
    private GridView tysdkn_pay_gridview;
    private LinearLayout tysdkn_rg_pay_list_layout;
    private PayListAdapter adapter;
    private WaterMarkText tysdkn_water_mark_tv1;
    private WaterMarkText tysdkn_water_mark_tv2;
    private WaterMarkText tysdkn_water_mark_tv3;
    private WaterMarkText tysdkn_water_mark_tv4;
    private WaterMarkText tysdkn_water_mark_tv5;
    private WaterMarkText tysdkn_water_mark_tv6;
    private ImageView tysdkn_game_pay_refresh_iv;
    /**
     * Spins the refresh icon while queryBalance runs; handler message 1000 cancels it.
     */
    private ObjectAnimator objectAnimator;

    public GamePayFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    /**
     * Packs the order into the arguments under the key "param", which onCreateView reads back;
     * building the fragment through this method is what puts the order there.
     */
    public static GamePayFragment newInstance(TYPayParam param, OnFragJumpListener onFragJumpListener) {

        Bundle args = new Bundle();
        args.putSerializable("param", param);
        GamePayFragment fragment = new GamePayFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Coupon id sent with every pay request; toPay sets it to the selected coupon's id when the
     * box is checked, otherwise 0.
     */
    int coupon_id;
    /**
     * Money taken off the order by the selected coupon; stays 0 for type-4 coupons and whenever no
     * coupon applies.
     */
    private double discountValue = 0.0;
    /**
     * Rates, bonus points and pay ways from NetHandler.getRate; null until that request succeeds.
     */
    private TYGameRateData tyGameRateData;
    private RelativeLayout tysdkn_tv_game_pay_change_discount;

    /**
     * Applies a coupon picked on the coupon screen. Checking the box fires its listener only when
     * the state actually changes; that listener sets checkFlag and discountValue, and this method
     * then sets discountValue again itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyCouponEvent myCouponEvent) {
        dataBean = myCouponEvent.dataBean;
        // Type-4 coupons never lower the amount (discountValue 0); any other type takes its value
        // off when isCondition holds, and a coupon that fails the check is unchecked with a red
        // notice.
        if (dataBean.getType() == 4 && isCondition()) {
            tysdkn_cb_choose_coupon.setChecked(true);
            tysdkn_tv_use_coupon.setText("使用" + dataBean.getTitle());
            discountValue = 0;
        } else if (null != dataBean && isCondition() && (dataBean.getType() != 4)) {
            tysdkn_cb_choose_coupon.setChecked(true);
            tysdkn_tv_use_coupon.setText("使用" + dataBean.getTitle());
            discountValue = myCouponEvent.dataBean.getValue();
        } else {
            tysdkn_cb_choose_coupon.setChecked(false);
            tysdkn_tv_use_coupon.setText(Html.fromHtml("<font color=#F4340E>不满足使用条件</font>"));
            discountValue = 0;
        }
        tysdkn_recharge_tv_cotent.setText(dataBean.getTitle());
        // A type-4 coupon shows no "-￥" amount because it changes the points line, not the price.
        if (dataBean.getType() == 4) {
            tysdkn_recharge_tv_discount.setText("");
        } else {
            tysdkn_recharge_tv_discount.setText("-￥" + dataBean.getValue()+ "");
        }
        Log.d(TAG, "onEvent(MyCouponEvent myCouponEvent)");
        // Points are recomputed only when the game grants bonus points. Example: money 10 and
        // bonus_points 1.5 give 15; with a type-4 coupon of value 0.5 the extra 10 × 0.5 = 5 makes
        // 20. The int cast drops any fraction.
        if (tyGameRateData.getBonus_points()>0) {
            int jifen=0;
            if (dataBean.getType() == 4) {
                Log.d(TAG,"mParam.money=="+mParam.money+"\ntyGameRateData.getBonus_points()=="+tyGameRateData.getBonus_points()
                +"\ndataBean.getValue()==\n"+dataBean.getValue());
                 jifen = (int) (mParam.money * tyGameRateData.getBonus_points() + mParam.money * dataBean.getValue());
            }else{
                 jifen = (int) (mParam.money * tyGameRateData.getBonus_points());

            }
            tysdkn_game_pay_jf.setText("可获得积分:" + jifen + "个");

        }
        // Recomputes price with the new discountValue.
        setData();
    }

    /**
     * Clears the coupon choice, restores the "N coupons usable" line through handler message 1
     * (and the greyed icon through message 2 when max is 0), resets points to money × bonus_points
     * and recomputes price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoSelectEvent noSelectEvent) {
        discountValue = 0;
        dataBean = null;
        tysdkn_cb_choose_coupon.setChecked(false);
        tysdkn_tv_use_coupon.setText("暂未选择优惠券");
        tysdkn_recharge_tv_discount.setText("");
        handler.sendEmptyMessage(1);
        if (max == 0) {
            handler.sendEmptyMessage(2);
        }
        if (tyGameRateData.getBonus_points()>0) {
            int jifen = (int) (mParam.money * tyGameRateData.getBonus_points());
            tysdkn_game_pay_jf.setText("可获得积分:" + jifen + "个");
        }
        Log.d(TAG, "onEvent(NoSelectEvent noSelectEvent)");
        setData();

    }
    /**
     * Refreshes the shown platform-currency balance from TYAppService.usertyb.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YBNumberEvent event) {
        mYbCount.setText(TYAppService.usertyb.toString()+"个");
    }

    /**
     * Tells whether the order meets the selected coupon's minimum. It returns false with no
     * coupon; otherwise money must be greater than or equal to getCondition parsed as a double.
     * Example: money 30 with condition "30" gives true, money 29.99 gives false.
     */
    private boolean isCondition() {
        if (dataBean == null) {
            return false;
        }
        // For the platform currency the check is a plain double comparison.
        if (payType == 3 && mParam.money >= Double.valueOf(dataBean.getCondition())) {
            return true;
        }
        // For other pay types the minimum is compared as BigDecimal values, where compareTo
        // returning 1 or 0 means money is at least the condition; both branches below make that
        // comparison, the first taken when TYAppService.rate is strictly between 0 and 1.
        if (payType != 3 && TYAppService.rate > 0 && TYAppService.rate < 1) {
            if (AppUtils.double2BigDecimal(mParam.money).
                    compareTo(AppUtils.double2BigDecimal(Double.valueOf(dataBean.getCondition()))) ==1
            || AppUtils.double2BigDecimal(mParam.money).
                        compareTo(AppUtils.double2BigDecimal(Double.valueOf(dataBean.getCondition())))==0) {
                return true;
            }
        }else {
            Log.d(TAG,"-----"+AppUtils.double2BigDecimal(mParam.money)
            .compareTo(AppUtils.double2BigDecimal(Double.valueOf(dataBean.getCondition())))+"");
            if (AppUtils.double2BigDecimal(mParam.money).compareTo(AppUtils.double2BigDecimal(Double.valueOf(dataBean.getCondition()))) ==1  || AppUtils.double2BigDecimal(mParam.money).compareTo(AppUtils.double2BigDecimal(Double.valueOf(dataBean.getCondition())))==0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the screen: reads the order from the arguments, sets up the balance refresh button,
     * wires every view and starts the rate request in initView, then loads coupons with
     * doChargeChoose.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        mParam = (TYPayParam) arguments.getSerializable("param");

        if (mParam != null) {
            LG.e("tysdk_pay_param", mParam.toString());
        }
        View v = inflater.inflate(Ry.layout.tysdkn_game_recharge_content, null, false);

        tysdkn_game_pay_refresh_iv = (ImageView) v.findViewById(Ry.id.tysdkn_game_pay_refresh_iv);
        RelativeLayout tysdkn_tv_select_pay = (RelativeLayout) v.findViewById(Ry.id.tysdkn_tv_select_pay);
        // Rotates the icon to 1080 degrees over 2 seconds, repeated up to 200 times, so it keeps
        // spinning until handler message 1000 cancels it.
        objectAnimator = ObjectAnimator.ofFloat(tysdkn_game_pay_refresh_iv,
                "rotation", 1080);
        objectAnimator.setDuration(2000);// 动画持续时间
        objectAnimator.setRepeatCount(200);// 动画的重复次数
        tysdkn_tv_select_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objectAnimator.start();// 开始执行动画
                queryBalance();
            }
        });

        // initView looks up the views that the coupon callbacks started by doChargeChoose write
        // to.
        initView(v);
        v.setClickable(true);
        doChargeChoose();
        return v;
    }

    /**
     * Fetches the current balance and shows the "remain" field of the JSON reply. On success the
     * spinner stops 2 seconds later; on a parse error or a failed request it stops at once.
     */
    private void queryBalance() {
        NetHandler.getusergamemoney(new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String body) {

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String remain = jsonObject.getString("remain");
                    mYbCount.setText(remain + "个");
                    handler.sendEmptyMessageDelayed(1000, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1000);
                }
            }

            @Override
            public void onFail(OnetError error) {
                handler.sendEmptyMessage(1000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up every view, attaches the click handlers and starts NetHandler.getRate; the pay page
     * stays hidden behind a progress bar until that request answers.
     */
    private void initView(View v) {
        tysdkn_pay_gridview = (GridView) v.findViewById(Ry.id.tysdkn_pay_gridview);
        tysdkn_cb_choose_coupon = (CheckBox) v.findViewById(Ry.id.tysdkn_cb_choose_coupon);
        tysdkn_tv_cz_integral = (TextView) v.findViewById(Ry.id.tysdkn_tv_cz_integral);
        tysdkn_tv_use_coupon = (TextView) v.findViewById(Ry.id.tysdkn_tv_use_coupon);
        tysdkn_recharge_icon_discount = (ImageView) v.findViewById(Ry.id.tysdkn_recharge_icon_discount);
        tysdkn_recharge_tv_cotent = (TextView) v.findViewById(Ry.id.tysdkn_recharge_tv_cotent);
        tysdkn_recharge_tv_discount = (TextView) v.findViewById(Ry.id.tysdkn_recharge_tv_discount);
        tysdkn_tv_cz_history = (TextView) v.findViewById(Ry.id.tysdkn_tv_cz_history);
        tysdkn_ll_game_pay_jf = (LinearLayout) v.findViewById(Ry.id.tysdkn_ll_game_pay_jf);
        tysdkn_rg_pay_list_layout = (LinearLayout) v.findViewById(Ry.id.tysdkn_rg_pay_list_layout);
        tysdkn_water_mark_tv1 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv1);
        tysdkn_water_mark_tv2 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv2);
        tysdkn_water_mark_tv3 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv3);
        tysdkn_water_mark_tv4 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv4);
        tysdkn_water_mark_tv5 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv5);
        tysdkn_water_mark_tv6 = (WaterMarkText) v.findViewById(Ry.id.tysdkn_water_mark_tv6);

        // Opens the order history page in a WebViewFragment titled 充值记录.
        tysdkn_tv_cz_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://sdk3.paygame.example/gameorder/run.html";
                onJump(WebViewFragment.newInstance(url, "充值记录", onFragJumpListener), WebViewFragment.TAG, "");
            }
        });
        // Keeps the coupon checkbox consistent with dataBean and isCondition and recomputes price
        // after each change. Calling setChecked(false) from inside this listener fires it again
        // with isChecked false, which clears checkFlag and discountValue and runs setData before
        // the outer call resumes.
        tysdkn_cb_choose_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no coupon the box cannot stay checked; the nested call that
                // setChecked(false) triggers takes this same branch and, with the box already off,
                // stops there.
                if (dataBean == null) {
                    tysdkn_tv_use_coupon.setText("暂未选择优惠券");
                    tysdkn_cb_choose_coupon.setChecked(false);
                    return;
                }
                if (isChecked) {
                    if (!isCondition()) {
                        tysdkn_cb_choose_coupon.setChecked(false);
                        tysdkn_tv_use_coupon.setText(Html.fromHtml("<font color=#F4340E>不满足使用条件</font>"));
                        checkFlag = false;
                    } else {
                        checkFlag = true;
                        tysdkn_tv_use_coupon.setText("使用" + dataBean.getTitle());
                        // A type-4 coupon keeps discountValue at 0; other types take their value
                        // off the price.
                        discountValue = dataBean.getType() == 4 ? 0 : dataBean.getValue();
                    }
                    // For a type-4 coupon the points line becomes money × bonus_points + money ×
                    // value, the same formula as in the MyCouponEvent handler.
                    if (dataBean.getType()==4) {
                            int  jifen = (int) (mParam.money * tyGameRateData.getBonus_points() + mParam.money * dataBean.getValue());
                            tysdkn_game_pay_jf.setText("可获得积分:" + jifen + "个");
                    }

                } else {
                    checkFlag = false;
                    discountValue = 0;
                }
                setData();
            }
        });
        tysdkn_rl_pay_page = (RelativeLayout) v.findViewById(Ry.id.tysdkn_rl_pay_page);
        tysdkn_pb = (ProgressBar) v.findViewById(Ry.id.tysdkn_progressbar);
        mNo_land_topay = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_no_land_topay);
        tysdkn_game_pay_jf_dialog = (ImageView) v.findViewById(Ry.id.tysdkn_game_pay_jf_dialog);
        // Shows the points explanation text from the init data; nothing happens when that data or
        // its text is missing.
        tysdkn_game_pay_jf_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TYAppService.sNewInitSdkBean == null)
                    return;
                String jifenjieshao = TYAppService.sNewInitSdkBean.jifenjieshao;
                Log.w("TYYSDK", "jifenjieshao : " + jifenjieshao);
                if (TextUtils.isEmpty(jifenjieshao)) return;
                Dialogs.showMessageDialog(getActivity(), "积分说明", jifenjieshao, "我知道了");
            }
        });
        tysdkn_game_pay_vip_dialog = (ImageView) v.findViewById(Ry.id.tysdkn_game_pay_vip_dialog);
        // Same as the points dialog, but with the VIP text.
        tysdkn_game_pay_vip_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TYAppService.sNewInitSdkBean == null)
                    return;
                String vipjieshao = TYAppService.sNewInitSdkBean.vipjieshao;
                if (TextUtils.isEmpty(vipjieshao)) return;
                Dialogs.showMessageDialog(getActivity(), "VIP说明", vipjieshao, "我知道了");
            }
        });
        mYbCount = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_yb_count_land);
        tysdkn_game_pay_jf = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_jf);
        tysdkn_tv_game_pay_change_discount = (RelativeLayout) v.findViewById(Ry.id.tysdkn_tv_game_pay_change_discount);
        // Stores the order money as a float in TYRCode.money and opens ChooseDiscountFragment with
        // the current coupon, which may be null.
        tysdkn_tv_game_pay_change_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYRCode.money = Float.parseFloat(mParam.money + "");
                onJump(ChooseDiscountFragment.newInstance(TAG, onFragJumpListener, dataBean), ChooseDiscountFragment.TAG, "");

            }
        });
        // Shows the cached balance right away when one exists; queryBalance and YBNumberEvent
        // refresh it later.
        BigDecimal usertyb = TYAppService.usertyb;
        if (null != usertyb) {
            String usertybStr = usertyb.toString() + "个";
            mYbCount.setText(usertybStr);
        }

        // The back button ends the flow through the failure callback with the cancel message and
        // the order money.
        v.findViewById(Ry.id.tysdkn_game_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.onPayReqFail(getActivity(), "取消支付", mParam.money);
            }
        });
        mNo_land_view = v.findViewById(Ry.id.tysdkn_game_pay_bottom);
        mPrice = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_price);
        mCurrentZK = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_zk);
        tysdkn_layout_game_pay_zk = (RelativeLayout) v.findViewById(Ry.id.tysdkn_layout_game_pay_zk);
        mNeedPay = (TextView) v.findViewById(Ry.id.tysdkn_game_pay_pay);
        // The pay button; every payment starts in toPay.
        mNo_land_topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        AppUtils.setTextViewBackground(mNo_land_topay);

        // Hides the pay page and shows the spinner until the rate reply arrives; onSuccess
        // reverses this.
        tysdkn_pb.setVisibility(View.VISIBLE);
        tysdkn_rl_pay_page.setVisibility(View.GONE);
        NetHandler.getRate(new NewNetCallBack<TYGameRateData>() {
            @Override
            public void onSuccess(TYGameRateData body) {
                tysdkn_pb.setVisibility(View.GONE);
                tysdkn_rl_pay_page.setVisibility(View.VISIBLE);
                if (body != null) {
                    // tyGameRateData is assigned before showPayMethodList, whose initPay calls
                    // setData, which reads the bonus points from it. The same list feeds both the
                    // radio rows and the grid adapter, and payWay starts at its first entry.
                    tyGameRateData = body;
                    showPayMethodList(body.payway);
                    adapter = new PayListAdapter(getActivity(), body.payway);
                    payWay = body.payway.get(0);
                    adapter.setOnclickListener(GamePayFragment.this);
                    tysdkn_pay_gridview.setAdapter(adapter);
                } else return;
                // Points row: hidden when the game gives no bonus points, otherwise shows money ×
                // bonus_points cut to an int, e.g. 25 × 2 = 50.
                if (tyGameRateData.getBonus_points()==0) {
                    tysdkn_ll_game_pay_jf.setVisibility(View.GONE);
                }else{
                    tysdkn_ll_game_pay_jf.setVisibility(View.VISIBLE);
                    int jifen = (int) (mParam.money * tyGameRateData.getBonus_points());
                    tysdkn_game_pay_jf.setText("可获得积分:" + jifen + "个");
                }
                body.canZFB();
                body.canWX();
                body.canWFT();
                body.canYB();
                body.canNOW();
                alipayh5 = body.canAlipayH5();
            }

            @Override
            public void onFail(OnetError error) {
                tysdkn_pb.setVisibility(View.GONE);
                if (error != null) {
                    String msg = error.getMsg();
                    show(msg);
                } else show("onFail null");
            }
        });
    }

    /**
     * Selects a pay group as if its button were tapped; PayTypeClick.onClick does not read its
     * view, so null is passed.
     */
    void firstChoose(int type) {
        clearStatus();
        new PayTypeClick(type).onClick(null);
    }

    /**
     * Recomputes the order amount, discount label, points visibility and price from mParam.money,
     * discountValue, payType and TYAppService.rate. Call it after any of those change, since toPay
     * and the pay requests read the resulting price.
     */
    void setData() {
        Log.d(TAG, "setData()" + mParam.money);

        // Order amount rounded half up to two places: money 12.5 shows ￥12.50.
        BigDecimal datam1 = new BigDecimal(mParam.money);
        BigDecimal setScale1 = datam1.setScale(2, BigDecimal.ROUND_HALF_UP);
        mPrice.setText("订单金额: ￥" + setScale1.toString());

        AppUtils.getApplicationName(getActivity());

        if (payType != 3) {
            // The discount label only changes when rate is strictly between 0 and 1: rate 0.85
            // gives 8.5, shown as "8.5折".
            if (TYAppService.rate > 0 && TYAppService.rate * 10 < 10) {
                BigDecimal bg = new BigDecimal(TYAppService.rate * 10);
                double discount = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mCurrentZK.setText(String.valueOf(discount) + "折");
                tysdkn_layout_game_pay_zk.setVisibility(View.VISIBLE);
            }
            if (tyGameRateData != null && tyGameRateData.getBonus_points() > 0) {//有积分收益时显示积分
                tysdkn_game_pay_jf.setVisibility(View.VISIBLE);
                tysdkn_game_pay_jf_dialog.setVisibility(View.VISIBLE);
            }
        } else if (payType == 3) {//宇币支付时不显示折扣和积分
            tysdkn_game_pay_jf.setVisibility(View.GONE);
            tysdkn_layout_game_pay_zk.setVisibility(View.GONE);
            tysdkn_game_pay_jf_dialog.setVisibility(View.GONE);
        }
        // money goes to float through its string form before the coupon is subtracted.
        float mn = Float.valueOf(String.valueOf(mParam.money));
        Log.w("TYYSDK", "mn : " + mn + "          payType : " + payType);

        if (payType == 3) {
            tysdkn_layout_game_pay_zk.setVisibility(View.GONE);
            // The platform currency ignores the rate: amount = money − discountValue, formatted
            // with df. Example: 100 − 10 gives "90.00"; a result at or below zero becomes 0.00.
            Double money = Double.valueOf(df.format(mn-discountValue));

            Log.w("TYYSDK", "money : " + money);
            String mmoney = String.valueOf(money);

            BigDecimal datam = new BigDecimal(mmoney);
            BigDecimal setScale = datam.setScale(2, BigDecimal.ROUND_HALF_UP);
            if (isCondition()&&checkFlag){
                setScale = setScale.setScale(2, BigDecimal.ROUND_HALF_UP);
                Log.w("TYYSDK", "setScale  if11111 : " + setScale.toString());
            }
            if (Double.valueOf(setScale.toString()) <= 0) {
                setScale = new BigDecimal(0);
                setScale = setScale.setScale(2, BigDecimal.ROUND_HALF_UP);
                Log.w("TYYSDK", "setScale  if222222 : " + setScale.toString());
            }
            String html = "<font color='#E6454A' size='14sp'>" + setScale.toString() + "元</font>";
            mNeedPay.setText(Html.fromHtml(html));
            price = setScale.toString();
        } else {
            // Other pay types apply the rate after the coupon: money 100, coupon 10 and rate 0.8
            // give 90 × 0.8 = 72, shown as 72.00. When rate is 0 or below, price and the amount
            // text keep their previous values.
            Double money = Double.valueOf(df.format(mn-discountValue));
            String mmoney = String.valueOf(money * TYAppService.rate);
            if (TYAppService.rate > 0) {
                BigDecimal datam = new BigDecimal(mmoney);
                BigDecimal setScale = datam.setScale(2, BigDecimal.ROUND_HALF_UP);
                if (Double.valueOf(setScale.toString()) <= 0) {
                    setScale = new BigDecimal(0);
                    setScale = setScale.setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                String html = "<font color='#E6454A' size='14sp'>" + setScale.toString() + "元</font>";
                mNeedPay.setText(Html.fromHtml(html));
                price = setScale.toString();
                Log.d(TAG, "setData()-->price" + price);
            }
        }
        // Only codes 1 to 3 reach setPayText; payType 4 leaves the text that was set above.
        switch (payType) {
            case 1:
                setPayText("支付宝");
                break;
            case 2:
                setPayText("微信");
                break;
            case 3:
                setPayText("宇币");
                break;
        }
    }

    /**
     * Two fixed decimals and no forced leading zero, so 0.5 formats as ".50"; Double.valueOf still
     * reads that back as 0.5.
     */
    private DecimalFormat df = new DecimalFormat("#.00");
    @SuppressLint("SetTextI18n")
    private void setPayText(String s) {
        if (s.equals("宇币")) {
            String html = "<font color='#E6454A' size='14sp'>" + price + "元</font>";
            mNeedPay.setText(Html.fromHtml(html));
        } else {
            Double money = Double.valueOf(df.format(Float.parseFloat(price)-discountValue));
            if (money>= 1){
                String html = "<font color='#E6454A' size='14sp'>" + money + "元</font>";
            }else{
                String html = "<font color='#E6454A' size='14sp'>0" + money + "元</font>";
            }
          }
      }
    void clearStatus() {

    }

    /**
     * Shows or hides the options for a pay group, records it in payType and recomputes the price.
     * Groups 1 and 2 show the points row only when bonus points are positive and enable the coupon
     * row.
     */
    void choose(int type) {

        clearStatus();
        switch (type) {
            case 1://支付宝

                tysdkn_game_pay_jf.setVisibility(View.VISIBLE);
                payType = 1;
                if (tyGameRateData != null && tyGameRateData.getBonus_points() > 0) {
                    tysdkn_ll_game_pay_jf.setVisibility(View.VISIBLE);
                } else {
                    tysdkn_ll_game_pay_jf.setVisibility(View.GONE);
                }
                tysdkn_recharge_icon_discount.setBackgroundResource(Ry.drawable.tysdkn_recharge_icon_discount);
                tysdkn_tv_game_pay_change_discount.setClickable(true);
                tysdkn_recharge_tv_discount.setVisibility(View.VISIBLE);
                tysdkn_tv_game_pay_change_discount.setVisibility(View.VISIBLE);
                break;
            case 2:
                //微信
                tysdkn_game_pay_jf.setVisibility(View.VISIBLE);
                payType = 2;
                if (tyGameRateData != null && tyGameRateData.getBonus_points() > 0) {
                    tysdkn_ll_game_pay_jf.setVisibility(View.VISIBLE);
                } else {
                    tysdkn_ll_game_pay_jf.setVisibility(View.GONE);
                }
                tysdkn_recharge_icon_discount.setBackgroundResource(Ry.drawable.tysdkn_recharge_icon_discount);
                tysdkn_tv_game_pay_change_discount.setClickable(true);
                tysdkn_recharge_tv_discount.setVisibility(View.VISIBLE);
                tysdkn_tv_game_pay_change_discount.setVisibility(View.VISIBLE);
                break;
            // The platform currency hides the points row and the coupon row.
            case 3:
                //宇币
                payType = 3;
                tysdkn_game_pay_jf.setVisibility(View.INVISIBLE);
                tysdkn_ll_game_pay_jf.setVisibility(View.GONE);
                tysdkn_tv_game_pay_change_discount.setVisibility(View.GONE);
                break;
            // Code 4 only sets the code and shows the points text; no switch in this class starts
            // a payment for it.
            case 4:
                tysdkn_game_pay_jf.setVisibility(View.VISIBLE);
                payType = 4;
                break;
        }

        setData();
    }

    @Override
    void onScreenOrientationChange(boolean isLand) {
        if (isLand) { //横屏
            mNo_land_view.setVisibility(View.GONE);
        } else { //竖屏
            mNo_land_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid adapter callback: the position is stored as payType as it is, so setData and toPay
     * treat position 1 as Alipay, 2 as WeChat and 3 as the platform currency; the payType string
     * argument is not read.
     */
    @Override
    public void payType(String payType, int pos, String payWay) {
        this.payType = pos;
        this.payWay = payWay;
        setData();
    }

    /**
     * Click handler bound to one pay group: choose applies it, then the coupon box is checked
     * again against the new group.
     */
    private class PayTypeClick implements View.OnClickListener {
        int type;

        PayTypeClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            choose(type);
            // Checking the box runs its listener, which applies the discount; a failing coupon of
            // any type but 4 is unchecked with a red notice, while a failing type-4 coupon is left
            // as it was.
            if (isCondition()) {
                tysdkn_cb_choose_coupon.setChecked(true);
            } else {
                if (null != dataBean && dataBean.getType() != 4) {
                    tysdkn_cb_choose_coupon.setChecked(false);
                    tysdkn_tv_use_coupon.setText(Html.fromHtml("<font color=#F4340E>不满足使用条件</font>"));
                }
            }
        }
    }


    /**
     * Closes the waiting dialog from showDialog if it is still on screen; does nothing when none
     * is open.
     */
    private void dismissDialog() {
        if (payingDialog != null && payingDialog.isShowing()) {
            payingDialog.dismiss();
        }
    }

    /**
     * Handler passed to NetHandler.Alipay; message 1000 carries a result string that PayResult
     * parses, and any other what is reported as cancelled or interrupted.
     */
    @SuppressLint("HandlerLeak")
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Status 9000 reports success, 8000 reports failure with a "confirming"
                    // message, anything else a plain failure; every outcome carries the order
                    // money.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            AppUtils.onPayReqFail(getActivity(), "支付结果确认中", mParam.money);
                        } else {
                            // 其他值判断为支付失败
                            AppUtils.onPayReqFail(getActivity(), "支付失败", mParam.money);

                        }
                    }
                    break;
                default:
                    AppUtils.onPayReqFail(getActivity(), "支付取消或者支付过程供遇到的问题,中断了支付", mParam.money);
                    break;
            }
        }
    };

    /**
     * Official WeChat path: asks the server for a URL (officialweixinconfig), opens it with
     * ACTION_VIEW and posts FinishSDKEvent. Success is reported to the game by a timer 10 seconds
     * later rather than from a returned status.
     */
    private void goWXPay() {
        if (getActivity() == null)
            return;
        // This method dismisses the dialog returned here on both outcomes.
        final AlertDialog alertDialog = showDialog();
        NetHandler.WXPay(getActivity(), mParam.roleid, mParam.money, price, mParam.productname, mParam.productdesc, mParam.remark,
                mParam.serverid, mParam.attach, coupon_id, new NewNetCallBack<WXGFBean>() {

                    @Override
                    public void onSuccess(WXGFBean wxGFBean) {
                        alertDialog.dismiss();
                        String officialweixinconfig = wxGFBean.officialweixinconfig;
                        Uri content_url = Uri.parse(officialweixinconfig);
                        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                        startActivity(intent);
                        EventBus.getDefault().post(new FinishSDKEvent());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
                            }
                        }, 10000);
                    }

                    @Override
                    public void onFail(OnetError error) {
                        show(error.getMsg());
                        Log.w("TYYSDK", "onFail");
                        alertDialog.dismiss();
                    }
                });

    }
    /**
     * Code string of the chosen pay way, one of the constants at the end of the class; set by
     * initPay, switchPayMethod and the grid callback, possibly replaced in goWxPay, and sent with
     * the WFTpay and Alipay requests.
     */
    String payWay="";
    /**
     * WeChat-family path. It checks in order that WeChat is installed, canGoAppWechat (shows a
     * dialog and stops), the SPAY_SMALL override and canWX, which hands off to goWXPay; otherwise
     * it calls WFTpay and branches on payWay and nowPAY to launch the matching plugin or URL.
     */
    private void goWxPay() {

        if (getActivity() == null)
            return;

        if (!AppUtils.isWeixinAvailable(getActivity())) {
            show("没有安装微信!");
            return;
        }

        if (tyGameRateData.canGoAppWechat()) {
            Dialogs.toAppPayDialog(getActivity(), 2, TYAppService.sNewInitSdkBean.nowechat_text);
            return;
        }
        // When the server lists SPAY_SMALL among its pay ways it replaces the selected payWay, and
        // the callback then casts the result to SpaySmallBean.
        if (tyGameRateData.getPayway().contains(SPAY_SMALL)) {
            payWay = SPAY_SMALL;
        }
        Log.w("TYYSDK", "tyGameRateData.canWX() : " + tyGameRateData.canWX());
        if (tyGameRateData.canWX()) {//使用官方微信
            goWXPay();
            return;
        }
        if (!nowPAY) {
            showDialog();
        }
        NetHandler.WFTpay(getActivity(), mParam.roleid, mParam.money, price, coupon_id, mParam.productname, mParam.productdesc, mParam.remark,
                mParam.serverid, mParam.attach, payWay, new NetCallBack() {
                    @Override
                    public <T> void onInitSuccess(T result) {
                        Log.w("TYYSDK", "result : " + result);
                        if (result == null) return;

                        // Mini-program payment: the token, app id, mini program id and type from
                        // spayconfig go into a RequestMsg with PAY_MINI_PROGRAM and are handed to
                        // PayPlugin; it returns before the 10-second success timer.
                        if (null != payWay  && payWay.equals(SPAY_SMALL)) {
                            SpaySmallBean spaySmallBean = (SpaySmallBean) result;
                            RequestMsg requestMsg = new RequestMsg();
                            requestMsg.setTokenId(spaySmallBean.getSpayconfig().getToken_id());
                            requestMsg.setAppId(spaySmallBean.getSpayconfig().getWx_app_id());
                            requestMsg.setMiniProgramId(spaySmallBean.getSpayconfig().getWx_mini_id());
                            requestMsg.setMiniProgramType(spaySmallBean.getSpayconfig().getWx_mini_type());
                            requestMsg.setTradeType(MainApplication.PAY_MINI_PROGRAM);
                            PayPlugin.unifiedH5Pay(getActivity(), requestMsg);
                            return;
                        }
                        // The Z_PAY_WEI_XIN result carries a URL-encoded link; it is decoded as
                        // UTF-8, opened with ACTION_VIEW, and FinishSDKEvent is posted. This
                        // branch also returns before the timer.
                        if (!TextUtils.isEmpty(payWay)&&payWay.equals(Z_PAY_WEI_XIN)){
                            ZYFPayBean zyfPayBean = (ZYFPayBean) result;
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Log.w("TYYSDK", "zyfPayBean.zpayconfig.url : " + zyfPayBean.zpayconfig.url);
                                String url = URLDecoder.decode(zyfPayBean.zpayconfig.url, "UTF-8");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                                EventBus.getDefault().post(new FinishSDKEvent());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            return;
                        }


                        // With nowPAY the result is a WFTData whose pay_info goes to the Ipaynow
                        // plugin on the main looper; the plugin's own callback then reports the
                        // outcome.
                        if (nowPAY) {


                            WFTData data = (WFTData) result;
                            if (data == null) {
                                return;
                            }
                            final String payinfo = data.getPay_info();
                            if (!TextUtils.isEmpty(payinfo) && mIpaynowplugin != null) {

                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIpaynowplugin.setCallResultReceiver(new ReceivePayResult() {
                                            public void onIpaynowTransResult(ResponseParams responseParams) {

                                                String respCode = responseParams.respCode;
                                                String errorCode = responseParams.errorCode;
                                                String errorMsg = responseParams.respMsg;

                                                StringBuilder temp = new StringBuilder();
                                                // respCode 00 means success, 02 cancelled, 01 failed
                                                // with error code and reason, 03 unknown; any other
                                                // code is echoed raw. Only 00 calls onPayReqSuc, all
                                                // others pass the built text to onPayReqFail.
                                                if (respCode.equals("00")) {
                                                    temp.append("交易状态:成功");

                                                } else if (respCode.equals("02")) {
                                                    temp.append("交易状态:取消");

                                                } else if (respCode.equals("01")) {
                                                    temp.append("交易状态:失败").append("\n").append("错误码:")
                                                            .append(errorCode).append("原因:" + errorMsg);

                                                } else if (respCode.equals("03")) {
                                                    temp.append("交易状态:未知").append("\n").append("原因:" + errorMsg);

                                                } else {
                                                    temp.append("respCode=").append(respCode).append("\n")
                                                            .append("respMsg=").append(errorMsg);
                                                }
                                                if (respCode.equals("00")) {
                                                    AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
                                                } else {
                                                    AppUtils.onPayReqFail(getActivity(), temp.toString(), mParam.money);
                                                }
                                            }
                                        }).pay(payinfo);

                                    }
                                });
                                return;

                            }
                        } else {
                            // Otherwise the WFTData's amount, token and order number go to
                            // PayPlugin as a WAP WeChat payment, and WFTPayEvent carries the order
                            // money.
                            if (result != null) {
                                WFTData data = (WFTData) result;
                                RequestMsg requestMsg = new RequestMsg();
                                requestMsg.setMoney(Double.valueOf(data.getPayamount()));
                                requestMsg.setTokenId(data.getToken_id());
                                requestMsg.setOutTradeNo(data.getOrder_no());
                                requestMsg.setTradeType(MainApplication.PAY_WX_WAP);
                                PayPlugin.unifiedH5Pay(getActivity(), requestMsg);
                                EventBus.getDefault().post(new WFTPayEvent(mParam.money));
                            }

                        }
                        // Reached by the WAP branch, and by the nowPAY branch when pay_info is
                        // empty or the plugin is not set; success is reported 10 seconds later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.w("TYYSDK", " wx pay success");
                                AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
                            }
                        }, 10000);
                    }

                    // A non-null result is read as ErrorMsg and its message passed on; otherwise
                    // the failure carries a null message.
                    @Override
                    public <T> void onInitFail(T result) {
                        if (null != result) {
                            ErrorMsg msg = (ErrorMsg) result;
                            AppUtils.onPayReqFail(getActivity(), msg.msg, mParam.money);
                        } else {
                            AppUtils.onPayReqFail(getActivity(), null, mParam.money);
                        }
                    }
                },nowPAY);
    }

    /**
     * Pays from the platform-currency balance with an empty payway. Both outcomes close the
     * waiting dialog and call getpayaccount(null) before reporting, so the account data is
     * requested again whether or not the payment went through.
     */
    private void payYXB() {
        if (getActivity() == null)
            return;
        showDialog();
        NetHandler.TYBPay(getActivity(), mParam.roleid, mParam.money, price, mParam.productname, mParam.productdesc, mParam.remark, mParam.serverid,
                mParam.attach, "", coupon_id, new NetCallBack() {
                    @Override
                    public <T> void onInitSuccess(T result) {
                        dismissDialog();

                        NetHandler.getpayaccount(null);
                        AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);

                    }

                    @Override
                    public <T> void onInitFail(T result) {
                        dismissDialog();

                        NetHandler.getpayaccount(null);
                        ErrorMsg error = (ErrorMsg) result;
                        // Without an ErrorMsg the message is just 支付失败.
                        AppUtils.onPayReqFail(getActivity(), "支付失败" + (error == null ? "" : error.msg), mParam.money);
                    }
                });

    }

    /**
     * Pay button entry: fixes coupon_id from the checkbox, then dispatches by payType.
     */
    private void toPay() {
        if (dataBean != null && tysdkn_cb_choose_coupon.isChecked()) {
            coupon_id = dataBean.getId();
        } else {
            coupon_id = 0;
        }
        // A zero amount always goes through the platform-currency request, whatever group is
        // selected; e.g. a coupon worth 10 on a 10 order clamps price to 0.00.
        if (Double.valueOf(price) == 0) {
            payYXB();
            return;
        }
        Log.w("TYYSDK", "payType : " + payType);
        // Any payType other than 1, 2 or 3, such as 4 from choose, starts nothing.
        switch (payType) {
            case 1:
                // 走支付宝
                goAlipay();
                break;
            case 2:
                // 微信
                goWxPay();
                break;
            case 3:
                // 宇币
                payYXB();
                break;
        }

    }

    /**
     * 走支付宝
     */
    private void goAlipay() {
        // When canGoAppAlipay is true only a dialog with noalipay_text is shown and no request is
        // made.
        if (tyGameRateData.canGoAppAlipay()){
            Dialogs.toAppPayDialog(getActivity(), 1, TYAppService.sNewInitSdkBean.noalipay_text);
            return;
        }
        // A null activity is only logged; the request still goes out with it.
        FragmentActivity activity = getActivity();
        if (activity == null)
            Log.e(TAG, "goalipay act is null");
        String payway=alipayh5?ALIPAYH5:ALIPAY;
        showDialog();
        Log.d(TAG, "price==" + price+"discountValue=="+discountValue);
        Log.w("TYYSDK", "payway : " + payWay);
        // The request carries the selected payWay code and coupon_id, and aliHandler is handed
        // over with it.
        NetHandler.Alipay(activity, mParam.roleid, mParam.money, price, mParam.productname, mParam.productdesc,
                mParam.remark, mParam.serverid, mParam.attach, payWay, coupon_id,
                aliHandler, new NetCallBack() {
                    @Override
                    public <T> void onInitSuccess(T result) {
                        Log.w("TYYSDK", "onInitSuccess : " + result);
                        // ALIPAYH5: the result is a URL string opened in the Alipay client when
                        // installed, then FinishSDKEvent is posted; without the client only a
                        // notice appears. Pay ways other than ALIPAYH5 and Z_PAY_ALI_PAY take no
                        // action in this callback.
                        if (payWay.equals(ALIPAYH5)) {//h5支付宝

                            dismissDialog();
                            if (AppUtils.checkAliPayInstalled(getActivity())) {//检查是否安装了支付宝
                                try {
                                    Log.w("TYYSDK", "startActivity : " + result);
                                    getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) result)));
                                    EventBus.getDefault().post(new FinishSDKEvent());
                                } catch (Exception e) {
                                    AppUtils.onPayReqFail(getActivity(), "支付失败", mParam.money);
                                }
                            } else {
                                AppUtils.show(getActivity(), "您未安装支付宝客户端！");
                            }
                        } else if (payWay.equals(Z_PAY_ALI_PAY)) {
                            // Z_PAY_ALI_PAY opens the returned URL, posts FinishSDKEvent and
                            // reports success on a 10-second timer.
                            Uri content_url = Uri.parse((String) result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                            startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
                                    Log.w("TYYSDK", " zfb pay success");
                                }
                            }, 10000);
                            EventBus.getDefault().post(new FinishSDKEvent());
                        }
                    }

                    // A failure shows the server message through show and reports it with the
                    // money; a null result reports a null message.
                    @Override
                    public <T> void onInitFail(T result) {
                        if (null != result) {
                            ErrorMsg msg = (ErrorMsg) result;
                            show(msg.msg);
                            AppUtils.onPayReqFail(getActivity(), msg.msg, mParam.money);
                        } else {
                            AppUtils.onPayReqFail(getActivity(), null, mParam.money);
                        }
                    }
                });
    }


    /**
     * Single waiting dialog shared by showDialog, dismissDialog and onDestroyView.
     */
    private AlertDialog payingDialog;

    /**
     * Replaces any visible waiting dialog with a new title-only one and returns it; the pay paths
     * call it before their request.
     */
    public AlertDialog showDialog() {
        if (payingDialog != null && payingDialog.isShowing()) {
            payingDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("支付中...");
        payingDialog = builder.show();

        return payingDialog;
    }

    /**
     * Closes the waiting dialog so it does not outlive the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (payingDialog != null) {
            payingDialog.dismiss();
        }
    }

    /**
     * Number of usable coupons found by doChargeAuto; handler message 1 prints it and a value of 0
     * greys out the coupon row.
     */
    private int max = 0;

    /**
     * Counts the coupons usable for this order and updates the coupon row through handler
     * messages: 1 prints the count, 2 also disables the row when none qualify, and 419 covers a
     * null or empty list.
     */
    private void doChargeAuto(final MyCouponListBean couponList) {
        // setData runs first so price holds the current amount before it is parsed below.
        setData();
        if (null != couponList&&couponList.getData().size()>0) {
            Log.e("TAG", couponList.toString());
                List<MyCouponListBean.DataBean> couponDataBeans = couponList.getData();
            double value=0;
            List<MyCouponListBean.DataBean> userForBean = new ArrayList<>();
            Log.d(TAG, price+"==price");
                Float newPrice = Float.parseFloat(price);
               Log.d(TAG, newPrice+"==newPrice");
                for (MyCouponListBean.DataBean couponDataBean : couponDataBeans) {
                    // A coupon counts when its minimum is at most the order money and it is type
                    // 6, type 4, or type 1 while TYRCode.scene is 1. Example: money 50 with (type
                    // 6, min 30) and (type 1, min 60) counts 1.
                    if (Float.parseFloat(couponDataBean.getCondition()) <= mParam.money) {
                        if (couponDataBean.getType() == 6 || (couponDataBean.getType() == 1 && TYRCode.scene == 1) || (couponDataBean.getType() == 4)) {
                            userForBean.add(couponDataBean);
                            max++;
                        }
                    }
                }
                handler.sendEmptyMessage(1);
            if (max == 0) {
                handler.sendEmptyMessage(2);
            }
        } else {
            handler.sendEmptyMessage(419);
        }
    }

    /**
     * UI updates for the coupon row (what 1, 2 and 419) and for the balance spinner (1000).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows "有 N 张优惠券可用" with max in red and enables the coupon row.
                case 1:
                    Log.e("TAG", max + "______1");
                    tysdkn_recharge_tv_cotent.setText(Html.fromHtml("有" + "<font color='#F4340E'> " + max + " </font>" + "张优惠券可用"));
                    tysdkn_recharge_icon_discount.setBackgroundResource(Ry.drawable.tysdkn_recharge_icon_discount);
                    tysdkn_tv_game_pay_change_discount.setClickable(true);
                    break;
                // Greys the coupon icon and stops the coupon list from opening; sent after message
                // 1 when max is 0.
                case 2:
                    Log.e("TAG", max + "______2");
                    tysdkn_recharge_icon_discount.setBackgroundResource(Ry.drawable.tysdkn_recharge_icon_discount_unuse);
                    tysdkn_tv_game_pay_change_discount.setClickable(false);
                    break;
                // No coupon data: prints a count of 0 and disables the row.
                case 419:
                    Log.e("TAG", max + "______419");
                    tysdkn_recharge_tv_cotent.setText(Html.fromHtml("有" + "<font color='#F4340E'> 0 </font>" + "张优惠券可用"));
                    tysdkn_recharge_icon_discount.setBackgroundResource(Ry.drawable.tysdkn_recharge_icon_discount_unuse);
                    tysdkn_tv_game_pay_change_discount.setClickable(false);
                    break;
                // Stops the refresh-icon rotation started by the balance button.
                case 1000:
                    objectAnimator.cancel();
                    break;
            }
        }
    };

    /**
     * Requests the user's coupon list with the session token, preferring TYAppService.token and
     * falling back to TRCore.tianyuyou_token; the result goes to doChargeAuto, while a failure is
     * only logged.
     */
    private void doChargeChoose() {
        String token = "";
        if (!TextUtils.isEmpty(TYAppService.token)) {
            token = TYAppService.token;
        } else {
            token = TRCore.tianyuyou_token;
        }
        NetHandler.getMyCouponList(token, TYAppService.appid,1, new NewNetCallBack<MyCouponListBean>() {
            @Override
            public void onSuccess(final MyCouponListBean couponList) {
                Log.e("TAG", couponList.toString());
                doChargeAuto(couponList);
            }

            @Override
            public void onFail(OnetError error) {
                Log.e("TAG", error.toString());
            }
        });
    }

    /**
     * Pay-way codes matched against the server's payway list: the first three map to payType 1,
     * the six WeChat-family codes to 2 and GAMEPAY to 3 in showItemPayMethod, switchPayMethod and
     * initPay; PTB is not part of that mapping.
     */
    public static final String ALIPAY = "alipay";
    public static final String ALIPAYH5 = "alipayh5";
    public static final String Z_PAY_ALI_PAY = "z_pay_ali_pay";
    public static final String NOWWEIXIN = "nowweixin";
    public static final String WEIXIN = "weixin";
    public static final String Z_PAY_WEI_XIN = "z_pay_wei_xin";
    public static final String OFFWEIXIN = "officialweixin";
    public static final String SPAY_SMALL = "spay_small";
    public static final String FU_IOU_SMALL = "fu_iou_small";
    public static final String GAMEPAY = "gamepay";
    public static final String PTB= "ptb";//平台币充值

    /**
     * 设置的支付方式
     *
     * @param payWay
     */
    public void showPayMethodList(List<String> payWay) {
        // Adds one row per pay-way code to the list layout: a radio button with icon and label,
        // plus a check-mark image to its right. Row 0 starts marked and calls initPay; the marks
        // are collected in imageViews so a click can move the mark.
        List<ImageView> imageViews = new ArrayList<>();

        String payMethod = null;
        if (payWay != null && payWay.size() > 0) {
            for (int i = 0; i < payWay.size(); i++) {
                payMethod = payWay.get(i);

                RadioGroup.LayoutParams linearParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                linearParams.leftMargin = 66;
                linearParams.rightMargin = 66;

                //支付方式相关view加入到这个layout
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.topMargin = 10;
                RadioButton radioButton = new RadioButton(mContext);
                // Ids start at 1 and switchPayMethod subtracts 1 to index both imageViews and
                // payWay; the id has to be set before the RIGHT_OF rule below refers to it.
                radioButton.setId(i + 1);  //id从1开始

                // Removes the radio circle so only the top icon and the text show.
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablePadding(3);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(10);
                radioButton.setTextColor(0xff333333);

                showItemPayMethod(payMethod, radioButton);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "v" + v.getId());
                        // The listener reads imageViews when clicked, by which time every row has
                        // been added.
                        switchPayMethod(v.getId(), imageViews, payWay);


                    }
                });
                relativeLayout.addView(radioButton, relativeParams);

                //选中标记图标
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(36, 36);
                iconParams.addRule(RelativeLayout.RIGHT_OF, radioButton.getId());  //放在单选按钮右侧
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(Ry.drawable.tysdk_pay_method_select);
                // imageViews index i matches radio id i + 1.
                imageViews.add(i, imageView);

                if (i == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    initPay(payWay);

                } else {
                    imageView.setVisibility(View.INVISIBLE);

                }

                relativeLayout.addView(imageView, iconParams);


                //将这一行加到支付方式列表
                tysdkn_rg_pay_list_layout.addView(relativeLayout, linearParams);

            }


        }
    }

    /**
     * Sets the top icon and label by pay-way group; a code outside the three groups gets no icon
     * and null text. Returns the same button it was given.
     */
    public RadioButton showItemPayMethod(String payMethod, RadioButton radioButton) {
        String payMethodText[] = {"支付宝", "微信", "宇币"};
        int payIcon[] = {Ry.drawable.tysdkn_alipay_icon, Ry.drawable.tysdkn_wechat_icon_new, Ry.drawable.tysdkn_yubi_icon};
        Drawable top = null;
        String payMethodString = null;

        if (ALIPAY.equals(payMethod) || ALIPAYH5.equals(payMethod) || Z_PAY_ALI_PAY.equals(payMethod)) {

            top = getResources().getDrawable(payIcon[0]);
            payMethodString = payMethodText[0];

        } else if (NOWWEIXIN.equals(payMethod) || WEIXIN.equals(payMethod) || OFFWEIXIN.equals(payMethod) || SPAY_SMALL.equals(payMethod) || FU_IOU_SMALL.equals(payMethod) || Z_PAY_WEI_XIN.equals(payMethod)) {

            top = getResources().getDrawable(payIcon[1]);
            payMethodString = payMethodText[1];

        } else if (GAMEPAY.equals(payMethod)) {

            top = getResources().getDrawable(payIcon[2]);

            payMethodString = payMethodText[2];

        }
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        radioButton.setText(payMethodString);
        return radioButton;
    }
    /**
     * Hides every mark, shows the one for the clicked row, then maps that row's code to payType as
     * initPay does and stores it in payWay before recomputing the price.
     */
    public void switchPayMethod(int id, List<ImageView> imageViews, List<String> payWay) {

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            imageView.setVisibility(View.INVISIBLE);

        }

        // id comes from the radio button, so id − 1 is its row: id 2 marks imageViews[1] and reads
        // payWay[1].
        imageViews.get(id - 1).setVisibility(View.VISIBLE);
        String payMethod = payWay.get(id - 1);

        if (ALIPAY.equals(payMethod) || ALIPAYH5.equals(payMethod) || Z_PAY_ALI_PAY.equals(payMethod)) {
            payType = 1;
        } else if (NOWWEIXIN.equals(payMethod) || WEIXIN.equals(payMethod) || OFFWEIXIN.equals(payMethod) || SPAY_SMALL.equals(payMethod) || FU_IOU_SMALL.equals(payMethod) || Z_PAY_WEI_XIN.equals(payMethod)) {
            payType = 2;
        } else if (GAMEPAY.equals(payMethod)) {
            payType = 3;
        }
        this.payWay = payMethod;
        setData();

    }

    /**
     * Sets payType and payWay from the first listed code and recomputes the price; a code outside
     * the known groups keeps the previous payType, 3 by default. The list must not be empty.
     */
    public void initPay(List<String> payWay) {
        String payMethod = payWay.get(0);
        if (ALIPAY.equals(payMethod) || ALIPAYH5.equals(payMethod) || Z_PAY_ALI_PAY.equals(payMethod)) {
            payType = 1;
        } else if (NOWWEIXIN.equals(payMethod) || WEIXIN.equals(payMethod) || OFFWEIXIN.equals(payMethod) || SPAY_SMALL.equals(payMethod) || FU_IOU_SMALL.equals(payMethod) || Z_PAY_WEI_XIN.equals(payMethod)) {
            payType = 2;
        } else if (GAMEPAY.equals(payMethod)) {
            payType = 3;
        }
        this.payWay = payMethod;
        setData();
    }
}
