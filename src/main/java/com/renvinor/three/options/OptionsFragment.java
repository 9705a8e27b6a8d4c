/*
 * Bottom sheet of app options that shows the version name, a daily reminder switch, the current
 * appearance and a changelog button. Both view models are created lazily from the activity's
 * ViewModelStore, so they are shared with the activity rather than owned by this sheet; the
 * version one uses the activity's default factory and the options one a
 * DashboardViewModel.Factory. The options LiveData drives the switch and the appearance label,
 * while user actions go back to the options view model as coroutines in its viewModelScope.
 * OptionsClickListener handles the appearance row and the changelog button, and onModeSelected is
 * the AppearanceModeListener callback that applies a chosen mode.
 */
package com.renvinor.three.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.renvinor.proday.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.appearance.AppearanceModeListener;
import app.changelog.ui.SettingsBinding;
import app.main.goals.ChangeAppearanceCoroutine;
import app.main.goals.DashboardViewModel;
import app.main.goals.EnableDailyReminderCoroutine;
import app.options.Options;
import app.options.VersionViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import java.util.Objects;

public final class OptionsFragment extends BottomSheetDialogFragment implements AppearanceModeListener {
    /**
     * Kind 0 in both providers: the activity's store and the activity's default factory.
     */
    public final Lazy versionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VersionViewModel.class), new ViewModelStoreProvider(0, this),
            new ViewModelFactoryProvider(0, this));
    /**
     * Kind 1: the activity's store and a DashboardViewModel.Factory built from the application.
     */
    public final Lazy optionsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new ViewModelStoreProvider(1, this),
            new ViewModelFactoryProvider(1, this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the fragment attaches the returned root itself.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_options, /* root = */ null, /* attachToRoot = */ false);
        final SettingsBinding binding = SettingsBinding.bind(root);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentOptionsBinding.inflate(inflater)");

        TextView versionView = binding.versionText;
        Intrinsics.checkNotNullExpressionValue(versionView, "binding.appVersion");
        // The version name is set once when the view is created, unlike the options fields below,
        // which follow every change.
        versionView.setText(((VersionViewModel) versionViewModel.getValue()).versionName);

        // Observing with the view lifecycle owner stops updates when the view is destroyed, so a
        // recreated view does not pile up observers.
        getOptionsViewModel().options.observe(getViewLifecycleOwner(), new Observer<Options>() {
            @Override
            public void onChanged(Options options) {
                SwitchCompat dailyReminderSwitch = binding.dailyReminderSwitch;
                Intrinsics.checkNotNullExpressionValue(dailyReminderSwitch, "binding.switchDailyReminder");
                dailyReminderSwitch.setChecked(options.dailyReminderEnabled);

                TextView appearanceValue = binding.appearanceValueText;
                Intrinsics.checkNotNullExpressionValue(appearanceValue, "binding.appeareanceValue");
                int mode = options.appearance;
                Context context = OptionsFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String label;
                // Modes map to labels: FOLLOW_SYSTEM to system, NO to light, YES to dark; any
                // other value shows an empty label.
                if (mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    if (mode != AppCompatDelegate.MODE_NIGHT_NO) {
                        if (mode != AppCompatDelegate.MODE_NIGHT_YES) {
                            label = "";
                        } else {
                            label = context.getString(R.string.appearance_dark);
                        }
                    } else {
                        label = context.getString(R.string.appearance_light);
                    }
                } else {
                    label = context.getString(R.string.appearance_system);
                }
                appearanceValue.setText(label);
            }
        });

        binding.dailyReminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                DashboardViewModel viewModel = getOptionsViewModel();
                Objects.requireNonNull(viewModel);
                // The reminder change runs in the view model's scope, so it outlives this sheet's
                // view and is cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new EnableDailyReminderCoroutine(viewModel, isChecked, null));
            }
        });

        // Action 0 opens the appearance dialog, and action 1 the changelog.
        binding.appearanceLayout.setOnClickListener(new OptionsClickListener(0, this));

        binding.changelogButton.setOnClickListener(new OptionsClickListener(1, this));

        return root;
    }

    /**
     * Reading the lazy creates the view model on first use, which needs the fragment attached to
     * its activity.
     */
    public final DashboardViewModel getOptionsViewModel() {
        return (DashboardViewModel) this.optionsViewModel.getValue();
    }

    @Override
    public void onModeSelected(int mode) {
        DashboardViewModel viewModel = getOptionsViewModel();
        Objects.requireNonNull(viewModel);
        // The log text is only built when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d((Throwable) null, "Changing appearance to " + mode);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeAppearanceCoroutine(viewModel, mode, null));
    }

    public static final int ZERO_INDEX = 0;
}
