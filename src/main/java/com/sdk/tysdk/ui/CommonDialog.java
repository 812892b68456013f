/*
 * Builds a Dialog from a layout resource with no title bar and a chosen width, height, window
 * offset and cancelable flag. The Builder collects these values; create inflates the layout, sets
 * it as content and writes size and offset into the window attributes. getView then looks up
 * controls inside that inflated view. The constructor is private, so create is the only way to get
 * an instance.
 */
package com.sdk.tysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以布局创建的对话框, getView 取布局中的控件
 */
public class CommonDialog extends Dialog {

    private View mView;

    private CommonDialog(Context context, View view) {
        super(context);
        mView = view;
    }

    public View getView(int id) {
        return mView.findViewById(id);
    }

    public static class Builder {
        private Context context;
        private int layout;
        /**
         * Both sizes default to wrap content, x and y to 0, and cancelable to true.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 窗口位置偏移 (WindowManager.LayoutParams x / y)
         */
        public Builder setLayoutParams(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            // layout stays 0 unless setView was called, and inflating resource 0 fails. With a
            // null parent the layout's own root size is ignored, which is why width and height are
            // set on the window below.
            View view = LayoutInflater.from(context).inflate(layout, null);
            CommonDialog dialog = new CommonDialog(context, view);
            // requestWindowFeature has to come before setContentView, or Android throws
            // AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            // x and y are written as window offsets; how far they move the dialog depends on the
            // window's gravity.
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
