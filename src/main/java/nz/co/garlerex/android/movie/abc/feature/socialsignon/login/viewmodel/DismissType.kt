/*
 * Tells a dismissEvent subscriber whether to clear or keep the partial sign-on state.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

enum class DismissType {
    CLEAR_SSO_STATE,
    KEEP_SSO_STATE
}
