/*
 * Stand-in for the Umeng share SDK, which the registry does not serve: a share board entry.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public SHARE_MEDIA mPlatform;
}
