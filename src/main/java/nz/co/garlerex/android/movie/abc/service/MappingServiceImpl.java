/*
 * Converts mobile API entities (bookings, sessions, films, cinemas, saved cards and seat
 * selections) into the app's own model objects. mapBooking is the main path: it builds the booking
 * header, then adds delivery info, a fallback id, the customer from the loyalty service, each
 * session with its tickets and seats, concessions, payments and child booking ids, and finishes
 * with groupConcessions. Cinemas and films are looked up through the injected CinemaService and
 * FilmService. A film that cannot be found is built from the booking's own film data and handed to
 * the film cache. Where the backend leaves out an identifier, one is made from other fields under
 * the "surrogate:" prefix.
 */
package nz.co.garlerex.android.movie.abc.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.BookingPayment;
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;
import nz.co.garlerex.android.movie.abc.models.Ticket;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.mobileApi.models.BookingConcessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingDeliveryInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingFilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingModifierEntityKt;
import nz.co.garlerex.android.movie.mobileApi.models.BookingPaymentEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSeatEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTicketEntity;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaAttributeLink;
import nz.co.garlerex.android.movie.mobileApi.models.LikeStatistics;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.models.RatingStatistics;

import unnamed.ConcessionDeliveryInfo;
import unnamed.ConcessionModifier;
import unnamed.LoyaltyMember;
import unnamed.CinemaEntity;
import com.google.inject.Inject;
import unnamed.SelectedSeat;
import unnamed.Card;
import unnamed.NullSafeStringUtils;
import unnamed.CollectedStatus;

/**
 * Holds no state of its own apart from the three services that Guice injects through the
 * constructor, so a single instance can be shared by callers.
 */
public class MappingServiceImpl implements MappingService {
    public final CinemaService cinemaService;
    public final FilmService filmService;
    public final LoyaltyService loyaltyService;

    /**
     * Marks identifiers built on the device rather than received from the backend; it is used for
     * fallback booking ids and ticket type codes. The fallback session id in mapBookingSession
     * writes the same text straight into its format string, so changing this constant would not
     * change session ids.
     */
    public static final String SURROGATE_ID_PREFIX = "surrogate:";

    @Inject
    public MappingServiceImpl(CinemaService cinemaService, FilmService filmService, LoyaltyService loyaltyService)
    {
        this.cinemaService = cinemaService;
        this.filmService = filmService;
        this.loyaltyService = loyaltyService;
    }

    /**
     * Treats a coordinate of exactly 0.0 as "no coordinate" and clears it to null. It changes the
     * given instance and returns that same instance. The null checks come first because the
     * getters return boxed values, and comparing a null with 0.0 would throw while unboxing.
     * Example: latitude -36.8 and longitude 0.0 leave the latitude alone and set the longitude to
     * null.
     */
    private Cinema handleLatLong(Cinema cinema) {
        if (cinema.getLatitude() != null && cinema.getLatitude() == 0.0)
            cinema.setLatitude(null);
        if (cinema.getLongitude() != null && cinema.getLongitude() == 0.0)
            cinema.setLongitude(null);
        return cinema;
    }

