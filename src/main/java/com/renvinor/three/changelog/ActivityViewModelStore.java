package com.renvinor.three.changelog;

import androidx.fragment.app.Fragment;

import app.ktx.FragmentExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** @noinspection Convert2Lambda */
public final class ActivityViewModelStore extends Lambda implements Function0 {
	public final Fragment activity;

	@Override
	public Object invoke() {
		return FragmentExtKt.getViewModelStore(this.activity, "requireActivity()", "requireActivity().viewModelStore");
	}

	public ActivityViewModelStore(Fragment activity) {
		super(0);
		this.activity = activity;
	}
}
