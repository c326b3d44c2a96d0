/*
 * Activity whose onCreate only sets activity_test as its content view.
 */
package com.obnotro.app.room.room.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.app.room.R;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
