/*
 * Binds a film-details layout to a FilmDetailsViewModel. Each of four string ObservableFields
 * (people, opening date, summary, film details) sets the text of its view and hides that view with
 * GONE when the string is empty. A rating field and the view model itself are pushed into two
 * included child bindings. Changes travel through a 64-bit dirty mask: setViewModel and
 * onFieldChange set bits under a lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the mask, then refreshes only the views whose bits are set.
 * Each pass re-registers listeners on the observables the current view model returns, so replacing
 * the view model moves the listeners with it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

/**
 * Subclass of FilmSessionsDetailBinding that fills the inherited view fields from the mapped view
 * array and keeps the view model, the dirty mask and two included child bindings in step.
 */
public class FilmSessionsDetailBindingImpl extends FilmSessionsDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the 11 passed to mapBindings: slot 0 is the root LinearLayout and
        // slot 1 the RelativeLayout. The two setIncludes calls bind title_header into slot 7 under
        // the root and film_details_ratings into slot 8 under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"title_header"},
            new int[] {7},
            new int[] {R.layout.title_header});
        sIncludes.setIncludes(1,
            new String[] {"film_details_ratings"},
            new int[] {8},
            new int[] {R.layout.film_details_ratings});
        // Views that have ids but no bound expressions still get slots, separator_line at 9 and
        // expand_button at 10, so the constructor can cast them from the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator_line, 9);
        sViewsWithIds.put(R.id.expand_button, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and returns an 11-element array; its indexes must
     * match the casts in the three-argument constructor, or the wrong view would be cast.
     */
    public FilmSessionsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FilmSessionsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 matches the ids 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7
            , (nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions) bindings[6]
            , (nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Tags are cleared on each view that holds a bound expression, removing the markers
        // mapBindings used to find it; setRootTag then marks the root as owned by this binding.
        this.actorDirector.setTag(null);
        this.actorDirectorIcon.setTag(null);
        this.filmDetails.setTag(null);
        this.filmSummary.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.openingDate.setTag(null);
        setRootTag(root);
        // Starting from a full invalidation means the first executeBindings pass fills every view
        // and registers every observable, even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 (flag 8) is included in every mask executeBindings tests (0x1ff, 0x182,
                // 0x190, 0x1a0, 0x184, 0x1c0, 0x180), so assigning it alone forces every view to
                // refresh; it replaces the initial all-ones value of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated separately because executeBindingsOn at the end of
        // executeBindings only applies work they already have pending.
        headerContainer.invalidateAll();
        ratingContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has any dirty bit or if either included
            // binding has its own; the lock is released before the child calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerContainer.hasPendingBindings()) {
            return true;
        }
        if (ratingContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 30 is accepted; any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not set here.
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            // The cast throws ClassCastException if a value of another type is bound to id 30;
            // null is passed through and clears the view model.
            setViewModel((nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel ViewModel) {
        // Bit 0x80 appears in each inner mask (0x182, 0x190, 0x1a0, 0x184, 0x1c0, 0x180), so a new
        // view model makes the next pass re-read and re-register all five observables and hand the
        // model to both included bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Callbacks registered on this binding for property 30 are notified, then requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so both included bindings use the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        headerContainer.setLifecycleOwner(lifecycleOwner);
        ratingContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Ids 1, 2, 4, 5 and 6 are the view
        // model observables registered in executeBindings, while 0 and 3 take the header and
        // rating child bindings; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderContainer((nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPeople((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRating((ObservableField<nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel>) object, fieldId);
            case 3 :
                return onChangeRatingContainer((nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding) object, fieldId);
            case 4 :
                return onChangeViewModelOpeningDate((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSummary((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFilmDetails((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderContainer(nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBinding HeaderContainer, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports;
        // any other property id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies inside 0x1ff but in none of the inner masks, so a header change
                    // alone updates no view here and only reaches
                    // executeBindingsOn(headerContainer).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeople(ObservableField<java.lang.String> ViewModelPeople, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in the 0x182 mask, so a change to people refreshes
                    // actorDirector and its icon and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRating(ObservableField<nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel> ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in the 0x184 mask, so only setRating on the rating
                    // binding runs again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingContainer(nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding RatingContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like the header bit, 0x8 matches no inner mask and only leads to
                    // executeBindingsOn(ratingContainer).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpeningDate(ObservableField<java.lang.String> ViewModelOpeningDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 matches only the 0x190 mask, refreshing openingDate.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 matches only the 0x1a0 mask, refreshing filmSummary.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilmDetails(ObservableField<java.lang.String> ViewModelFilmDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 matches only the 0x1c0 mask, refreshing filmDetails.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change reported during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPeople = null;
        ObservableField<java.lang.String> viewModelPeopleValue = null;
        java.lang.String viewModelOpeningDate = null;
        java.lang.String viewModelSummary = null;
        ObservableField<java.lang.String> viewModelOpeningDateValue = null;
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel viewModelRatingGet = null;
        ObservableField<java.lang.String> viewModelFilmDetailsValue = null;
        java.lang.String viewModelFilmDetails = null;
        // mViewModel is read once, so every branch below works on the same object even if
        // setViewModel runs meanwhile.
        nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelSummaryValue = null;
        ObservableField<nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel> viewModelRatingValue = null;
        boolean viewModelPeopleIsEmpty = false;
        int viewModelPeopleisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int viewModelOpeningDateisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int viewModelSummaryisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int viewModelFilmDetailsisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelOpeningDateIsEmpty = false;
        boolean viewModelSummaryIsEmpty = false;
        boolean viewModelFilmDetailsIsEmpty = false;

        // 0x1ff covers flags 0 to 8; the bits above it are added only to the local copy during
        // this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x182 combines people (0x2), viewModel (0x80) and full invalidation (0x100).
            if ((dirtyFlags & 0x182L) != 0) {

                    // With no view model the observable stays null and so does the text, so
                    // TextUtils.isEmpty returns true and both people views end up GONE.
                    if (viewModel != null) {
                        // read viewModel.people
                        viewModelPeopleValue = viewModel.getPeople();
                    }
                    // Registering under id 1 moves the change listener to the current people
                    // observable, so later sets arrive as onFieldChange case 1; passing null drops
                    // the earlier registration.
                    updateRegistration(1, viewModelPeopleValue);


                    if (viewModelPeopleValue != null) {
                        // read viewModel.people.get()
                        viewModelPeople = viewModelPeopleValue.get();
                    }


                    // read TextUtils.isEmpty(viewModel.people.get())
                    viewModelPeopleIsEmpty = android.text.TextUtils.isEmpty(viewModelPeople);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeopleIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.people.get()) ? View.GONE : View.VISIBLE
                    viewModelPeopleisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = ((viewModelPeopleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x190 is openingDate (0x10) plus the viewModel and invalidation bits; the read,
            // register and empty-check steps match those for people, under id 4.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openingDate
                        viewModelOpeningDateValue = viewModel.getOpeningDate();
                    }
                    updateRegistration(4, viewModelOpeningDateValue);


                    if (viewModelOpeningDateValue != null) {
                        // read viewModel.openingDate.get()
                        viewModelOpeningDate = viewModelOpeningDateValue.get();
                    }


                    // read TextUtils.isEmpty(viewModel.openingDate.get())
                    viewModelOpeningDateIsEmpty = android.text.TextUtils.isEmpty(viewModelOpeningDate);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelOpeningDateIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.openingDate.get()) ? View.GONE : View.VISIBLE
                    viewModelOpeningDateisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = ((viewModelOpeningDateIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a0 is summary (0x20) plus the same two bits, registered under id 5.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummaryValue = viewModel.getSummary();
                    }
                    updateRegistration(5, viewModelSummaryValue);


                    if (viewModelSummaryValue != null) {
                        // read viewModel.summary.get()
                        viewModelSummary = viewModelSummaryValue.get();
                    }


                    // read TextUtils.isEmpty(viewModel.summary.get())
                    viewModelSummaryIsEmpty = android.text.TextUtils.isEmpty(viewModelSummary);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelSummaryIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.summary.get()) ? View.GONE : View.VISIBLE
                    viewModelSummaryisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = ((viewModelSummaryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x184 is rating (0x4) plus the same two bits, registered under id 2; the rating
            // needs no empty check and may stay null.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rating
                        viewModelRatingValue = viewModel.getRating();
                    }
                    updateRegistration(2, viewModelRatingValue);


                    if (viewModelRatingValue != null) {
                        // read viewModel.rating.get()
                        viewModelRatingGet = viewModelRatingValue.get();
                    }
            }
            // 0x1c0 is filmDetails (0x40) plus the same two bits, registered under id 6.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filmDetails
                        viewModelFilmDetailsValue = viewModel.getFilmDetails();
                    }
                    updateRegistration(6, viewModelFilmDetailsValue);


                    if (viewModelFilmDetailsValue != null) {
                        // read viewModel.filmDetails.get()
                        viewModelFilmDetails = viewModelFilmDetailsValue.get();
                    }


                    // read TextUtils.isEmpty(viewModel.filmDetails.get())
                    viewModelFilmDetailsIsEmpty = android.text.TextUtils.isEmpty(viewModelFilmDetails);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelFilmDetailsIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.filmDetails.get()) ? View.GONE : View.VISIBLE
                    viewModelFilmDetailsisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE = ((viewModelFilmDetailsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {

            // Text and icon share one visibility, so an empty people string such as "" hides both,
            // while a non-empty one shows both and sets the text.
            this.actorDirector.setVisibility(viewModelPeopleisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE);
            this.actorDirectorIcon.setVisibility(viewModelPeopleisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.actorDirector, viewModelPeople);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.filmDetails.setVisibility(viewModelFilmDetailsisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.filmDetails, viewModelFilmDetails);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.filmSummary.setVisibility(viewModelSummaryisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.filmSummary, viewModelSummary);
        }
        // 0x180 holds only the view model and full-invalidation bits, so the child bindings
        // receive the view model when it is replaced, not when one of its fields changes.
        if ((dirtyFlags & 0x180L) != 0) {

            this.headerContainer.setViewModel(viewModel);
            // The same view model object is handed to the rating binding's setMovieRatingTapEvent.
            this.ratingContainer.setMovieRatingTapEvent(viewModel);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.openingDate.setVisibility(viewModelOpeningDateisEmptyViewVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.openingDate, viewModelOpeningDate);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // setRating receives null when there is no view model or the rating observable holds
            // nothing.
            this.ratingContainer.setRating(viewModelRatingGet);
        }
        // The included bindings run their pending work after this binding has handed them the view
        // model and rating, so they apply values set in this same pass.
        executeBindingsOn(headerContainer);
        executeBindingsOn(ratingContainer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerContainer
        flag 1 (0x2L): viewModel.people
        flag 2 (0x4L): viewModel.rating
        flag 3 (0x8L): ratingContainer
        flag 4 (0x10L): viewModel.openingDate
        flag 5 (0x20L): viewModel.summary
        flag 6 (0x40L): viewModel.filmDetails
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.filmDetails.get()) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.filmDetails.get()) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): TextUtils.isEmpty(viewModel.people.get()) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): TextUtils.isEmpty(viewModel.people.get()) ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): TextUtils.isEmpty(viewModel.summary.get()) ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): TextUtils.isEmpty(viewModel.summary.get()) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): TextUtils.isEmpty(viewModel.openingDate.get()) ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): TextUtils.isEmpty(viewModel.openingDate.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
