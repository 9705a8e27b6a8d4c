/*
 * Keeps the onboarding state: the current tour page index, starting at 0, and an isFinished flag,
 * starting false. It also holds the options repository, which the nested factory takes from the
 * application.
 */
package app.tour;

import com.renvinor.three.MainApplication;

import app.options.OptionsRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

final public class OnboardingViewModel extends ViewModel {
    final public OptionsRepository optionsRepository;
    final public MutableLiveData<Integer> pageIndex;
    final public MutableLiveData<Boolean> isFinished;

    public static final class Factory implements ViewModelProvider.Factory {
        public final MainApplication application;

        public Factory(MainApplication application) {
            Intrinsics.checkNotNullParameter(application, "application");
            this.application = application;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(OnboardingViewModel.class)) {
                return (T) new OnboardingViewModel(this.application.getOptionsRepository());
            }
            // Any other requested class fails at once instead of returning a model of the wrong
            // type.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public OnboardingViewModel(OptionsRepository optionsRepository) {
        Intrinsics.checkNotNullParameter(optionsRepository, "optionsRepository");
        this.optionsRepository = optionsRepository;
        this.isFinished = new MutableLiveData<>(Boolean.FALSE);
        this.pageIndex = new MutableLiveData<>(Integer.valueOf(0));
    }

    /**
     * Updates the page index only when it differs from the stored one, treating a missing value as
     * 0. For example, calling with 2 while at 2 leaves the LiveData untouched, so observers are
     * not notified again for the same page.
     */
    final public void setPageIndex(int position) {
        Integer currentIndex = this.pageIndex.getValue();
        if (currentIndex == null) {
            currentIndex = Integer.valueOf(0);
        }
        Intrinsics.checkNotNullExpressionValue(currentIndex, "pageIndex.value ?: 0");
        if (currentIndex.intValue() != position) {

            this.pageIndex.setValue(Integer.valueOf(position));
        }
    }
}
