/*
 * Lists the user's coupons whose minimum spend fits the current order amount TYRCode.money and
 * reports the choice back over EventBus. newInstance stores the caller tag and the currently
 * selected coupon in the arguments, and onCreateView wires the back, no-coupon and list-item
 * actions before loadCoupons fetches coupons through NetHandler.getMyCouponList. The filtered
 * coupons and their row strings are built in one loop, so a list position is also an index into
 * coupons. Each exit calls onFragJumpListener.OnBack: the no-coupon button posts NoSelectEvent
 * first, an item click posts MyCouponEvent first, and the back button posts nothing.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentato.sdk.constan.TYRCode;
import com.sdk.tysdk.bean.MyCouponListBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.event.MyCouponEvent;
import com.sdk.tysdk.event.NoSelectEvent;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Ry;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券: 列出满足订单金额 (TYRCode.money) 的优惠券
 */
@SuppressLint("ValidFragment")
public class ChooseDiscountFragment extends NewBaseF {

    public static final String TAG = ChooseDiscountFragment.class.getSimpleName();

    private ListView listView;
    /**
     * Coupons that passed the amount filter, in display order; index i matches row i of the
     * adapter, which the item click relies on.
     */
    private List<MyCouponListBean.DataBean> coupons = new ArrayList<>();

    public ChooseDiscountFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    /**
     * selected may be null, in which case no row is checked after loading.
     */
    public static ChooseDiscountFragment newInstance(String fromTag, OnFragJumpListener onFragJumpListener, MyCouponListBean.DataBean selected) {
        Bundle args = new Bundle();
        args.putString("from", fromTag);
        args.putSerializable("selected", selected);
        ChooseDiscountFragment fragment = new ChooseDiscountFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        Log.w("TYYSDK", TAG + " from : " + getArguments().getString("from"));
        View v = inflater.inflate(Ry.layout.tysdkn_choose_discount, container, false);
        v.findViewById(Ry.id.tysdkn_choose_discount_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragJumpListener.OnBack();
            }
        });
        v.findViewById(Ry.id.tysdkn_choose_discount_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NoSelectEvent());
                onFragJumpListener.OnBack();
            }
        });
        listView = (ListView) v.findViewById(Ry.id.tysdkn_choose_discount_lv);
        // Single-choice mode is what lets setItemChecked mark the previously selected coupon.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes coupons directly because rows and coupons are filled in the
                // same loop.
                EventBus.getDefault().post(new MyCouponEvent(coupons.get(position)));
                onFragJumpListener.OnBack();
            }
        });
        loadCoupons();
        return v;
    }

    private void loadCoupons() {
        // A null token makes NetHandler use TYAppService.token, or TRCore.tianyuyou_token when
        // that is empty; the status 1 is sent unchanged.
        NetHandler.getMyCouponList(null, TYAppService.appid, 1, new NewNetCallBack<MyCouponListBean>() {
            @Override
            public void onSuccess(MyCouponListBean couponList) {
                // The answer arrives on the main thread and may come after the fragment detached,
                // when getActivity is null, so nothing is touched in that case.
                if (getActivity() == null || couponList == null || couponList.getData() == null) return;
                coupons.clear();
                List<String> rows = new ArrayList<>();
                for (MyCouponListBean.DataBean bean : couponList.getData()) {
                    // Float.parseFloat throws on a null or non-numeric condition, and nothing in
                    // this callback catches it. Example: with TYRCode.money at 30, a condition of
                    // 20 is kept (20 <= 30) and one of 50 is dropped.
                    if (Float.parseFloat(bean.getCondition()) <= TYRCode.money) {
                        coupons.add(bean);
                        rows.add(bean.getTitle() + "  满" + bean.getCondition() + "元可用");
                    }
                }
                // A new adapter replaces the old one on each load, using the stock single-choice
                // row layout.
                listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, rows));
                MyCouponListBean.DataBean selected = (MyCouponListBean.DataBean) getArguments().getSerializable("selected");
                for (int i = 0; i < coupons.size(); i++) {
                    // The fetched beans are new objects, so the earlier choice is found by
                    // comparing getId values rather than the objects themselves.
                    if (selected != null && coupons.get(i).getId() == selected.getId()) {
                        listView.setItemChecked(i, true);
                    }
                }
            }

            @Override
            public void onFail(OnetError error) {
                // A failure only shows the server message; the list keeps whatever it held before.
                show(error.getMsg());
            }
        });
    }
}
