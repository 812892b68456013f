/*
 * Adapter showing RealTypeBean certificate types as one TextView row each, and passing taps to an
 * optional listener with the row's name, id and position. getView reuses convertView when one is
 * given, but rebinds the text and the click handler every time. A recycled row therefore always
 * reports its current item, never an earlier one.
 */
package com.sdk.tysdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.tysdk.bean.RealTypeBean;
import com.sdk.tysdk.utils.Ry;

import java.util.List;

/**
 * 实名认证的证件类型列表
 */
public class CertificatesListAdapter extends BaseAdapter {

    private List<RealTypeBean> list;
    private Activity activity;
    /**
     * May stay null; taps are then ignored.
     */
    private certificatesTypeOnclick onclick;

    public interface certificatesTypeOnclick {
        void onClick(String typeName, String id, int position);
    }

    public CertificatesListAdapter(List<RealTypeBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnclick(certificatesTypeOnclick onclick) {
        this.onclick = onclick;
    }

    @Override
    public int getCount() {
        // The list must not be null; after changing it, the caller needs notifyDataSetChanged for
        // the count to take effect.
        return list.size();
    }

    @Override
    public RealTypeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against parent for layout params but not attached, because the
            // ListView attaches rows itself.
            convertView = activity.getLayoutInflater().inflate(Ry.layout.tysdkn_certificates_type_item, parent, false);
        }
        final RealTypeBean bean = list.get(position);
        TextView tv = (TextView) convertView.findViewById(Ry.id.tysdkn_certificates_type_tv);
        tv.setText(bean.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so calling setOnclick after rows are
                // drawn still works.
                if (onclick != null) {
                    onclick.onClick(bean.name, bean.id, position);
                }
            }
        });
        return convertView;
    }
}
