/*
 * Shows a region row and a cinemas row and hands each tap to a separate selection-list activity.
 * The activity's answer comes back as an ActivityResultEvent on the event bus. The returned
 * indices are mapped back to SiteGroup and Cinema objects and passed to the presenter. The
 * presenter pushes state back through the CinemaFilterView setters, and those values are cached in
 * fields that later build the lists. Call order follows the lifecycle: injection and setView in
 * onCreate, bus registration in onActivityCreated, onViewReady in every onResume, and
 * unregistration in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import javax.inject.Inject;
import com.squareup.otto.Subscribe;

/**
 * Fragment which displays the cinema filter options (region and cinemas) for selection
 * and passes the selected options to its presenter.
 */
public class CinemaFilterFragment extends Fragment implements CinemaFilterView {
    /**
     * Request codes tell onActivityResult which list a bus event answers.
     */
    public static final int REGION_SELECTION_REQUEST = 1;
    public static final int CINEMA_SELECTION_REQUEST = 2;
    @Inject
    public BusInterface mBus;
    @Inject
    public CinemaFilterPresenter mPresenter;

    public TextView mCinemasDescription;
    public TextView mHeaderText;
    public TextView mRegionDescription;
    public View mCinemasRow;
    public View mRegionAndCinemaRowContainer;
    public boolean mRadiusUnitsAreMiles;

    public Map<Cinema, View> mCinemasInRangeViews;
    public boolean mNoCinemasFoundErrorVisible;
    public boolean mLocationServicesErrorVisible;

    /**
     * Zero picks the prompt title without a count; the value is also passed as the limit to the
     * multi-selection list.
     */
    public int mMaxCinemasSelectable;

    /**
     * Set by the presenter with the all-regions entry first; the single-selection activity answers
     * with a position in this exact order.
     */
    public List<SiteGroup> mAvailableRegions;
    public List<Cinema> mCurrentlySelectedCinemas;
    /**
     * Position in mAvailableRegions shown as preselected; indexOf gives -1 for a region not in the
     * list.
     */
    public int mSelectedRegionIndex;

    public List<Cinema> mCinemasForSelectedRegion;

    /**
     * Names are added in mAvailableRegions order so the returned index maps straight back;
     * setRegions must have run first or the loop fails on null.
     */
    public void onRegionRowClicked() {
        List<String> displayArray = new ArrayList<>();

        for (SiteGroup g : mAvailableRegions) {
            displayArray.add(g.getName());
        }

        // fragment delegates the region selection to another activity
        SingleSelectionListActivity.open(getActivity(), REGION_SELECTION_REQUEST, getString(R.string.filter_select_a_region), displayArray, mSelectedRegionIndex);
        mPresenter.onRegionFilterOpened();
    }

    public void onCinemasRowClicked() {

        // Stays null until the presenter supplies cinemas for a region, and it is set to null when
        // no region is chosen, so the tap does nothing.
        if (mCinemasForSelectedRegion == null) {
            return;
        }

        List<String> names = new ArrayList<>();
        List<String> detailLines = new ArrayList<>(names.size());

        for (Cinema cinema : mCinemasForSelectedRegion) {
            names.add(cinema.getName());
            detailLines.add(cinema.getAddressesSingleLine());
        }

        // Preselected positions are taken in list order, e.g. region cinemas [A, B, C] with
        // selection [C, A] gives [0, 2].
        List<Integer> preSelectedIndices = new ArrayList<>();

        if (mCurrentlySelectedCinemas != null) {
            for (int i = 0; i < mCinemasForSelectedRegion.size(); i++) {

                Cinema cinema = mCinemasForSelectedRegion.get(i);

                if (mCurrentlySelectedCinemas.contains(cinema)) {
                    preSelectedIndices.add(i);
                }
            }
        }

        // The selection comes back later through onActivityResult, not as a return value.
        MultiSelectionListActivity.open(getActivity(), CINEMA_SELECTION_REQUEST, getSelectCinemasTitle(), names, detailLines, preSelectedIndices, mMaxCinemasSelectable);

    }

