/*
 * Typed holder for the activity_feedback layout, exposing six views and a FeedbackViewModel
 * variable. The views are a submit button, a message field, a scrolling main area, a path view, a
 * cinema spinner and a sent-confirmation label. getViewModel returns the mViewModel field, and
 * setViewModel is left abstract, so a subclass decides how a new model is stored and rebound. The
 * static factories inflate activity_feedback or bind an existing view. Those taking a component
 * call ViewDataBinding directly, and the rest pass DataBindingUtil.getDefaultComponent() to them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eftimoff.androipathview.PathView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, in the order of its parameters.
     */
    public final Button buttonSubmit;

    public final EditText editTextMessage;

    public final ScrollView mainContent;

    public final PathView pathView;

    public final AdvancedSpinner spinnerCinema;

    public final TextView textviewFeedbackSent;

    /**
     * The six views must be passed in this parameter order; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button buttonSubmit, EditText editTextMessage, ScrollView mainContent,
                                   PathView pathView, AdvancedSpinner spinnerCinema,
                                   TextView textviewFeedbackSent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.editTextMessage = editTextMessage;
        this.mainContent = mainContent;
        this.pathView = pathView;
        this.spinnerCinema = spinnerCinema;
        this.textviewFeedbackSent = textviewFeedbackSent;
    }

    /**
     * Returns the field as it stands; it is null until something assigns it.
     */
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A subclass must store the model and arrange rebinding so bound views reflect it.
     */
    public abstract void setViewModel(FeedbackViewModel viewModel);

    /**
     * Read by getViewModel; nothing in this class writes it.
     */
    public FeedbackViewModel mViewModel;

    @Deprecated
    public static ActivityFeedbackBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot,
        Object component
    ) {
        // Always inflates activity_feedback; root and attachToRoot only control attachment.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.activity_feedback,
            root,
            attachToRoot,
            component
        );
    }

    @Deprecated
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
                                                  Object component) {
        // With a null root and no attach, the caller must add the returned view to a parent.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.activity_feedback,
            null,
            false,
            component
        );
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(View view,
                                               Object component) {
        // The view must be the root of an inflated activity_feedback layout.
        return (ActivityFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_feedback);
    }

    public static ActivityFeedbackBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // Without a component, DataBindingUtil.getDefaultComponent() is used, so all overloads reach
        // inflateInternal or ViewDataBinding.bind.
        return inflate(
            inflater,
            root,
            attachToRoot,
            DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * Inflates detached through the two-argument overload with the default component.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated feedback view using the default component.
     */
    public static ActivityFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
