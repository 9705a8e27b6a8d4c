/*
 * Shows the history screen. The constructor sets up a lazily resolved HistoryViewModel.
 * onCreateView inflates the layout, looks up every required child view, and wraps the kept ones in
 * a HistoryFragmentBinding that it connects to the view model. Each view-model stream gets the
 * view lifecycle owner and a binder holding the binding, while the tab layout and three image
 * buttons get listeners holding the fragment. If any required view is absent, a
 * NullPointerException naming that view's resource is thrown and nothing is wired.
 */
package com.renvinor.proday.history;

import provider.ProviderFunction;

import kotlinjvm.ClassReference;
import kotlinjvm.Intrinsics;
import kotlinjvm.Reflection;

import viewmodel.ViewModelLazy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import com.renvinor.proday.goal.ui.CategoryRankingView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.tabs.TabLayout;

import delegate.DelegateFunction;

import historybinding.HistoryFragmentBinding;

import fragment.Fragment;

import historyui.HistoryViewModel;
import historyui.OwnerProducer;
import historyui.StateBinder;
import historyui.StateUpdater;
import historyui.ClickBinder;

import core.LazyThreadSafetyMode;
import core.Lazies;
import core.Lazy;

import compat.AndroidCompat;
import initializer.Initializer;
import tabs.TabListener;

public final class HistoryFragment extends Fragment {
    /**
     * Built from the HistoryViewModel class reference and the producers made in the constructor;
     * getViewModel reads it through getValue on each call.
     */
    public final ViewModelLazy viewModelDelegate;

    public HistoryFragment() {
        // ProviderFunction and DelegateFunction both receive this fragment, so the producers they
        // back are tied to it.
        ProviderFunction m = new ProviderFunction(9, this);
        DelegateFunction viewModelStoreOwner = new DelegateFunction(2, this);
        // The store and extras producers below both wrap this same Lazy instance, so they draw on
        // the one owner that the Initializer produces.
        Lazy lazy = Lazies.lazy(LazyThreadSafetyMode.NONE, new Initializer(viewModelStoreOwner, 1));
        ClassReference historyViewModelKClass = Reflection.getOrCreateKotlinClass(HistoryViewModel.class);
        OwnerProducer viewModelStoreContent = new OwnerProducer(lazy, 0);
        OwnerProducer viewModelExtras = new OwnerProducer(lazy, 1);
        // m fills the third slot, the one OptionsFragment fills with a producer it names as the
        // factory producer.
        this.viewModelDelegate = new ViewModelLazy(historyViewModelKClass, viewModelStoreContent, m, viewModelExtras);
    }

