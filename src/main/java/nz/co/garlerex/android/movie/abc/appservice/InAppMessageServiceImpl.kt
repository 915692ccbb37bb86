/*
 * Serves in-app messages from local storage or the mobile API, and records dismissals in storage.
 * list first hands back any promise already registered under a key built from its arguments.
 * Otherwise, when allowed, it answers from stored messages of the requested types. Only failing
 * both does it fetch every message for the current app version, replace the stored set and resolve
 * with the requested types reloaded from storage. Progress is sent as TaskSuccessState
 * notifications: Started, then Running on the network path, then Finished.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapper
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.mobileApi.models.GetInAppMessagesRequest
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import org.jdeferred.Promise
import org.jdeferred.android.AndroidDoneCallback
import org.jdeferred.android.AndroidExecutionScope

class InAppMessageServiceImpl @Inject constructor(
    private val mobileApi: MobileApi,
    private val storage: InAppMessageStorage,
    private val mapper: InAppMessageMapper,
    private val upgradeSettings: UpgradeSettings,
    private val promiseManager: PromiseManager
) : InAppMessageService {

    override fun list(useStorage: Boolean, vararg types: InAppMessageType): Promise<List<InAppMessage>, VolleyError, TaskSuccessState> {
        val requestBundle = GetInAppMessagesRequest(upgradeSettings.getCurrentVersion())
        // The tag is built from the version request's query string, the requested types and
        // useStorage, so only identical calls share it.
        val tag = StringBuilder("messages_").append(requestBundle.toUrlQueryString())
            .append('_').append(types.joinToString(",")).append('_').append(useStorage).toString()

        // A promise already registered under this tag is returned, so a repeated identical call
        // shares it instead of starting another request.
        if (promiseManager.contains(tag)) {
            return promiseManager.get<List<InAppMessage>, VolleyError, TaskSuccessState>(tag)
        }

        val deferredObject = StandaloneAndroidDeferredObject<List<InAppMessage>, VolleyError, TaskSuccessState>(AndroidExecutionScope.UI).apply {
            notify(TaskSuccessState.Started)
        }

        if (useStorage) {
            // Filtering is done locally, and with no types given nothing matches, so the call
            // falls through to the network.
            val existing = storage.load().filter { it.type in types }
            if (existing.isNotEmpty()) {
                deferredObject.apply {
                    notify(TaskSuccessState.Finished)
                    resolve(existing)
                }
                // This returns before promiseManager.add, so answers served from storage are never
                // registered under the tag.
                return deferredObject.promise()
            }
        }

        // The request carries only the app version, so all message types are fetched and narrowed
        // by type afterwards.
        mobileApi.getInAppMessages(requestBundle).then(object : AndroidDoneCallback<List<InAppMessageEntity>> {

            override fun getExecutionScope(): AndroidExecutionScope {
                return AndroidExecutionScope.BACKGROUND
            }

            override fun onDone(result: List<InAppMessageEntity>) {
                deferredObject.notify(TaskSuccessState.Running)
                val messages = mapper.mapList(result)
                // Clearing before storing replaces the whole stored set, across all types, with
                // the fetched list.
                storage.clear(true)
                storage.store(messages)

                deferredObject.apply {
                    notify(TaskSuccessState.Finished)
                    resolve(storage.load().filter { it.type in types })
                }
            }
        }).fail { error -> deferredObject.reject(error) }

        promiseManager.add(tag, deferredObject.promise())
        return deferredObject.promise()
    }

    /**
     * Storage is updated before the promise resolves, so the returned promise is already resolved
     * with null.
     */
    override fun markDismissed(message: InAppMessage): Promise<Void, VolleyError, TaskSuccessState> {
        val promise = StandaloneAndroidDeferredObject<Void, VolleyError, TaskSuccessState>(AndroidExecutionScope.UI)
        storage.markDismissed(message)
        promise.resolve(null)
        return promise.promise()
    }
}
