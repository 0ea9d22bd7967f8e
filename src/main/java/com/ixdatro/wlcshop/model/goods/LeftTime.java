/*
 * Holds four int fields s, d, h and m, which LeftTime$$Parcelable serializes.
 */
package com.ixdatro.wlcshop.model.goods;

import org.parceler.Parcel;

/**
 * 剩余时间：天、时、分、秒
 */
@Parcel
public class LeftTime {
    public int s;
    public int d;
    public int h;
    public int m;

}
