/*
 * Shows the act_aaa layout and nothing else; the activity has no state or logic of its own.
 */
package com.ixdatro.wlcshop.activity.abest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixdatro.ystxshop.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aaa);
    }
}
