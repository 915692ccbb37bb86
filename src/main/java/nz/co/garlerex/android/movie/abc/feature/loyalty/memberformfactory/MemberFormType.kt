/*
 * Names the three member forms: sign-up, detail update and password change.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

enum class MemberFormType { SIGN_UP, UPDATE_DETAILS, CHANGE_PASSWORD }
