/*
 * Shows Task rows as cards in a RecyclerView and diffs submitted lists with TaskDiffCallback. Each
 * holder carries the click callback. Binding fills the caption, image, background and badge from
 * the Task, attaches a TaskClickListener holding that row's Task, and posts a TaskSquareRunnable
 * that sets the card height to its width after layout.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.PhotoCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskAdapter extends ListAdapter<Task, TaskAdapter.TaskViewHolder> {
    public final Function1<Task, Unit> onClick;

    @SuppressWarnings("unchecked")
    public TaskAdapter(Function1<? super Task, Unit> onClick) {
        super(TaskDiffCallback.INSTANCE);
        // The wildcard type is narrowed so holders and listeners can invoke it with a Task.
        this.onClick = (Function1<Task, Unit>) onClick;
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final PhotoCardBinding itemBinding;
        public final Function1<Task, Unit> onClick;

        @SuppressWarnings("unchecked")
        public TaskViewHolder(PhotoCardBinding itemBinding, Function1<? super Task, Unit> onClick) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            this.onClick = (Function1<Task, Unit>) onClick;
        }
    }

    // Component __________________________________________________________________________________________________

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new TaskViewHolder(
                PhotoCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), onClick);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        Task item = getItem(position);
        PhotoCardBinding binding = holder.itemBinding;
        binding.captionText.setText(item.getDisplayName(binding.getRoot().getContext()));
        // An unknown or null icon key shows the NONE drawable through fromKey.
        binding.photoView.setImageResource(TaskIcon.Companion.fromKey(item.iconName).iconRes);
        binding.cardView.setBackgroundColor(
                ContextCompat.getColor(binding.getRoot().getContext(), item.category.getColorRes()));
        binding.iconView.setVisibility(item.system ? View.GONE : View.VISIBLE);
        // A new listener on each bind ties the click to the Task now at this position, not the one
        // the recycled holder showed before.
        holder.itemBinding.getRoot().setOnClickListener(new TaskClickListener(holder, item));

        // Make the item a square
        holder.itemBinding.getRoot().post(new TaskSquareRunnable(holder));
    }

}
