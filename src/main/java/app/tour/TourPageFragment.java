package app.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.renvinor.proday.R;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

final public class TourPageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent, so layout attributes on the root element are not applied
        // here.
        View inflate = inflater.inflate(R.layout.fragment_tour_page, null, false);
        // missingId follows each lookup, so the exception below names the first required view the
        // layout lacks.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
        if (imageView != null) {
            missingId = R.id.tour_page_center;
            if ((Guideline) inflate.findViewById(R.id.tour_page_center) != null) {
                missingId = R.id.tour_page_description;
                TextView tour_page_description = (TextView) inflate.findViewById(R.id.tour_page_description);
                if (tour_page_description != null) {
                    missingId = R.id.tour_page_title;
                    TextView tour_page_title = (TextView) inflate.findViewById(R.id.tour_page_title);
                    if (tour_page_title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        Bundle arg = getArguments();
                        // Arguments may be absent. An empty bundle makes every getInt below fall
                        // back to its default.
                        if (arg == null) {


                            arg = Bundle.EMPTY;
                        }

                        // When a key is missing, both texts default to R.string.none and the image
                        // defaults to ico_proday.
                        int titleID = arg.getInt("titleID", R.string.none);
                        int descriptionID = arg.getInt("descriptionID", R.string.none);
                        int imageID = arg.getInt("imageID", R.drawable.ico_proday);
                        Intrinsics.checkNotNullExpressionValue(tour_page_title, "binding.tourPageTitle");
                        tour_page_title.setText(getString(titleID));
                        Intrinsics.checkNotNullExpressionValue(tour_page_description, "binding.tourPageDescription");
                        CharSequence text = getText(descriptionID);
                        tour_page_description.setText(text);

                        imageView.setImageResource(imageID);
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // This point is reached only when a required view is missing. The message carries that
        // view's resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        String bound2 = "Missing required view with ID: ";

        String txt = bound2.concat(resourceName);
        throw new NullPointerException(txt);
    }
}
