package com.fentato.sdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 接入检测清单：每行一项检测结果
 */
public class DetectionAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<String> mList;

    public DetectionAdapter(Activity activity, ArrayList<String> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
        if (textView == null) {
            textView = new TextView(mActivity);
            int pad = (int) (10 * mActivity.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
