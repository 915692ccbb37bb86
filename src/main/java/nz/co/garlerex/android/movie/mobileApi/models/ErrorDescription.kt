/*
 * Wraps one error text, and toString returns it bare so joins show only the text.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ErrorDescription(val description:String){
    override fun toString(): String {
        return description
    }
}
