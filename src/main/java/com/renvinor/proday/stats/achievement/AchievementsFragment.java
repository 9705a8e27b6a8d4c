/*
 * Fragment that shows a grid of achievements with a progress bar, an animated lock icon, and back
 * and reset buttons, all driven by AchievementsViewModel. onCreateView finds every required view
 * and throws if any is missing. It then builds an AchievementsBinding and an AchievementsAdapter,
 * sizes the grid to the screen, and registers five observers against the view owner: uiState,
 * isLoading, isErrors, selectedAchievement and achievementsState. Most observers receive the
 * binding so they can update views; the selection observer receives the fragment, and the list
 * observer also receives the adapter.
 */
package com.renvinor.proday.stats.achievement;

import achievements.AchievementsAdapter;
import achievements.AchievementsClickListener;
import achievements.AchievementsViewModel;
import achievements.BindingObserver;
import achievements.FragmentCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.AchievementsBinding;

import callbacks.IndexedCallback;

import com.renvinor.proday.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import delegates.DelegateFunction;

import fragments.BaseFragment;
import fragments.ViewOwner;

import holders.LazyHolder;

import producers.FactoryProducer;

import runtime.ClassLookup;
import runtime.TypeReference;

import screens.DisplayUtils;

import views.ViewFinder;

public final class AchievementsFragment extends BaseFragment {
    public final LazyHolder viewModelLazy;

