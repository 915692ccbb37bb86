package nz.co.garlerex.android.movie.mobileApi.models

/**
 * GET /feedback, which answers whether feedback can be sent; it takes no parameters.
 */
class GetFeedbackAvailabilityRequest
