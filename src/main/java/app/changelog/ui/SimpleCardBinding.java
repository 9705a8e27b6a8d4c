/*
 * Holds an image and a label text under a CardView root; the caller finds both views and passes
 * them in, and nothing is checked.
 */
package app.changelog.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class SimpleCardBinding {
    public final ImageView imageView;
    public final TextView labelText;
    public final CardView root;

    public SimpleCardBinding(CardView root, ImageView imageView, TextView labelText) {
        this.root = root;
        this.imageView = imageView;
        this.labelText = labelText;
    }
}
