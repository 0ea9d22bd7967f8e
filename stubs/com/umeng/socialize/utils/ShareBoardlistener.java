/*
 * Stand-in for the Umeng share SDK, which the registry does not serve: the share board click
 * callback. The stand-in shows no board, so it is never called.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
