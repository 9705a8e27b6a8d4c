/*
 * Base for swipe-to-delete on a RecyclerView: it allows only left swipes and no drag. While an
 * item is swiped, it paints a red strip behind the item with a delete icon near its right edge.
 * What happens once an item is swiped away is left to subclasses.
 */
package app.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.proday.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final ColorDrawable background;
    public final int backgroundColor;
    public final Drawable deleteIcon;
    public final int iconHeight;
    public final int iconWidth;

    public SwipeToDeleteCallback(Context context) {
        // no drag directions, swipe to the left
        super(0, ItemTouchHelper.LEFT);
        Intrinsics.checkNotNullParameter(context, "context");
        // checkNotNull throws if the drawable cannot be loaded, so the icon sizes below come from
        // a real drawable.
        this.deleteIcon = context.getDrawable(R.drawable.delete);
        Intrinsics.checkNotNull(deleteIcon);
        this.iconWidth = deleteIcon.getIntrinsicWidth();
        this.iconHeight = deleteIcon.getIntrinsicHeight();
        this.background = new ColorDrawable();
        // The color is parsed once here and applied to the shared background on every draw.
        this.backgroundColor = Color.parseColor("#f44336");
    }

    // movement flags from the default swipe and drag directions; adapter position 10 cannot move
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder.getAdapterPosition() == 10) {
            return 0;
        }
        int dragDirs = getDragDirs(recyclerView, viewHolder);
        int swipeDirs = getSwipeDirs(recyclerView, viewHolder);
        // Packs the flags in ItemTouchHelper's layout: drag in bits 16 to 23, swipe in bits 8 to
        // 15, and both in the idle bits 0 to 7. With the defaults, drag 0 and swipe LEFT (4), this
        // gives 4 << 8 | 4 = 1028.
        return dragDirs << 16 | ((swipeDirs | dragDirs) << 0 | swipeDirs << 8);
    }

    // draws the red background and the delete icon behind the swiped item
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        int itemHeight = view.getBottom() - view.getTop();
        this.background.setColor(this.backgroundColor);
        // dX is negative during a left swipe, so the strip runs from the item's right edge back by
        // the swiped distance; for right 1080 and dX -200 it spans 880 to 1080.
        int backgroundLeft = view.getRight() + ((int) dX);
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        this.background.setBounds(backgroundLeft, top, right, bottom);
        this.background.draw(canvas);
        // Half the spare height serves as the margin above and to the right of the icon; an item
        // 120 tall with a 48 tall icon gives 36.
        int iconTop = view.getTop() + ((itemHeight - this.iconHeight) / 2);

        int iconLeft = view.getRight() - (((itemHeight - this.iconHeight) / 2) + this.iconWidth);
        int iconRight = view.getRight() - ((itemHeight - this.iconHeight) / 2);
        int iconBottom = this.iconHeight + iconTop;
        if (deleteIcon != null) {
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        }
        if (deleteIcon != null) {
            deleteIcon.draw(canvas);
        }
        // The background and icon are drawn before the default drawing, which moves the item by dX
        // on top of them.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }
}
