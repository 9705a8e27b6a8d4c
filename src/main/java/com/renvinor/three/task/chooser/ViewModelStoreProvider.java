package com.renvinor.three.task.chooser;

import e.n.b.m;

import h.r.b.a;
import h.r.c.k;

/** Supplies the view model store of the fragment's activity. */
public final class ViewModelStoreProvider extends k implements a {
    public final m fragment;

    @Override
    public Object e() {
        // Supplying the activity's store keeps one view model for every fragment of that activity.
        // The strings label the values being required.
        return d.b.a.a.a.k(fragment, "requireActivity()", "requireActivity().viewModelStore");
    }

    public ViewModelStoreProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
