/*
 * Groups the views of a detail screen behind final fields: chart area, navigation buttons, period
 * and count texts, tabs and category ranking. There is no inflate or bind here. Whatever code
 * builds the view tree must find each view and pass it to the constructor, which stores the
 * references as given.
 */
package app.changelog.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.three.goal.ui.CategoryRankingView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the chart, buttons, tabs and ranking view of one detail layout. Fields are final and set
 * once by the constructor.
 */
public final class GoalDetailBinding {
    public final AAChartView chartView;
    public final ConstraintLayout chartLayout;
    public final ConstraintLayout noDataLayout;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final ImageButton previousButton;
    public final TabLayout tabLayout;
    public final TextView currentPeriodText;
    public final TextView daysCompletedText;
    public final LinearLayout rankingsContent;
    public final ConstraintLayout root;
    public final CategoryRankingView rankingView;

    /**
     * Arguments are positional, and many share a type (three ImageButtons, several
     * ConstraintLayouts and TextViews). Passing two in the wrong order still compiles and binds
     * the wrong view, and no argument is checked for null.
     */
    public GoalDetailBinding(ConstraintLayout root, ImageButton backButton, ImageButton nextButton,
            ImageButton previousButton, AAChartView chartView, ConstraintLayout daysCompletedLayout,
            ConstraintLayout categoriesLayout, ImageView noDataImage, ConstraintLayout chartLayout,
            ConstraintLayout noDataLayout, ConstraintLayout periodLayout, ConstraintLayout rankingsLayout,
            LinearLayout rankingsContent, TextView daysCompletedLabel, TabLayout tabLayout, TextView noDataText,
            TextView categoriesTitleText, TextView tasksTitleText, TextView currentPeriodText, TextView daysCompletedText,
            CategoryRankingView rankingView) {
        // Each field is written exactly once here; being final, a view reference cannot be
        // replaced after construction.
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.chartView = chartView;
        this.chartLayout = chartLayout;
        this.noDataLayout = noDataLayout;
        this.rankingsContent = rankingsContent;
        this.tabLayout = tabLayout;
        this.currentPeriodText = currentPeriodText;
        this.daysCompletedText = daysCompletedText;
        this.rankingView = rankingView;
    }
}
