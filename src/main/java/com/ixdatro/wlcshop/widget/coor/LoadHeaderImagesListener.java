/*
 * Declares a single callback taking a header ImageView and its tab.
 */
package com.ixdatro.wlcshop.widget.coor;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

public interface LoadHeaderImagesListener {

    void loadHeaderImages(ImageView headerImage, TabLayout.Tab tab);

}
