package unnamed

/**
 * The remove-ads screen's plans: the three cards it shows (FREE, RECURRING, SALE, plus two kinds
 * that select no card) and the products its view model prices.
 */
enum class PlanType {
    FREE,
    RECURRING,
    SALE,
    APPS_2TO4,
    I2IN,
    ONE_TIME,
    ANNUAL,
    MONTHLY,
    ANNUAL_MONTHLY,
    ONE_TIME_STRIKETHROUGH
}
