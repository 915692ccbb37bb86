/*
 * A compound view that shows a film's title, its rating and run time, a secondary detail line and,
 * optionally, the film's average customer rating. init injects services and inflates the layout.
 * The view keeps only a film id and looks the Film up through FilmService each time setupViews
 * runs. The title and detail text come from a FilmDetailProvider when one is set, and from the
 * film's own title otherwise. The two Otto subscriber methods redraw the view when an order-state
 * or settings event is delivered to them.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmDetailBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingConstants;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProvider;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

/**
 * View with the details of the film. Specifically displays the film name, rating and run time.
 *
 */
public class FilmDetailView extends RelativeLayout {


    /**
     * Only stored and returned by this view; nothing here reads it to change the display.
     */
    public boolean isPartOfWizard;

    @Inject
    public FilmService mFilmService;
    @Inject
    public StringResources mStringResources;
    @Inject
    public RatingConstants mRatingConstants;

    @Inject
    public Picasso mPicasso;

    @Inject
    public IRatingSettingsService ratingSettingsService;

    @Inject
    public IRatingDataService ratingDataService;


    public TextView mFilmTitle;
    public TextView mFilmRatingAndRuntime;
    public TextView mFilmDetail;
    public FilmDetailProvider mFilmDetailProvider;
    public View mUserRatingView;
    public TextView mUserRatingScore;
    public TextView mUserRatingMaxScore;

    /**
     * Null or empty means there is no film: getFilm returns null and setupViews leaves the views
     * unchanged.
     */
    public String filmId;

    /**
     * False unless set, so the average-rating block is hidden unless this is set to true before
     * setupViews runs.
     */
    public boolean showRatings;

    public FilmDetailView(Context context) {
        super(context);
        init();
    }

    public FilmDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilmDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilmDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        Injection.getInjector().injectMembers(this);
        FragmentComponentFilmDetailBinding binding =
                FragmentComponentFilmDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);

        mFilmTitle = binding.fragmentComponentFilmDetailFilmTitle;
        mFilmRatingAndRuntime = binding.fragmentComponentFilmDetailRatingAndRuntime;
        mFilmDetail = binding.fragmentComponentFilmDetailSecondary;
        mUserRatingView = binding.fragmentComponentFilmDetailUserRating;
        mUserRatingScore = binding.fragmentComponentFilmDetailUserRatingScore;
        mUserRatingMaxScore = binding.fragmentComponentFilmDetailUserRatingMaxScore;
    }

    public boolean isPartOfWizard() {
        return isPartOfWizard;
    }

    public Film getFilm() {
        if (NullSafeStringUtils.isEmpty(filmId)) {
            return null;
        } else {
            return mFilmService.getFilmForId(filmId);
        }
    }

    @Subscribe
    public void onOrderStateChanged(OrderStateChangedEvent orderStateChangedEvent) {
        setupViews();
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent orderStateChangedEvent) {
        setupViews();
    }
    
    public void setFilmDetailProvider(FilmDetailProvider filmDetailProvider){
    	mFilmDetailProvider = filmDetailProvider;
    }
    
    /**
     * Stores the id and redraws straight away; use the two-argument form to defer the redraw.
     */
    public void setFilmId(String filmId) {
        setFilmId(filmId, true);
    }

    public void setIsPartOfWizard(boolean isPartOfWizard) {
        this.isPartOfWizard = isPartOfWizard;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    public void setupViews() {
        Film film = getFilm();
        if (film == null) {
            return;
        }

        setupViews(film);
    }

    /**
     * The optional text views are null-checked, but mFilmTitle is not, so the inflated layout must
     * provide it.
     */
    public void setupViews(Film film) {
        if (film == null) {
            return;
        }

        if (mFilmRatingAndRuntime != null) {
            Context context = getContext();
            mFilmRatingAndRuntime.setText(FilmUtils.getRatingAndRunTimeFormatted(film.getRating(), film.getRunTime(), context));
        }
        
        if(mFilmDetailProvider != null){
	        mFilmTitle.setText(mFilmDetailProvider.getFilmTitle(film));
	        if (mFilmDetail != null) {
	        	mFilmDetail.setText(mFilmDetailProvider.getFilmDetail(film));
	        	// A maximum line count is applied only when the provider returns a positive
	        	// number; zero or a negative number leaves the TextView's current limit in place.
	        	if(mFilmDetailProvider.getMaxLines() > 0){
	        		mFilmDetail.setMaxLines(mFilmDetailProvider.getMaxLines());
	        	}
            }
        }else{
        	mFilmTitle.setText(film.getTitle());
        	if (mFilmDetail != null) {
        		mFilmDetail.setText("");
            }
        }

        // The rating block shows only when ratings are switched on for this view, average display
        // is enabled, and the film has a customer rating with a value. In every other case it is
        // hidden.
        if (this.showRatings && ratingSettingsService.isAverageFilmRatingDisplayEnabled() && film.getCustomerRating() != null && film.getCustomerRating().getValue() != null) {
            if (mUserRatingView != null) {
                mUserRatingView.setVisibility(VISIBLE);
            }
            if (mUserRatingScore != null) {
                String averageFilmRatingString = this.ratingDataService.getAverageRatingForFilm(film);
                mUserRatingScore.setText(averageFilmRatingString);
            }

            if (mUserRatingMaxScore != null) {
                // The maximum score is put into a string resource; with a maximum of 5, the text
                // "5" is what gets formatted in.
                String maxRatingScore = String.format(mStringResources.getString(R.string.film_loyalty_movie_rating_maximum_score), Integer.toString(mRatingConstants.getMaxRatingScore()));
                mUserRatingMaxScore.setText(maxRatingScore);
            }
        } else {
            if (mUserRatingView != null) {
                mUserRatingView.setVisibility(GONE);
            }
        }
    }

    private boolean showUserRatings() {
        return this.showRatings;
    }

    /**
     * With reset false, only the id is stored and the caller must call setupViews later to show
     * the film.
     */
    public void setFilmId(String filmId, boolean reset) {
        this.filmId = filmId;
        if (reset) {
            setupViews();
        }
    }
}
