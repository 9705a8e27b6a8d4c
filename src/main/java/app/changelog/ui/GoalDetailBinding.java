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
 * Holds the chart, header, tabs and ranking view of one detail layout. Fields are final and set
 * once by the constructor.
 */
public final class GoalDetailBinding {
    public final AAChartView chartView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageButton backButton;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final LinearLayout tabContainer;
    public final ConstraintLayout root;
    public final CategoryRankingView rankingView;

    /**
     * Six ConstraintLayout, six TextView and three ImageButton parameters share types. Arguments
     * must follow this exact order, because a swap compiles silently and binds the wrong view.
     */
    public GoalDetailBinding(ConstraintLayout root, ImageButton backButton, ImageButton editButton,
            ImageButton deleteButton, AAChartView chartView, ConstraintLayout chartLayout,
            ConstraintLayout contentLayout, ImageView iconView, ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout, ConstraintLayout rankingLayout, ConstraintLayout summaryLayout,
            LinearLayout tabContainer, TextView chartTitleText, TabLayout tabLayout, TextView rankingTitleText,
            TextView summaryTitleText, TextView periodText, TextView titleText, TextView valueText,
            CategoryRankingView rankingView) {
        this.root = root;
        this.backButton = backButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.chartView = chartView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.rankingView = rankingView;
    }
}
