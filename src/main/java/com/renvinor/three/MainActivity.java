package com.renvinor.three;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvinor.proday.R;

/**
 * Host activity; its whole screen comes from the main_activity layout.
 */
public final class MainActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
	}
}
