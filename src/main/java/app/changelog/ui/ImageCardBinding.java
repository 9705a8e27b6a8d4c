/*
 * Inflates an icon tile, requires its two children to exist, and wraps the image and the card that
 * holds it.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvinor.proday.R;

public final class ImageCardBinding {
    public final CardView cardView;
    public final ShapeableImageView photoView;
    public final ConstraintLayout root;

    /**
     * Inflates an icon tile and looks up its views in constructor order. The first one missing
     * stops the lookup.
     */
    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent and attachToParent go straight to LayoutInflater.inflate. Its result is then
        // searched and cast to ConstraintLayout, so that result must contain both ids.
        View rootView = inflater.inflate(R.layout.view_icons, parent, attachToParent);
        int[] ids = {R.id.img_icon, R.id.layout_content};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)));
            }
        }
        // img_icon goes to the ShapeableImageView parameter and layout_content to the CardView
        // one. The generic lookups are cast to those types and throw ClassCastException on a
        // mismatch.
        return new ImageCardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.img_icon),
                rootView.findViewById(R.id.layout_content));
    }

    public ImageCardBinding(ConstraintLayout root, ShapeableImageView photoView, CardView cardView) {
        this.root = root;
        this.photoView = photoView;
        this.cardView = cardView;
    }
}
