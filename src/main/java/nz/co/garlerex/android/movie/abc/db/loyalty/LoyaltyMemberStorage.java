/*
 * Declares how a loyalty member's on-device state is stored and read back. The state covers the
 * logged-in and anonymous member records, their items and messages, sign-in credentials, tokens,
 * per-member last-update and last-login times, and film and trailer ratings. Callers write through
 * the put, store, set and addOrUpdate methods and read through the matching getters.
 * removeLoyaltyMember and removeAnonymousLoyaltyMember clear a member's data in one call.
 * memberLevelCanViewLoyaltyTickets answers whether loyalty tickets may be shown.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import java.util.Date;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;

import org.joda.time.DateTime;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;

public interface LoyaltyMemberStorage {

    boolean isMemberLoggedIn();

    void putAnonymousMemberMessages(LoyaltyMessage[] messages);

    void putLoyaltyMemberItems(LoyaltyMemberItems memberItems);

    void removeLoyaltyMember();

    void setAnonymousLoyaltyMember(LoyaltyMember anonymousLoyaltyMember);

    void setLoyaltySessionToken(String sessionToken);

    /**
     * In the SharedPreferences implementation, passing nulls removes both stored values, and
     * removeLoyaltyMember uses that call to drop credentials at logout.
     */
    void storeCredentials(String username, String password);

    void storeLoyaltyToken(LoyaltyToken loyaltyToken);

    void updateLoyaltyMember(LoyaltyMember member);

    String getLoyaltyMemberId();

    String getLoyaltySessionToken();

    LoyaltyMemberItems getLoyaltyMemberItems();

    LoyaltyMember getLoyaltyMember();

    LoyaltyMember getAnonymousLoyaltyMember();

    LoyaltyToken getLoyaltyToken();

    void putLoyaltyMemberMessages(LoyaltyMessage[] messages);

    LoyaltyMessage[] getLoyaltyMemberMessages();

    LoyaltyMessage[] getAnonymousMemberMessages();

    String getStoredAnonymousMemberId();

    String getStoredPassword();

    String getStoredUserID();

    void deleteLoyaltyToken();

    /**
     * Dates are kept per member id, so entries for the anonymous and logged-in members can exist
     * side by side.
     */
    Date getLastUpdateDateForMember(String memberId);

    void setLastUpdateDateForMemberId(String memberId);

    void setLastUpdateDateForMemberId(String memberId, Date date);

    void clearLastUpdateDateForMember(String memberId);

    void removeAnonymousLoyaltyMember();

    DateTime getLastLoginForMember(String memberId);

    void setLastLoginForMember(String storedUserId, DateTime lastLogin);

    List<FilmRating> getFilmRatings();

    List<FilmTrailerRating> getFilmTrailerRatings();

    void addOrUpdateFilmRating(FilmRating mockFilmRating);

    void addOrUpdateFilmRatings(List<FilmRating> filmRatingList);

    FilmRating getFilmRatingForFilm(Film film);

    void addOrUpdateFilmTrailerRating(FilmTrailerRating mockFilmTrailerRating);

    void addOrUpdateFilmTrailerRatings(List<FilmTrailerRating> filmTrailerRatingList);

    FilmTrailerRating getFilmTrailerRatingForFilm(Film film);

    void storeUserSessionId(String userSessionId);

    String getUserSessionId();

    DateTime getLoyaltyDetailsLastUpdate();

    boolean memberLevelCanViewLoyaltyTickets();
}
