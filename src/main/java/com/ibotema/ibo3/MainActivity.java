package com.ibotema.ibo3;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: its layout holds the background and the logo, which pick their images when inflated.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