    private BookingConcession mapBookingConcession(BookingConcessionEntity concessionEntity)
    {
        BookingConcession bookingConcession = new BookingConcession();
        bookingConcession.itemId = concessionEntity.getItemCode();
        bookingConcession.hopk = concessionEntity.getHopk();
        // The collected status is not read from the entity; every mapped concession starts as
        // Undetermined.
        bookingConcession.collectedStatus = CollectedStatus.Undetermined;
        bookingConcession.description = concessionEntity.getDescription();
        bookingConcession.priceInCents = concessionEntity.getPriceInCents();
        bookingConcession.quantityBooked = concessionEntity.getQuantity();
        bookingConcession.comment = concessionEntity.getUserComment();
        bookingConcession.deliveryOption = concessionEntity.getDeliveryOption();
        bookingConcession.loyaltyPointsCost = concessionEntity.getLoyaltyPointsCost();
        // The points cost is per item, so the total scales with quantity: 50 points booked 3 times
        // gives 150.
        bookingConcession.totalLoyaltyPointsCost = bookingConcession.loyaltyPointsCost * bookingConcession.quantityBooked;


        int totalCents = 0;

        if (concessionEntity.getModifiers() != null)
        {
            // Modifiers go through mergeModifiers before they are mapped, so the list added below
            // is the merged result, not the raw entity array.
            BookingModifierEntity[] concessionModifiers = BookingModifierEntityKt.mergeModifiers(concessionEntity.getModifiers());
            for (BookingModifierEntity cm : concessionModifiers) {
                bookingConcession.modifiers.add(new ConcessionModifier(cm.getId(), cm.getDescription(), cm.getPriceInCents(), cm.getQuantity()));
                // Each modifier adds its price times its own quantity to the extra cost of one
                // concession item.
                int mt = cm.getPriceInCents()*cm.getQuantity();
                totalCents = totalCents + mt;
            }
        }

        // The modifier extras are charged once per item booked. Example: price 500, one modifier
        // of 100 with quantity 2 (extras 200), quantity booked 3 gives (500 + 200) * 3 = 2100.
        // With no modifiers the extras are 0, so the cost is price times quantity.
        bookingConcession.costInCents = (bookingConcession.priceInCents + totalCents) * bookingConcession.quantityBooked;


        bookingConcession.prepareStatus = BookingPrepareStatus.Companion.mapFromBackend(concessionEntity.getPrepareStatus());
        bookingConcession.prepareStatusDate = concessionEntity.getPrepareStatusDate();

        return bookingConcession;
    }

    /**
     * Builds a minimal Film from the film data embedded in a booking session: id, codes, title,
     * rating and run time only. It serves as the fallback when the film service has no entry for
     * the film.
     */
    private Film mapBookingFilm(BookingFilmEntity filmEntity)
    {
        Film film = new Film();
        film.setHoCode(filmEntity.getFilmHoCode());
        film.setHopk(filmEntity.getFilmHopk());
        film.setTitle(filmEntity.getTitle());
        film.setId(filmEntity.getFilmId());
        film.setRating(filmEntity.getRating());
        film.setRunTime(filmEntity.getRunTime());

        return film;
    }

    /**
     * Maps the booking header fields only; sessions, concessions, payments and related parts are
     * added by mapBooking. Both barcode and vistaBookingId take the backend booking id, and the
     * cinema is resolved by id through cinemaService.
     */
    private Booking mapBookingInfo(BookingEntity bookingEntity)
    {
        Booking bookingInfo = new Booking();
        bookingInfo.barcode = bookingEntity.getBookingId();
        bookingInfo.bookingFeeCents = bookingEntity.getBookingFeeInCents();
        // The source is always recorded as MobileApi, whatever the entity says.
        bookingInfo.bookingSource = BookingSource.MobileApi.getValue();
        bookingInfo.cinema = cinemaService.getCinemaForId(bookingEntity.getCinemaId());
        bookingInfo.creationTime = bookingEntity.getCreatedDate();
        bookingInfo.collectedDate = bookingEntity.getCollectedDate();
        bookingInfo.loyaltyPointsBalance = bookingEntity.getLoyaltyPointsBalance();
        bookingInfo.loyaltyPointsEarned = bookingEntity.getLoyaltyPointsEarned();
        bookingInfo.loyaltyPointsRedeemed = bookingEntity.getLoyaltyPointsRedeemed();
        bookingInfo.totalPurchaseValueCents = bookingEntity.getTotalPurchaseValueInCents();
        bookingInfo.vistaBookingId = bookingEntity.getBookingId();
        bookingInfo.vistaBookingNumber = bookingEntity.getBookingNumber();
        bookingInfo.vistaTransNumber = bookingEntity.getVistaTransactionId();
        bookingInfo.orderComment = bookingEntity.getUserComment();
        bookingInfo.prepareStatus = BookingPrepareStatus.Companion.mapFromBackend(bookingEntity.getPrepareStatus());
        bookingInfo.prepareStatusDate = bookingEntity.getPrepareStatusDate();
        bookingInfo.tags = bookingEntity.getTags();
        bookingInfo.isRefundable = bookingEntity.isRefundable();
        bookingInfo.hasBeenRefunded = bookingEntity.getHasBeenRefunded();

        return bookingInfo;
    }

