/*
 * Gives the com.sdk.tysdk code one place to read resource ids that belong to the com.fentato.sdk R
 * class, grouped the way R groups them. Each field only copies the matching R field, so a resource
 * renamed or deleted in R breaks compilation here rather than in every caller.
 */
package com.sdk.tysdk.utils;

import com.fentato.sdk.R;

/**
 * 平台界面用到的资源 id
 */
public final class Ry {

    /**
     * Layout ids, passed to setContentView or to dialog builders.
     */
    public static final class layout {
        /**
         * The page TYPayActivity inflates; it has to contain the tysdkn_pay_container view.
         */
        public static final int tysdkn_activity_pay = R.layout.tysdkn_activity_pay;
        public static final int tysdkn_certificates_type_item = R.layout.tysdkn_certificates_type_item;
        public static final int tysdkn_choose_discount = R.layout.tysdkn_choose_discount;
        public static final int tysdkn_game_recharge_content = R.layout.tysdkn_game_recharge_content;
        public static final int tysdkn_pay_item = R.layout.tysdkn_pay_item;
        /**
         * The view CommonDialog shows for the ID type picker; Dialogs looks up
         * tysdkn_real_name_type_lv inside it as a ListView.
         */
        public static final int tysdkn_real_name_type_list = R.layout.tysdkn_real_name_type_list;
        public static final int tysdkn_web_fragment = R.layout.tysdkn_web_fragment;
        public static final int tysdkn_window_msg = R.layout.tysdkn_window_msg;
    }

