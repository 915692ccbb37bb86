/*
 * Binds a FilmDetailsModel, a MovieRatingTapEvent and an isPopup flag onto the film details layout
 * and two included child bindings. The setters store plain values, set one bit each (0x1 tap
 * event, 0x2 film, 0x4 popup, with 0x8 from invalidateAll), and request a rebind. Nothing is
 * observed, so changes inside the model show only after a setter is called again. executeBindings
 * takes the bits and derives texts and visibilities from the film and the popup flag. It hands the
 * rating, tap event and description to the ratings and description children, then runs those
 * children's own bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FilmDetailsBindingImpl extends FilmDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the ratings layout is included under the root (index 0) into slot 13, and
        // the description layout under view 10 into slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"film_details_ratings"},
            new int[] {13},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.film_details_ratings});
        sIncludes.setIncludes(10, 
            new String[] {"expandable_description"},
            new int[] {12},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.expandable_description});
        sViewsWithIds = new SparseIntArray();
        // The info container has an id but no expression, so it takes the last slot, 14.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.film_details_info, 14);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding mboundView01;
    public final android.widget.LinearLayout mboundView10;
    public final nz.co.garlerex.android.movie.abc.databinding.ExpandableDescriptionBinding mboundView101;
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.LinearLayout mboundView6;
    public final android.widget.TextView mboundView7;
    public final android.widget.TextView mboundView8;
    public final android.view.View mboundView9;
    /**
     * Starts with every bit set, then the constructor replaces it with 0x8, which is inside the
     * 0xa, 0xc and 0x9 masks, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;
    public FilmDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FilmDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            );
        this.filmImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding) bindings[13];
        // Makes the included ratings binding a child of this one, so it takes part in this
        // binding's rebind and lifecycle handling.
        setContainedBinding(this.mboundView01);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (nz.co.garlerex.android.movie.abc.databinding.ExpandableDescriptionBinding) bindings[12];
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, not OR, which discards the specific bits because 0x8 already covers
                // every mask.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so they redo their own bindings and not only the
        // values this binding passes down.
        mboundView101.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either child still has bits set.
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setMovieRatingTapEvent((nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent) variable);
        }
        else if (25 == variableId) {
            setFilm((nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel) variable);
        }
        else if (53 == variableId) {
            // The value is cast to Boolean and unboxed, so passing null throws
            // NullPointerException.
            setIsPopup((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovieRatingTapEvent(nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent MovieRatingTapEvent) {
        // Stored without updateRegistration; later changes inside the event object do not trigger
        // a rebind.
        this.mMovieRatingTapEvent = MovieRatingTapEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFilm(nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel Film) {
        this.mFilm = Film;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsPopup(boolean IsPopup) {
        this.mIsPopup = IsPopup;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both included bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. Setters called during this pass set new
            // bits for a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent movieRatingTapEvent = mMovieRatingTapEvent;
        nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel film = mFilm;
        java.lang.String[] filmDirectors = null;
        java.lang.String filmTitle = null;
        java.lang.String openingDate = null;
        boolean isDirectorsLengthZero = false;
        java.lang.String join = null;
        boolean booleanValueOfFilmOpeningDateIsEmpty = false;
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel filmRating = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl filmPosterUrl = null;
        java.lang.String filmDescription = null;
        java.lang.String[] filmActors = null;
        boolean isPopup = mIsPopup;
        java.lang.String joinActors = null;
        int filmActorsLength = 0;
        int filmDirectorsLength = 0;
        int isEmptyVisibility = 0;
        boolean isActorsLengthZero = false;
        int isActorsLengthZeroVisibility = 0;
        int isSmallVisibility = 0;
        int isNotSmallVisibility = 0;
        int isSmall = 0;
        int isNotSmall = 0;

        // 0xa is the film bit 0x2 or the invalidate bit 0x8; with neither set, the film-derived
        // locals keep their defaults and are not written to views.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null film leaves every field null, so both lengths stay 0 and the directors,
            // actors and separator views all become GONE.
            if (film != null) {
                // read film.directors
                filmDirectors = film.getDirectors();
                // read film.title
                filmTitle = film.getTitle();
                // read film.openingDate
                openingDate = film.getOpeningDate();
                // read film.rating
                filmRating = film.getRating();
                // read film.posterUrl
                filmPosterUrl = film.getPosterUrl();
                // read film.description
                filmDescription = film.getDescription();
                // read film.actors
                filmActors = film.getActors();
            }


            if (filmDirectors != null) {
                // read film.directors.length
                filmDirectorsLength = filmDirectors.length;
            }
                // read TextUtils.join(", ", film.directors)
                join = TextUtils.join(", ", filmDirectors);
                // read TextUtils.join(", ", film.actors)
                joinActors = TextUtils.join(", ", filmActors);
            // read film.openingDate.isEmpty()
            booleanValueOfFilmOpeningDateIsEmpty = false;
            // A null opening date counts as not empty, so the date view stays VISIBLE with null
            // text; only an empty string hides it.
            if (openingDate != null) {
                booleanValueOfFilmOpeningDateIsEmpty = openingDate.isEmpty();
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(booleanValueOfFilmOpeningDateIsEmpty) {
                        // Bits from 0x10 upward are set only on this local copy, which is
                        // discarded when the method returns; mDirtyFlags is not changed.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            if (filmActors != null) {
                // read film.actors.length
                filmActorsLength = filmActors.length;
            }


            // read film.directors.length == 0
            isDirectorsLengthZero = (filmDirectorsLength) == (0);
            // read film.openingDate.isEmpty() ? View.GONE : View.VISIBLE
            isEmptyVisibility = ((booleanValueOfFilmOpeningDateIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read film.actors.length == 0
            isActorsLengthZero = (filmActorsLength) == (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(isDirectorsLengthZero) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(isActorsLengthZero) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(isDirectorsLengthZero && isActorsLengthZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read film.directors.length == 0 && film.actors.length == 0 ? View.GONE : View.VISIBLE
            isNotSmallVisibility = ((isDirectorsLengthZero && isActorsLengthZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read film.actors.length == 0 ? View.GONE : View.VISIBLE
            isActorsLengthZeroVisibility = ((isActorsLengthZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read film.directors.length == 0 ? View.GONE : View.VISIBLE
            isSmallVisibility = ((isDirectorsLengthZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is the popup bit 0x4 or the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(isPopup) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read isPopup ? View.GONE : View.VISIBLE
            isSmall = ((isPopup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isPopup ? View.VISIBLE : View.GONE
            isNotSmall = ((isPopup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setContentDescription is used only when the SDK level reported by ViewDataBinding is
            // at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.filmImage.setContentDescription(filmTitle);
            }
            // The same default drawable is passed for both image arguments, so a missing or
            // failing poster URL shows it.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.filmImage, filmPosterUrl, nz.co.garlerex.android.movie.abc.R.drawable.movie_default_image_portrait, nz.co.garlerex.android.movie.abc.R.drawable.movie_default_image_portrait);
            // Passed to the child binding's setter, so the child marks itself dirty and is
            // refreshed by executeBindingsOn below.
            this.mboundView01.setRating(filmRating);
            this.mboundView101.setDescription(filmDescription);
            // The description goes to both places; isPopup decides which one is visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, filmDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, openingDate);
            this.mboundView2.setVisibility(isEmptyVisibility);
            this.mboundView3.setVisibility(isSmallVisibility);
            // The count selects the plural form, so a film with 0 directors still gets a label,
            // although its container is GONE.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setPluralText(this.mboundView4, nz.co.garlerex.android.movie.abc.R.plurals.directors, filmDirectorsLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, join);
            this.mboundView6.setVisibility(isActorsLengthZeroVisibility);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setPluralText(this.mboundView7, nz.co.garlerex.android.movie.abc.R.plurals.actors, filmActorsLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, joinActors);
            this.mboundView9.setVisibility(isNotSmallVisibility);
        }
        // 0x9 is the tap event bit 0x1 or the invalidate bit 0x8; a new film alone does not
        // re-pass the event.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView01.setMovieRatingTapEvent(movieRatingTapEvent);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView10.setVisibility(isSmall);
            this.mboundView11.setVisibility(isNotSmall);
        }
        // The children run after this binding has passed them new values, so they bind the values
        // set in this same pass.
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView01);
    }
}
