/*
 * Makes an icon item square by setting its root view's height to its measured width. It must run
 * after the root has been measured, since the measured width is 0 before that.
 */
package app.task.ui;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class SquareHeightRunnable implements Runnable {
    public final IconAdapter.IconViewHolder holder;

    public SquareHeightRunnable(IconAdapter.IconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ViewGroup root = holder.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "holder.itemBinding.root");
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.height = root.getMeasuredWidth();
        root.setLayoutParams(layoutParams);
    }
}