    /**
     * View ids; each must exist in the layout that a caller searches.
     */
    public static final class id {
        public static final int tysdkn_cb_choose_coupon = R.id.tysdkn_cb_choose_coupon;
        public static final int tysdkn_certificates_type_rl = R.id.tysdkn_certificates_type_rl;
        public static final int tysdkn_certificates_type_tv = R.id.tysdkn_certificates_type_tv;
        public static final int tysdkn_choose_discount_back = R.id.tysdkn_choose_discount_back;
        public static final int tysdkn_choose_discount_lv = R.id.tysdkn_choose_discount_lv;
        public static final int tysdkn_choose_discount_none = R.id.tysdkn_choose_discount_none;
        public static final int tysdkn_game_pay_back = R.id.tysdkn_game_pay_back;
        public static final int tysdkn_game_pay_bottom = R.id.tysdkn_game_pay_bottom;
        public static final int tysdkn_game_pay_jf = R.id.tysdkn_game_pay_jf;
        public static final int tysdkn_game_pay_jf_dialog = R.id.tysdkn_game_pay_jf_dialog;
        public static final int tysdkn_game_pay_no_land_topay = R.id.tysdkn_game_pay_no_land_topay;
        public static final int tysdkn_game_pay_pay = R.id.tysdkn_game_pay_pay;
        public static final int tysdkn_game_pay_price = R.id.tysdkn_game_pay_price;
        public static final int tysdkn_game_pay_refresh_iv = R.id.tysdkn_game_pay_refresh_iv;
        public static final int tysdkn_game_pay_vip_dialog = R.id.tysdkn_game_pay_vip_dialog;
        public static final int tysdkn_game_pay_yb_count_land = R.id.tysdkn_game_pay_yb_count_land;
        public static final int tysdkn_game_pay_zk = R.id.tysdkn_game_pay_zk;
        public static final int tysdkn_layout_game_pay_zk = R.id.tysdkn_layout_game_pay_zk;
        public static final int tysdkn_ll_game_pay_jf = R.id.tysdkn_ll_game_pay_jf;
        public static final int tysdkn_other_type_id_tv = R.id.tysdkn_other_type_id_tv;
        /**
         * Container for every fragment on the payment page: GamePayFragment is added here first,
         * and OnJump hides whatever it holds before adding the next fragment.
         */
        public static final int tysdkn_pay_container = R.id.tysdkn_pay_container;
        public static final int tysdkn_pay_gridview = R.id.tysdkn_pay_gridview;
        public static final int tysdkn_pay_type_img = R.id.tysdkn_pay_type_img;
        public static final int tysdkn_pay_type_rl = R.id.tysdkn_pay_type_rl;
        public static final int tysdkn_pay_type_sel_img = R.id.tysdkn_pay_type_sel_img;
        public static final int tysdkn_pay_type_tv = R.id.tysdkn_pay_type_tv;
        public static final int tysdkn_progressbar = R.id.tysdkn_progressbar;
        public static final int tysdkn_real_name_close_iv = R.id.tysdkn_real_name_close_iv;
        public static final int tysdkn_real_name_commit_tv = R.id.tysdkn_real_name_commit_tv;
        public static final int tysdkn_real_name_number_et = R.id.tysdkn_real_name_number_et;
        /**
         * Cast to ListView by Dialogs.showRealNameTypeList, so it must stay a ListView in its
         * layout.
         */
        public static final int tysdkn_real_name_type_lv = R.id.tysdkn_real_name_type_lv;
        public static final int tysdkn_real_name_username_et = R.id.tysdkn_real_name_username_et;
        public static final int tysdkn_recharge_icon_discount = R.id.tysdkn_recharge_icon_discount;
        public static final int tysdkn_recharge_tv_cotent = R.id.tysdkn_recharge_tv_cotent;
        public static final int tysdkn_recharge_tv_discount = R.id.tysdkn_recharge_tv_discount;
        public static final int tysdkn_rg_pay_list_layout = R.id.tysdkn_rg_pay_list_layout;
        public static final int tysdkn_rl_pay_page = R.id.tysdkn_rl_pay_page;
        public static final int tysdkn_tv_cz_history = R.id.tysdkn_tv_cz_history;
        public static final int tysdkn_tv_cz_integral = R.id.tysdkn_tv_cz_integral;
        public static final int tysdkn_tv_game_pay_change_discount = R.id.tysdkn_tv_game_pay_change_discount;
        public static final int tysdkn_tv_select_pay = R.id.tysdkn_tv_select_pay;
        public static final int tysdkn_tv_use_coupon = R.id.tysdkn_tv_use_coupon;
        public static final int tysdkn_water_mark_tv1 = R.id.tysdkn_water_mark_tv1;
        public static final int tysdkn_water_mark_tv2 = R.id.tysdkn_water_mark_tv2;
        public static final int tysdkn_water_mark_tv3 = R.id.tysdkn_water_mark_tv3;
        public static final int tysdkn_water_mark_tv4 = R.id.tysdkn_water_mark_tv4;
        public static final int tysdkn_water_mark_tv5 = R.id.tysdkn_water_mark_tv5;
        public static final int tysdkn_water_mark_tv6 = R.id.tysdkn_water_mark_tv6;
        public static final int tysdkn_web_back = R.id.tysdkn_web_back;
        public static final int tysdkn_web_title = R.id.tysdkn_web_title;
        public static final int tysdkn_web_view = R.id.tysdkn_web_view;
        public static final int tysdkn_window_msg_dismiss = R.id.tysdkn_window_msg_dismiss;
        public static final int tysdkn_window_msg_location = R.id.tysdkn_window_msg_location;
        public static final int tysdkn_window_msg_text = R.id.tysdkn_window_msg_text;
    }

    /**
     * Drawable ids, taken from the same R class as the layouts and views.
     */
    public static final class drawable {
        public static final int tysdk_pay_method_select = R.drawable.tysdk_pay_method_select;
        public static final int tysdkn_alipay_icon = R.drawable.tysdkn_alipay_icon;
        public static final int tysdkn_recharge_choose_stroke = R.drawable.tysdkn_recharge_choose_stroke;
        public static final int tysdkn_recharge_choose_stroke_nor = R.drawable.tysdkn_recharge_choose_stroke_nor;
        public static final int tysdkn_recharge_icon_discount = R.drawable.tysdkn_recharge_icon_discount;
        public static final int tysdkn_recharge_icon_discount_unuse = R.drawable.tysdkn_recharge_icon_discount_unuse;
        public static final int tysdkn_recharge_wechat = R.drawable.tysdkn_recharge_wechat;
        public static final int tysdkn_recharge_yubi = R.drawable.tysdkn_recharge_yubi;
        public static final int tysdkn_recharge_yue = R.drawable.tysdkn_recharge_yue;
        public static final int tysdkn_wechat_icon_new = R.drawable.tysdkn_wechat_icon_new;
        public static final int tysdkn_yubi_icon = R.drawable.tysdkn_yubi_icon;
        public static final int tysdkn_zhifubao_img = R.drawable.tysdkn_zhifubao_img;
    }
}
