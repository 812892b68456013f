/*
 * Shows each string of the list as one text row with the platform's simple_list_item_1 layout.
 */
package com.fentato.sdk.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 接入检测清单：每行一项检测结果
 */
public class DetectionAdapter extends ArrayAdapter<String> {

    public DetectionAdapter(Activity activity, ArrayList<String> list) {
        super(activity, android.R.layout.simple_list_item_1, list);
    }
}
