package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvinor.proday.R;

/**
 * Holds a card with an icon, photo and caption. The root is a ConstraintLayout that contains the
 * card.
 */
public final class ViewTaskBinding {
    public final CardView layoutContent;
    public final TextView txtName;
    public final ImageView imgCustom;
    public final ConstraintLayout root;
    public final ShapeableImageView imgTask;

    @NonNull
    public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_task, parent, attachToParent);
        int id = R.id.img_custom;
        ImageView imgCustom = rootView.findViewById(R.id.img_custom);
        if (imgCustom != null) {
            id = R.id.img_task;
            ShapeableImageView imgTask = rootView.findViewById(R.id.img_task);
            if (imgTask != null) {
                id = R.id.layout_content;
                CardView layoutContent = rootView.findViewById(R.id.layout_content);
                if (layoutContent != null) {
                    id = R.id.txt_name;
                    TextView txtName = rootView.findViewById(R.id.txt_name);
                    if (txtName != null) {
                        return new ViewTaskBinding((ConstraintLayout) rootView, imgCustom, imgTask,
                                layoutContent, txtName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    public ViewTaskBinding(ConstraintLayout root, ImageView iconView, ShapeableImageView photoView,
            CardView cardView, TextView captionText) {
        this.root = root;
        this.imgCustom = iconView;
        this.imgTask = photoView;
        this.layoutContent = cardView;
        this.txtName = captionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
