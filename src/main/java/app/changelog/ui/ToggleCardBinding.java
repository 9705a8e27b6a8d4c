/*
 * Holds a card tile with a photo, content layout, toggle button and label under a ConstraintLayout
 * root. No lookup is done here; the caller passes each view to the constructor.
 */
package app.changelog.ui;

import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ToggleCardBinding {
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView photoView;
    public final ConstraintLayout root;
    public final TextView labelText;
    public final ToggleButton toggleButton;

    /**
     * Arguments are positional and stored as given, without null checks.
     */
    public ToggleCardBinding(ConstraintLayout root, ShapeableImageView photoView, CardView cardView,
            ConstraintLayout contentLayout, ToggleButton toggleButton, TextView labelText) {
        this.root = root;
        this.photoView = photoView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.toggleButton = toggleButton;
        this.labelText = labelText;
    }
}
