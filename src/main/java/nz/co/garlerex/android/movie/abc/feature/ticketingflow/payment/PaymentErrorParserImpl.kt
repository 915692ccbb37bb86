/*
 * Turns an order confirmation error response into a PaymentException, or null when there is
 * nothing to report. checkPaymentResponseForErrors picks the case from the result code, and the
 * post-charge case delegates to getPostChargeCommitError, which builds a multi-section, readable
 * message from each payment line using localized strings.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderErrorResponse
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

class PaymentErrorParserImpl @Inject constructor(private val stringResources: StringResources) : PaymentErrorParser {
  override fun checkStartExternalPaymentResponseForErrors(): PaymentException? = TODO("not implemented")

  override fun checkPaymentResponseForErrors(response: ConfirmOrderErrorResponse): PaymentException? {
    // A missing result and an OK result are both treated as no error.
    val result = response.result ?: return null
    if(result == ResultCode.OK){
      return null
    }

    if(result == ResultCode.PaymentDeclined){
      // Only the first payment line supplies the decline code and description; the description is
      // trimmed and becomes empty when absent.
      val paymentInfo = response.paymentInfoCollection?.firstOrNull()
      return if (paymentInfo != null){
        PaymentException.paymentDeclined(
          response.result,
          paymentInfo.paymentErrorCode,
          paymentInfo.paymentErrorDescription?.trim().orEmpty())
      } else {
        PaymentException.paymentDeclined(response.result, null, null)
      }
    }

    if(result == ResultCode.PostChargeCommitError){
      return getPostChargeCommitError(response)
    }

    // Any other result code is reported only when an extended result code is present; otherwise
    // nothing is raised.
    val extendedResultCode = response.extendedResultCode
    if( extendedResultCode != null ){
      return PaymentException.unexpectedError(extendedResultCode, response.errorDescription)
    }
    return null
  }

  private fun getPostChargeCommitError(response: ConfirmOrderErrorResponse): PaymentException {

    val declinedPayments = mutableListOf<Pair<String, String>>()
    val paidPayments = mutableListOf<String>()
    // Each payment line gets a label by tender category; for a gift card number 1234567890 the
    // label ends in (••••7890), numbers shorter than four characters get no suffix, and unknown
    // categories get an empty label.
    response.paymentInfoCollection?.forEach { paymentInfo ->
      val paymentTypeDisplay = when (paymentInfo.paymentTenderCategory.orEmpty()){
        "SVS" -> {
          val cardNumber = paymentInfo.cardNumber
          stringResources.getString(R.string.payment_gift_card_entered_display) + if(cardNumber != null && cardNumber.length >= 4) " (••••${cardNumber.substring(cardNumber.length - 4)})" else ""
        }
        "CREDIT" -> {
          stringResources.getString(R.string.credit_card_payment_heading)
        }
        "LOYALTY" -> {
          stringResources.getString(R.string.loyalty_point_payment_heading)
        }
        else -> ""
      }

      // Status P lists the line as already processed, D as declined with its code and trimmed
      // description, and any other status is left out of the message.
      when(paymentInfo.paymentStatus.orEmpty()){
        "P" -> {
          paidPayments.add(paymentTypeDisplay)
        }
        "D" -> {
          val errorCode = "Error code: ${paymentInfo.paymentErrorCode}"
          val errorDescription = paymentInfo.paymentErrorDescription?.trim().orEmpty()
          if( errorDescription.isNotBlank()){
            declinedPayments.add(paymentTypeDisplay to "$errorCode - $errorDescription")
          } else {
            declinedPayments.add(paymentTypeDisplay to errorCode)
          }
        }
      }
    }

    val errorParts = mutableListOf<String>()
    if(declinedPayments.any()) {
      val errorPart = mutableListOf<String>()
      // The header is pluralised by the number of declined lines and followed by one label: reason
      // line for each.
      errorPart.add(stringResources.getPluralString(R.plurals.payment_declined_failed_payment, declinedPayments.size))
      declinedPayments.forEach {
        errorPart.add("${it.first}: ${it.second}")
      }
      errorParts.add(errorPart.joinToString("\n"))
    }

    if(paidPayments.any()) {
      val errorPart = mutableListOf<String>()
      errorPart.add(stringResources.getString(R.string.payment_declined_processed_payments))
      paidPayments.forEach { header ->
        errorPart.add(header)
      }
      errorParts.add(errorPart.joinToString("\n"))
    }

    // The contact line is always added, so the message is never empty; sections are joined by
    // blank lines.
    errorParts.add(stringResources.getString(R.string.payment_declined_contact_cinema))

    if(response.vistaTransNumber != null) {
      errorParts.add("Transaction Number: ${response.vistaTransNumber}")
    }

    val errorText = errorParts.joinToString("\n\n")
    // Reported with the PaymentDeclined result code, not the post-charge result that led here.
    return PaymentException.postChargeError(ResultCode.PaymentDeclined, null, errorText)
  }

}