    private BookingPayment mapBookingPayment(BookingPaymentEntity paymentEntity)
    {
        // The constructor arguments are positional, so their order must match the BookingPayment
        // constructor exactly.
        BookingPayment bookingPayment = new BookingPayment(
                paymentEntity.getBillingValueCents(),
                paymentEntity.getOrderPaymentAmount(),
                paymentEntity.getCardName(),
                paymentEntity.getMaskedCardNumber(),
                paymentEntity.getCardType(),
                paymentEntity.getTenderCategory(),
                paymentEntity.getBankReference(),
                paymentEntity.getCardExpiryMonth(),
                paymentEntity.getCardExpiryYear()
        );

        return bookingPayment;
    }

    /**
     * Builds a session for one booked showing. The cinema passed in is the one already resolved
     * for the whole booking, so callers must map the booking header first.
     */
    private Session mapBookingSession(BookingEntity bookingEntity, Cinema cinema, BookingSessionEntity bookingSessionEntity)
    {
        Session session = new Session();
        session.setCinema(cinema);
        session.setCinemaId(bookingEntity.getCinemaId());
        // Without a session id from the backend, build one from cinema, film and showtime
        String sessionId = NullSafeStringUtils.isEmpty(bookingSessionEntity.getSessionId()) ?
                String.format("surrogate:%s-%s-%s", bookingEntity.getCinemaId(), bookingSessionEntity.getFilm().getFilmId(), bookingSessionEntity.getShowtime().toString("yyyy-MM-dd HH:mm"))
                : bookingSessionEntity.getSessionId();
        // The same value goes into both ID and SessionId, unlike mapSession, which puts the cinema
        // id in front of ID. The fallback takes the form surrogate:<cinemaId>-<filmId>-<showtime
        // as yyyy-MM-dd HH:mm>.
        session.setID(sessionId);
        session.setSessionId(sessionId);
        session.setScreenName(bookingSessionEntity.getScreenName());
        // The film service is only asked when the booking carries a film id.
        if (bookingSessionEntity.getFilm().getFilmId() != null) {
            session.setFilm(filmService.getFilmForId(bookingSessionEntity.getFilm().getFilmId()));
        }
        // Covers both a missing film id and a failed lookup. The minimal film is built from
        // booking data and passed to cacheFilm so that the film service holds an entry for it.
        if (session.getFilm() == null) {
            Film film = mapBookingFilm(bookingSessionEntity.getFilm());
            session.setFilm(film);
            filmService.cacheFilm(film);
        }
        session.setFilmId(bookingSessionEntity.getFilm().getFilmId());
        session.setShowtime(bookingSessionEntity.getShowtime());
        session.setEndTime(bookingSessionEntity.getEndTime());
        session.setDeliveryEndTime(bookingSessionEntity.getDeliveryEndTime());
        session.setIsAllocatedSeating(bookingSessionEntity.getIsAllocatedSeating());
        session.setHasDeliverableArea(bookingSessionEntity.getHasDeliverableSeats());
        // Booking sessions carry no attribute short names here, so an empty array is set rather
        // than leaving the field null.
        session.setAttributeShortNames(new String[0]);
        return session;
    }

    /**
     * Turns a backend card type code into a display name. Only five codes are recognised; null and
     * any other value give "Unknown". Example: "visa" upper-cases to "VISA" and returns "Visa",
     * while "Maestro" returns "Unknown".
     */
    private String mapCardType(String cardType)
    {
        if (cardType == null)
            return "Unknown";

        // Upper-casing with Locale.ENGLISH keeps the comparison from depending on the device
        // locale, under which some letters upper-case to different characters.
        String localCardType = cardType.toUpperCase(
                Locale.ENGLISH);

        if (("VISA").equals(localCardType))
        {
            return "Visa";
        }

        if (("MASTERCARD").equals(localCardType))
        {
            return "MasterCard";
        }

        if (("AMEX").equals(localCardType))
        {
            return "American Express";
        }

        if (("DISCOVER").equals(localCardType))
        {
            return "Discover";
        }

        if (("DINERS").equals(localCardType))
        {
            return "Diners Club";
        }

        return "Unknown";
    }

