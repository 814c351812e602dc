// Stand-in for the outside library.
package com.jiang.common.widget.flashview.listener;

public interface FlashViewListener {
    void onClick(int position);
}
