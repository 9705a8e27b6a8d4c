/*
 * Supplies the onboarding ViewPager2 with one TourPageFragment per page, taking the page count
 * from the list given to the constructor.
 */
package app.tour;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final public class TourPagerAdapter extends FragmentStateAdapter {
    final public List<TourPage> pages;

    public TourPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<TourPage> pages) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragment");
        Intrinsics.checkNotNullParameter(lifecycle, "lifeCycle");
        Intrinsics.checkNotNullParameter(pages, "pages");

        this.pages = pages;
    }

    @Override 
    public int getItemCount() {

        return this.pages.size();
    }

    @Override 
    public Fragment createFragment(int position) {

        Fragment fragment = new TourPageFragment();


        // The ids are read from TourPages.pages at this position and passed as arguments under the
        // keys TourPageFragment reads. Arguments survive fragment recreation, unlike constructor
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putInt("titleID", TourPages.pages.get(position).title);
        bundle.putInt("descriptionID", TourPages.pages.get(position).description);
        bundle.putInt("imageID", TourPages.pages.get(position).imageID);
        fragment.setArguments(bundle);


        return fragment;
    }
}
