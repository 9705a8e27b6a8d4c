/*
 * Shows custom tasks as photo cards and tracks which ones the user selects. ListAdapter diffs each
 * submitted TaskItem list with TaskItemDiffCallback. onBindViewHolder fills a card from its
 * TaskItem and routes taps to toggleSelection, which flips the item's selected flag, updates
 * selectedItems and redraws the row. Every selection change is reported through onSelectionChanged
 * as a copy of selectedItems.
 */
package app.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.PhotoCardBinding;
import app.task.Task;
import app.task.TaskIcon;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the custom task list. In selection mode a tap selects or deselects a row, and every
 * change of the selection is reported with the selected tasks. A new list starts unselected.
 */
public final class TaskCustomAdapter extends ListAdapter<TaskItem, TaskCustomAdapter.TaskCustomViewHolder> {
    public final Function1<List<? extends Task>, Unit> onSelectionChanged;
    /**
     * Tasks in the order they were selected. toggleSelection adds and removes them, and each list
     * change empties the list.
     */
    public final List<Task> selectedItems = new ArrayList<>();
    public boolean selectionMode;

    public TaskCustomAdapter(Function1<List<? extends Task>, Unit> onSelectionChanged) {
        super(TaskItemDiffCallback.INSTANCE);
        this.onSelectionChanged = onSelectionChanged;
    }

    /**
     * Passing a copy keeps later toggles from altering a list the receiver already holds.
     */
    public void notifySelectionChanged() {
        onSelectionChanged.invoke(new ArrayList<>(selectedItems));
    }

    @Override
    public void onCurrentListChanged(List<TaskItem> previousList, List<TaskItem> currentList) {
        // Clearing here drops the selection made on the previous list, and the listener is told at
        // once with an empty list.
        selectedItems.clear();
        notifySelectionChanged();
    }

    @Override
    public TaskCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskCustomViewHolder(
                PhotoCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TaskCustomViewHolder holder, int position) {
        TaskItem item = getItem(position);
        PhotoCardBinding binding = holder.itemBinding;
        Context context = binding.getRoot().getContext();
        binding.captionText.setText(item.task.getDisplayName(context));
        binding.photoView.setImageResource(TaskIcon.Companion.fromKey(item.task.iconName).iconRes);
        // The card colour comes from the task category's colour resource, resolved against the
        // card's own context.
        binding.cardView.setBackgroundColor(ContextCompat.getColor(context, item.task.category.getColorRes()));
        // In selection mode the marker shows whether the row is selected.
        binding.iconView.setVisibility(item.selectable ? View.VISIBLE : View.GONE);
        // A marker for an unselected row stays visible but is dimmed to 30% opacity, while a
        // selected one is fully opaque.
        binding.iconView.setAlpha(item.selected ? 1f : 0.3f);
        // The listener reads the holder's position at click time rather than the bound position,
        // because rows can move after binding without being bound again.
        binding.getRoot().setOnClickListener(v -> toggleSelection(holder.getAdapterPosition()));
    }

    private void toggleSelection(int position) {
        // NO_POSITION means the holder no longer maps to an item. In that case, and when rows are
        // not selectable, a tap does nothing.
        if (position == RecyclerView.NO_POSITION || !getItem(position).selectable) {
            return;
        }
        TaskItem item = getItem(position);
        // The flag is flipped on the TaskItem object itself, so the rebind triggered by
        // notifyItemChanged reads the new state from it.
        item.selected = !item.selected;
        if (item.selected) {
            selectedItems.add(item.task);
        } else {
            selectedItems.remove(item.task);
        }
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    public static final class TaskCustomViewHolder extends RecyclerView.ViewHolder {
        public final PhotoCardBinding itemBinding;

        public TaskCustomViewHolder(PhotoCardBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public static final class TaskItemDiffCallback extends DiffUtil.ItemCallback<TaskItem> {
        public static final TaskItemDiffCallback INSTANCE = new TaskItemDiffCallback();

        @Override
        public boolean areItemsTheSame(TaskItem oldItem, TaskItem newItem) {
            // Rows are matched by task uid, so an edited task keeps its row and only its content
            // is bound again.
            return oldItem.task.uid == newItem.task.uid;
        }

        @Override
        public boolean areContentsTheSame(TaskItem oldItem, TaskItem newItem) {
            // Contents also compare the selectable and selected flags, so a change to either one
            // redraws the row.
            return oldItem.task.equals(newItem.task) && oldItem.selectable == newItem.selectable
                    && oldItem.selected == newItem.selected;
        }
    }
}
