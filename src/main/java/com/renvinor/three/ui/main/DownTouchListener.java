package com.renvinor.three.ui.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

import h.r.c.j_2;

public final class DownTouchListener extends GestureDetector.SimpleOnGestureListener {

  @Override
  public final boolean onDown(MotionEvent motionEvent) {
    j_2.e(motionEvent, "e");
    // Returning true claims the gesture, so GoalsCircle keeps receiving events up to ACTION_UP.
    return true;
  }
}
