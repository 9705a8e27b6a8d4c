/*
 * Inflates a task tile and wraps its icon, photo, card and caption. inflate checks four ids in
 * order and throws on the first missing one, then looks each up again and passes them
 * positionally. getRoot returns the tile's root layout.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvinor.proday.R;

public final class PhotoCardBinding {
    public final CardView cardView;
    public final TextView captionText;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final ShapeableImageView photoView;

    /**
     * Inflates a task tile and looks up its views in constructor order. The first one missing
     * stops the lookup.
     */
    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The caller's parent and attach flag go straight to LayoutInflater.inflate, and its
        // result is cast to ConstraintLayout below.
        View rootView = inflater.inflate(R.layout.view_task, parent, attachToParent);
        // img_custom maps to iconView, img_task to photoView, layout_content to cardView and
        // txt_name to captionText. Each generic lookup is cast to that parameter's type, so a
        // class mismatch throws ClassCastException.
        int[] ids = {R.id.img_custom, R.id.img_task, R.id.layout_content, R.id.txt_name};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)));
            }
        }
        return new PhotoCardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.img_custom),
                rootView.findViewById(R.id.img_task), rootView.findViewById(R.id.layout_content),
                rootView.findViewById(R.id.txt_name));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public PhotoCardBinding(ConstraintLayout root, ImageView iconView, ShapeableImageView photoView,
            CardView cardView, TextView captionText) {
        this.root = root;
        this.iconView = iconView;
        this.photoView = photoView;
        this.cardView = cardView;
        this.captionText = captionText;
    }
}
