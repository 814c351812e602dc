// Stand-in for the outside library.
package com.jiang.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Each setter adds its part at once: texts and the view above the row of buttons. */
    public static class Builder {
        private final Context context;
        private final CustomDialog dialog;
        private final LinearLayout root, buttons;

        public Builder(Context context, int theme) {
            this.context = context;
            dialog = new CustomDialog(context, theme);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xffffffff);
            root.setPadding(40, 40, 40, 20);
            buttons = new LinearLayout(context);
            root.addView(buttons);
        }

        public Builder setTitle(int resId) {
            return addText(context.getString(resId), 18);
        }

        public Builder setMessage(String message) {
            return addText(message, 15);
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            return addButton(text, listener, buttons.getChildCount());
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        /** The cancel button goes first in the row. */
        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            return addButton(context.getString(resId), listener, 0);
        }

        public Builder setView(View view) {
            root.addView(view, root.getChildCount() - 1);
            return this;
        }

        public CustomDialog create() {
            dialog.setContentView(root);
            return dialog;
        }

        private Builder addText(String text, int sp) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setPadding(0, 0, 0, 30);
            return setView(tv);
        }

        private Builder addButton(String label, View.OnClickListener listener, int index) {
            Button b = new Button(context);
            b.setText(label);
            b.setOnClickListener(listener);
            buttons.addView(b, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return this;
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
