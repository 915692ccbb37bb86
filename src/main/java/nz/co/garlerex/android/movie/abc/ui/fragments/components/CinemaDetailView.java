/*
 * A compound view that inflates the cinema detail layout into itself and injects a CinemaService
 * when it is constructed. When given a cinema id, it looks up the cinema through that service and
 * passes a CinemaButtonsViewModel to the call, location and favourite buttons child. setCinema,
 * setCinemaId and the settings-updated event each lead to setupViews, which does nothing until an
 * id is known and the service finds a matching cinema.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.ui.views.CinemaButtonsView;
import nz.co.garlerex.android.movie.abc.ui.views.CinemaButtonsViewModel;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class CinemaDetailView extends RelativeLayout {

    public CinemaButtonsView callLocationFavouriteView;

    public Cinema cinema;

    public String cinemaId;

    public CinemaButtonsViewModel cinemaButtonsViewModel;

    @Inject
    public CinemaService mCinemaService;

    public CinemaDetailView(Context context) {
        super(context);
        init();
    }

    public CinemaDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CinemaDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CinemaDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors share this: the layout is inflated with this view as its root, then
     * dependencies are injected. setClipChildren(false) lets child views draw outside their own
     * bounds.
     */
    private void init() {
        inflate(getContext(), R.layout.fragment_component_cinema_detail, this);
        Injection.getInjector().injectMembers(this);
        setClipChildren(false);
    }

    public Cinema getCinema() {
        return cinema;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only assigned here, so it stays null until this view has finished inflating; setupViews
        // checks it for that reason.
        callLocationFavouriteView = (CinemaButtonsView) findViewById(R.id.call_location_favourite);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        setupViews();
    }

    public void setCinema(Cinema inCinema) {
        // The field is stored even when null, but the id and views are then left unchanged. For
        // example, setCinema(null) after setCinema(a) keeps a's id.
        this.cinema = inCinema;

        if (inCinema != null) {
            this.cinemaId = inCinema.getId();
            setupViews();
        }
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
        setupViews();
    }

    public void setDialogFragment(CinemaDetailsDialogFragment dialogFragment) {
        callLocationFavouriteView.setDialogFragment(dialogFragment);

    }

    public void setupViews() {

        // A null or empty id leaves everything as it is.
        if (NullSafeStringUtils.isEmpty(cinemaId)) {
            return;
        }

        // Re-fetched from the service, replacing any Cinema object passed to setCinema with the
        // service's copy for that id.
        cinema = mCinemaService.getCinemaForId(cinemaId);

        if (cinema == null) {
            return;
        }

        // The view model is built once, from the first cinema that is found; later calls pass that
        // same instance to the buttons view again.
        if (cinemaButtonsViewModel == null) {
            cinemaButtonsViewModel = new CinemaButtonsViewModel(cinema);
        }

        if (callLocationFavouriteView != null) {
            callLocationFavouriteView.setViewModel(cinemaButtonsViewModel);
        }
    }
}
