/*
 * A clickable text span that, when built with which 0, draws in a fixed color. On click it opens a
 * fixed web page with a VIEW intent and then flips a linked CheckBox.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

public class ShuoMClickableSpan extends ClickableSpan{
    private Context mContext;
    private String string;
    /**
     * Style selector: only 0 sets a paint color, and any other value leaves the paint exactly as
     * passed in.
     */
    private int which;
    private CheckBox mCheck;

    //自定义构造器  
    public ShuoMClickableSpan(String str, Context context,int which) {
        this.which = which;
        string = str;
        this.mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (which){
            case 0 :
                ds.setColor(Color.parseColor("#909090"));
                break;
        }
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.shop.example/mobile/index.php?app=article&act=system&code=setup_store");
        intent.setData(content_url);
        mContext.startActivity(intent);
        // setUI must have been called before the first click, because the toggle reads mCheck.
        // Each click inverts the box, so tapping the text also ticks or unticks it.
        if (mCheck.isChecked()){
            mCheck.setChecked(false);
        }else {
            mCheck.setChecked(true);
        }
    }

    public void setUI(CheckBox view){
        this.mCheck = view;
    }

}
