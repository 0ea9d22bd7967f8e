package com.ixdatro.ystxshop.widget.flexbox.interfaces;

import java.util.List;

/**
 * Reports the selected tags after a tag is tapped.
 */
public interface OnFlexboxSubscribeListener<T> {

    void onSubscribe(List<T> selectedItem);
}
