/*
 * Closes itself and every activity below it in the same task as soon as it is created.
 */
package com.alrato.live.videocall.activity;

import android.os.Bundle;

import unnamed.BaseActivity;

public class ExitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
