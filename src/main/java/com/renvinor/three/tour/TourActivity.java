package com.renvinor.proday.tour;

import producer.OwnerProducer;

import D2.r_2;

import tabs.TabConfigurator;

import function.FunctionWrapper;

import callback.CustomFunction;

import O.d_2;

import ui.TourBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.J_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.z_2;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import h.i;

import java.util.ArrayList;
import java.util.List;

import k0.P_2;
import k0.y_2;

import kotlin.jvm.internal.Intrinsics;

import intro.PageListHolder;
import intro.TourClickListener;
import intro.TourPagerAdapter;
import intro.TourPagerChangeListener;
import intro.TourViewModel;
import intro.TourViewModelProducer;

/**
 * Tour screen: a ViewPager2 over the pages in PageListHolder, tab dots linked to it, and next and
 * skip buttons.
 */
public final class TourActivity extends i {

    public final d_2 viewModel = new d_2(r_2.a(TourViewModel.class), new TourViewModelProducer(this, 0), new OwnerProducer(18, this), new TourViewModelProducer(this, 1));

    public static final int defaultPage;

    static {
        defaultPage = 0;
    }

    public final TourViewModel getViewModel() {
        return (TourViewModel) this.viewModel.getValue();
    }

    public TourActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(2131427356, null, false);
        // id is updated before each lookup, so the throw below names the first missing view.
        int id = 2131230847;
        Button btnSkip = (Button) ViewBindings.findChildViewById(root, 2131230847);
        if (btnSkip != null) {
            id = 2131230853;
            Button fabNext = (Button) ViewBindings.findChildViewById(root, 2131230853);
            if (fabNext != null) {
                id = 2131230981;
                // The guideline must be in the layout but is not kept in the binding.
                if ((Guideline) ViewBindings.findChildViewById(root, 2131230981) != null) {
                    id = 2131231317;
                    TabLayout tabDots = (TabLayout) ViewBindings.findChildViewById(root, 2131231317);
                    if (tabDots != null) {
                        id = 2131231366;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131231366);
                        if (viewPager != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            TourBinding binding = new TourBinding(rootLayout, btnSkip, fabNext, tabDots, viewPager);
                            // The content view is set first. Then pages and finished are observed
                            // with this activity as owner, and the pager is wired, all against
                            // views of this one binding.
                            setContentView(rootLayout);
                            J_2 pages = this.getViewModel().pages;
                            pages.e(this, new e0_2(11, new FunctionWrapper(22, this)));
                            J_2 finished = this.getViewModel().finished;
                            finished.e(this, new e0_2(11, new CustomFunction(binding, 9, this)));
                            P_2 fragmentManager = ((y_2) u.d).f;
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                            z_2 lifecycle = this.f;
                            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                            List pageList = PageListHolder.pages;
                            // The adapter must be set here, before the dots are linked. The attach
                            // below throws if the pager has no adapter yet.
                            viewPager.setAdapter(new TourPagerAdapter(fragmentManager, lifecycle, pageList));

                            // link the tab dots to the pager
                            d2.k_2 mediator = new d2.k_2(tabDots, viewPager, new TabConfigurator(5));
                            // mediator.e is set to true once attached, so attaching the same
                            // mediator a second time throws.
                            if (mediator.e) {
                                throw new IllegalStateException("TabLayoutMediator is already attached");
                            }
                            if ((mediator.d = viewPager.getAdapter()) == null) {
                                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                            }
                            mediator.e = true;
                            ((ArrayList) viewPager.e.b).add(new d2.i(tabDots));
                            tabDots.a(new d2.j_2(0, viewPager));
                            mediator.d.a_3.registerObserver(new M0.d_2(1, mediator));
                            mediator.a();
                            tabDots.m(viewPager.getCurrentItem(), 0.0F, true, true, true);

                            fabNext.setOnClickListener(new TourClickListener(this, 0));
                            btnSkip.setOnClickListener(new TourClickListener(this, 1));
                            ((ArrayList) viewPager.e.b).add(new TourPagerChangeListener(this, binding));
                            return;
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
