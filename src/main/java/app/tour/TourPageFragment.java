/*
 * Shows one tour page: it inflates the page layout and checks that the image, center guideline,
 * description and title views all exist. It then fills them from resource ids passed in its
 * arguments. A missing view stops creation with an exception naming that view's id.
 */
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
        // The layout is inflated without a parent, so the returned root is not attached here; the
        // fragment framework attaches it.
        View view = inflater.inflate(R.layout.fragment_tour_page, null, false);
        // missingId always holds the id of the view checked next, so when a lookup returns null
        // the exception below names that view.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        if (imageView != null) {
            missingId = R.id.tour_page_center;
            if ((Guideline) view.findViewById(R.id.tour_page_center) != null) {
                missingId = R.id.tour_page_description;
                TextView descriptionView = (TextView) view.findViewById(R.id.tour_page_description);
                if (descriptionView != null) {
                    missingId = R.id.tour_page_title;
                    TextView titleView = (TextView) view.findViewById(R.id.tour_page_title);
                    if (titleView != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        Bundle arguments = getArguments();
                        if (arguments == null) {


                            // Without arguments an empty bundle is used, so every id falls back to
                            // its default below.
                            arguments = Bundle.EMPTY;
                        }

                        // The keys must match those TourPagerAdapter writes; absent keys fall back
                        // to the none string and the app icon drawable.
                        int titleID = arguments.getInt("titleID", R.string.none);
                        int descriptionID = arguments.getInt("descriptionID", R.string.none);
                        int imageID = arguments.getInt("imageID", R.drawable.ico_proday);
                        Intrinsics.checkNotNullExpressionValue(titleView, "binding.tourPageTitle");
                        titleView.setText(getString(titleID));
                        Intrinsics.checkNotNullExpressionValue(descriptionView, "binding.tourPageDescription");
                        // getText keeps any styling in the description's string resource, while
                        // the title is read as a plain String.
                        descriptionView.setText(getText(descriptionID));

                        imageView.setImageResource(imageID);
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
