/*
 * Runs the onboarding tour as an activity. onCreate inflates activity_tour, resolves five views
 * and throws a NullPointerException naming the first one missing. An OnboardingViewModel drives
 * the screen: its pageIndex moves the pager and a true isFinished closes the activity. The pager
 * shows TourPages.pages through a TourPagerAdapter. The next and skip buttons and a page-change
 * callback hand events to TourClickListener and TourPagerChangeListener.
 */
package com.renvinor.three.tour;

import app.changelog.ui.MainTabsBinding;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayoutMediator;

import com.renvinor.proday.R;
import com.renvinor.three.MainApplication;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import app.tour.OnboardingViewModel;
import app.tour.TourPagerAdapter;
import app.tour.TourPages;

/**
 * Tour screen: a ViewPager2 over the pages in TourPages, tab dots linked to it, and next and
 * skip buttons.
 */
public final class TourActivity extends AppCompatActivity {

    /**
     * ViewModelLazy creates the model on the first getValue and keeps it in this activity's
     * ViewModelStore, so a recreated activity gets the same instance. The factory lambda casts
     * getApplication() to MainApplication and runs only when a model must be created.
     */
    public final ViewModelLazy<OnboardingViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), this::getViewModelStore, () -> new OnboardingViewModel.Factory((MainApplication) getApplication()), this::getDefaultViewModelCreationExtras);

    public static final int defaultPage;

    static {
        defaultPage = 0;
    }

    /**
     * Every call goes through the same lazy, so after the first call it returns one shared
     * instance.
     */
    public final OnboardingViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public TourActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below is what attaches it to the window.
        View root = this.getLayoutInflater().inflate(R.layout.activity_tour, null, false);
        // missingId is updated before each lookup, so the throw below names the first missing view.
        int missingId = R.id.btn_left;
        // The left button is used as skip and the right button as next.
        Button btnSkip = (Button) ViewBindings.findChildViewById(root, R.id.btn_left);
        if (btnSkip != null) {
            missingId = R.id.btn_right;
            Button btnNext = (Button) ViewBindings.findChildViewById(root, R.id.btn_right);
            if (btnNext != null) {
                missingId = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
                if (guideline != null) {
                    missingId = R.id.tour_dots;
                    TabLayout tabDots = (TabLayout) ViewBindings.findChildViewById(root, R.id.tour_dots);
                    if (tabDots != null) {
                        missingId = R.id.view_pager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                        if (viewPager != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            MainTabsBinding binding = new MainTabsBinding(rootLayout, btnSkip, btnNext, guideline, tabDots, viewPager);
                            setContentView(rootLayout);
                            MutableLiveData<Integer> pageIndex = this.getViewModel().pageIndex;
                            // LiveData delivers only once this activity is at least started, which
                            // is after onCreate returns, so a stored page reaches the pager only
                            // after its adapter is set below.
                            pageIndex.observe(this, page -> binding.viewPager.setCurrentItem(page));
                            MutableLiveData<Boolean> finished = this.getViewModel().isFinished;
                            // The activity finishes only on a true value; false leaves the tour
                            // open.
                            finished.observe(this, isFinished -> { if (isFinished) finish(); });
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                            Lifecycle lifecycle = getLifecycle();
                            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                            // The adapter receives the support FragmentManager and this activity's
                            // lifecycle along with the fixed page list.
                            viewPager.setAdapter(new TourPagerAdapter(fragmentManager, lifecycle, TourPages.pages));

                            // link the tab dots to the pager
                            new TabLayoutMediator(tabDots, viewPager, (tab, position) -> { }).attach();

                            // Next uses tag 0 and skip uses tag 1; both listeners hold the
                            // activity.
                            btnNext.setOnClickListener(new TourClickListener(this, 0));
                            btnSkip.setOnClickListener(new TourClickListener(this, 1));
                            // The callback holds both the activity and the binding, so page
                            // changes can act on either.
                            viewPager.registerOnPageChangeCallback(new TourPagerChangeListener(this, binding));
                            return;
                        }
                    }
                }
            }
        }

        // missingId still holds the id of the lookup that failed, so the message names its
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

}
