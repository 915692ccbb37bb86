/*
 * Keeps the chosen cinema, film, indexing and ticketing session ids and the state machine flow
 * type in a private SharedPreferences file. The file is opened on first access through the prefs
 * getter. Each setter skips null, so a stored value is only removed by clear. The flow type is
 * saved as its enum ordinal and turned back into a constant on read. Writes go through apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

class OrderStateStorageImpl @Inject constructor(val contextProvider: IContextProvider) :
    OrderStateStorage {

    override fun setCinemaId(cinemaId: String?) {
        // A null cinema id leaves any earlier value in place. The other setters follow the same
        // rule.
        cinemaId ?: return
        prefs.edit().putString(CINEMA_ID_KEY, cinemaId).apply()
    }

    override fun setFilmId(filmId: String?) {
        filmId ?: return
        prefs.edit().putString(FILM_ID_KEY, filmId).apply()
    }

    override fun setIndexingSessionId(sessionId: String?) {
        sessionId ?: return
        prefs.edit().putString(INDEXING_SESSION_ID_KEY, sessionId).apply()
    }

    override fun setTicketingSessionId(sessionId: String?) {
        sessionId ?: return
        prefs.edit().putString(TICKETING_SESSION_ID_KEY, sessionId).apply()
    }

    /**
     * Removes all five keys in a single edit, so after this every getter returns null.
     */
    override fun clear() {
        prefs.edit().remove(FILM_ID_KEY)
            .remove(INDEXING_SESSION_ID_KEY)
            .remove(CINEMA_ID_KEY)
            .remove(TICKETING_SESSION_ID_KEY)
            .remove(STATE_MACHINE_FLOW_TYPE_KEY)
            .apply()
    }

    override fun setStateMachineFlowType(stateMachineFlowType: StateMachineFlowType?) {
        stateMachineFlowType ?: return
        // Only the ordinal is stored, so reordering the StateMachineFlowType constants changes
        // which constant a saved value maps to.
        prefs.edit().putInt(STATE_MACHINE_FLOW_TYPE_KEY, stateMachineFlowType.ordinal).apply()
    }

    override fun getStateMachineFlowType(): StateMachineFlowType? {
        // Int.MIN_VALUE marks "nothing stored", because a real ordinal is never negative.
        val enumOrdinal = prefs.getInt(STATE_MACHINE_FLOW_TYPE_KEY, Int.MIN_VALUE)
        return if (enumOrdinal == Int.MIN_VALUE) {
            null
        } else {
            StateMachineFlowType.values()[enumOrdinal]
        }
    }

    override fun getFilmId(): String? {
        return prefs.getString(FILM_ID_KEY, null)
    }

    override fun getIndexingSessionId(): String? {
        return prefs.getString(INDEXING_SESSION_ID_KEY, null)
    }

    override fun getCinemaId(): String? {
        return prefs.getString(CINEMA_ID_KEY, null)
    }

    override fun getTicketingSessionId(): String? {
        return prefs.getString(TICKETING_SESSION_ID_KEY, null)
    }

    /**
     * Filled in by the prefs getter the first time any method touches storage.
     */
    private lateinit var sharedPrefs: SharedPreferences

    // Opened on first use from the application context.
    private val prefs: SharedPreferences
        get() {
            val context = contextProvider.applicationContext
            // The file is opened once, and later calls reuse the same instance.
            if (!::sharedPrefs.isInitialized) {
                sharedPrefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            }
            return sharedPrefs
        }

    companion object {
        const val CINEMA_ID_KEY = "order_state_storage_cinema_id_key"
        const val FILM_ID_KEY = "order_state_storage_film_id_key"
        const val INDEXING_SESSION_ID_KEY = "order_state_storage_indexing_session_id_key"
        const val TICKETING_SESSION_ID_KEY = "order_state_storage_ticketing_session_id_key_key"
        const val STATE_MACHINE_FLOW_TYPE_KEY = "state_machine_flow_type_key"
        const val NAME = "order_state_storage_name"
    }
}
