/*
 * Draws a horizontal stacked bar with one filled rectangle per ranking entry, each as wide as its
 * share of the summed counts and painted by its category. setRanking swaps in a new list and calls
 * invalidate so onDraw runs again; until a list is set, the ranking is empty and nothing is drawn.
 */
package com.renvinor.proday.goal.ui;

import kotlinjvm.Intrinsics;

import compat.AndroidCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import rank.CategoryRankEntry;

import category.CategoryType;

import collections.EmptyList;

public final class CategoryRankingView extends View {
    public final Paint intellectualPaint;
    public final Paint physicalPaint;
    public final Paint personalPaint;
    /**
     * onDraw casts this to a list of CategoryRankEntry, so it must hold only that type.
     */
    public List ranking;

    public CategoryRankingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The attribute set must be non-null, so the view has to be built with attributes, as when
        // it is inflated from a layout.
        Intrinsics.checkNotNullParameter(attributeSet, "attributes");
        Paint paint = new Paint();
        this.intellectualPaint = paint;
        Paint paint2 = new Paint();
        this.physicalPaint = paint2;
        Paint paint3 = new Paint();
        this.personalPaint = paint3;
        this.ranking = EmptyList.INSTANCE;
        // All three paints are anti-aliased and filled; they differ only in the color resource
        // taken from their category.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(AndroidCompat.getColor(context, CategoryType.INTELLECTUAL.getColorRes()));
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        paint3.setColor(AndroidCompat.getColor(context, CategoryType.PERSONAL.getColorRes()));
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setColor(AndroidCompat.getColor(context, CategoryType.PHYSICAL.getColorRes()));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int countTotal = 0;
        for (CategoryRankEntry categoryRankEntry : (List<CategoryRankEntry>) this.ranking) {
            countTotal += categoryRankEntry.count;
        }
        // Returning here avoids dividing by a zero total when the list is empty or every count is
        // zero.
        if (countTotal == 0) {
            return;
        }
        float countOffset = 0.0f;
        float startX = 0.0f;
        // countOffset is the running right edge: with counts 1 and 3 on a 400-wide canvas, the
        // first rectangle spans 0 to 100 and the second 100 to 400.
        for (CategoryRankEntry categoryRankEntry : (List<CategoryRankEntry>) this.ranking) {
            float width = canvas.getWidth();
            int count = categoryRankEntry.count;
            // Each entry takes a share of the width proportional to its count
            countOffset += width * count / countTotal;
            float endX = countOffset + count / countTotal;
            float height = canvas.getHeight();
            int ordinal = categoryRankEntry.type.ordinal();
            // Ordinal 1 takes the physical paint, ordinal 2 the intellectual paint, and any other
            // ordinal the personal paint.
            canvas.drawRect(startX, 0.0f, endX, height, ordinal != 1 ? ordinal != 2 ? this.personalPaint : this.intellectualPaint : this.physicalPaint);
            // The next rectangle starts at this one's right edge, so the segments touch with no
            // gap.
            startX = countOffset;
        }
    }

    public final List<CategoryRankEntry> getRanking() {
        return this.ranking;
    }

    public final void setRanking(List<CategoryRankEntry> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.ranking = list;
        invalidate();
    }
}
