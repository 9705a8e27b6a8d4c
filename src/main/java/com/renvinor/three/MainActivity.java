/*
 * Shows the main layout and starts the tour screen whenever the observed dashboard options report
 * firstTime.
 */
package com.renvinor.three;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.main.goals.DashboardViewModel;

import com.renvinor.proday.R;
import com.renvinor.three.tour.TourActivity;

public final class MainActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before observing; each options value delivered with firstTime true,
		// including after re-creation, starts the tour again.
		setContentView(R.layout.main_activity);
		// On a first launch (firstTime not yet stored false) the tour comes first
		new ViewModelProvider(this, new DashboardViewModel.Factory((MainApplication) getApplication())).get(DashboardViewModel.class).options.observe(this, options -> { if (options.firstTime) startActivity(new Intent(this, TourActivity.class)); });
	}
}
