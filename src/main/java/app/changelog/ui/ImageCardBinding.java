package app.changelog.ui;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a card and its photo. The root is a ConstraintLayout that contains the card.
 */
public final class ImageCardBinding {
    public final CardView cardView;
    public final ShapeableImageView photoView;
    public final ConstraintLayout root;

    public ImageCardBinding(ConstraintLayout root, ShapeableImageView photoView, CardView cardView) {
        this.root = root;
        this.photoView = photoView;
        this.cardView = cardView;
    }
}
