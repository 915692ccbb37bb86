/*
 * Wraps a data-bound layout with call, location and favourite buttons and handles their clicks
 * itself. Call and location first dismiss the hosting dialog, if one was set, and then run the
 * matching action on the bound view model. Favourite forwards the tap to the separate favourite
 * view. setViewModel must come before any call or location click, because onClick reads the view
 * model from the binding.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.CinemaButtonsViewBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment;

public class CinemaButtonsView extends RelativeLayout implements View.OnClickListener {

    public CinemaButtonsViewBinding binding;
    public CinemaDetailsDialogFragment dialogFragment;

    public CinemaButtonsView(final Context context) {
        super(context);
        init();
    }

    public CinemaButtonsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CinemaButtonsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CinemaButtonsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors end here. The layout is inflated and attached to this view before
     * listeners are set on its buttons. Disabling child clipping lets children draw outside their
     * own bounds.
     */
    private void init() {
        binding = CinemaButtonsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.call.setOnClickListener(this);
        binding.location.setOnClickListener(this);
        binding.favourite.setOnClickListener(this);
        Injection.getInjector().injectMembers(this);
        setClipChildren(false);
    }

    public void setDialogFragment(final CinemaDetailsDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
        // The popup flag is set to true whatever the argument, including null.
        binding.setIsPopup(true);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.call:
                // The dialog is dismissed before the action runs, so the action starts with the
                // popup already closed.
                if (null != dialogFragment) {
                    dialogFragment.dismiss();
                }
                binding.getViewModel().callAction();
                break;
            case R.id.favourite:
                // A simulated click reuses the favourite view's own click handling instead of
                // repeating it here.
                binding.favouriteView.performClick();
                break;
            case R.id.location:
                if (null != dialogFragment) {
                    dialogFragment.dismiss();
                }
                binding.getViewModel().locationAction();
                break;
            default:
                break;
        }

    }

    public void setViewModel(final CinemaButtonsViewModel viewModel) {
        // The favourite view gets its cinema straight from the view model, separately from the
        // data binding.
        binding.favouriteView.setCinema(viewModel.getCinema());
        binding.setViewModel(viewModel);
    }
}
