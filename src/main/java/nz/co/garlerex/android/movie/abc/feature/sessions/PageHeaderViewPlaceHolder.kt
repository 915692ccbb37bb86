/*
 * Declares a member-less singleton object, usable as a unique marker value.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

object PageHeaderViewPlaceHolder
