/*
 * Shows changelog entries in a dialog sized to most of the screen, listing all or only unread
 * entries from a DashboardViewModel kept in the host activity's store. Entries reach the adapter
 * through a ListObserver tied to the view lifecycle, the OK button navigates up, and destroying
 * the fragment launches a coroutine that marks every changelog read.
 */
package com.renvinor.three.changelog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ChangelogAdapter;
import app.main.goals.DashboardViewModel;
import app.main.goals.SetAllChangelogsReadCoroutine;

import com.renvinor.proday.R;
import com.renvinor.three.utils.UtilsKt;
import app.changelog.ui.FragmentChangelogBinding;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChangelogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window;
		if ((window = dialog.getWindow()) != null) {
			// Replaces the window's default background with a transparent one, so only the
			// inflated layout paints the dialog area.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		DashboardViewModel vm = getViewModel();
		// Launched in the view model's scope, which belongs to the activity store, so marking the
		// changelogs read can go on after this fragment is gone; it runs whether all or only
		// unread entries were shown.
		BuildersKt.launch(
				ViewModelKt.getViewModelScope(vm),
				EmptyCoroutineContext.INSTANCE,
				CoroutineStart.DEFAULT,
				new SetAllChangelogsReadCoroutine(vm, null)
		);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		Dialog dialog = getDialog();

		if (dialog == null) { return; }

		Window window = dialog.getWindow();

		if (window == null) { return; }

		Resources resources = getResources();

		int width = resources.getDisplayMetrics().widthPixels;

		int height = resources.getDisplayMetrics().heightPixels;

		// 99% of the screen width, 80% of its height
		width = width / 100 * 99;
		height = height / 100 * 80;

		window.setLayout(width, height);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Dialog dialog = getDialog();

		if (dialog == null) { return; }

		Window window = dialog.getWindow();

		if (window == null) { return; }

		WindowManager.LayoutParams windowAttributes = window.getAttributes();

		if (windowAttributes == null) { return; }

		// Sets the animation style on the window's attributes object; with no dialog, window or
		// attributes the default animations stay.
		windowAttributes.windowAnimations = R.style.MyDialogAnimation;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		FragmentChangelogBinding binding =
				FragmentChangelogBinding.inflate(
						inflater, null, false
				);

		RecyclerView list = binding.listChangelogs;

		LinearLayoutManager listLayoutManager =
				new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
		ChangelogAdapter listAdapter = new ChangelogAdapter();

		Bundle args = this.getArguments();

		boolean showAllChangelogs;
		if (args != null) {
			// A missing "showAll" argument, or no arguments at all, shows only unread changelogs.
			showAllChangelogs = args.getBoolean("showAll");
		} else {
			showAllChangelogs = false;
		}

		list.setLayoutManager(listLayoutManager);
		list.setAdapter(listAdapter);

		binding.btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				NavHostFragment.findNavController(ChangelogFragment.this).navigateUp();
			}
		});

		DashboardViewModel vm = this.getViewModel();

		( (showAllChangelogs) ? vm.allChangelogs : vm.unreadChangelogs ).
				observe(this.getViewLifecycleOwner(), new ListObserver(listAdapter));

		return binding.getRoot();
	}

	//region Properties
	public final Lazy viewModel;

	//region getViewModel
	public final DashboardViewModel getViewModel() {
		// The first call builds the view model through the lazy; the store comes from
		// requireActivity(), so this must not run before the fragment is attached.
		return (DashboardViewModel) viewModel.getValue();
	}
	//endregion

	//region onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The normal dialog style, with ChangelogDialog as the theme.
		this.setStyle(STYLE_NORMAL, R.style.ChangelogDialog);
	}
	//endregion

    public ChangelogFragment() {
		super();
		final class FactoryProvider extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				return new DashboardViewModel.Factory(UtilsKt.requireApplication(ChangelogFragment.this));
			}

			FactoryProvider() {
				super(0);
			}
		}

		// Built once per fragment; the store function and factory run only when the lazy is first
		// read, so no activity or application is needed at construction.
		viewModel =
				FragmentViewModelLazyKt.createViewModelLazy(
						this,
						Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
						new ActivityViewModelStore(this),
						new FactoryProvider()
				);
    }
}
