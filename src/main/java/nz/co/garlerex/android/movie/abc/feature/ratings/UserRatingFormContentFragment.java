/*
 * Renders the rating form for a booking or a film and relays every user action to an injected
 * IRateMoviePresenter. The presenter drives the screen back through the IUserRatingView methods
 * here. onCreateView reads the IDs from the arguments and finds the three RatingsSection blocks
 * (movie, experience, food), the film details, the done button and the loading views. It then
 * registers with the presenter and only afterwards attaches the listeners. Lifecycle events, back
 * presses, the done button and the discard dialog go to the presenter, while the show, hide and
 * set methods only change widget state.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.FilmDetailView;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
public class UserRatingFormContentFragment extends VistaContentFragment implements IUserRatingView, StatefulProgressButton {

    /**
     * Argument bundle keys. Arguments survive recreation, so onCreateView reads the IDs back from
     * them rather than from fields.
     */
    public static final String BOOKING_ID = "UserRatingFormContentFragment.bookingId";
    public static final String FILM_ID = "UserRatingFormContentFragment.filmId";

    @Inject
    public FilmDetailProviderFactory mFilmDetailProviderFactory;
    @Inject
    public RotationManager mRotationManager;
    @Inject
    public IRateMoviePresenter rateMoviePresenter;

    /**
     * These view references are filled in onCreateView before the presenter is registered, so
     * presenter callbacks made after registration find them set.
     */
    public RatingsSection mMovieRatingSection;
    public RatingsSection mExperienceRatingSection;
    public RatingsSection mFoodRatingSection;
    public FilmDetailView filmDetailView;
    public Button mDoneButton;
    public ProgressBar mProgressBar;
    public View mMainLayout;
    public View mLoadingView;
    public View mScrollView;
    public TextView mLoadingText;

    public static final String TAG = "UserRatingFormContentFragment";


    public static UserRatingFormContentFragment newInstance(String bookingId, String filmId) {
        Bundle args = new Bundle();
        args.putString(BOOKING_ID, bookingId);
        args.putString(FILM_ID, filmId);
        UserRatingFormContentFragment fragment = new UserRatingFormContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the embedded film panel to show ratings, outside a wizard, with a genre detail
     * provider from the factory. The film ID is set after the provider.
     */
    private void setUpFilmDetailsView(String filmId) {
        filmDetailView.setIsPartOfWizard(false);
        filmDetailView.setShowRatings(true);

        DetailProviderArguments args = new DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType.GenreDetailProvider);
        filmDetailView.setFilmDetailProvider(mFilmDetailProviderFactory.getFilmDetailProvider(args));
        filmDetailView.setFilmId(filmId);
    }

    @Override
    public void finish() {
        Activity activity = getActivity();


        ViewUtils.hideKeyboard(activity);

        // RESULT_OK reaches the launcher under RatingActivity's request code. When the fragment
        // has no activity, nothing is finished.
        if (activity != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public Button getButton() {
        return mDoneButton;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void hideExperienceCommentsField() {
        mExperienceRatingSection.setCommentsVisibility(View.GONE);
    }

    @Override
    public void hideExperienceScoreBar() {
        mExperienceRatingSection.setScoreVisibility(View.GONE);
    }

    @Override
    public void hideFoodCommentsField() {
        mFoodRatingSection.setCommentsVisibility(View.GONE);
    }

    @Override
    public void hideFoodScoreBar() {
        mFoodRatingSection.setScoreVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mMainLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideMovieCommentsField() {
        mMovieRatingSection.setCommentsVisibility(View.GONE);
    }

    @Override
    public void hideMovieScoreBar() {
        mMovieRatingSection.setScoreVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Passes the general done label to the StatefulProgressButton overload.
        hideProgress(R.string.general_done);
    }

    @Override
    public boolean onBackPressed() {
        // The presenter decides whether unsaved changes need confirming, and its answer is
        // returned unchanged. The keyboard is hidden only when no confirmation is needed.
        boolean mustShowConfirmDiscardDialog = rateMoviePresenter.onBackPressed();
        if (!mustShowConfirmDiscardDialog) {
            ViewUtils.hideKeyboard(getActivity());
        }
        return mustShowConfirmDiscardDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the orientation setting before any view is built.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());

        // Instances made by newInstance always carry arguments holding both keys, possibly with
        // null values.
        String bookingId = getArguments().getString(BOOKING_ID);
        String filmId = getArguments().getString(FILM_ID);

        // At least one ID is required, and either alone is accepted, for example a film ID with a
        // null booking ID.
        if (filmId == null && bookingId == null) {
            throw new IllegalStateException("null IDs passed in");
        }

        View rootView = inflater.inflate(R.layout.fragment_ratings_form, container, false);

        mMovieRatingSection = (RatingsSection) rootView.findViewById(R.id.ratings_form_rating_movie);
        mExperienceRatingSection = (RatingsSection) rootView.findViewById(R.id.ratings_form_rating_experience);
        mFoodRatingSection = (RatingsSection) rootView.findViewById(R.id.ratings_form_rating_food);
        filmDetailView = (FilmDetailView) rootView.findViewById(R.id.film_detail_view);

        mDoneButton = (Button) rootView.findViewById(R.id.fragment_rate_movie_done_button);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked();
            }
        });
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.fragment_rate_movie_done_button_spinner);

        mMainLayout = rootView.findViewById(R.id.fragment_user_rating_form_main_layout);
        mLoadingView = rootView.findViewById(R.id.fragment_user_rating_loading);
        mScrollView = rootView.findViewById(R.id.fragment_user_rating_form_scroll_view);
        mLoadingText = (TextView) rootView.findViewById(R.id.list_empty_loading_generic_text);

        setUpFilmDetailsView(filmId);
        // Registers with the presenter before any listener is attached, so values set on the
        // widgets during this call are not echoed back as edits. The last argument tells the
        // presenter whether the fragment is being recreated from saved state.
        rateMoviePresenter.setView(this, bookingId, filmId, savedInstanceState != null);

        // afterTextChanged fires for typing and for setMovieComment alike, sending the whole
        // current text each time.
        mMovieRatingSection.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                rateMoviePresenter.onMovieCommentChanged(mMovieRatingSection.getCommentText());
            }
        });
        // fromUser is ignored, so scores set through setMovieScore are also reported to the
        // presenter. RatingBar reports a float: Math.round turns 3.5 into 4 and 2.4 into 2.
        mMovieRatingSection.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float progress, boolean fromUser) {
                rateMoviePresenter.onMovieScoreChanged(Math.round(progress));
            }
        });

        mExperienceRatingSection.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                rateMoviePresenter.onExperienceCommentChanged(mExperienceRatingSection.getCommentText());
            }
        });
        // Same rounding and reporting as the movie bar, for the experience score.
        mExperienceRatingSection.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float progress, boolean fromUser) {
                rateMoviePresenter.onExperienceScoreChanged(Math.round(progress));
            }
        });

        mFoodRatingSection.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                rateMoviePresenter.onFoodCommentChanged(mFoodRatingSection.getCommentText());
            }
        });
        mFoodRatingSection.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float progress, boolean fromUser) {
                rateMoviePresenter.onFoodScoreChanged(Math.round(progress));
            }
        });

        // Empty stars take the theme's tertiary text colour and filled stars the accent colour,
        // the same in all three sections.
        int tintColour = ViewUtils.getColorFromAttribute(R.attr.textTertiaryColor, getActivity());
        int colour = getResources().getColor(R.color.accent);
        mMovieRatingSection.setScoreTint(tintColour, colour);
        mExperienceRatingSection.setScoreTint(tintColour, colour);
        mFoodRatingSection.setScoreTint(tintColour, colour);

        mMovieRatingSection.setCommentsHint(getString(R.string.rate_movie_write_review_hint));
        mExperienceRatingSection.setCommentsHint(getString(R.string.rate_experience_write_review_hint));
        mFoodRatingSection.setCommentsHint(getString(R.string.rate_food_write_review_hint));

        // Clears the no-intercept flag that a comment field sets when touched, so a touch outside
        // the fields lets the scroll view scroll again. This relies on all three fields sharing
        // the parent chain up to this scroll view.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mMovieRatingSection.mComments.getParent().requestDisallowInterceptTouchEvent(false);
                mExperienceRatingSection.mComments.getParent().requestDisallowInterceptTouchEvent(false);
                mFoodRatingSection.mComments.getParent().requestDisallowInterceptTouchEvent(false);
                // return false so the touch event is still handled normally
                return false;
            }
        });

        mLoadingText.setText(R.string.rate_general_loading);
        // The form starts visible. showLoading and hideLoading swap the main layout and this view
        // later.
        mLoadingView.setVisibility(View.GONE);

        return rootView;
    }

    public void onDoneClicked() {
        // The presenter is told only while the button is enabled, which is the state the presenter
        // sets through setDoneButtonEnabled.
        if (mDoneButton.isEnabled()) {
            rateMoviePresenter.onDonePressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle changes reach the presenter after the base class has handled them.
        rateMoviePresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rateMoviePresenter.onResume();
    }

    @Override
    public void setCurrentExperienceScoreText(String score) {
        // The score is passed as a format argument of the section's title string.
        mExperienceRatingSection.setTitleText(getString(R.string.rate_experience_your_experience_rating_score, score));
    }

    @Override
    public void setCurrentFoodScoreText(String score) {
        mFoodRatingSection.setTitleText(getString(R.string.rate_food_your_food_rating_score, score));
    }

    @Override
    public void setCurrentMovieScoreText(String score) {
        mMovieRatingSection.setTitleText(getString(R.string.rate_movie_your_movie_rating_score, score));
    }

    @Override
    public void setDoneButtonEnabled(boolean isEnabled) {
        mDoneButton.setEnabled(isEnabled);
    }

    @Override
    public void setExperienceComment(String comment) {
        mExperienceRatingSection.setCommentsText(comment);
    }

    @Override
    public void setExperienceScore(int score) {
        mExperienceRatingSection.setScore(score);
    }

    @Override
    public void setFoodComment(String comment) {
        mFoodRatingSection.setCommentsText(comment);
    }

    @Override
    public void setFoodScore(int score) {
        mFoodRatingSection.setScore(score);
    }

    @Override
    public void setMaxCommentLength(int maxLength) {
        // Applies one cap to all three comment fields, each replacing its own filters.
        mExperienceRatingSection.setMaxCommentLength(maxLength);
        mFoodRatingSection.setMaxCommentLength(maxLength);
        mMovieRatingSection.setMaxCommentLength(maxLength);
    }

    @Override
    public void setMovieComment(String comment) {
        mMovieRatingSection.setCommentsText(comment);
    }

    @Override
    public void setMovieScore(int score) {
        mMovieRatingSection.setScore(score);
    }

    @Override
    public void showConfirmDiscardDialog() {
        // The dialog is non-cancelable, so back or an outside tap cannot dismiss it, and the user
        // must pick save, discard or cancel. Each button routes to its own presenter callback.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.rate_general_rating_not_saved))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.rate_general_save_rating), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rateMoviePresenter.onDialogSaveClicked();
                    }
                })
                .setNegativeButton(getString(R.string.rate_general_discard_rating), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rateMoviePresenter.onDialogDiscardClicked();
                    }
                })
                .setNeutralButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rateMoviePresenter.onDialogCancelClicked();
                    }
                }).show();
    }

    @Override
    public void showExperienceCommentsField() {
        mExperienceRatingSection.setCommentsVisibility(View.VISIBLE);
    }

    @Override
    public void showExperienceScoreBar() {
        mExperienceRatingSection.setScoreVisibility(View.VISIBLE);
    }

    @Override
    public void showFoodCommentsField() {
        mFoodRatingSection.setCommentsVisibility(View.VISIBLE);
    }

    @Override
    public void showFoodScoreBar() {
        mFoodRatingSection.setScoreVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Swaps the whole form out for the loading view. hideLoading reverses both steps.
        mMainLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMovieCommentsField() {
        mMovieRatingSection.setCommentsVisibility(View.VISIBLE);
    }

    @Override
    public void showMovieScoreBar() {
        mMovieRatingSection.setScoreVisibility(View.VISIBLE);
    }
}
