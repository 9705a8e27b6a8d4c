package com.renvinor.three.tour;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.tour.FinishTourCoroutine;
import app.tour.OnboardingViewModel;
import app.tour.TourPages;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The tour's buttons: 0 = next (on the last page it finishes the tour), 1 = skip (finishes it at once). */
final class TourClickListener implements View.OnClickListener {
    private final TourActivity activity;
    private final int button;

    TourClickListener(TourActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        OnboardingViewModel viewModel = activity.getViewModel();
        Integer page = viewModel.pageIndex.getValue();
        if (button == 0 && page != null && page < TourPages.pages.size() - 1) {
            viewModel.setPageIndex(page + 1);
        } else {
            // finishTour stores first_time = false, then the finished observer closes the tour
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishTourCoroutine(viewModel, null));
        }
    }
}
