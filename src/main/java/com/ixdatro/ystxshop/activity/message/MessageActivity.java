/*
 * Declares an empty activity that only inherits AppCompatActivity behavior.
 */
package com.ixdatro.ystxshop.activity.message;

import android.support.v7.app.AppCompatActivity;

public class MessageActivity  extends AppCompatActivity{
}
