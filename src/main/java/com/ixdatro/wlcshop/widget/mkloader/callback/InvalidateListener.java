package com.ixdatro.wlcshop.widget.mkloader.callback;

/**
 * Callback that is called to make draw task
 */
public interface InvalidateListener {

    /**
     * Takes no arguments, so the receiver decides what to redraw and when.
     */
    void reDraw();

}
