@file:JvmName("InAppMessageKt")

package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version

fun InAppMessage.isValidUpdateMessage(onlyTestVersion: Version?): Boolean {
    // A null version yields 1 and passes; otherwise compareTo must return a positive value.
    return this.version?.compareTo(onlyTestVersion) ?: 1 > 0
}
