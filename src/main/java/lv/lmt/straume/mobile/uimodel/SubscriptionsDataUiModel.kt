package lv.lmt.straume.mobile.uimodel

data class SubscriptionsDataUiModel(
    val msisdn: Int? = null,
    val userEmail: String = "",
    val tvNumber: Int? = null,
    val contractDate: String = "",
    val tvPackList: List<TvSubscriptionUiModel>? = null
) {
    /**
     * The default-argument call as Java callers write it: each set bit of [mask] (bit 0 for the
     * first argument, up to bit 4 for the last) leaves that argument at its default.
     */
    constructor(
        msisdn: Int?,
        userEmail: String?,
        tvNumber: Int?,
        contractDate: String?,
        tvPackList: List<TvSubscriptionUiModel>?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if (mask and 1 != 0) null else msisdn,
        if (mask and 2 != 0) "" else userEmail!!,
        if (mask and 4 != 0) null else tvNumber,
        if (mask and 8 != 0) "" else contractDate!!,
        if (mask and 16 != 0) null else tvPackList
    )

    /**
     * tvNumber is left out, so models differing only in tvNumber compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if ((other is SubscriptionsDataUiModel) &&
            this.userEmail == other.userEmail &&
            this.contractDate == other.contractDate &&
            this.tvPackList == other.tvPackList &&
            this.msisdn == other.msisdn
        ) {
            true
        } else false
    }

    override fun hashCode(): Int {
        var result = userEmail.hashCode()
        // A null msisdn hashes the same as 0. These are the same fields that equals compares,
        // which keeps the two consistent.
        result = 31 * result + (msisdn ?: 0)
        result = 31 * result + contractDate.hashCode()
        result = 31 * result + (tvPackList?.hashCode() ?: 0)
        return result
    }
}
