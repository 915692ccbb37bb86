/*
 * Each method answers for one member field, read by name. A true answer marks that field as
 * required.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup.settings;

/**
 * Which member fields are required.
 */
public interface MemberFieldFlags {
    boolean firstName();

    boolean lastName();

    boolean email();

    boolean mobileNumber();

    boolean homeNumber();

    boolean birthday();

    boolean gender();

    boolean address();

    boolean favouriteGenres();

    boolean preferredCinema();

    boolean userName();
}
