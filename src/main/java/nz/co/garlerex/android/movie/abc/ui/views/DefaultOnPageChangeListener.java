/*
 * Implements every ViewPager page-change callback with an empty body, so each event is ignored
 * unless a subclass overrides that method.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import androidx.viewpager.widget.ViewPager;

public class DefaultOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
