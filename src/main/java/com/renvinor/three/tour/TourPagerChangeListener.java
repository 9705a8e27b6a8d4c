package com.renvinor.three.tour;

import androidx.viewpager2.widget.ViewPager2;

import app.changelog.ui.MainTabsBinding;

/** Keeps the view model's page index on the page the user swiped to. */
final class TourPagerChangeListener extends ViewPager2.OnPageChangeCallback {
    private final TourActivity activity;

    TourPagerChangeListener(TourActivity activity, MainTabsBinding binding) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.getViewModel().setPageIndex(position);
    }
}
