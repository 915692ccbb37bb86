/*
 * Holds one booking as a mutable record. Totals are integer cents and loyalty points are doubles.
 * Nested arrays hold session, concession and payment records, alongside a delivery-info record.
 * Every field is public and can be set directly or through the setters, in any order and without
 * checks. equals and hashCode give value equality over the fields and compare the nested arrays
 * element by element, so the nested types' own equals and hashCode decide whether two bookings
 * match. The two methods read the same fields and must be changed together, or hash-based
 * collections will misbehave.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingEntity
{
    public String bookingId;
    public String bookingNumber;
    public int vistaTransactionId;
    public DateTime createdDate;
    public DateTime collectedDate;
    /**
     * Cent amounts are ints, so sums of them are exact, but a single value cannot exceed
     * 2,147,483,647 cents.
     */
    public int totalPurchaseValueInCents;
    /**
     * Point values are doubles. equals compares them with Double.compare, so NaN matches NaN while
     * 0.0 and -0.0 differ, which agrees with the bit-based hashing below.
     */
    public double loyaltyPointsRedeemed;
    public double loyaltyPointsEarned;
    public double loyaltyPointsBalance;
    public int bookingFeeInCents;
    public String cinemaId;
    /**
     * Array fields may be null. equals treats null as equal only to null, and hashCode gives null
     * 0. An empty array is a separate value that hashes to 1.
     */
    public BookingSessionEntity[] sessions;
    public BookingConcessionEntity[] concessions;
    public boolean hasBeenRefunded;
    public boolean hasBeenModified;
    public String userComment;
    public String[] tags;
    public String linkedBookingId;
    public BookingDeliveryInfoEntity deliveryInfo;
    public int prepareStatus;
    public DateTime prepareStatusDate;
    public BookingPaymentEntity[] payments;
    public boolean isRefundable;
    public DateTime expiryDate;
    /**
     * Neither equals nor hashCode reads this field, so bookings that differ only here compare
     * equal and hash alike.
     */
    public String[] childBookingIds;

    public int getBookingFeeInCents()
    {
        return bookingFeeInCents;
    }

    public String getBookingId()
    {
        return bookingId;
    }

    public String getBookingNumber()
    {
        return bookingNumber;
    }

    /**
     * Array getters return the stored array reference itself, so a caller writing into it changes
     * this booking.
     */
    public String[] getChildBookingIds()
    {
        return childBookingIds;
    }

    public String getCinemaId()
    {
        return cinemaId;
    }

    public DateTime getCollectedDate()
    {
        return collectedDate;
    }

    public BookingConcessionEntity[] getConcessions()
    {
        return concessions;
    }

    public DateTime getCreatedDate()
    {
        return createdDate;
    }

    public BookingDeliveryInfoEntity getDeliveryInfo()
    {
        return deliveryInfo;
    }

    public DateTime getExpiryDate()
    {
        return expiryDate;
    }

    public boolean getHasBeenModified()
    {
        return hasBeenModified;
    }

    public boolean getHasBeenRefunded()
    {
        return hasBeenRefunded;
    }

    public String getLinkedBookingId()
    {
        return linkedBookingId;
    }

    public double getLoyaltyPointsBalance()
    {
        return loyaltyPointsBalance;
    }

    public double getLoyaltyPointsEarned()
    {
        return loyaltyPointsEarned;
    }

    public double getLoyaltyPointsRedeemed()
    {
        return loyaltyPointsRedeemed;
    }

    public BookingPaymentEntity[] getPayments()
    {
        return payments;
    }

    public int getPrepareStatus()
    {
        return prepareStatus;
    }

    public DateTime getPrepareStatusDate()
    {
        return prepareStatusDate;
    }

    public BookingSessionEntity[] getSessions()
    {
        return sessions;
    }

    public String[] getTags()
    {
        return tags;
    }

    public int getTotalPurchaseValueInCents()
    {
        return totalPurchaseValueInCents;
    }

    public String getUserComment()
    {
        return userComment;
    }

    public int getVistaTransactionId()
    {
        return vistaTransactionId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // An exact class check is used instead of instanceof, so an instance of any subclass never
        // equals a BookingEntity. Primitive fields are compared first, so most mismatches return
        // before any string, date or array comparison.
        if (o == null || BookingEntity.class != o.getClass()) return false;

        BookingEntity that = (BookingEntity) o;

        //noinspection SimplifiableIfStatement
        if (vistaTransactionId != that.vistaTransactionId) return false;
        if (totalPurchaseValueInCents != that.totalPurchaseValueInCents) return false;
        if (Double.compare(that.loyaltyPointsRedeemed, loyaltyPointsRedeemed) != 0) return false;
        if (Double.compare(that.loyaltyPointsEarned, loyaltyPointsEarned) != 0) return false;
        if (Double.compare(that.loyaltyPointsBalance, loyaltyPointsBalance) != 0) return false;
        if (bookingFeeInCents != that.bookingFeeInCents) return false;
        if (hasBeenRefunded != that.hasBeenRefunded) return false;
        if (hasBeenModified != that.hasBeenModified) return false;
        if (prepareStatus != that.prepareStatus) return false;
        if (isRefundable != that.isRefundable) return false;
        // Each reference field follows the same null-safe pattern: two nulls match, a null and a
        // non-null differ, and otherwise the field's own equals decides.
        if (bookingId != null ? !bookingId.equals(that.bookingId) : that.bookingId != null)
        {
            return false;
        }
        if (bookingNumber != null ? !bookingNumber.equals(that.bookingNumber) : that.bookingNumber != null)
        {
            return false;
        }
        // DateTime fields use DateTime's own equals, which also compares chronology, so the same
        // instant expressed in two time zones does not match.
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
        {
            return false;
        }
        if (collectedDate != null ? !collectedDate.equals(that.collectedDate) : that.collectedDate != null)
        {
            return false;
        }
        if (cinemaId != null ? !cinemaId.equals(that.cinemaId) : that.cinemaId != null)
        {
            return false;
        }
        // Arrays.equals checks the lengths and then each pair of elements in order, so the same
        // sessions listed in a different order do not match.
        if (!Arrays.equals(sessions, that.sessions))
        {
            return false;
        }
        if (!Arrays.equals(concessions, that.concessions))
        {
            return false;
        }
        if (userComment != null ? !userComment.equals(that.userComment) : that.userComment != null)
        {
            return false;
        }
        if (deliveryInfo != null ? !deliveryInfo.equals(that.deliveryInfo) : that.deliveryInfo != null)
        {
            return false;
        }
        if (linkedBookingId != null ? !linkedBookingId.equals(that.linkedBookingId) : that.linkedBookingId != null)
        {
            return false;
        }
        if (prepareStatusDate != null ? !prepareStatusDate.equals(that.prepareStatusDate) : that.prepareStatusDate != null)
        {
            return false;
        }
        if (!Arrays.equals(tags, that.tags))
        {
            return false;
        }
        if (!Arrays.equals(payments, that.payments))
        {
            return false;
        }
        // The outer negation turns the mismatch test into the result: true when expiryDate is
        // equal or both values are null.
        return !(expiryDate != null ? !expiryDate.equals(that.expiryDate) : that.expiryDate != null);

    }

    @Override
    public int hashCode()
    {
        // Each field is folded in as result times 31 plus the field's hash, in a fixed order, and
        // int overflow simply wraps. The fields are exactly those that equals compares, so equal
        // bookings hash alike as long as the nested types keep their own equals and hashCode
        // consistent.
        int result;
        long temp;
        result = bookingId != null ? bookingId.hashCode() : 0;
        result = 31 * result + (bookingNumber != null ? bookingNumber.hashCode() : 0);
        result = 31 * result + vistaTransactionId;
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (collectedDate != null ? collectedDate.hashCode() : 0);
        result = 31 * result + totalPurchaseValueInCents;
        // A double is hashed through its bit pattern, with the high 32 bits XORed into the low 32
        // bits. For 1.0 the bits are 0x3FF0000000000000, which gives 0x3FF00000, or 1072693248.
        temp = Double.doubleToLongBits(loyaltyPointsRedeemed);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(loyaltyPointsEarned);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(loyaltyPointsBalance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + bookingFeeInCents;
        result = 31 * result + (cinemaId != null ? cinemaId.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(sessions);
        result = 31 * result + Arrays.hashCode(concessions);
        // Booleans add 1 or 0 here, unlike BookingSessionEntity, which adds Boolean.hashCode's
        // 1231 or 1237.
        result = 31 * result + (hasBeenRefunded ? 1 : 0);
        result = 31 * result + (hasBeenModified ? 1 : 0);
        result = 31 * result + (userComment != null ? userComment.hashCode() : 0);
        result = 31 * result + (deliveryInfo != null ? deliveryInfo.hashCode() : 0);
        result = 31 * result + (linkedBookingId != null ? linkedBookingId.hashCode() : 0);
        result = 31 * result + prepareStatus;
        result = 31 * result + (prepareStatusDate != null ? prepareStatusDate.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(tags);
        result = 31 * result + (isRefundable ? 1 : 0);
        result = 31 * result + Arrays.hashCode(payments);
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        return result;
    }

    public boolean isRefundable()
    {
        return isRefundable;
    }

    /**
     * Setters store the value as given, and arrays by reference. Changing a booking after it has
     * been placed in a HashSet or used as a HashMap key shifts its hash, and lookups will then
     * miss it.
     */
    public void setBookingFeeInCents(final int bookingFeeInCents)
    {
        this.bookingFeeInCents = bookingFeeInCents;
    }

    public void setBookingId(final String bookingId)
    {
        this.bookingId = bookingId;
    }

    public void setCinemaId(final String cinemaId)
    {
        this.cinemaId = cinemaId;
    }

    public void setCollectedDate(final DateTime collectedDate)
    {
        this.collectedDate = collectedDate;
    }

    public void setConcessions(final BookingConcessionEntity[] concessions)
    {
        this.concessions = concessions;
    }

    public void setCreatedDate(final DateTime createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setDeliveryInfo(final BookingDeliveryInfoEntity deliveryInfo)
    {
        this.deliveryInfo = deliveryInfo;
    }

    public void setHasBeenModified(boolean hasBeenModified)
    {
        this.hasBeenModified = hasBeenModified;
    }

    public void setHasBeenRefunded(boolean hasBeenRefunded)
    {
        this.hasBeenRefunded = hasBeenRefunded;
    }

    public void setLinkedBookingId(String linkedBookingId)
    {
        this.linkedBookingId = linkedBookingId;
    }

    public void setLoyaltyPointsBalance(double loyaltyPointsBalance)
    {
        this.loyaltyPointsBalance = loyaltyPointsBalance;
    }

    public void setLoyaltyPointsEarned(double loyaltyPointsEarned)
    {
        this.loyaltyPointsEarned = loyaltyPointsEarned;
    }

    public void setLoyaltyPointsRedeemed(double loyaltyPointsRedeemed)
    {
        this.loyaltyPointsRedeemed = loyaltyPointsRedeemed;
    }

    public void setPayments(BookingPaymentEntity[] payments)
    {
        this.payments = payments;
    }

    public void setRefundable(boolean isRefundable)
    {
        this.isRefundable = isRefundable;
    }

    public void setSessions(final BookingSessionEntity[] sessions)
    {
        this.sessions = sessions;
    }

    public void setTotalPurchaseValueInCents(int totalPurchaseValueInCents)
    {
        this.totalPurchaseValueInCents = totalPurchaseValueInCents;
    }

    public void setUserComment(String userComment)
    {
        this.userComment = userComment;
    }

    public void setVistaTransactionId(int vistaTransactionId)
    {
        this.vistaTransactionId = vistaTransactionId;
    }

}
