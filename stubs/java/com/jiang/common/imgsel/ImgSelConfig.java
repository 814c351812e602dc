// Stand-in for the outside library.
package com.jiang.common.imgsel;

import android.content.Context;
import android.graphics.Color;

public class ImgSelConfig {
    ImageLoader loader;
    int statusBarColor = Color.BLACK, maxNum = 9;

    public static class Builder {
        private final ImgSelConfig config = new ImgSelConfig();

        public Builder(Context context, ImageLoader loader) {
            config.loader = loader;
        }

        /** The app always picks many. */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        /** The app never keeps a choice for the next opening. */
        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
