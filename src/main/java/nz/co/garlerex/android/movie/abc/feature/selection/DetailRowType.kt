package nz.co.garlerex.android.movie.abc.feature.selection

/**
 * The kind of a detail row; adapters take its ordinal as the view type.
 */
enum class DetailRowType {
    NONE,
    INFO,
    TEXT_ENTRY,
    SECTION_HEADING,
    LIST_HEADING,
    RADIO_SELECTION,
    CHECKBOX_SELECTION,
    QUANTITY_STEPPER_SELECTION
}
