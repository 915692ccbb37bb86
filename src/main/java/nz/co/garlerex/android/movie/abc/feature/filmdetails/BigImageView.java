/*
 * Shows a large header image for a film, a cinema or a concession booking, with an overlay laid
 * over it and, on request, a trailer rating view on top. Every constructor calls init, which
 * injects the services and inflates the container layout, so the image view and its container
 * exist before any loadData overload runs. Each loadData overload fills the image, builds an
 * overlay view for its kind of data and passes it to addOverlayViewToContainer, which keeps one
 * overlay by removing the previous one. showThumbsUpDownView adds a rating view to the same
 * container, and a vote queues a pending rating and then removes that view.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingOverlayModel;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingOverlayView;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks;
import nz.co.garlerex.android.movie.abc.feature.youtube.PlayIcon;
import nz.co.garlerex.android.movie.abc.feature.youtube.RatingView;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.views.CollapsingToolbarOverlayView;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

/**
 * This view is only useful to display an appropriate image with some optional details and a ratings view.
 */
public class BigImageView extends RelativeLayout {
    /**
     * Set in init before any other member is used; voteOnTrailer queues each thumbs up or down
     * through it.
     */
    @Inject
    public IRatingDataService ratingDataService;

    /**
     * Builds the sized landscape film image URLs and the rating image URL.
     */
    @Inject
    public ICdnUrlFactory cdnUrlFactory;

    /**
     * Formats an amount in cents for a cinema id, and the id passed may be null.
     */
    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    public DateFormatProvider dateFormatProvider;

    /**
     * Loads remote images into flexibleSpaceImageView, with a placeholder and an error drawable.
     */
    @Inject
    public Picasso picasso;

    /**
     * Turns a ticket's loyalty point count into the text put into the points message.
     */
    @Inject
    public LoyaltySettings loyaltySettings;

    @Inject
    public StringResources stringResources;

    /**
     * Found in the inflated layout during init, and every loadData overload draws into it.
     */
    public ImageView flexibleSpaceImageView;
    /**
     * Root of the inflated layout; the overlay wrapper and the rating view are added here as
     * children over the image.
     */
    public ViewGroup flexibleSpaceImageViewContainer;

    /**
     * Holds the rating view most recently created by showThumbsUpDownView, and
     * removeThumbsUpDownView removes whichever view this field refers to.
     */
    public RatingView ratingView;