    public AchievementsFragment() {
        FactoryProducer factoryProducer = new FactoryProducer(14, this);
        TypeReference viewModelClass = ClassLookup.lookup(AchievementsViewModel.class);
        DelegateFunction storeProducer = new DelegateFunction(10, this);
        DelegateFunction extrasProducer = new DelegateFunction(11, this);
        // The view model is built lazily from the class reference and producers bound to this
        // fragment; nothing is resolved until getViewModel is called.
        this.viewModelLazy = new LazyHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public final AchievementsViewModel getViewModel() {
        // Each call goes through the lazy holder, so the repeated calls in onCreateView all ask
        // the same holder instead of keeping a local reference.
        return (AchievementsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_achievements, null, false);

        // id tracks the last ID looked up; when any lookup returns null, the nested checks fall
        // through and the exception at the end reports that ID's resource name.
        int id = R.id.btnAchievementsBack;
        ImageButton btnBack = (ImageButton)ViewFinder.findById(view, id);
        if (btnBack != null) {
            id = R.id.btnResetAchievements;
            ImageButton btnReset = (ImageButton)ViewFinder.findById(view, id);
            if (btnReset != null) {
                id = R.id.clContainer;
                ConstraintLayout clContainer = (ConstraintLayout)ViewFinder.findById(view, id);
                if (clContainer != null) {
                    id = R.id.ivLocked;
                    ImageView ivLocked = (ImageView)ViewFinder.findById(view, id);
                    if (ivLocked != null) {
                        id = R.id.lvProgress;
                        LinearProgressIndicator lvProgress = (LinearProgressIndicator)ViewFinder.findById(view, id);
                        if (lvProgress != null) {
                            id = R.id.rvAchievements;
                            RecyclerView rvAchievements = (RecyclerView)ViewFinder.findById(view, id);
                            if (rvAchievements != null) {
                                id = R.id.textView2;
                                TextView textView2 = (TextView)ViewFinder.findById(view, id);
                                if (textView2 != null) {
                                    id = 2131231333;
                                    TextView tvDescription = (TextView)ViewFinder.findById(view, id);
                                    if (tvDescription != null) {
                                        id = R.id.tvProgressValue;
                                        TextView tvProgressValue = (TextView)ViewFinder.findById(view, id);
                                        if (tvProgressValue != null) {
                                            ConstraintLayout root = (ConstraintLayout)view;
                                            AchievementsBinding binding = new AchievementsBinding(
                                                    root,
                                                    btnBack,
                                                    btnReset,
                                                    ivLocked,
                                                    lvProgress,
                                                    rvAchievements,
                                                    tvDescription,
                                                    tvProgressValue
                                            );

                                            FragmentCallback adapterCallback = new FragmentCallback(this, 1);
                                            // The adapter is given a FragmentCallback bound to
                                            // this fragment with index 1, while the selection
                                            // observer below uses the same class with index 0.
                                            AchievementsAdapter achievementsAdapter = new AchievementsAdapter(adapterCallback);

                                            // Columns are the screen width divided by one item's
                                            // width, truncated. A 1080 screen with 300-wide items
                                            // gives 3.6, so 3 columns. An item wider than the
                                            // screen gives 0, which Math.max raises to 1, so the
                                            // grid manager never gets a zero span count.
                                            float column_width = resources().getDimension(R.dimen.achievement_item_width);
                                            host();
                                            int columns_number = (int)(DisplayUtils.screenWidth(requireActivity()) / column_width);
                                            rvAchievements.setLayoutManager(new GridLayoutManager(Math.max(columns_number, 1)));
                                            // Fixed size lets the RecyclerView skip re-measuring
                                            // itself when adapter contents change, and up to 20
                                            // off-screen item views are kept ready for reuse.
                                            rvAchievements.setHasFixedSize(true);
                                            rvAchievements.setItemViewCacheSize(20);
                                            rvAchievements.setAdapter(achievementsAdapter);

                                            android.view.animation.Animation anim = AnimationUtils.loadAnimation(this.requireContext(), R.anim.locked_achievements);
                                            // The lock animation starts as soon as the view is
                                            // built, whatever the view model state.
                                            ivLocked.startAnimation(anim);

                                            // Both buttons share one listener class on this
                                            // fragment and differ only in the index passed: 0 for
                                            // back and 1 for reset.
                                            btnBack.setOnClickListener(new AchievementsClickListener(this, 0));
                                            btnReset.setOnClickListener(new AchievementsClickListener(this, 1));

                                            J_2 liveDataToModify = this.getViewModel().uiState;
                                            ViewOwner lifecycleOwnerToModify = this.viewOwner();
                                            IndexedCallback callbackToModify = new IndexedCallback(binding, 5, this);
                                            // Observers are registered with the view owner, and
                                            // every callback that touches views is given this
                                            // binding, so each view built by onCreateView gets its
                                            // own set.
                                            liveDataToModify.e(lifecycleOwnerToModify, new e0_2(6, callbackToModify));

                                            AchievementsViewModel loadingViewModel = this.getViewModel();
                                            ViewOwner ownerIsLoading = this.viewOwner();
                                            // The loading and error flags reuse one observer class
                                            // on the same binding, told apart by index 0 and 1.
                                            BindingObserver callbackIsLoading = new BindingObserver(binding, 0);
                                            e0_2 isLoadingObs = new e0_2(6, callbackIsLoading);
                                            loadingViewModel.isLoading.e(ownerIsLoading, isLoadingObs);

                                            AchievementsViewModel errorsViewModel = this.getViewModel();
                                            ViewOwner ownerIsErrors = this.viewOwner();
                                            BindingObserver callbackIsErrors = new BindingObserver(binding, 1);
                                            e0_2 isErrorsObs = new e0_2(6, callbackIsErrors);
                                            errorsViewModel.isErrors.e(ownerIsErrors, isErrorsObs);

                                            J_2 canBeSeen = this.getViewModel().selectedAchievement;
                                            ViewOwner ownerCanBeSeen = this.viewOwner();
                                            // The selection observer is given the fragment instead
                                            // of the binding, so it works on the fragment rather
                                            // than on these views.
                                            FragmentCallback callbackCanBeSeen = new FragmentCallback(this, 0);
                                            e0_2 canBeSeenObs = new e0_2(6, callbackCanBeSeen);
                                            canBeSeen.e(ownerCanBeSeen, canBeSeenObs);

                                            AchievementsViewModel achievementsViewModel = this.getViewModel();
                                            ViewOwner lifecycleOwnerAchievements = this.viewOwner();
                                            // The list callback holds both the binding and the
                                            // adapter built above, so list values reach the grid
                                            // through this observer.
                                            IndexedCallback callbackAchievements = new IndexedCallback(binding, 6, achievementsAdapter);

                                            e0_2 achievementsObs = new e0_2(6, callbackAchievements);

                                            // Registering the observer for the achievements list
                                            achievementsViewModel.achievementsState.e(lifecycleOwnerAchievements, achievementsObs);

                                            // root is the inflated view itself, cast only after
                                            // all its lookups have succeeded.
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

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
