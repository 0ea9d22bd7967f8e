package com.ixdatro.wlcshop.model.index;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * 功能:红包雨的一个红包 (RedRainView moves, turns and draws it): place, size, speed and turn, its
 * picture, and whether it holds money.
 */
public class RedRain {

    private static final Random RANDOM = new Random();

    public float x;
    public float y;
    public float width;
    public float height;
    /** 下落速度，像素每秒 */
    public float speed;
    public float rotation;
    /** 转动速度，度每秒 */
    public float rotationSpeed;
    public Bitmap bitmap;
    /** 是否是真红包 */
    public boolean isRealRed;

    public RedRain(Bitmap bitmap, float x, float y, float speed, float rotationSpeed) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.rotationSpeed = rotationSpeed;
        this.isRealRed = isRealRedRain();
    }

    /**
     * A new roll: one in three is a real red packet.
     */
    public boolean isRealRedRain() {
        return RANDOM.nextInt(3) == 0;
    }

    /**
     * The point (x, y) of the view lies on this packet.
     */
    public boolean isContains(float x, float y) {
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
