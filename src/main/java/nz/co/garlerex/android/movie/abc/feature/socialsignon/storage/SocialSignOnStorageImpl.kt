/*
 * Stores whether the member signed in through social sign-on as one boolean in a private
 * preferences file, opened once from the application context.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

class SocialSignOnStorageImpl @Inject constructor(contextProvider: IContextProvider) : SocialSignOnStorage {

	private val sharedPrefs: SharedPreferences = contextProvider.applicationContext
			.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

	/**
	 * Defaults to false when the flag was never written.
	 */
	override fun isLoggedInThroughSocialSignOn(): Boolean =
			sharedPrefs.getBoolean(KEY_LOGGED_IN_THROUGH_SSO, false)

	@SuppressLint("ApplySharedPref")
	override fun setLoggedInThroughSocialSignOn(loggedIn : Boolean) {
		// apply() updates the in-memory value at once and writes to disk in the background.
		sharedPrefs.edit().putBoolean(KEY_LOGGED_IN_THROUGH_SSO, loggedIn).apply()
	}

}
