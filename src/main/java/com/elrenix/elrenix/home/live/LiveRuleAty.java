/*
 * Displays the aty_live_rule layout as an activity's content view, with no state and no intent
 * extras read.
 */
package com.elrenix.elrenix.home.live;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrenix.elrenix.R;

public class LiveRuleAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_live_rule);
    }
}
