/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the Sina Weibo
 * share content.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
