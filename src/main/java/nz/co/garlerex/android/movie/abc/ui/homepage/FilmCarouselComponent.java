/*
 * Hosts a paging carousel of films on the home page, with a progress spinner and a retry panel for
 * failed loads. onCreateView builds the pager and a FilmCarouselAdapter, subscribes the adapter to
 * the event bus, and either shows the spinner while a film request is pending or fills the adapter
 * straight away. onNewFilms reacts to each GetFilmsNotification by toggling the spinner and retry
 * panel and, on the first non-empty result, sliding the pager in. The adapter's subscription is
 * dropped in onDestroyView, and the adapter is refilled on every resume.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetFilmsNotification;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.views.VelocityViewPager;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

public class FilmCarouselComponent extends VistaBusFragment {
    public static final int FADE_IN_TIME_MS = 250;

    @Inject
    public FilmService mFilmService;
    @Inject
    public FilmCategorizer mFilmCategorizer;
    @Inject
    public IServiceTaskManager mServiceTaskManager;
    @Inject
    public UserSessionProvider mUserSessionProvider;
    @Inject
    public LoyaltyService mLoyaltyService;
    @Inject
    public BusInterface mBus;
    @Inject
    public VistaApplication vistaApplication;

    /**
     * Both views are looked up in onCreateView, so they are null until the first view has been
     * created.
     */
    public VelocityViewPager mPager;
    public ProgressBar mProgressBar;

    public FilmCarouselAdapter mAdapter;
    /**
     * Page count recorded at the first Finished notification that has items; it stays zero until
     * then, which is what limits the slide-in animation to once per fragment instance.
     */
    public int mItemCount;

    public static FilmCarouselComponent newInstance() {
        return new FilmCarouselComponent();
    }

    /**
     * Registration is skipped when no adapter has been built yet; this and the unregister below
     * pair with onCreateView and onDestroyView, so an adapter whose view is gone is not left
     * subscribed to the bus.
     */
    private void registerAdapterWithEventBus() {
        if (mAdapter != null) {
            mBus.register(mAdapter);
        }
    }

    private void unregisterAdapterFromEventBus() {
        if (mAdapter != null) {
            mBus.unregister(mAdapter);
        }
    }

    public void hideRetryableMessage() {
        View v = getView();
        if (v == null) {
            return;
        }

        ViewGroup retryContainer = (ViewGroup) v.findViewById(R.id.fragment_film_carousel_retry_container);
        retryContainer.setVisibility(View.GONE);
    }

    /**
     * Returns quietly when the fragment has no view. A null retryListener hides the retry button,
     * so the message appears with no way to retry; otherwise the button is shown and wired to the
     * listener.
     */
    public void showRetryableEmptyMessage(int messageResourceId, View.OnClickListener retryListener) {
        View v = getView();
        if (v == null) {
            return;
        }

        ViewGroup retryContainer = (ViewGroup) v.findViewById(R.id.fragment_film_carousel_retry_container);
        retryContainer.setVisibility(View.VISIBLE);

        TextView retryText = (TextView)v.findViewById(R.id.fragment_film_carousel_retry_text);
        if (retryText != null) {
            retryText.setText(messageResourceId);
        }

        Button retryButton = (Button)v.findViewById(R.id.fragment_film_carousel_retry_button);
        if (retryButton == null) {
            return;
        }

        if (retryListener == null) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(retryListener);
        }
    }

    public void showServerErrorEmptyMessage(View.OnClickListener retryListener) {
        showRetryableEmptyMessage(R.string.list_empty_problem_contact_cinema, retryListener);
    }

    public void showCheckNetworkEmptyMessage(View.OnClickListener retryListener) {
        showRetryableEmptyMessage(R.string.list_empty_check_connection, retryListener);
    }

    /**
     * Shared by both error messages: a tap asks FilmService for the films again.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mFilmService.getFilms();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_component_film_carousel, container, false);

        mPager = (VelocityViewPager) v.findViewById(R.id.fragment_film_carousel_viewpager);
        mProgressBar = (ProgressBar) v.findViewById(R.id.fragment_film_carousel_progress);

        // Keeps up to three pages on each side of the current one alive, so nearby posters are not
        // rebuilt while swiping.
        mPager.setOffscreenPageLimit(3);

        mAdapter = new FilmCarouselAdapter(
                getChildFragmentManager(),
                mFilmCategorizer,
                getActivity());

        mPager.setAdapter(mAdapter);

        registerAdapterWithEventBus();

        // While a request is still pending, the adapter stays empty and the spinner stays up until
        // onNewFilms reports an outcome; otherwise the data already held is shown at once.
        if (mFilmService.isGetFilmsPromisePending()) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mAdapter.populateAdapterFromDataProvider();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterAdapterFromEventBus();
    }

    @Subscribe
    public void onNewFilms(GetFilmsNotification filmsNotification) {
        TaskSuccessState state = filmsNotification.getState().state;
        switch (state) {
            case Started:
            case Running:
                hideRetryableMessage();
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case FailedNetworkError:
                showCheckNetworkEmptyMessage(retryClickListener);
                mProgressBar.setVisibility(View.GONE);
                break;
            case FailedBadData:
            case FailedServerError:
                showServerErrorEmptyMessage(retryClickListener);
                mProgressBar.setVisibility(View.GONE);
                break;
            case Finished:
                hideRetryableMessage();
                mProgressBar.setVisibility(View.GONE);

                // Runs the entrance only once: with mItemCount 0 and an adapter of 6 pages,
                // mItemCount becomes 6 and the pager slides in, and later Finished notifications
                // see 6 and skip it. A Finished with an empty adapter leaves mItemCount at 0, so a
                // later non-empty result still animates.
                if (mItemCount == 0 && mAdapter.getCount() > 0) {
                    mItemCount = mAdapter.getCount();

                    // Moves the pager from one full screen width to the right back to its place
                    // over FADE_IN_TIME_MS milliseconds.
                    TranslateAnimation fadeIn = new TranslateAnimation(vistaApplication.getDisplayMetrics().widthPixels, 0, 0, 0);
                    fadeIn.setDuration(FADE_IN_TIME_MS);
                    mPager.startAnimation(fadeIn);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills on every return to the foreground, so the pages reflect the data held at that
        // moment.
        mAdapter.populateAdapterFromDataProvider();
    }
}
