/*
 * Dialog fragment that shows the achievement currently selected in AchievementsViewModel and
 * passes that achievement to an update task when the dialog is destroyed. Its view model comes
 * from a lazy holder built in the constructor. onCreateView looks up the required views, wraps
 * them in a TaskDao-typed binding, registers a callback on selectedAchievement and wires the close
 * button. onResume sizes the window, onViewCreated sets its animation style, and onDestroy takes a
 * snapshot of the selection, launches the update on a background dispatcher and then clears the
 * selection.
 */
package com.renvinor.proday.stats.achievement;

import achievements.AchievementItem;
import achievements.AchievementUpdateTask;
import achievements.AchievementsViewModel;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.e0_2;

import callbacks.IndexedCallback;

import com.renvinor.proday.R;
import com.google.android.material.datepicker.k_2;

import coroutines.DispatcherPool;
import coroutines.Launcher;

import delegates.DelegateFunction;

import fragments.BaseDialogFragment;
import fragments.ViewOwner;

import holders.LazyHolder;

import producers.FactoryProducer;

import runtime.ClassLookup;
import runtime.TypeReference;

import tasks.TaskDao;

import views.ViewFinder;

public final class AchievementDetailDialog extends BaseDialogFragment {
    public final LazyHolder viewModelLazy;

    public AchievementDetailDialog() {
        FactoryProducer factoryProducer = new FactoryProducer(13, this);
        TypeReference viewModelClass = ClassLookup.lookup(AchievementsViewModel.class);
        DelegateFunction storeProducer = new DelegateFunction(8, this);
        DelegateFunction extrasProducer = new DelegateFunction(9, this);
        // The view model is not resolved here: the holder gets the class reference and the store,
        // factory and extras producers, each bound to this dialog, and resolves them when getValue
        // is first called.
        this.viewModelLazy = new LazyHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so the default dialog frame behind the
            // inflated layout is not drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareDialog();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_achievement_info, null, false);

        // id always holds the last ID tried, so when a lookup returns null and the nested checks
        // fall through, the exception below names that view; for example, a missing tvDescription
        // leaves id as R.id.tvDescription.
        int id = R.id.btnClose;
        ImageButton btnClose = (ImageButton)ViewFinder.findById(view, id);
        if (btnClose != null) {
            id = R.id.tvCurrentProgress;
            TextView tvCurrentProgress = (TextView)ViewFinder.findById(view, id);
            if (tvCurrentProgress != null) {
                id = R.id.tvDescription;
                TextView tvDescription = (TextView)ViewFinder.findById(view, id);
                if (tvDescription != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView)ViewFinder.findById(view, id);
                    if (tvTitle != null) {
                        id = R.id.viewDivider;
                        View viewDivider = (View)ViewFinder.findById(view, id);
                        if (viewDivider != null) {
                            LazyHolder bindingViewDivider = LazyHolder.bind(viewDivider);
                            TaskDao binding = new TaskDao(
                                    (ConstraintLayout)view,
                                    btnClose,
                                    tvCurrentProgress,
                                    tvDescription,
                                    tvTitle,
                                    bindingViewDivider
                            );

                            AchievementsViewModel vm = (AchievementsViewModel)this.viewModelLazy.getValue();
                            ViewOwner owner = viewOwner();
                            IndexedCallback callback = new IndexedCallback(binding, 4, this);
                            // The callback holds the binding and this dialog, and it is registered
                            // against the view owner rather than the fragment itself.
                            vm.selectedAchievement.e(owner, new e0_2(5, callback));

                            btnClose.setOnClickListener(new k_2(5, this));
                            // Cancelable is set both on the fragment field and on the dialog;
                            // currentDialog is null-checked each time because the dialog may not
                            // exist yet.
                            this.cancelable = true;

                            Dialog dialog = currentDialog;
                            if (dialog != null) {
                                dialog.setCancelable(true);
                            }

                            dialog = currentDialog;
                            if (dialog != null) {
                                dialog.setCanceledOnTouchOutside(true);
                            }

                            return view;
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onResume() {
        super.onResume();

        Dialog dialog = currentDialog;

        if(dialog != null){
            Window window = currentDialog.getWindow();

            if(window != null) {
                DisplayMetrics dm = resources().getDisplayMetrics();
                // Integer division runs first, so width is 99 for every whole hundred pixels: a
                // 1080-pixel screen gives 1080 / 100 = 10, times 99 = 990, and 1079 also gives
                // 990.
                int width = dm.widthPixels / 100 * 99;

                Dialog d = currentDialog;
                Window dialogWindow;
                WindowManager.LayoutParams attributes;

                // Height keeps whatever the dialog window already has and falls back to 0 only if
                // the dialog, its window or its attributes can't be read.
                int height = (d != null && (dialogWindow = d.getWindow()) != null && (attributes = dialogWindow.getAttributes()) != null)
                        ? attributes.height
                        : 0;

                window.setLayout(width, height);
            }
        }
    }

    /**
     * Order matters: the selected value is read before it is cleared, so the update task gets the
     * last achievement shown and not null. The base class teardown runs only after both steps.
     */
    @Override
    public final void onDestroy() {
        // Salviamo il riferimento al ViewModel
        AchievementsViewModel vm = (AchievementsViewModel) viewModelLazy.getValue();

        // Prendiamo l'ultimo valore dell'achievement selezionato
        AchievementItem lastData = (AchievementItem) vm.selectedAchievement.d();

        // Avviamo l'aggiornamento in una coroutine nello scope del ViewModel
        Launcher.launch(Y_2.i(vm), DispatcherPool.background, 0, new AchievementUpdateTask(lastData, vm, null), 2);

        // Azzeriamo l'achievement selezionato
        AchievementsViewModel vmBeforeDismiss = (AchievementsViewModel) viewModelLazy.getValue();
        vmBeforeDismiss.selectedAchievement.k(null);

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view) {
        Dialog dialog = currentDialog;
        if(dialog != null && dialog.getWindow() != null){
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            if (wl != null){
                // The style is written into the existing attributes object; if the dialog, its
                // window or the attributes are missing, no animation is set.
                wl.windowAnimations = R.style.ScaleToRightDown;
            }
        }
    }
}
