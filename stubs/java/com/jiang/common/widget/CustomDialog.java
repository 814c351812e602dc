// Stand-in for the outside library, written from its callers.
package com.jiang.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a message or a view of the caller, and a cancel and an OK button. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private String title, message, positiveText, negativeText;
        private View.OnClickListener positiveListener, negativeListener;
        private View view;
        private CustomDialog dialog;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            negativeText = context.getString(resId);
            negativeListener = listener;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomDialog create() {
            dialog = new CustomDialog(context, theme);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xffffffff);
            root.setPadding(40, 40, 40, 20);
            addText(root, title, 18);
            addText(root, message, 15);
            if (view != null) {
                root.addView(view);
            }
            LinearLayout buttons = new LinearLayout(context);
            addButton(buttons, negativeText, negativeListener);
            addButton(buttons, positiveText, positiveListener);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addText(LinearLayout root, String text, int sp) {
            if (text != null) {
                TextView tv = new TextView(context);
                tv.setText(text);
                tv.setTextSize(sp);
                tv.setPadding(0, 0, 0, 30);
                root.addView(tv);
            }
        }

        private void addButton(LinearLayout row, String label, View.OnClickListener listener) {
            if (label != null) {
                Button b = new Button(context);
                b.setText(label);
                b.setOnClickListener(listener);
                row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        /** Shows the dialog, creating it first if create() was not called. */
        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