    private Film.CinemaAttributeLink[] mapCinemaAttributeLinks(CinemaAttributeLink[] cinemaAttributeLinkEntities) {
        List<Film.CinemaAttributeLink> cinemaAttributeLinks = new ArrayList<>();

        // A null or empty input gives an empty array rather than null, so callers can iterate over
        // the result without a check.
        if (cinemaAttributeLinkEntities != null && cinemaAttributeLinkEntities.length > 0) {
            for (CinemaAttributeLink cinemaAttributeLinkEntity : cinemaAttributeLinkEntities) {
                Film.CinemaAttributeLink link = new Film.CinemaAttributeLink();
                link.setAttributeShortNames(cinemaAttributeLinkEntity.getAttributeShortNames());
                link.setCinemaId(cinemaAttributeLinkEntity.getCinemaId());
                cinemaAttributeLinks.add(link);
            }
        }

        // The array is sized to the list, so toArray fills it and returns that same array.
        return cinemaAttributeLinks.toArray(new Film.CinemaAttributeLink[cinemaAttributeLinks.size()]);
    }

    /**
     * Only the name, email and mobile phone of the loyalty member are copied into the customer.
     */
    private Customer mapCustomer(LoyaltyMember loyaltyMember)
    {
        Customer customer = new Customer();
        customer.setFirstName(loyaltyMember.getFirstName());
        customer.setLastName(loyaltyMember.getLastName());
        customer.setEmail(loyaltyMember.getEmail());
        customer.setPhone(loyaltyMember.getMobilePhone());
        return customer;
    }

    private BookingDeliveryInfo mapDeliveryInfo(BookingDeliveryInfoEntity deliveryInfoEntity)
    {
        BookingDeliveryInfo deliveryInfo = new BookingDeliveryInfo(
                deliveryInfoEntity.getSessionId() != null ? deliveryInfoEntity.getSessionId().toString() : "",
                deliveryInfoEntity.getFilmTitle(),
                deliveryInfoEntity.getShowtime(),
                deliveryInfoEntity.getEndShowtime(),
                deliveryInfoEntity.getScreen(),
                deliveryInfoEntity.getArea(),
                deliveryInfoEntity.getRow(),
                deliveryInfoEntity.getSeatNumber(),
                deliveryInfoEntity.getAreaNumber(),
                deliveryInfoEntity.getColumnIndex(),
                deliveryInfoEntity.getRowIndex());

        return deliveryInfo;
    }

    private Film.LikeStatistics mapLikeStatistics(LikeStatistics likeStatisticsEntity) {
        // A null input gives null, so the film's customer trailer rating stays unset.
        if (likeStatisticsEntity == null)
            return null;

        Film.LikeStatistics likeStatistics = new Film.LikeStatistics();
        likeStatistics.setLikes(likeStatisticsEntity.getLikes());
        likeStatistics.setViews(likeStatisticsEntity.getViews());
        return likeStatistics;
    }

    private Film.RatingStatistics mapRatingStatistics(RatingStatistics ratingStatisticsEntity) {
        // A null input gives null, so the film's customer rating stays unset.
        if (ratingStatisticsEntity == null)
            return null;

        Film.RatingStatistics ratingStatistics = new Film.RatingStatistics();
        ratingStatistics.setCount(ratingStatisticsEntity.getCount());
        ratingStatistics.setValue(ratingStatisticsEntity.getValue());
        return ratingStatistics;
    }

    private Ticket mapTicket(BookingTicketEntity ticketEntity)
    {
        Ticket ticket = new Ticket();
        ticket.description = ticketEntity.getDescription();
        // Builds a code from the description and price, because the booking entity gives no ticket
        // type code. Example: "Adult" at 1850 cents gives "surrogate:Adult-1850". Two tickets with
        // the same description and price get the same code.
        ticket.ticketTypeCode = String.format("%s%s-%d",SURROGATE_ID_PREFIX, ticketEntity.getDescription(), ticketEntity.getPriceInCents());
        ticket.priceInCents = ticketEntity.getPriceInCents();
        ticket.loyaltyPointsCost = ticketEntity.getLoyaltyPointsCost();
        ticket.ticketCount = ticketEntity.getQuantity();
        return ticket;
    }

