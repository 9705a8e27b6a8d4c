/*
 * Activity whose onCreate runs the superclass setup, then sets one layout resource as its content
 * view.
 */
package com.renvinor.proday;

import android.os.Bundle;

import h.i;

public final class MainActivity extends i {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427391);
    }
}
