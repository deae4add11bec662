package app.upgrade

/** State of the upgrade screen's purchase button, held by UpgradeViewModel.purchaseState. */
sealed class UpgradeState {
    /** Nothing is running: set at start, after a purchase result and after a purchase is recorded. */
    object Idle : UpgradeState()

    /** Billing is connecting or the products are not loaded: the button shows "coming soon". */
    object Loading : UpgradeState()

    /** Product details are loaded: the button is enabled with the selected product's price. */
    object Ready : UpgradeState()
}
