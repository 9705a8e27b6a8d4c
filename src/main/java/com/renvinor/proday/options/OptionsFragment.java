/*
 * Shows the options screen, backed by two lazily resolved view models: OptionsViewModel, built
 * from three DelegateFunction producers, and DetailViewModel, built from a ProviderFunction and
 * two more. onCreateView inflates the layout and checks every required child view. Only then does
 * it fill a label from OptionsViewModel, observe DetailViewModel's switchState through a
 * StateCollector, and attach listeners to the switch, a container and an image button. A missing
 * view aborts with a NullPointerException naming its resource.
 */
package com.renvinor.proday.options;

import provider.ProviderFunction;

import kotlinjvm.ClassReference;
import kotlinjvm.Intrinsics;
import kotlinjvm.Reflection;

import base.BaseFragment;

import viewmodel.ViewModelLazy;

import optionsbinding.OptionsFragmentBinding;

import compat.AndroidCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import delegate.DelegateFunction;

import listener.SwitchListener;

import optionsui.OptionsClickListener;
import optionsui.OptionsViewModel;

import collector.StateCollector;

import detail.DetailViewModel;

public final class OptionsFragment extends BaseFragment {
    public final ViewModelLazy optionsViewModelDelegate;
    /**
     * Resolves DetailViewModel, whose switchState onCreateView observes.
     */
    public final ViewModelLazy switchViewModelDelegate;

    public OptionsFragment() {
        ClassReference optionsViewModelKClass = Reflection.getOrCreateKotlinClass(OptionsViewModel.class);
        DelegateFunction optionsViewModelStoreProducer = new DelegateFunction(3, this);
        DelegateFunction optionsVieModeljExtrasProducer = new DelegateFunction(4, this);
        DelegateFunction optionsViewModelFactoryProducer = new DelegateFunction(5, this);
        // Arguments go in the order class, store producer, factory producer, extras producer, so
        // the extras producer built second is passed last.
        this.optionsViewModelDelegate = new ViewModelLazy(optionsViewModelKClass, optionsViewModelStoreProducer, optionsViewModelFactoryProducer, optionsVieModeljExtrasProducer);
        // The DetailViewModel delegate takes a ProviderFunction in the factory slot instead of a
        // DelegateFunction.
        ProviderFunction switchViewModelFactoryProducer = new ProviderFunction(10, this);
        ClassReference switchViewModelKClass = Reflection.getOrCreateKotlinClass(DetailViewModel.class);
        DelegateFunction switchViewModelStoreProducer = new DelegateFunction(6, this);
        DelegateFunction switchVieModeljExtrasProducer = new DelegateFunction(7, this);
        this.switchViewModelDelegate = new ViewModelLazy(switchViewModelKClass, switchViewModelStoreProducer, switchViewModelFactoryProducer, switchVieModeljExtrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and not attached, so inflate is the layout's own root.
        View inflate = layoutInflater.inflate(2131427379, (ViewGroup) null, false);
        // i tracks the id under test, so the final exception names the first view found missing.
        int i = 2131230815;
        // Several views, like this TextView, are only checked for presence and then dropped.
        if ((TextView) AndroidCompat.findView(inflate, 2131230815) != null) {
            i = 2131230817;
            if ((TextView) AndroidCompat.findView(inflate, 2131230817) != null) {
                i = 2131230818;
                TextView textView = (TextView) AndroidCompat.findView(inflate, 2131230818);
                if (textView != null) {
                    i = 2131230819;
                    if ((TextView) AndroidCompat.findView(inflate, 2131230819) != null) {
                        i = 2131230820;
                        TextView textView2 = (TextView) AndroidCompat.findView(inflate, 2131230820);
                        if (textView2 != null) {
                            i = 2131230842;
                            ImageButton imageButton = (ImageButton) AndroidCompat.findView(inflate, 2131230842);
                            if (imageButton != null) {
                                i = 2131230888;
                                if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131230888) != null) {
                                    i = 2131231000;
                                    if ((ImageView) AndroidCompat.findView(inflate, 2131231000) != null) {
                                        i = 2131231028;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) AndroidCompat.findView(inflate, 2131231028);
                                        if (constraintLayout != null) {
                                            i = 2131231036;
                                            if ((ConstraintLayout) AndroidCompat.findView(inflate, 2131231036) != null) {
                                                i = 2131231054;
                                                if ((ImageView) AndroidCompat.findView(inflate, 2131231054) != null) {
                                                    i = 2131231263;
                                                    SwitchCompat switchCompat = (SwitchCompat) AndroidCompat.findView(inflate, 2131231263);
                                                    if (switchCompat != null) {
                                                        // The layout root must be a ConstraintLayout for
                                                        // this cast to succeed.
                                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                                        OptionsFragmentBinding optionsFragmentBinding = new OptionsFragmentBinding(root, textView, textView2, imageButton, constraintLayout, switchCompat);
                                                        // The label is read once while the view is built;
                                                        // nothing here reads it again or observes it.
                                                        textView.setText(((OptionsViewModel) this.optionsViewModelDelegate.getValue()).label);
                                                        // onCreateView touches neither view model before
                                                        // this point, so a missing view throws before it
                                                        // resolves either of them.
                                                        DetailViewModel detailViewModel = (DetailViewModel) this.switchViewModelDelegate.getValue();
                                                        StateCollector collector = new StateCollector(optionsFragmentBinding, 1, this);
                                                        // switchState gets the view lifecycle owner and a
                                                        // StateCollector holding the binding and the
                                                        // fragment, wrapped with 4 where HistoryFragment
                                                        // uses 2.
                                                        detailViewModel.switchState.e(getViewLifecycleOwner(), new e0_2(4, collector));
                                                        // Switch changes go to a SwitchListener that holds
                                                        // the fragment, not the binding.
                                                        switchCompat.setOnCheckedChangeListener(new SwitchListener(1, this));
                                                        // OptionsClickListener 0 goes to the kept container
                                                        // and 1 to the image button.
                                                        constraintLayout.setOnClickListener(new OptionsClickListener(this, 0));
                                                        imageButton.setOnClickListener(new OptionsClickListener(this, 1));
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
        // Any failed lookup lands here, and getResourceName turns i into a readable name for the
        // message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