    /**
     * The cast matches the class reference handed to the delegate, so a HistoryViewModel is what
     * the delegate must yield.
     */
    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * The ViewGroup argument is not used; inflation below passes null as the parent.
     */
    @Override // fragment.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and not attached, so inflate is the layout's own root view.
        View inflate = layoutInflater.inflate(2131427378, (ViewGroup) null, false);
        // i always holds the id being looked up, so when a lookup fails, the exception at the end
        // names exactly that view.
        int i = 2131230841;
        ImageButton imageButton = (ImageButton) AndroidCompat.findView(inflate, 2131230841);
        if (imageButton != null) {
            i = 2131230850;
            ImageButton imageButton2 = (ImageButton) AndroidCompat.findView(inflate, 2131230850);
            if (imageButton2 != null) {
                i = 2131230851;
                ImageButton imageButton3 = (ImageButton) AndroidCompat.findView(inflate, 2131230851);
                if (imageButton3 != null) {
                    i = 2131230873;
                    AAChartView chartView = (AAChartView) AndroidCompat.findView(inflate, 2131230873);
                    if (chartView != null) {
                        i = 2131230890;
                        // Some views, like this one, are only checked for presence and are not
                        // kept in the binding.
                        if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131230890) != null) {
                            i = 2131230891;
                            if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131230891) != null) {
                                i = 2131231002;
                                if ((ImageView) AndroidCompat.findView(inflate, 2131231002) != null) {
                                    i = 2131231029;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) AndroidCompat.findView(inflate, 2131231029);
                                    if (constraintLayout != null) {
                                        i = 2131231035;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) AndroidCompat.findView(inflate, 2131231035);
                                        if (constraintLayout2 != null) {
                                            i = 2131231038;
                                            if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131231038) != null) {
                                                i = 2131231039;
                                                if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131231039) != null) {
                                                    i = 2131231040;
                                                    LinearLayout linearLayout = (LinearLayout) AndroidCompat.findView(inflate, 2131231040);
                                                    if (linearLayout != null) {
                                                        i = 2131231041;
                                                        if ((TextView) AndroidCompat.findView(inflate, 2131231041) != null) {
                                                            i = 2131231279;
                                                            TabLayout tabLayout = (TabLayout) AndroidCompat.findView(inflate, 2131231279);
                                                            if (tabLayout != null) {
                                                                i = 2131231292;
                                                                if ((TextView) AndroidCompat.findView(inflate, 2131231292) != null) {
                                                                    i = 2131231293;
                                                                    if ((TextView) AndroidCompat.findView(inflate, 2131231293) != null) {
                                                                        i = 2131231307;
                                                                        if ((TextView) AndroidCompat.findView(inflate, 2131231307) != null) {
                                                                            i = 2131231339;
                                                                            TextView textView = (TextView) AndroidCompat.findView(inflate, 2131231339);
                                                                            if (textView != null) {
                                                                                i = 2131231340;
                                                                                TextView textView2 = (TextView) AndroidCompat.findView(inflate, 2131231340);
                                                                                if (textView2 != null) {
                                                                                    i = 2131231359;
                                                                                    CategoryRankingView categoryRankingView = (CategoryRankingView) AndroidCompat.findView(inflate, 2131231359);
                                                                                    if (categoryRankingView != null) {
                                                                                        // The layout's root must be a ConstraintLayout, or
                                                                                        // this cast throws ClassCastException.
                                                                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                        // The binding keeps the root plus the views that the
                                                                                        // observers and listeners below work with.
                                                                                        HistoryFragmentBinding historyFragmentBinding = new HistoryFragmentBinding(root, imageButton, imageButton2, imageButton3, chartView, constraintLayout, constraintLayout2, linearLayout, tabLayout, textView, textView2, categoryRankingView);
                                                                                        // Observers get the view lifecycle owner rather than
                                                                                        // the fragment. onCreateView first touches the view
                                                                                        // model here, after every lookup has passed, so a
                                                                                        // missing view throws before it resolves
                                                                                        // HistoryViewModel.
                                                                                        getViewModel().summary.e(getViewLifecycleOwner(), new e0_2(2, new StateBinder(historyFragmentBinding, this, 0)));
                                                                                        getViewModel().details.e(getViewLifecycleOwner(), new e0_2(2, new StateBinder(historyFragmentBinding, this, 1)));
                                                                                        getViewModel().progress.e(getViewLifecycleOwner(), new e0_2(2, new StateBinder(historyFragmentBinding, this, 2)));
                                                                                        // StateUpdater gets only the binding and an integer,
                                                                                        // unlike StateBinder above, which also gets the
                                                                                        // fragment.
                                                                                        getViewModel().totals.e(getViewLifecycleOwner(), new e0_2(2, new StateUpdater(historyFragmentBinding, 0)));
                                                                                        getViewModel().averages.e(getViewLifecycleOwner(), new e0_2(2, new StateUpdater(historyFragmentBinding, 1)));
                                                                                        // The selection stream uses StateBinder's other
                                                                                        // constructor, with the fragment first and no
                                                                                        // integer.
                                                                                        getViewModel().selection.e(getViewLifecycleOwner(), new e0_2(2, new StateBinder(this, historyFragmentBinding)));
                                                                                        getViewModel().ranking.e(getViewLifecycleOwner(), new e0_2(2, new StateUpdater(historyFragmentBinding, 2)));
                                                                                        getViewModel().chart.e(getViewLifecycleOwner(), new e0_2(2, new StateBinder(historyFragmentBinding, this, 4)));
                                                                                        // The tab listener and the three click listeners
                                                                                        // hold the fragment, not the binding.
                                                                                        tabLayout.a(new TabListener(1, this));
                                                                                        // ClickBinder codes 0, 1 and 2 go to the third,
                                                                                        // second and first image buttons, in that order.
                                                                                        imageButton3.setOnClickListener(new ClickBinder(this, 0));
                                                                                        imageButton2.setOnClickListener(new ClickBinder(this, 1));
                                                                                        imageButton.setOnClickListener(new ClickBinder(this, 2));
                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