    @Override
    public Booking mapBooking(BookingEntity bookingEntity)
    {
        // A null entity gives a null booking instead of an exception.
        if (bookingEntity == null)
            return null;

        // The header must be mapped first because booking.cinema, set inside it, is passed to
        // every session below.
        Booking booking = this.mapBookingInfo(bookingEntity);

        if (bookingEntity.getDeliveryInfo() != null) {
            booking.deliveryInfo = this.mapDeliveryInfo(bookingEntity.getDeliveryInfo());
        }

        // When the backend gives no booking id, one is made from the transaction number and the
        // cinema id. Example: transaction 4521 at cinema "7" gives "surrogate:4521@7".
        if (NullSafeStringUtils.isEmpty(booking.vistaBookingId)) {
            booking.vistaBookingId = SURROGATE_ID_PREFIX +
                    String.format("%d@%s",
                            booking.vistaTransNumber,
                            bookingEntity.getCinemaId());
        }

        // The customer comes from the loyalty service, not from the booking entity. When no member
        // is returned, loyaltyMemberId and customer stay unset.
        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();

        if (loyaltyMember != null)
        {
            booking.loyaltyMemberId = loyaltyMember.getMemberId();
            booking.customer = mapCustomer(loyaltyMember);
        }

        if (bookingEntity.getSessions() != null) {
            booking.sessions = new ArrayList<>();

            for (BookingSessionEntity b : bookingEntity.getSessions()) {
                Session session = mapBookingSession(bookingEntity, booking.cinema, b);
                booking.sessions.add(session);

                // A null ticket list leaves the session's tickets unset (null) rather than empty.
                // The same holds for seats below.
                if (b.getTickets() != null) {
                    session.setTickets(new ArrayList<>());
                    for (BookingTicketEntity t : b.getTickets()) {
                        session.getTickets().add(mapTicket(t));
                    }
                }

                if (b.getSeats() != null) {
                    session.setSeats(new ArrayList<Seat>());
                    for (BookingSeatEntity s : b.getSeats()) {
                        // The seat label joins row and number, so row "F" and number "12" give
                        // "F12". The second constructor argument is left null.
                        Seat seat = new Seat(
                                String.format("%s%s", s.getRow(), s.getNumber()),
                                null,
                                s.getRow(),
                                s.getNumber(),
                                s.getIsDeliverable()
                        );
                        session.getSeats().add(seat);
                    }
                }
            }

        }
        // As with sessions, a null concession array leaves booking.concessions unset rather than
        // empty.
        if (bookingEntity.getConcessions() != null) {
            booking.concessions = new ArrayList<>();

            for (BookingConcessionEntity c : bookingEntity.getConcessions()) {
                BookingConcession bookingConcession = mapBookingConcession(c);
                booking.concessions.add(bookingConcession);
            }
        }
        if ( bookingEntity.getLinkedBookingId() != null ) {
            booking.LinkedBookingId = bookingEntity.getLinkedBookingId();
        }

        if (bookingEntity.getPayments() != null)
        {
            booking.payments = new ArrayList<>();

            for (BookingPaymentEntity b : bookingEntity.getPayments()) {
                BookingPayment bookingPayment = mapBookingPayment(b);
                booking.payments.add(bookingPayment);
            }
        }

        if (bookingEntity.getChildBookingIds() != null)
        {
            // Arrays.asList returns a fixed-size list backed by the entity's array; adding to or
            // removing from childBookingIds throws UnsupportedOperationException.
            booking.childBookingIds = Arrays.asList(bookingEntity.getChildBookingIds());
        }

        booking.expiryDate = bookingEntity.getExpiryDate();

        // This must run after concessions are filled in, because it works on the list built above.
        booking.groupConcessions();

        return booking;
    }

    @Override
    public Cinema mapCinema(MobileCinema mobileCinema)
    {
        // There is no null check here. The generic mapper copies the fields, and then zero
        // coordinates are cleared in place, so the return value of handleLatLong is not needed.
        Cinema cinema = Mapper.INSTANCE.map(mobileCinema, Cinema.class);
        this.handleLatLong(cinema);
        return cinema;
    }

