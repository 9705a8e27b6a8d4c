package com.renvinor.three.ui.main;

import androidx.activity.ComponentActivity;

import e.n.b.m;
import e.p.j0;

import h.r.b.a;
import h.r.c.j_2;
import h.r.c.k;

/**
 * Returns the view model store paired with DetailViewModelFactory. The owner must be an m, or the
 * cast throws.
 */
public final class ActivityViewModelStoreProvider extends k implements a {

  public final /* synthetic */ int index;
  public final /* synthetic */ Object owner;

  public ActivityViewModelStoreProvider(int index, Object owner) {
    super(0);
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final Object e() {

    // Both indexes do the same lookup on the owner's ComponentActivity; the index only keeps each
    // pair aligned. Any other index throws.
    switch (this.index) {
      case 0:
        m fragment = (m) this.owner;
        ComponentActivity componentActivity = fragment.n0();
        j_2.d(componentActivity, "requireActivity()");
        j0 viewModelStore = componentActivity.g();
        j_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
      case 1:
        m otherFragment = (m) this.owner;
        componentActivity = otherFragment.n0();
        j_2.d(componentActivity, "requireActivity()");
        viewModelStore = componentActivity.g();
        j_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
      default:
        throw null;
    }
  }
}
