package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

/**
 * A step of validating the saved member that works on the loyalty repository.
 */
class ValidateSavedMember(internal val repository: LoyaltyRepositoryImpl)