    @Override
    public Film mapFilm(nz.co.garlerex.android.movie.mobileApi.models.Film filmEntity)
    {
        // A null entity gives null. Otherwise each field is copied, and the nested statistics and
        // attribute links are converted by the helpers above.
        if (filmEntity == null)
            return null;

        Film film = new Film();
        film.setId(filmEntity.getId());
        film.setHoCode(filmEntity.getHoCode());
        film.setHopk(filmEntity.getHopk());
        film.setTitle(filmEntity.getTitle());
        film.setRating(filmEntity.getRating());
        film.setRatingDescription(filmEntity.getRatingDescription());
        film.setRunTime(filmEntity.getRunTime());
        film.setOpeningDate(filmEntity.getOpeningDate());
        film.setAdvanceBookingDate(filmEntity.getAdvanceBookingDate());
        film.setGenreName(filmEntity.getGenreName());
        film.setCustomerRating(mapRatingStatistics(filmEntity.getCustomerRating()));
        film.setDirectors(filmEntity.getDirectors());
        film.setActors(filmEntity.getActors());
        film.setSynopsis(filmEntity.getSynopsis());
        film.setTrailerUrl(filmEntity.getTrailerUrl());
        film.setCustomerTrailerRating(mapLikeStatistics(filmEntity.getCustomerTrailerRating()));
        film.setTwitterTag(filmEntity.getTwitterTag());
        String[] cinemaIds = filmEntity.getCinemaIds();
        // Null cinema ids become an empty array, so the film never carries a null cinema list.
        film.setCinemaIds(cinemaIds == null ? new String[] {} : cinemaIds);
        film.setWebsiteUrl(filmEntity.getWebsiteUrl());
        film.setDisplaySequence(filmEntity.getDisplaySequence());
        film.setCinemaAttributeLinks(mapCinemaAttributeLinks(filmEntity.getCinemaAttributeLinks()));

        return film;
    }

    @Override
    public SelectedSeat mapSelectedSeat(ConcessionDeliveryInfo.SeatSelection selectedSeat) {
        SelectedSeat seat = new SelectedSeat();

        seat.RowLabel = selectedSeat.getRowId();
        seat.SeatLabelExcludingRow = selectedSeat.getSeatNumber();
        seat.AreaNumber = selectedSeat.getAreaNumber();
        seat.ColumnIndex = selectedSeat.getColumnIndex();
        seat.RowIndex = selectedSeat.getRowIndex();

        return seat;
    }

    @Override
    public Session mapSession(nz.co.garlerex.android.movie.mobileApi.models.Session sessionEntity)
    {
        // A null entity gives null. Cinema and film are resolved through the services by id, not
        // taken from the entity.
        if (sessionEntity == null)
            return null;

        Session session = new Session();
        session.setAllowChildAdmits(sessionEntity.getAllowChildAdmits());
        // Ticket sales are always allowed here; the entity's own fields are not consulted.
        session.setAllowTicketSales(true);
        session.setAttributeShortNames(sessionEntity.getAttributeShortNames());
        session.setCinema(this.cinemaService.getCinemaForId(sessionEntity.getCinemaId()));
        session.setFilm(this.filmService.getFilmForId(sessionEntity.getFilmId()));
        // The app-level ID puts the cinema id in front of the backend session id (cinema "7",
        // session "1234" gives "7-1234"), while SessionId keeps the raw value, because session ids
        // alone may repeat across cinemas.
        session.setID(sessionEntity.getCinemaId()  + "-" + sessionEntity.getSessionId());
        session.setIsAllocatedSeating(sessionEntity.getIsAllocatedSeating());
        session.setHasDeliverableArea(sessionEntity.getHasDeliverableArea());
        session.setScreenName(sessionEntity.getScreenName());
        // A missing screen number is stored as 0.
        session.setScreenNumber(sessionEntity.getScreenNumber() != null ? sessionEntity.getScreenNumber() : 0);
        session.setSessionId(sessionEntity.getSessionId());
        session.setShowtime(sessionEntity.getShowtime());
        session.setEndTime(sessionEntity.getEndTime());
        session.setDeliveryEndTime(sessionEntity.getDeliveryEndTime());
        session.setTrailerDuration(sessionEntity.getTrailerDuration());
        session.setSeatsAvailable(sessionEntity.getSeatsAvailable());
        // The backend sold-out value is turned into the app enum by SoldOutStatus.convert.
        session.setSoldOutStatus(SoldOutStatus.convert(sessionEntity.getSoldoutStatus()));
        return session;
    }

    @Override
    public WalletCard mapWalletCard(Card card)
    {
        return new WalletCard(
                WalletCard.WalletCardType.SavedCreditCard,
                card.AccessToken,
                card.MaskedCardNumber,
                card.CardExpiry,
                mapCardType(card.CardType)
        );
    }

    @Override
    public Cinema mapCinema(CinemaEntity cinemaEntity) {
        Cinema cinema = Mapper.INSTANCE.map(cinemaEntity, Cinema.class);
        this.handleLatLong(cinema);
        return cinema;
    }
}
