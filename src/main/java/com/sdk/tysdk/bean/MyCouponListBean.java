/*
 * Coupon list answer: data holds DataBean entries, each with an id, type, title, numeric value and
 * condition. The fields have getters only and no setters or constructor, so shown code never
 * assigns them. getData is null when no list was ever set.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;
import java.util.List;

public class MyCouponListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String title;
        private double value;
        private String condition;//满多少可用

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public double getValue() {
            return value;
        }

        public String getCondition() {
            return condition;
        }
    }
}
