/*
 * Shows icon tiles in a RecyclerView list adapter, compared by IconDiffCallback, and tracks one
 * selected item. Each tile's click goes to the handler built in onCreateViewHolder, which is given
 * the adapter itself. selectIcon sets each item's selected flag to match the chosen item and
 * notifies only the positions whose flag changed. On the rebind, the selected tile's root is
 * painted with backgroundColor and every other root is made transparent.
 */
package app.task.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.changelog.ui.ImageCardBinding as ViewIconsBinding

class IconAdapter(val onClick: (IconAdapterItem) -> Unit) :
    ListAdapter<IconAdapterItem, IconAdapter.IconViewHolder>(IconDiffCallback.instance) {
    var selectedIcon: IconAdapterItem? = null

    /**
     * Represents the background color of the selected tile
     */
    var backgroundColor: Int = Color.BLACK
    /**
     * Stays at -1 until selectIcon first runs.
     */
    var selectedPosition: Int = -1
    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(getItem(position), backgroundColor)
        // Posted, so SquareHeightRunnable runs later on the root's thread rather than during the
        // bind.
        holder.binding.root.post(SquareHeightRunnable(holder))
    }

    /**
     * A non-empty payload is taken as an Int colour and only repaints cardView; an empty list
     * falls back to a full bind.
     */
    override fun onBindViewHolder(holder: IconViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            holder.bind(getItem(position), backgroundColor)
            holder.binding.root.post(SquareHeightRunnable(holder))
        } else {
            holder.binding.cardView.setBackgroundColor(payloads[0] as Int)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = ViewIconsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IconViewHolder(binding, IconSelectAction(this))
    }

    fun selectIcon(position: Int) {
        val icon = getItem(position)
        // Choosing the already selected icon returns at once, so no items are notified again.
        if (icon == selectedIcon) return
        selectedIcon = icon
        selectedPosition = position

        // i is incremented for every item, whether or not it is kept, so it always equals that
        // item's index in currentList. For example, an old selection at 1 and a new one at 3 give
        // changedPositions [1, 3].
        var i = 0
        val changedPositions = currentList.mapNotNull {
            val wasSelected = it.selected
            it.selected = selectedIcon == it
            (if (it.selected == wasSelected) null else {
                i
            }).apply { i++ }
        }
        changedPositions.forEach {
            notifyItemChanged(it)
        }
    }

    class IconViewHolder(
        val binding: ViewIconsBinding,
        private val clickHandler: (IconAdapterItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IconAdapterItem, backgroundColor: Int) {
            binding.photoView.setImageResource(item.icon.iconRes)
            binding.cardView.setBackgroundColor(item.backgroundColor)
            // Selection shows on the root; cardView always keeps the item's own colour.
            binding.root.setBackgroundColor(
                if (item.selected)
                    backgroundColor
                else
                    Color.TRANSPARENT
            )
            binding.root.setOnClickListener { clickHandler(item) }
        }
    }
}
