package com.ixdatro.ystxshop.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's launcher: opens the splash (XestActivity with KEY_1 = 1) and closes.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, XestActivity.class);
        intent.putExtra("KEY_1", 1);
        startActivity(intent);
        finish();
    }
}
