/*
 * Declares the typed binding for the rating_view layout: three views exposed as fields, plus two
 * bound variables, a film and a vote callback, whose setters are left to RatingViewBindingImpl.
 * The static inflate and bind methods all pass R.layout.rating_view to ViewDataBinding and return
 * the result as this type, the non-deprecated ones supplying the default binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks;
import nz.co.garlerex.android.movie.abc.models.Film;

import androidx.databinding.DataBindingUtil;

public abstract class RatingViewBinding extends ViewDataBinding {

    public final LinearLayout ratingContainer;
    public final ImageButton thumbsDownButton;
    public final ImageButton thumbsUpButton;

    /**
     * RatingViewBindingImpl's setters store into these and flag a rebind; the getters below just
     * return them.
     */
    public Film mFilm;
    public IRatingVoteCallbacks mRatingVote;

    public RatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout ratingContainer, ImageButton thumbsDownButton, ImageButton thumbsUpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingContainer = ratingContainer;
        this.thumbsDownButton = thumbsDownButton;
        this.thumbsUpButton = thumbsUpButton;
    }

    public abstract void setFilm(Film film);

    public Film getFilm() {
        return mFilm;
    }

    public abstract void setRatingVote(IRatingVoteCallbacks ratingVote);

    public IRatingVoteCallbacks getRatingVote() {
        return mRatingVote;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component; the deprecated overloads take it explicitly.
     */
    public static RatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return RatingViewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, root, attachToRoot, bindingComponent);
    }

    public static RatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the view is inflated detached and without a container's layout
        // parameters.
        return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, null, false, bindingComponent);
    }

    public static RatingViewBinding bind(View view) {
        return RatingViewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingViewBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; the cast assumes it came from rating_view.
        return (RatingViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.rating_view);
    }
}
