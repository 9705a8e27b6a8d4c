/*
 * Supplies a fragment's host-activity ViewModelStore as a Kotlin zero-argument function, so a
 * lazily created view model lives in the activity's store rather than the fragment's.
 */
package com.renvinor.three.changelog;

import androidx.fragment.app.Fragment;

import app.ktx.FragmentExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** @noinspection Convert2Lambda */
public final class ActivityViewModelStore extends Lambda implements Function0 {
	public final Fragment fragment;

	@Override
	public Object invoke() {
		return FragmentExtKt.getViewModelStore(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
	}

	public ActivityViewModelStore(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
