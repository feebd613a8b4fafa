package lv.lmt.straume.mobile.uimodel

data class SubscriptionsDataUiModel(
    val msisdn: Int? = null,
    val userEmail: String = "",
    val tvNumber: Int? = null,
    val contractDate: String = "",
    val tvPackList: List<TvSubscriptionUiModel>? = null
) {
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
