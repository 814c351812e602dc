// Stand-in for the outside library, written from its callers.
package com.jiang.common.widget.flashview.listener;

public interface FlashViewListener {
    void onClick(int position);
}
