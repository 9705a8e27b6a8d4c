/*
 * Holds two buttons, a tab layout and a ViewPager2 under one ConstraintLayout root. There is no
 * inflate or bind, so the caller finds the views and passes them to the constructor.
 */
package app.changelog.ui;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding {
    public final Button leftButton;
    public final ConstraintLayout root;
    public final Button rightButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Arguments are positional; leftButton and rightButton share a type, so swapping them still
     * compiles.
     */
    public MainTabsBinding(ConstraintLayout root, Button leftButton, Button rightButton, Guideline guideline,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
