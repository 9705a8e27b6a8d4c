/*
 * Draws a horizontal bar split into one rectangle per ranking entry, each as wide as its share of
 * the summed counts and colored by its task category. onDraw sums the counts in a first pass and
 * lays out segments left to right in a second; setRanking replaces the list and requests a redraw.
 */
package com.renvinor.three.goal.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.goal.CategoryRanking;
import app.task.TaskCategory;

import kotlin.collections.EmptyList;

import java.util.Iterator;
import java.util.List;

public final class CategoryRankingView extends View {
    public final Paint intellectualPaint;
    public final Paint physicalPaint;
    public final Paint personalPaint;
    public List<CategoryRanking> ranking;

    public final List<CategoryRanking> getRanking() { return this.ranking; }

    /**
     * Invalidating here is what redraws the bar; changing the held list in place does not trigger
     * a redraw.
     */
    public final void setRanking(List<CategoryRanking> value) { this.ranking = value;this.invalidate(); }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            int total = 0;
            Iterator totalIterator = this.ranking.iterator();

            float startX;
            while(totalIterator.hasNext()) {
                CategoryRanking item = (CategoryRanking)totalIterator.next();
                total += item.count;
            }

            // Second pass: each endX adds the item's share of the canvas width, so counts 1 and 2
            // on a 300-pixel canvas give segments from 0 to 100 and from 100 to 300.
            startX = 0.0F;
            float endX = 0.0F;
            Iterator drawIterator = this.ranking.iterator();

            while(drawIterator.hasNext()) {
                CategoryRanking item = (CategoryRanking)drawIterator.next();
                endX = startX + (float)canvas.getWidth() * (float)item.count / (float)total;
                float right = item.count / total + endX;
                float bottom = (float)canvas.getHeight();
                // The category picks the paint, and each paint was built from that category's own
                // color resource.
                TaskCategory category = item.category;

                Paint paint;

                switch(category) {
                    case PERSONAL:
                        paint = this.personalPaint;
                        break;
                    case INTELLECTUAL:
                        paint = this.intellectualPaint;
                        break;
                    case PHYSICAL:
                        paint = this.physicalPaint;
                        break;
                    default:
                        // Categories outside the three named ones fall back to the personal color.
                        paint = this.personalPaint;
                }

                canvas.drawRect(startX, 0.0F, right, bottom, paint);
                startX = endX;
            }

        }
    }


    public CategoryRankingView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.intellectualPaint = new Paint();
        this.physicalPaint = new Paint();
        this.personalPaint = new Paint();
        // Starts empty, so both loops in onDraw are skipped and nothing is drawn until setRanking
        // supplies entries.
        this.ranking = (List) EmptyList.INSTANCE;
        this.intellectualPaint.setAntiAlias(true);
        this.intellectualPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.intellectualPaint.setColor(ContextCompat.getColor(context, TaskCategory.INTELLECTUAL.getColorRes()));
        this.personalPaint.setAntiAlias(true);
        this.personalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int color = ContextCompat.getColor(context, TaskCategory.PERSONAL.getColorRes());

        this.personalPaint.setColor(color);
        this.physicalPaint.setAntiAlias(true);
        this.physicalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        color = ContextCompat.getColor(context, TaskCategory.PHYSICAL.getColorRes());

        this.physicalPaint.setColor(color);
    }
}