    /**
     * With a limit of 3 the title is formatted with that count; 0 gives the generic prompt.
     */
    private String getSelectCinemasTitle() {
        if (mMaxCinemasSelectable == 0) {
            return getString(R.string.filter_select_your_cinemas);
        } else {
            return getString(R.string.filter_select_cinemas, mMaxCinemasSelectable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView because mPresenter is an injected field.
        Injection.getInjector().injectMembers(this);
        // setView also rebuilds the presenter's all-regions group using this view's localised
        // name.
        mPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_filter_cinema, container, false);

        mHeaderText = (TextView) v.findViewById(R.id.fragment_filter_list_header_text);

        mRegionDescription = (TextView) v.findViewById(R.id.fragment_filter_cinema_region_description);

        mCinemasRow = v.findViewById(R.id.fragment_filter_cinema_cinemas_row);

        mCinemasRow.setOnClickListener(v1 -> onCinemasRowClicked());

        mCinemasDescription = (TextView) v.findViewById(R.id.fragment_filter_cinema_cinemas_description);
        mRegionAndCinemaRowContainer = v.findViewById(R.id.fragment_filter_cinema_region_and_cinema_row_container);

        View regionRow = v.findViewById(R.id.fragment_filter_cinema_region_row);
        regionRow.setOnClickListener(v1 -> onRegionRowClicked());

        mHeaderText.setText(R.string.filter_cinemas_header);
        // Recreated with each view and dropped in onDestroyView.
        mCinemasInRangeViews = new HashMap<>();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets bus events reach onActivityResult; it is paired with unregister in
        // onDestroyView.
        mBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume makes the presenter push all state again, which refreshes the cached
        // fields.
        mPresenter.onViewReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onRegionFilterOpened();
        mBus.unregister(this);
        mCinemasInRangeViews = null;
    }

    @Subscribe
    public void onActivityResult(ActivityResultEvent activityResultEvent) {

        Intent result = activityResultEvent.data;
        // An event without data leaves the current selection unchanged.
        if (result == null) {
            return;
        }
        int requestCode = activityResultEvent.requestCode;
        if (requestCode == REGION_SELECTION_REQUEST) {

            int selectedIndex = result.getIntExtra("nz.co.garlerex.android.movie.abc.feature.filter.cinemas.SelectionListActivity.KEY_SINGLE_SELECTED_INDEX", 0);
            // A missing extra defaults to 0, which is the all-regions entry the presenter puts
            // first.
            mPresenter.onRegionSelected(mAvailableRegions.get(selectedIndex));

        } else if (requestCode == CINEMA_SELECTION_REQUEST) {

            // Null means no region was chosen, so there is no list to map the indices against.
            if (mCinemasForSelectedRegion == null) {
                return;
            }
            int[] selectedCinemaIndexes = result.getIntArrayExtra("nz.co.garlerex.android.movie.abc.feature.filter.cinemas.SelectionListActivity.KEY_SINGLE_SELECTED_INDEX");
            List<Cinema> cinemas = new ArrayList<>(selectedCinemaIndexes.length);

            // Indices must refer to the same list the activity was opened with; a region change in
            // between would map them to other cinemas.
            for (int cinemaIndex : selectedCinemaIndexes) {
                cinemas.add(mCinemasForSelectedRegion.get(cinemaIndex));
            }

            mPresenter.onCinemasSelected(cinemas);
        }
    }

    @Override
    public void setCurrentSelectedRegionDescription(String description) {
        mRegionDescription.setText(description);
    }

    @Override
    public void setCurrentSelectedRegion(SiteGroup region) {
        // A null region or an unset region list keeps the previous index.
        if (region != null && mAvailableRegions != null) {
            mSelectedRegionIndex = mAvailableRegions.indexOf(region);
        }
    }

    @Override
    public String getSelectYourRegionText() {
        return getString(R.string.filter_select_a_region);
    }

    @Override
    public String getAllRegionsSiteGroupName() {
        return getString(R.string.filter_region_all);
    }

    @Override
    public void setMaxCinemasSelectable(int max) {
        mMaxCinemasSelectable = max;
        // Refreshes the description, because the empty-selection text includes the limit.
        updateCinemasDescription();
    }

    @Override
    public void setRegions(List<SiteGroup> regions) {
        mAvailableRegions = regions;
    }

    @Override
    public void setRegionAndCinemasSelectorVisible(boolean visible, boolean animated) {

        if (animated) {
            animateSubSectionVisibility(mRegionAndCinemaRowContainer, visible);
        } else {
            mRegionAndCinemaRowContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCinemasSelectorEnabled(boolean visible) {

        // Despite the parameter name, this toggles whether the row can be tapped; it never hides
        // the row.
        mCinemasRow.setEnabled(visible);
    }

    @Override
    public void setCurrentSelectedCinemas(List<Cinema> selectedCinemas) {
        mCurrentlySelectedCinemas = selectedCinemas;
        updateCinemasDescription();
    }

    @Override
    public void setCinemasAvailableForRegion(List<Cinema> cinemas) {
        mCinemasForSelectedRegion = cinemas;
    }

    /**
     * Joins the selected names, e.g. [Alpha, Beta] gives "Alpha, Beta"; a null or empty selection
     * shows the select-cinemas prompt.
     */
    private void updateCinemasDescription() {
        if (mCurrentlySelectedCinemas != null && !mCurrentlySelectedCinemas.isEmpty()) {

            List<String> names = new ArrayList<>();

            for(Cinema cinema : mCurrentlySelectedCinemas) {
                names.add(cinema.getName());
            }

            mCinemasDescription.setText(TextUtils.join(", ", names.toArray(new String[names.size()]) ));
        } else {
            mCinemasDescription.setText(getSelectCinemasTitle());
        }
    }

    private void animateSubSectionVisibility(final View subSection, final boolean visible) {

        if (visible) {
            // Made visible before the enter animation so the slide-in can be seen.
            subSection.setVisibility(View.VISIBLE);

            Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slight_slide_in_bottom);
            subSection.startAnimation(enterAnimation);

        } else {

            // Hiding leaves the view visible while the exit animation runs, and the listener sets
            // it to GONE once the animation ends.
            Animation exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slight_zoom_fade_out_med_time);

            subSection.startAnimation(exitAnimation);

            exitAnimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    subSection.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }
}
