/*
 * Pairs a heading form element with an integer resource for the signup form.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement

data class FormHeader(val formElement: HeadingFormElement, val resource: Int)
