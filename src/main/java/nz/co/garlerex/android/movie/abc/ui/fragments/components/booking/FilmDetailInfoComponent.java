/*
 * Fragment that shows a film's details and an optional buy-tickets button. onCreate looks the film
 * up once by the id in the arguments. onCreateView binds the views, hides them all, and then
 * either fills them through updateViews or, with no film, shows only the progress bar. updateViews
 * loads the poster and attribute icons through Picasso using CDN URLs, sets the text fields, and
 * wires the buy button from the boolean and loyalty arguments. Depending on the arguments, a buy
 * tap pops the current fragment or fetches the film's sessions and then opens MainActivity with
 * the film id.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmDetailInfoBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.GenreData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Sessions;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.elements.FilmBadge;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Promise;

import org.joda.time.DateTime;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class FilmDetailInfoComponent extends VistaBusFragment
{
    public static final String SHOW_BUY_BUTTON_KEY = "showBuy";
    public static final String BUY_BUTTON_GOES_BACK_KEY = "buyGoesBack";
    /**
     * Argument key whose value is the film id read in onCreate.
     */
    public static final String EXTRA_MESSAGE = "FILM_ID";
    public static final String LOYALTY_MESSAGE_ID = "loyaltyMessageId";

    /**
     * Read in onCreate straight after super.onCreate, so the injected fields must be filled by
     * that point.
     */
    @Inject
    public FilmService mFilmRepository;

    @Inject
    public TrackingService mTrackingService;

    @Inject
    public NavigationController navigationController;

    @Inject
    public SessionData mSessionData;

    @Inject
    public GenreData mGenreData;

    @Inject
    public SessionService mSessionService;

    @Inject
    public ICdnUrlFactory cdnUrlFactory;

    @Inject
    public Picasso picasso;

    @Inject
    public FilmCategorizer mFilmCategorizer;

    /**
     * View references assigned from the data binding in onCreateView; they are null before it
     * runs.
     */
    public FilmBadge mFilmImage;
    public TextView mFilmTitle;
    public TextView mFilmContentRatingAndRunningTime;
    public TextView mFilmGenre;
    public TextView mFilmOpeningDate;

    /**
     * Built once from a style; each attribute icon shares this object, and its width and height
     * are also the size requested from the CDN.
     */
    public LinearLayout.LayoutParams mAttributeLayoutParams;
    public LinearLayout mFilmAttributesLayout;
    public ProgressBar mProgressBar;
    public Button mBuyTickets;

    /**
     * Set once in onCreate and null when the repository has no film for the id; every population
     * path checks it first.
     */
    public Film mFilm;

    /**
     * Defaults: buy button shown, tapping it opens the film flow rather than going back, no
     * loyalty message tracked.
     */
    public static FilmDetailInfoComponent newInstance(final String filmId)
    {
        return newInstance(filmId, true, false, null);
    }

    public static FilmDetailInfoComponent newInstance(final String filmId,
                                                      final boolean showBuy, final boolean buyGoesBack,
                                                      final String loyaltyMessageId)
    {
        final FilmDetailInfoComponent fragment = new FilmDetailInfoComponent();

        // Initial capacity matches the four keys stored below.
        final Bundle args = new Bundle(4);
        args.putString(EXTRA_MESSAGE, filmId);
        args.putBoolean(BUY_BUTTON_GOES_BACK_KEY, buyGoesBack);
        args.putBoolean(SHOW_BUY_BUTTON_KEY, showBuy);
        args.putString(LOYALTY_MESSAGE_ID, loyaltyMessageId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only makes the progress bar visible; the other views stay hidden from hideViews.
     */
    private void updateFilms()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Requires a non-null mFilm and the views from onCreateView; each call rebuilds the attribute
     * icons and replaces the buy button listener.
     */
    private void updateViews()
    {
        if (mFilm == null)
        {
            return;
        }

        // Set the title
        mFilmTitle.setText(mFilm.getTitle());
        mFilmTitle.setVisibility(View.VISIBLE);

        // Set the image
        ViewGroup.LayoutParams layoutParams = mFilmImage.getLayoutParams();
        // Requests an image sized to the badge's current layout params, so the CDN URL follows the
        // layout's dimensions.
        String url = cdnUrlFactory.createUrlForFilmImage(mFilm.getId())
            .setSize(layoutParams.width, layoutParams.height).toString();

        // The same default drawable is used while loading and on failure.
        picasso.load(url)
                .placeholder(R.drawable.movie_default_image_portrait)
                .error(R.drawable.movie_default_image_portrait)
                .into(mFilmImage);
        mFilmImage.setFilmTrailerUrl(mFilm.getTrailerUrl());
        mFilmImage.setVisibility(View.VISIBLE);

        // The play button shows only when YouTube is available and the film has a trailer URL; if
        // either is missing it stays hidden.
        boolean shouldFilmBeCollapsed =
            !FilmUtils.isYouTubeAvailable(getActivity()) || mFilm.getTrailerUrl() == null;
        mFilmImage.setPlayButtonVisible(!shouldFilmBeCollapsed);

        // Set the content rating and running time
        mFilmContentRatingAndRunningTime
            .setVisibility(View.VISIBLE);
        mFilmContentRatingAndRunningTime
            .setText(FilmUtils.getRatingAndRunTimeFormatted(mFilm, getActivity()));

        // Set the genre
        updateGenre();

        // Opening date (if future)
        final DateTime openingDate = mFilm.getOpeningDate();
        if (openingDate != null)
        {
            // Shown only when the opening date is strictly after now, e.g. a film opening tomorrow
            // shows the date while one that opened yesterday hides it.
            if (new DateTime().isBefore(openingDate))
            {
                // Takes the device's long date pattern, which the cast assumes is a
                // SimpleDateFormat, and formats the date's local fields in the default locale.
                mFilmOpeningDate.setText(getString(R.string.movie_opening_date,
                    new SimpleDateFormat(
                        ((SimpleDateFormat)DateFormat.getLongDateFormat(getActivity())).toPattern(),
                        Locale.getDefault()).format(openingDate.toLocalDateTime().toDate())));
                mFilmOpeningDate.setVisibility(View.VISIBLE);
            }
            else
            {
                mFilmOpeningDate.setVisibility(View.GONE);
            }
        }
        else
        {
            mFilmOpeningDate.setVisibility(View.GONE);
        }

        // Cleared first so a repeated call does not duplicate icons.
        mFilmAttributesLayout.removeAllViews();
        // One icon per merged attribute across all of this film's sessions from mSessionData, so
        // an attribute on several sessions appears once if the merge removes duplicates.
        for (String attribute : Sessions
            .getAttributesMerged(mSessionData.getSessionsForFilm(mFilm.getId())))
        {
            String attrUrl = cdnUrlFactory.createUrlForAttributeImage(attribute)
                .setSize(mAttributeLayoutParams.width, mAttributeLayoutParams.height).toString();
            ImageView attrImage = new ImageView(getContext());
            picasso.load(attrUrl).into(attrImage);
            attrImage.setLayoutParams(mAttributeLayoutParams);
            mFilmAttributesLayout.addView(attrImage);
        }
        mFilmAttributesLayout.setVisibility(View.VISIBLE);

        // Both flags fall back to false when absent, though newInstance always writes them.
        final boolean buyButtonGoesBack =
            getArguments().getBoolean(BUY_BUTTON_GOES_BACK_KEY, false);
        final boolean shouldBeVisible = getArguments().getBoolean(SHOW_BUY_BUTTON_KEY, false);
        if (shouldBeVisible)
        {
            mBuyTickets.setVisibility(View.VISIBLE);
            // Null when created through the one-argument newInstance, which turns off success
            // tracking.
            final String loyaltyMessageId = getArguments().getString(LOYALTY_MESSAGE_ID);
            mBuyTickets.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!NullSafeStringUtils.isEmpty(loyaltyMessageId))
                    {
                        mTrackingService.trackSuccess(TrackingSource.message(loyaltyMessageId),
                            "movie", mFilm.getId());
                    }

                    // In the go-back mode the tap simply pops the current fragment instead of
                    // starting a new flow.
                    if (buyButtonGoesBack)
                    {
                        navigationController.popFragment();
                    }
                    else
                    {
                        // Fetch the sessions, then open the film wizard whatever the outcome.
                        mSessionService
                            .getSessionsForFilm(mFilm.getId(), true)
                            .always(new AlwaysCallback<List<Session>, Exception>()
                            {

                                // Runs whether the session fetch resolves or rejects, and ignores
                                // both the result and the error; the fetch only needs to finish
                                // before the next screen opens.
                                @Override
                                public void onAlways(
                                    Promise.State state, List<Session> resolved, Exception rejected)
                                {
                                    openFilmWizard();
                                }
                            });
                    }
                }
            });
        }
        else
        {
            mBuyTickets.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false only when there is no film; updateViews ignores the result.
     */
    private boolean updateGenre()
    {
        Film film = mFilm;
        if (film == null)
        {
            return false;
        }

        String genre = film.getGenreName();
        if (!NullSafeStringUtils.isEmpty(genre))
        {
            mFilmGenre.setVisibility(View.VISIBLE);
            mFilmGenre.setText(genre);
        }
        else
        {
            mFilmGenre.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Leaves the progress bar alone, so callers set its visibility separately.
     */
    private void hideViews()
    {
        mFilmImage.setVisibility(View.GONE);
        mFilmTitle.setVisibility(View.GONE);
        mFilmContentRatingAndRunningTime.setVisibility(View.GONE);
        mFilmGenre.setVisibility(View.GONE);
        mFilmOpeningDate.setVisibility(View.GONE);
        mFilmAttributesLayout.setVisibility(View.GONE);
        mBuyTickets.setVisibility(View.GONE);
    }

    private void goBack()
    {
        navigationController.popFragment();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Looked up once here; later changes in the repository are not picked up by this fragment.
        mFilm = mFilmRepository.getFilmForId(getArguments().getString(EXTRA_MESSAGE));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        final FragmentComponentFilmDetailInfoBinding binding =
            FragmentComponentFilmDetailInfoBinding.inflate(layoutInflater, viewGroup, false);

        mProgressBar = binding.fragmentComponentFilmDetailInfoProgress;
        mFilmImage = binding.fragmentComponentFilmDetailInfoFilmImage;
        mFilmTitle = binding.fragmentComponentFilmDetailInfoFilmTitle;
        mFilmContentRatingAndRunningTime = binding.fragmentComponentFilmDetailInfoRatingAndRuntime;
        mFilmGenre = binding.fragmentComponentFilmDetailInfoGenre;
        mFilmOpeningDate = binding.fragmentComponentFilmDetailInfoFilmOpeningDate;
        mFilmAttributesLayout = binding.fragmentComponentFilmDetailInfoFilmAttributes;
        mBuyTickets = binding.fragmentComponentFilmDetailInfoBuyButton;
        // Computed before updateViews runs, which needs it for the attribute icons.
        mAttributeLayoutParams = ViewUtils.getLinearLayoutParamsFromStyle(
            R.style.ListRowItemAttributeIcon, getActivity());

        // Everything starts hidden so only the views that updateViews fills, and only when it
        // runs, become visible.
        hideViews();

        if (mFilm != null)
        {
            mProgressBar.setVisibility(View.GONE);
            updateViews();
        }
        else
        {
            updateFilms();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Forces the play button on regardless of the YouTube and trailer check made in updateViews.
     */
    public void setFilmBadgePlayButton()
    {
        mFilmImage.setPlayButtonVisible(true);
        mFilmImage.refreshDrawableState();
    }

    public void setPlayButtonVisible(boolean visible)
    {
        mFilmImage.setPlayButtonVisible(visible);
    }

    /**
     * Needs a non-null mFilm; it is only reached from the buy listener, which updateViews installs
     * after its null check.
     */
    private void openFilmWizard()
    {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_CINEMAS");
        intent.putExtra("EXTRA_FILM_ID", mFilm.getId());
        startActivity(intent);
    }
}
