/*
 * Shows an order total through a data-bound layout whose viewModel variable is the injected
 * OrderTotalViewModel; update forwards the charge and SKU-loaded flags to that view model. Every
 * constructor runs the same setup.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.OrderTotalViewModel;

import androidx.databinding.DataBindingUtil;
import javax.inject.Inject;

public class OrderTotalView extends FrameLayout {
    @Inject
    public OrderTotalViewModel viewModel;

    public OrderTotalView(final Context context) {
        super(context);
        init(null);
    }

    public OrderTotalView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OrderTotalView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderTotalView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int
          defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        // Injection must come first: the binding below receives viewModel, which would still be
        // null if the layout were inflated before injection.
        Injection.getInjector().injectMembers(this);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout to this FrameLayout at once; the binding
        // object is not kept, so later changes reach the layout only through the view model.
        DataBindingUtil.inflate(inflater, R.layout.layout_order_total, this, true).setVariable(BR.viewModel, viewModel);
    }

    public void update(final boolean isChargeZero, final boolean hasAllSkusLoaded) {
        viewModel.update(isChargeZero, hasAllSkusLoaded);
    }
}
