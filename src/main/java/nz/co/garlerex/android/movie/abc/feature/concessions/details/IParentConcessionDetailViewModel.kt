package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail view model of a parent item (with alternate items) concession.
 */
interface IParentConcessionDetailViewModel : IConcessionDetailViewModel
