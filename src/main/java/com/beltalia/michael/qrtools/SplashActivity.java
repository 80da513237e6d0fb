package com.beltalia.michael.qrtools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen that only forwards to MainActivity, with the action and extras it was started
 * with, and removes itself from the back stack.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read the welcome flag; both branches open the main screen
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "welcome" defaults to true when the key was never written.
        boolean welcome = preference.getBoolean("welcome", true);

        if (welcome) {
            startActivity(new Intent(getIntent()).setClass(SplashActivity.this, MainActivity.class));
            finish();
        }
        else {
            startActivity(new Intent(getIntent()).setClass(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
