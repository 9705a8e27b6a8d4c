package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvinor.proday.R;

/**
 * Holds a card and its photo. The root is a ConstraintLayout that contains the card.
 */
public final class ViewIconsBinding {
    public final CardView layoutContent;
    public final ShapeableImageView imgIcon;
    public final ConstraintLayout root;

    @NonNull
    public static ViewIconsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_icons, parent, attachToParent);
        int id = R.id.img_icon;
        ShapeableImageView imgIcon = rootView.findViewById(R.id.img_icon);
        if (imgIcon != null) {
            id = R.id.layout_content;
            CardView layoutContent = rootView.findViewById(R.id.layout_content);
            if (layoutContent != null) {
                return new ViewIconsBinding((ConstraintLayout) rootView, imgIcon, layoutContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    public ViewIconsBinding(ConstraintLayout root, ShapeableImageView photoView, CardView cardView) {
        this.root = root;
        this.imgIcon = photoView;
        this.layoutContent = cardView;
    }
}
