/*
 * The three load outcomes of the signup form, held by formState.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

enum class SignupFormLoadingState{
	FAILED,
	LOADING,
	LOADED
}
