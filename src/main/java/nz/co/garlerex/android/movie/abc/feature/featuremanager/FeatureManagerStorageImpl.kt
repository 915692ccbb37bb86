/*
 * Keeps the feature response as JSON in features_cache.txt in the app's files directory. save
 * writes the serialized entity, and retrieveFeatureResponse rebuilds the text line by line and
 * parses it back.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import android.content.Context
import com.google.inject.Inject

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter

import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity

import io.reactivex.Completable
import com.google.common.base.Optional
import io.reactivex.Single

class FeatureManagerStorageImpl @Inject constructor(helper: VistaDbHelper, private val context: Context): FeatureManagerStorage {

    override fun save(entity: FeatureResponseEntity): Completable {
        return Completable.create {
            val s = Json.serialize(entity)

            // FileWriter without append replaces any earlier copy.
            val writer = BufferedWriter(FileWriter(File(context.filesDir, "features_cache.txt")))

            writer.write(s)

            writer.close()

            it.onComplete()
        }
    }

    override fun retrieveFeatureResponse(): Single<Optional<FeatureResponseEntity>> {
        return Single.create { observer ->
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(File(context.filesDir, "features_cache.txt")))

                val builder = StringBuilder()

                var next = reader.readLine()

                while(next != null) {
                    builder.append(next)

                    // readLine strips line endings, so one is added back after each line.
                    builder.append(System.lineSeparator())

                    next = reader.readLine()
                }

                val entity = Json.parse(builder.toString(), FeatureResponseEntity::class.java)

                reader.close()

                observer.onSuccess(Optional.of(entity))
            } catch (ex: FileNotFoundException) {
                observer.onSuccess(Optional.absent())
            } finally {
                // reader is still null if the file could not be opened.
                reader?.close()
            }
        }
    }
}
