package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail view model of a package concession.
 */
interface IPackageConcessionDetailViewModel : IConcessionDetailViewModel