    /**
     * Each constructor passes its arguments to the matching RelativeLayout constructor and then
     * runs init.
     */
    public BigImageView(Context context) {
        super(context);
        init();
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument parent constructor exists only from Lollipop onward, hence the TargetApi
     * mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Looks up any earlier wrapper by the id container_overlay_content and removes it, so repeated
     * loadData calls swap the overlay instead of stacking one on another. The new view then goes
     * inside a fresh full-size FrameLayout that carries that id.
     */
    private void addOverlayViewToContainer(View overlayView) {
        View oldOverlayView = flexibleSpaceImageViewContainer.findViewById(R.id.container_overlay_content);

        if (oldOverlayView != null) {
            flexibleSpaceImageViewContainer.removeView(oldOverlayView);
        }

        // The id goes on the wrapper, not on the overlay, so the lookup above finds it whatever
        // kind of overlay it holds.
        FrameLayout overlayViewContainer = new FrameLayout(getContext());
        overlayViewContainer.setId(R.id.container_overlay_content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        overlayViewContainer.setLayoutParams(layoutParams);
        // Added as the last child, so it draws above the image and any earlier children.
        flexibleSpaceImageViewContainer.addView(overlayViewContainer);
        overlayViewContainer.addView(overlayView);
    }

    private void init() {
        // Injection runs first so the injected fields are set. Inflating with this as root
        // attaches the layout's views directly to this view, and the lookups below then search
        // that tree.
        Injection.getInjector().injectMembers(this);

        // Inflate children to root and get views
        View rootView = inflate(getContext(), R.layout.flexible_space_image_container, this);
        flexibleSpaceImageViewContainer = (ViewGroup) rootView.findViewById(R.id.flexible_space_image_container_root);
        flexibleSpaceImageView = (ImageView) rootView.findViewById(R.id.collapsing_toolbar_image);
    }

    /**
     * Queues the vote as pending (true means thumbs up) and then takes the rating view down, so
     * one shown view takes one vote.
     */
    private void voteOnTrailer(Film film, boolean thumbsUp) {
        ratingDataService.addPendingTrailerRating(film, thumbsUp);
        //remove the voting view
        removeThumbsUpDownView();
    }

    /**
     * Loads the session film's landscape image, trying a second URL if the first fails, and shows
     * a booking overlay built from the session and the item.
     */
    public void loadData(BookingListTicketsItem item) {

            Session session = item.getSession();
            final Film film = session.getFilm();

            // Both URLs ask for the same size and differ only in the boolean argument; the true
            // variant serves as the fallback.
            String imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false)
                        .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                        .toString();
            String fbBackupImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true)
                    .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                    .toString();

            // A final local, so the anonymous Callback below can capture it.
            final String fallbackImageUrl = fbBackupImageUrl;

            // The placeholder shows while loading and the error drawable on failure; onError then
            // starts a second load that replaces the error drawable if the fallback succeeds.
            picasso.load(imageUrl)
                    .placeholder(R.drawable.movie_default_image_landscape)
                    .error(R.drawable.movie_default_image_landscape)
                    .into(flexibleSpaceImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // A blank fallback URL starts no second load, so the default drawable
                            // set by error stays.
                            if (!NullSafeStringUtils.isBlank(fallbackImageUrl)) {
                                picasso.load(fallbackImageUrl)
                                        .placeholder(R.drawable.movie_default_image_landscape)
                                        .error(R.drawable.movie_default_image_landscape)
                                        .into(flexibleSpaceImageView);
                            }
                        }
                    });


        // Stays empty unless the session earns points; with 0 points the message is "" and the
        // points flag passed below is false.
        StringBuilder pointMessage = new StringBuilder();
        double ticketPoints = session.getTicketLoyaltyPoints();
        if (ticketPoints > 0) {
            pointMessage.append(stringResources.getString(R.string.ticket_points_format,

                    loyaltySettings.getFormattedPoints(ticketPoints)));
        }

        // The cinema may be null; then the cinema flag below is false and its name is "".
        Cinema c = session.getCinema();
        String rating = film.getRating();

        CdnUrl ratingUrl = cdnUrlFactory.createUrlForRatingImage(rating);

        // Arguments are positional. Each flag sits before the text it gates, and the amount is
        // formatted with the item's own cinema id (null when the item has none), not with the
        // session's cinema c.
        BookingOverlayModel bookingOverlayModel = new BookingOverlayModel
                (film.getTitle(), ratingUrl, rating,
                        c != null,
                        c != null ? c.getName() : "",
                        dateFormatProvider.mediumDateAndTime(session.getShowtime()),
                        currencyDisplayFormatting.formatCurrency(item.getCinema()==null ? null : item.getCinema().getId(), item.getAmountCents()),
                        ticketPoints > 0,
                        pointMessage.toString(),
                        true,
                        TicketDisplayFormatting.getTicketListForDisplay(getContext(), session.getTickets()));

        // A new overlay on each call; addOverlayViewToContainer drops the one before it.
        BookingOverlayView bookingOverlayView = new BookingOverlayView(getContext());
        bookingOverlayView.populateModel(bookingOverlayModel);
        addOverlayViewToContainer(bookingOverlayView);
    }


    /**
     * Removes the view held in ratingView from the container; other views are left in place.
     */
    public void removeThumbsUpDownView() {
        flexibleSpaceImageViewContainer.removeView(ratingView);
    }

    /**
     * Builds a new rating view on each call. Thumbs down and up vote through voteOnTrailer with
     * false and true, and a tap on the overlay background dismisses it with no vote.
     */
    public void showThumbsUpDownView(Film film) {

        ratingView = new RatingView(getContext());

        ratingView.bindVariables(new IRatingVoteCallbacks() {
            @Override
            public void onThumbsDown(Film film) {
                voteOnTrailer(film, false);
            }

            @Override
            public void onThumbsUp(Film film) {
                voteOnTrailer(film, true);
            }

            @Override
            public void onTrailerRatingOverlayBackgroundClick() {
                removeThumbsUpDownView();
            }
        }, film);


        // Full size and centred, added last so it sits above the image and any overlay already
        // present.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        ratingView.setLayoutParams(layoutParams);
        flexibleSpaceImageViewContainer.addView(ratingView);
        // Called after the view is in the container.
        ratingView.showRateTrailerOverlay(true);
    }

    /**
     * Uses a fixed local concession image with no network load, then shows an overlay titled as a
     * food and drink order.
     */
    public void loadData(BookingListConcessionsItem concessionsItem) {
        flexibleSpaceImageView.setImageResource(R.drawable.concession_default_image_landscape);
        Cinema cinema = concessionsItem.getCinema();
        // No rating URL or rating text. Both false flags pair with the empty strings after them,
        // where the ticket overload passes true with the points text and the ticket list.
        BookingOverlayModel bookingOverlayModel = new BookingOverlayModel
                (stringResources.getString(R.string.food_and_drink_order),
                        null,
                        null,
                        cinema != null,
                        cinema != null ? cinema.getName() : "",
                        dateFormatProvider.mediumDateAndTime(concessionsItem.getDate()),
                        currencyDisplayFormatting.formatCurrency(cinema == null ? null : cinema.getId(), concessionsItem.getAmountCents()),
                        false,
                        "",
                        false,
                        "");

        BookingOverlayView bookingOverlayView = new BookingOverlayView(getContext());
        bookingOverlayView.populateModel(bookingOverlayModel);
        addOverlayViewToContainer(bookingOverlayView);
    }

    /**
     * Loads the film image with the same primary and fallback URLs as the ticket overload, then
     * shows a collapsing-toolbar overlay holding a play icon built from the film.
     */
    public void loadData(Film film) {

        String imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false)
                .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                .toString();
        String fbBackupImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true)
                .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                .toString();

        final String fallbackImageUrl = fbBackupImageUrl;

        picasso.load(imageUrl)
                .placeholder(R.drawable.movie_default_image_landscape)
                .error(R.drawable.movie_default_image_landscape)
                .into(flexibleSpaceImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        if (!NullSafeStringUtils.isBlank(fallbackImageUrl)) {
                            picasso.load(fallbackImageUrl)
                                    .placeholder(R.drawable.movie_default_image_landscape)
                                    .error(R.drawable.movie_default_image_landscape)
                                    .into(flexibleSpaceImageView);

                        }
                    }
                });

        CollapsingToolbarOverlayView overlayView = new CollapsingToolbarOverlayView(getContext());

        // The title size is fixed at 14, and the bottom padding is the padding_xlarge dimension
        // read in pixels. The five other overlay values are passed as null.
        float titleTextSize = 14;
        float paddingBottom = getResources().getDimension(R.dimen.padding_xlarge);

        overlayView.setState(titleTextSize, paddingBottom, null, null, null,
                null, null, PlayIcon.buildPlayIcon(film));

        addOverlayViewToContainer(overlayView);
    }


    /**
     * Loads the given URL straight away, with the cinema default image as both placeholder and
     * error and no fallback URL. The overlay matches the film overload except for an empty play
     * icon.
     */
    public void loadData(Cinema cinema, String imageUrl) {

        picasso.load(imageUrl)
                .placeholder(R.drawable.cinema_default_image)
                .error(R.drawable.cinema_default_image)
                .into(flexibleSpaceImageView);

        CollapsingToolbarOverlayView overlayView = new CollapsingToolbarOverlayView(getContext());

        float titleTextSize = 14;
        float paddingBottom = getResources().getDimension(R.dimen.padding_xlarge);

        overlayView.setState(titleTextSize, paddingBottom, null, null, null,
                null, null, PlayIcon.buildEmptyPlayIcon());

        addOverlayViewToContainer(overlayView);
    }
}
