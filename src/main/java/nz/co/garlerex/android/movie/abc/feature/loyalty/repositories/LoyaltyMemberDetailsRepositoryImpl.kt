/*
 * Implements the member details repository by forwarding the three lookups to the OData API and
 * keeping the default sign-up form fields in memory. Each remote call passes its success value
 * through unchanged, but any error is swapped for a new Throwable holding the localized generic
 * network error message. The form fields sit in one nullable field that set overwrites, get reads
 * and clear resets, with no link to the network calls.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi

import io.reactivex.Single
import unnamed.LoyaltyCinema
import unnamed.LoyaltyClub
import unnamed.MemberFieldSettings

class LoyaltyMemberDetailsRepositoryImpl @Inject constructor(private val oDataApi: ODataApi,
                                                             private val stringResources: StringResources): LoyaltyMemberDetailsRepository {

    /**
     * Null until set is called and again after clear; a second set simply replaces the first
     * value.
     */
    private var defaultLoyaltyFormFields: DefaultLoyaltyFormFields? = null

    override fun getLoyaltyCinemas(): Single<List<LoyaltyCinema>> {
        return oDataApi.getLoyaltyCinemas()
                .onErrorResumeNext {
                    Single.error(Throwable(stringResources.getString(R.string.message_generic_network_error)))
                }
    }

    override fun getLoyaltyClubs(): Single<List<LoyaltyClub>> {
        return oDataApi.getLoyaltyClubs()
                .onErrorResumeNext {
                    Single.error(Throwable(stringResources.getString(R.string.message_generic_network_error)))
                }
    }

    override fun getLoyaltyMemberFieldSettings(): Single<MemberFieldSettings> {
        return oDataApi.getLoyaltyMemberFieldSettings()
                .onErrorResumeNext {
                    Single.error(Throwable(stringResources.getString(R.string.message_generic_network_error)))
                }
    }

    /**
     * Stores the reference as given; no copy or check is made.
     */
    override fun setDefaultLoyaltySignUpFields(formFields: DefaultLoyaltyFormFields) {
        this.defaultLoyaltyFormFields = formFields
    }

    override fun getDefaultLoyaltySignUpFields(): DefaultLoyaltyFormFields? {
        return defaultLoyaltyFormFields
    }

    override fun clearDefaultLoyaltySignUpFields() {
        defaultLoyaltyFormFields = null
    }
}
