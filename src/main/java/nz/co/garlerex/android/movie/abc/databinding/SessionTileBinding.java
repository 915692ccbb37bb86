/*
 * Declares the views of the session_tile layout and its two bindable variables, a SessionModel and
 * a SessionAdapterListener. It also offers static factories that inflate that layout or bind an
 * existing view of it. The setters are abstract, so the concrete binding decides how a change
 * marks views for update; the getters return the last value stored. Each inflate or bind overload
 * without a component argument takes DataBindingUtil's default component and delegates to the
 * overload that accepts one. That overload casts what ViewDataBinding returns to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;

import androidx.databinding.DataBindingUtil;

public abstract class SessionTileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout attributesContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Group heroAttribute;
    @NonNull
    public final android.view.View heroAttributeBackground;
    @NonNull
    public final android.widget.ImageView heroAttributeImage;
    @NonNull
    public final android.widget.ImageView promotedAttribute;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline promotedGuidelineVertical;
    @NonNull
    public final androidx.cardview.widget.CardView sessionCard;
    @NonNull
    public final TextView sessionTime;
    @NonNull
    public final TextView sessionTimeSuffix;
    @NonNull
    public final TextView soldOutText;
    /**
     * Last model given to setModel; SessionTileBindingImpl reads it both when filling the tile and
     * when forwarding a tap.
     */
    @Bindable
    public SessionModel mModel;
    /**
     * Receiver of taps on the tile; while it is null, SessionTileBindingImpl drops the taps.
     */
    @Bindable
    public SessionAdapterListener mSessionListener;

    public SessionTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.flexbox.FlexboxLayout attributesContainer
        , androidx.constraintlayout.widget.Group heroAttribute
        , android.view.View heroAttributeBackground
        , android.widget.ImageView heroAttributeImage
        , android.widget.ImageView promotedAttribute
        , androidx.constraintlayout.widget.Guideline promotedGuidelineVertical
        , androidx.cardview.widget.CardView sessionCard
        , android.widget.TextView sessionTime
        , android.widget.TextView sessionTimeSuffix
        , android.widget.TextView soldOutText
        ) {
        // Each view is assigned once into a final field, so it stays the same for the life of the
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.attributesContainer = attributesContainer;
        this.heroAttribute = heroAttribute;
        this.heroAttributeBackground = heroAttributeBackground;
        this.heroAttributeImage = heroAttributeImage;
        this.promotedAttribute = promotedAttribute;
        this.promotedGuidelineVertical = promotedGuidelineVertical;
        this.sessionCard = sessionCard;
        this.sessionTime = sessionTime;
        this.sessionTimeSuffix = sessionTimeSuffix;
        this.soldOutText = soldOutText;
    }

    /**
     * SessionTileBindingImpl stores the model and requests a rebind; no view changes until that
     * rebind runs.
     */
    public abstract void setModel(@Nullable SessionModel Model);

    @Nullable
    public SessionModel getModel() {
        return mModel;
    }

    public abstract void setSessionListener(@Nullable SessionAdapterListener SessionListener);

    @Nullable
    public SessionAdapterListener getSessionListener() {
        return mSessionListener;
    }

    @NonNull
    public static SessionTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return (SessionTileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.session_tile, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root view is detached.
        return (SessionTileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.session_tile, null, false, component);
    }

    public static SessionTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static SessionTileBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from session_tile; the layout id tells ViewDataBinding
        // which binding to build.
        return (SessionTileBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.session_tile);
    }
}
