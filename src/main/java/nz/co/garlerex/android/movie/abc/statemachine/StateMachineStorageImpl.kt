package nz.co.garlerex.android.movie.abc.statemachine

import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import java.util.LinkedList
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

/**
 * Saves the state of the state machine.
 */
class StateMachineStorageImpl @Inject constructor(val contextProvider: IContextProvider) : StateMachineStorage {

    private lateinit var sharedPrefs: SharedPreferences

    private val prefs: SharedPreferences
        get() {
            val context = contextProvider.applicationContext
            // Opened on first access rather than in the constructor, then reused for later calls.
            if (!this::sharedPrefs.isInitialized) {
                sharedPrefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            }
            return sharedPrefs
        }

    override fun getCurrentState(): State? {
        // Ordinals are never negative, so MIN_VALUE means nothing has been saved yet.
        val key = prefs.getInt(CURRENT_STATE_KEY, Integer.MIN_VALUE)
        // Values are stored as enum ordinals, so reordering or removing State entries changes what
        // saved data maps to.
        return if (key == Integer.MIN_VALUE) null else State.values()[key]
    }

    /**
     * Restores the path the state machine was currently on and able to use it again.
     */
    override fun getSavedPath(): LinkedList<State> {
        // The State ordinals in path order, joined with commas by savePath.
        val restoredPath: String = prefs.getString(SAVED_PATH_KEY, "")!!
        return if (restoredPath.isEmpty()) {
            LinkedList<State>()
        } else {
            LinkedList(
                restoredPath.split(",").map { State.values()[it.toInt()] }.toList()
            )
        }
    }

    override fun getStateMachineFlowType(): StateMachineFlowType? {
        val typeKey = prefs.getInt(FLOW_TYPE_KEY, Integer.MIN_VALUE)
        // Same MIN_VALUE rule and ordinal dependence as getCurrentState, applied to
        // StateMachineFlowType.
        return if (typeKey == Integer.MIN_VALUE) null else StateMachineFlowType.values()[typeKey]
    }

    override fun saveCurrentState(state: State) {
        // apply() writes in the background, so a read right after still sees the new value in
        // memory.
        prefs.edit().putInt(CURRENT_STATE_KEY, state.ordinal).apply()
    }

    /**
     * Save the path the state machine was currently on and able to use it again.
     */
    override fun savePath(path: LinkedList<State>) {
        prefs.edit().putString(SAVED_PATH_KEY, path.joinToString(",") { it.ordinal.toString() }).apply()
    }

    override fun saveStateMachineFlowType(stateMachineFlowType: StateMachineFlowType) {
        prefs.edit().putInt(FLOW_TYPE_KEY, stateMachineFlowType.ordinal).apply()
    }

    companion object {
        const val CURRENT_STATE_KEY = "state_machine_storage_current_state_key"
        const val SAVED_PATH_KEY = "state_machine_storage_saved_path_list_key"
        const val NAME = "state_machine_storage_name"
        const val FLOW_TYPE_KEY = "state_machine_storage_flow_type_key"
    }
}
