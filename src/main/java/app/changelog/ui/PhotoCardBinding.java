package app.changelog.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a card with an icon, photo and caption. The root is a ConstraintLayout that contains the
 * card.
 */
public final class PhotoCardBinding {
    public final CardView cardView;
    public final TextView captionText;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final ShapeableImageView photoView;

    public PhotoCardBinding(ConstraintLayout root, ImageView iconView, ShapeableImageView photoView,
            CardView cardView, TextView captionText) {
        this.root = root;
        this.iconView = iconView;
        this.photoView = photoView;
        this.cardView = cardView;
        this.captionText = captionText;
    }
}
