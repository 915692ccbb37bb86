/*
 * Declares the view holder for the share_image_normal layout: seven views, including a barcode
 * image and seat text, plus the view model, with static factories that inflate or bind that
 * layout. The short factories supply DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass R.layout.share_image_normal to ViewDataBinding, which
 * builds the concrete binding where setViewModel is implemented.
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

public abstract class ShareImageNormalBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageView barcodeImage;
    public final ImageView brand;
    public final TextView cinema;
    public final AppCompatTextView movie;
    public final TextView seat;
    public final TextView time;
    public ShareImageViewModel mViewModel;

    /**
     * Views are stored in the order given. The count sets how many observables the subclass may
     * watch.
     */
    public ShareImageNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, ImageView barcodeImage, ImageView brand, TextView cinema, AppCompatTextView movie, TextView seat, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.barcodeImage = barcodeImage;
        this.brand = brand;
        this.cinema = cinema;
        this.movie = movie;
        this.seat = seat;
        this.time = time;
    }

    public static ShareImageNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ShareImageViewModel viewModel);

    /**
     * Returns what setViewModel last stored, or null until then.
     */
    public ShareImageViewModel getViewModel() {
        return mViewModel;
    }

    public static ShareImageNormalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShareImageNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareImageNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view joins root or only takes its layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.share_image_normal, root, attachToRoot, component);
    }

    @Deprecated
    public static ShareImageNormalBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller attaches the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.share_image_normal, null, false, component);
    }

    @Deprecated
    public static ShareImageNormalBinding bind(View view, Object component) {
        // Binds an existing share_image_normal view rather than inflating one.
        return (ShareImageNormalBinding)bind(component, view, R.layout.share_image_normal);
    }
}
