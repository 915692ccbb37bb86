/*
 * Enumerates four card company values: three named issuers and AnyCard.
 */
package nz.co.garlerex.android.movie.abc.utils;

public enum CreditCardCompany {
    AmericanExpress,
    Visa,
    MasterCard,
    AnyCard
}
