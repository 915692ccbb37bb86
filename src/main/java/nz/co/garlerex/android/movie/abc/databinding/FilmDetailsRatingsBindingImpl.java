/*
 * Fills the ratings panel from a FilmDetailsRatingsModel: average score and review count, a
 * film-rating area, the user's own score, and a trailer thumbs icon, each shown or hidden by model
 * flags and by whether its text is empty. setRating and setMovieRatingTapEvent store their value,
 * raise a dirty bit and request a rebind; executeBindings then reads the model once, derives
 * visibilities and the icon, and writes them to the views. The two clickable areas route through
 * numbered OnClickListener callbacks into _internalCallbackOnClick, which reads the current fields
 * at tap time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import unnamed.NullSafeStringUtils;
import unnamed.TrailerRating;

public class FilmDetailsRatingsBindingImpl extends FilmDetailsRatingsBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views kept by id only, so every slot of the bindings array is a view
        // written by an expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView mboundView10;
    public final android.widget.FrameLayout mboundView11;
    public final android.widget.LinearLayout mboundView12;
    public final android.widget.ImageView mboundView13;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.FrameLayout mboundView5;
    public final android.widget.LinearLayout mboundView6;
    public final android.widget.TextView mboundView7;
    public final android.widget.LinearLayout mboundView8;
    public final android.widget.TextView mboundView9;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public FilmDetailsRatingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots, indices 0 to 13, one per mboundView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FilmDetailsRatingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing inside the model is observed, so changes within a rating
        // model show only after setRating is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick switches on.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the rating variable id and 10 the tap event id; any other id returns false.
        if (3 == variableId) {
            setRating((nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel) variable);
        }
        else if (10 == variableId) {
            setMovieRatingTapEvent((nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMovieRatingTapEvent(nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent MovieRatingTapEvent) {
        // Raises only 0x2, which no view-writing branch in executeBindings tests, because the
        // click handler reads mMovieRatingTapEvent when tapped.
        this.mMovieRatingTapEvent = MovieRatingTapEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass raises
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one model even if a setter replaces the field
        // meanwhile.
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel rating = mRating;
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent movieRatingTapEvent = mMovieRatingTapEvent;

        boolean ratingIsFeatureBooking = false;
        java.lang.String ratingTotalNumberOfReviews = null;
        TrailerRating ratingTrailerRating = null;
        java.lang.String ratingAverageRatingMaxScore = null;
        java.lang.String ratingAverageRatingScore = null;
        java.lang.String ratingUserRatingScore = null;
        java.lang.String ratingUserRatingMaxScore = null;
        boolean ratingTrailerRatingNotNone = false;
        boolean ratingTrailerRatingNONE = false;
        boolean ratingAverageRatingScoreEmpty = false;
        int userRatingEmptyVisibility = 0;
        int userRatingVisibility = 0;

        // visibilities: 0 = View.VISIBLE, 8 = View.GONE
        if ((dirtyFlags & 0x5L) != 0) {
                // A null rating leaves every read value at its default: strings null, feature
                // booking false, trailer rating null.
                if (rating != null) {
                    // read rating.isFeatureBooking
                    ratingIsFeatureBooking = rating.isFeatureBooking();
                    // read rating.totalNumberOfReviews
                    ratingTotalNumberOfReviews = rating.getTotalNumberOfReviews();
                    // read rating.trailerRating
                    ratingTrailerRating = rating.getTrailerRating();
                    // read rating.averageRatingMaxScore
                    ratingAverageRatingMaxScore = rating.getAverageRatingMaxScore();
                    // read rating.userRatingScore
                    ratingUserRatingScore = rating.getUserRatingScore();
                    // read rating.averageRatingScore
                    ratingAverageRatingScore = rating.getAverageRatingScore();
                    // read rating.userRatingMaxScore
                    ratingUserRatingMaxScore = rating.getUserRatingMaxScore();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingIsFeatureBooking) {
                        // Bits above 0x4 are scratch marks on the local copy only; each records
                        // which way a condition went so later lines know whether a fallback value
                        // must be read. Here 0x10 marks feature booking and 0x8 its absence.
                        dirtyFlags |= 0x10L;
                    }else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // A null trailer rating counts as not NONE, so it goes on to the enabled check
                // further down.
                ratingTrailerRatingNotNone = ratingTrailerRating != TrailerRating.NONE;
                ratingTrailerRatingNONE = ratingTrailerRating == TrailerRating.NONE;
                boolean ratingUserRatingScoreEmpty = NullSafeStringUtils.isEmpty(ratingUserRatingScore);
                ratingAverageRatingScoreEmpty = NullSafeStringUtils.isEmpty(ratingAverageRatingScore);

                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingTrailerRatingNotNone) {
                        dirtyFlags |= 0x40L;
                    }else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingTrailerRatingNONE) {
                        dirtyFlags |= 0x400000L;
                    }else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingUserRatingScoreEmpty) {
                        dirtyFlags |= 0x10000L;
                    }else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingAverageRatingScoreEmpty) {
                        dirtyFlags |= 0x40000L;
                    }else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                boolean ratingUserRatingScoreNotEmpty = !ratingUserRatingScoreEmpty;
                // Example: an empty user score gives 0 here and 8 for userRatingVisibility, so the
                // empty-state view 7 shows and the score row 8 hides; a score such as "4" gives
                // the reverse.
                userRatingEmptyVisibility = ratingUserRatingScoreEmpty ? 0 : 8;
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ratingUserRatingScoreNotEmpty) {
                        dirtyFlags |= 0x100L;
                    }else {
                        dirtyFlags |= 0x80L;
                    }
                }
                userRatingVisibility = ratingUserRatingScoreNotEmpty ? 0 : 8;
        }

        // Each enabled getter is read only when its branch mark shows it matters: average only
        // when a score is present (0x20000), film only when not feature booking (0x8), trailer
        // only when not NONE (0x200000); a null rating counts as disabled.
        boolean averageRatingHidden = ((dirtyFlags & 0x20000L) != 0) && ((rating != null) ? !rating.getAverageRatingEnabled() : true);
        // With a null rating the film area ends up hidden: feature booking is false so 0x8 is set,
        // and the null check yields true; the trailer area hides the same way because null is not
        // NONE.
        boolean filmRatingHidden = ((dirtyFlags & 0x8L) != 0) && ((rating != null) ? !rating.getFilmRatingEnabled() : true);
        boolean trailerRatingHidden = ((dirtyFlags & 0x200000L) != 0) && ((rating != null) ? !rating.getTrailerRatingEnabled() : true);
        // LIKE is tested only when the rating is not NONE (0x40); otherwise it stays false.
        boolean ratingTrailerRatingLIKE = ((dirtyFlags & 0x40L) != 0) && ratingTrailerRating == TrailerRating.LIKE;

        int filmRatingVisibility = 0;
        int trailerRatingIcon = 0;
        int averageRatingVisibility = 0;
        int trailerRatingVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
                if(ratingIsFeatureBooking) {
                    // Feature booking hides the film rating whatever getFilmRatingEnabled returns.
                    filmRatingHidden = true;
                }
                if(!ratingTrailerRatingNotNone) {
                    ratingTrailerRatingLIKE = false;
                }
                // Example: average score "" hides the average block even when enabled; a score of
                // "3.5" with the average rating disabled is already hidden by the earlier line.
                if(ratingAverageRatingScoreEmpty) {
                    averageRatingHidden = true;
                }
                if(ratingTrailerRatingNONE) {
                    // NONE hides the trailer area whatever getTrailerRatingEnabled returns.
                    trailerRatingHidden = true;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(filmRatingHidden) {
                        dirtyFlags |= 0x400L;
                    }else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingTrailerRatingLIKE) {
                        dirtyFlags |= 0x4000L;
                    }else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(averageRatingHidden) {
                        dirtyFlags |= 0x1000L;
                    }else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(trailerRatingHidden) {
                        dirtyFlags |= 0x100000L;
                    }else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                filmRatingVisibility = filmRatingHidden ? 8 : 0;
                // Anything other than LIKE, including NONE or null, selects the thumbs-down
                // drawable.
                trailerRatingIcon = ratingTrailerRatingLIKE ? R.drawable.ic_action_thumb_up_small : R.drawable.ic_action_thumb_down_small;
                averageRatingVisibility = averageRatingHidden ? 8 : 0;
                trailerRatingVisibility = trailerRatingHidden ? 8 : 0;
        }
        // Every view write is gated on a rating change or a full invalidate; a tap-event change
        // alone updates nothing here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(averageRatingVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, ratingUserRatingMaxScore);
                this.mboundView11.setVisibility(trailerRatingVisibility);
            this.mboundView13.setImageResource(trailerRatingIcon);
            TextViewBindingAdapter.setText(this.mboundView2, ratingAverageRatingScore);
            TextViewBindingAdapter.setText(this.mboundView3, ratingAverageRatingMaxScore);
            TextViewBindingAdapter.setText(this.mboundView4, ratingTotalNumberOfReviews);
                this.mboundView5.setVisibility(filmRatingVisibility);
                this.mboundView7.setVisibility(userRatingEmptyVisibility);
                this.mboundView8.setVisibility(userRatingVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, ratingUserRatingScore);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidate, first from the constructor; area
            // 12 drives the trailer thumbs and area 6 the movie rating tap.
            this.mboundView12.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback1);
        }
    }
    /**
     * Called by the OnClickListener built with the matching source id: 1 forwards to the tap
     * event, 2 to the rating's trailer callbacks, and each step does nothing when its target is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // movieRatingTapEvent != null
        boolean movieRatingTapEventNotNull = false;
        // rating != null
        boolean ratingNotNull = false;
        // movieRatingTapEvent
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent movieRatingTapEvent = mMovieRatingTapEvent;
        // rating
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel rating = mRating;
        // rating.TrailerRatingCallbacks != null
        boolean ratingTrailerRatingCallbacksNotNull = false;
        // rating.TrailerRatingCallbacks
        nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks ratingTrailerRatingCallbacks = null;

        switch(sourceId) {
            case 1: {
                // movieRatingTapEvent != null
                movieRatingTapEventNotNull = (movieRatingTapEvent) != (null);
                if (movieRatingTapEventNotNull) {
                    // movieRatingTapEvent.onMovieRatingButtonTap()
                    movieRatingTapEvent.onMovieRatingButtonTap();
                }
                break;
            }
            case 2: {

                // rating != null
                ratingNotNull = (rating) != (null);
                if (ratingNotNull) {
                    // rating.TrailerRatingCallbacks
                    ratingTrailerRatingCallbacks = rating.getTrailerRatingCallbacks();


                        // rating.TrailerRatingCallbacks != null
                        ratingTrailerRatingCallbacksNotNull = (ratingTrailerRatingCallbacks) != (null);
                        if (ratingTrailerRatingCallbacksNotNull) {
                            // rating.TrailerRatingCallbacks.onThumbsClicked()
                            ratingTrailerRatingCallbacks.onThumbsClicked();
                        }
                }
                break;
            }
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x4, so the first pass
     * writes every view and attaches both listeners.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): movieRatingTapEvent
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
