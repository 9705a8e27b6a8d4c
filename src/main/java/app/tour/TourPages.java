/*
 * Fixed tour content: four pages in display order, each pairing a title and description string
 * with an image drawable.
 */
package app.tour;

import com.renvinor.proday.R;

import kotlin.collections.ArraysKt;

import java.util.List;

final public class TourPages {
    final public static List<TourPage> pages;

    static {
        // Positions in this list are the page positions the pager adapter reads by index.
        pages = ArraysKt.asList(new TourPage[]{new TourPage(R.string.tour_page_title_1, R.string.tour_page_description_1, R.drawable.ico_proday),
                new TourPage(R.string.tour_page_title_2, R.string.tour_page_description_2, R.drawable.ico_life),
                new TourPage(R.string.tour_page_title_3, R.string.tour_page_description_3, R.drawable.ico_time),
                new TourPage(R.string.tour_page_title_4, R.string.tour_page_description_4, R.drawable.ico_track)});
    }
}
