/*
 * Key and file name used by the social sign-on preference storage.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.storage

const val KEY_LOGGED_IN_THROUGH_SSO = "loggedInThroughSSO"

const val PREFERENCES_FILE_NAME = "nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage"
