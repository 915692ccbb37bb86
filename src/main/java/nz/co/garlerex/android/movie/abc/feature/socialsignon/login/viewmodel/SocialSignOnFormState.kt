/*
 * Busy state of the sign-on form: Processing while a request runs, Idle otherwise.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

enum class SocialSignOnFormState {
    Idle,
    Processing
}
