package com.ixdatro.ystxshop.activity.user;

/**
 * 头像裁剪: the same crop screen, for the square portrait (the caller asks for 1:1 and 200x200).
 */
public class RangeCropActivity extends RectCropActivity {
}
