/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the WeChat chat
 * share content.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
