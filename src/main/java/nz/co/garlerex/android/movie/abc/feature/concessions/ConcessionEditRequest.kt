package nz.co.garlerex.android.movie.abc.feature.concessions

import java.io.Serializable
import java.util.UUID
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ItemType
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal

/**
 * Can be used to request adding a new concession or editing an existing one
 *
 * @property itemId [Concession.id]
 * @property concessionDeal a specific [SimpleConcessionDeal] to use (optional)
 * @property type [ItemType]
 * @property selectionId set when editing an already selected item or null if it is add mode
 * @property isShowSnackbar determines whether a snackbar should be shown or not
 *
 */
open class ConcessionEditRequest : Serializable {

    val itemId: String
    val concessionDeal: SimpleConcessionDeal?
    val type: ItemType
    val selectionId: UUID?
    val isShowSnackbar: Boolean

    /**
     * Add mode
     */
    constructor(concession: Concession) {
        // The public add constructor never carries a deal and always shows the snackbar.
        this.itemId = concession.id
        this.concessionDeal = null
        this.type = concession.type
        this.selectionId = null
        this.isShowSnackbar = true
    }

    /**
     * Add mode
     */
    private constructor(item: Concession, concessionDeal: SimpleConcessionDeal?, isShowSnackbar: Boolean = true) {
        this.itemId = item.id
        this.concessionDeal = concessionDeal
        this.type = item.type
        this.selectionId = null
        this.isShowSnackbar = isShowSnackbar
    }

    /**
     * Edit mode
     */
    private constructor(selection: Selection, isShowSnackbar: Boolean = true) {
        // itemId and type come from the selection's concession, not from a separate argument.
        val item = selection.concession
        this.itemId = item.id
        this.concessionDeal = null
        this.selectionId = selection.id
        this.type = item.type
        this.isShowSnackbar = isShowSnackbar
    }

    /**
     * Edit mode
     */
    private constructor(selection: Selection, concessionDeal: SimpleConcessionDeal?, isShowSnackbar: Boolean = true) {
        val item = selection.concession
        this.itemId = item.id
        this.concessionDeal = concessionDeal
        this.selectionId = selection.id
        this.type = item.type
        this.isShowSnackbar = isShowSnackbar
    }

    companion object {

        /**
         * Add mode tied to a specific deal; the snackbar is shown unless told otherwise.
         */
        fun createForAdding(concession: Concession, concessionDeal: SimpleConcessionDeal, isShowSnackbar: Boolean = true): ConcessionEditRequest {
            return ConcessionEditRequest(concession, concessionDeal, isShowSnackbar)
        }

        fun createForAdding(concession: Concession): ConcessionEditRequest {
            return ConcessionEditRequest(concession)
        }

        /**
         * Edit mode without a deal; selectionId identifies which existing selection to change.
         */
        fun createForEditing(selection: Selection, isShowSnackbar: Boolean): ConcessionEditRequest {
            return ConcessionEditRequest(selection, isShowSnackbar)
        }

        /**
         * Edit mode that also carries the deal to apply to the selection.
         */
        fun createForEditing(selection: Selection, concessionDeal: SimpleConcessionDeal, isShowSnackbar: Boolean): ConcessionEditRequest {
            return ConcessionEditRequest(selection, concessionDeal, isShowSnackbar)
        }
    }

    /**
     * Only the edit constructors set selectionId, so null means the request adds a new item.
     */
    val isAddMode: Boolean
        get() = selectionId == null
}
