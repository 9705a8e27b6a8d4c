/*
 * Returns true for every down event, so a GestureDetector using it reports each press as handled.
 */
package com.renvinor.three.ui.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DownTouchListener extends GestureDetector.SimpleOnGestureListener {

  @Override
  public final boolean onDown(MotionEvent motionEvent) {
    Intrinsics.checkNotNullParameter(motionEvent, "e");
    return true;
  }
}
