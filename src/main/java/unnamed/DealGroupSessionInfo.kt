/*
 * Holds a session's id and start time as nullable strings.
 */
package unnamed

data class DealGroupSessionInfo(
    val Id: String?,
    val StartTime: String?
) {
    override fun toString(): String = "DealGroupDealSessionInfoEntity(Id=$Id, StartTime=$StartTime)"
}
