/*
 * The two modes the view switches between: standard redirect checkout, or express checkout with a
 * saved card.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

public enum MasterPassCheckoutMode {
    Standard,
    Express
}
