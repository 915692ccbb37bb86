/*
 * Parses a decimal string into an Int, returning null instead of throwing on empty input, a lone
 * sign, a non-digit or overflow.
 */
package unnamed

open class StringNumberUtils : StringUtils3() {
    companion object {
        @JvmStatic
        fun String.toIntOrNull(): Int? {
            val radix = 10
            checkRadix(radix)

            val length = this.length
            if (length == 0) return null

            var index: Int
            var result = 0
            val isNegative: Boolean

            // Digits are accumulated as a negative number so that Int.MIN_VALUE fits
            var limit = -Int.MAX_VALUE

            val first = this[0]
            when {
                // '+' and '-' sort below '0', so only a sign or an invalid character reaches this
                // branch.
                first < '0' -> {
                    if (length == 1) return null
                    when (first) {
                        '-' -> {
                            isNegative = true
                            limit = Int.MIN_VALUE
                        }
                        '+' -> {
                            isNegative = false
                        }
                        else -> return null
                    }
                    index = 1
                }
                else -> {
                    index = 0
                    isNegative = false
                }
            }

            // For positive input this is -214748364; a smaller result would overflow when
            // multiplied by 10.
            val limitForMaxRadix = limit / radix
            while (index < length) {
                // Character.digit also accepts non-ASCII Unicode decimal digits and returns -1 for
                // anything else.
                val digit = Character.digit(this[index].code, radix)
                if (digit < 0 || result < limitForMaxRadix) {
                    return null
                }
                result *= radix
                // This ensures result minus digit stays within limit; e.g. "2147483648" reaches
                // -2147483640, which is below -2147483647 + 8, so the parse returns null.
                if (result < limit + digit) {
                    return null
                }
                result -= digit

                index++
            }
            // For unsigned or '+' input, negating turns the accumulated negative value back into a
            // positive one.
            return if (isNegative) result else -result
        }

        private fun checkRadix(radix: Int): Int {
            require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range" }
            return radix
        }

    }
}
