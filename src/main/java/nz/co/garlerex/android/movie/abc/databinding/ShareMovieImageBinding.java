/*
 * Declares the view holder for the share_movie_image layout: six views, with a poster image in
 * trailImage and no welcome text, plus the view model, with static factories that inflate or bind
 * that layout. The short factories supply DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass R.layout.share_movie_image to ViewDataBinding, which
 * creates the concrete binding; setViewModel is left abstract for it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ShareMovieImageBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageView brand;
    public final TextView cinema;
    public final AppCompatTextView movie;
    public final TextView time;
    public final ImageView trailImage;
    public ShareImageViewModel mViewModel;

    /**
     * The local field count sets how many observables the subclass may watch. Views are stored in
     * the order passed.
     */
    public ShareMovieImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, ImageView brand, TextView cinema, AppCompatTextView movie, TextView time, ImageView trailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.brand = brand;
        this.cinema = cinema;
        this.movie = movie;
        this.time = time;
        this.trailImage = trailImage;
    }

    public static ShareMovieImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ShareImageViewModel viewModel);

    /**
     * Returns what setViewModel last stored, or null before any call.
     */
    public ShareImageViewModel getViewModel() {
        return mViewModel;
    }

    public static ShareMovieImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShareMovieImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareMovieImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.share_movie_image, root, attachToRoot, component);
    }

    @Deprecated
    public static ShareMovieImageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.share_movie_image, null, false, component);
    }

    @Deprecated
    public static ShareMovieImageBinding bind(View view, Object component) {
        // Binds an already inflated share_movie_image view instead of inflating a new one.
        return (ShareMovieImageBinding)bind(component, view, R.layout.share_movie_image);
    }
}
