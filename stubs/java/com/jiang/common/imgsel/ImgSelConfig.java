// Stand-in for the outside library, written from its callers.
package com.jiang.common.imgsel;

import android.graphics.Color;

/** How ImgSelActivity picks: one or many pictures, at most maxNum, and its status bar colour. */
public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect, rememberSelected;
    final int statusBarColor, maxNum;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        rememberSelected = b.rememberSelected;
        statusBarColor = b.statusBarColor;
        maxNum = b.maxNum;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true, rememberSelected = true;
        private int statusBarColor = Color.BLACK, maxNum = 9;

        public Builder(android.content.Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
