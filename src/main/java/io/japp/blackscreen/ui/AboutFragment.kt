/*
 * Builds the About screen: it binds the rows of the about layout, gives each row a click listener
 * that receives this fragment, and shows the app version. Every required view is checked at view
 * creation, so a layout missing one fails at once, naming the missing resource. After the
 * listeners are set, the purchase state from ProStatus can relabel the remove-ads texts and
 * disable the donate row. openUrl is public and shows a toast if no browser can open a link.
 */
package io.japp.blackscreen.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import actions.FollowUsListener
import billing.ProStatus
import components.BaseFragment
import components.BugReportListener
import components.DonateListener
import components.DeveloperPageListener
import components.LicensesListener
import components.PrivacyPolicyListener
import components.RateOnPlayListener
import io.japp.blackscreen.R
import logging.ErrorLogger

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    private lateinit var rateOnGooglePlay: LinearLayout
    private lateinit var reportBugs: LinearLayout
    private lateinit var privacyPolicy: LinearLayout
    private lateinit var licenses: LinearLayout
    private lateinit var developerPage: LinearLayout
    private lateinit var followUsLayout: LinearLayout
    private lateinit var donate: LinearLayout
    private lateinit var versionTextView: TextView
    private lateinit var removeAdsDescription: TextView
    private lateinit var removeAds: TextView


    /**
     * The steps run in order: set up the toolbar, bind the views, attach the listeners, then apply
     * the Pro overrides so they can replace what came before.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: Toolbar = view.findViewById(R.id.materialToolbar)
        (activity as MainActivity).setSupportActionBar(toolbar)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        developerPage = requireChild(view, R.id.developer_page)
        donate = requireChild(view, R.id.donate)
        // The result is discarded; the call only checks that the view exists.
        requireChild<TextView>(view, R.id.feedback_description)
        followUsLayout = requireChild(view, R.id.follow_us_layout)
        requireChild<ImageView>(view, R.id.icon_donate)
        requireChild<ImageView>(view, R.id.icon_email)
        requireChild<ImageView>(view, R.id.icon_licenses)
        requireChild<ImageView>(view, R.id.icon_privacy_policy)
        requireChild<ImageView>(view, R.id.icon_rate)
        licenses = requireChild(view, R.id.licenses)
        requireChild<Toolbar>(view, R.id.materialToolbar)
        privacyPolicy = requireChild(view, R.id.privacy_policy)
        rateOnGooglePlay = requireChild(view, R.id.rate_on_google_play)
        reportBugs = requireChild(view, R.id.report_bugs)
        removeAds = requireChild(view, R.id.tv_remove_ads)
        removeAdsDescription = requireChild(view, R.id.tv_remove_ads_des)
        requireChild<LinearLayout>(view, R.id.version)
        versionTextView = requireChild(view, R.id.version_tv)

        rateOnGooglePlay.setOnClickListener(RateOnPlayListener(this))

        reportBugs.setOnClickListener(BugReportListener(this))

        privacyPolicy.setOnClickListener(PrivacyPolicyListener(this))

        licenses.setOnClickListener(LicensesListener(this))

        setVersion()

        developerPage.setOnClickListener(DeveloperPageListener(this))

        followUsLayout.setOnClickListener(FollowUsListener(1, this))

        donate.setOnClickListener(DonateListener(DEFAULT_INDEX, this))

        // This runs after the donate listener is attached, so a purchase can remove it again.
        if (ProStatus.isPurchased()) {
            removeAds.text= "Black Screen Pro version"
            removeAdsDescription.text= "Upgraded to Black Screen Pro"

            // A stored "purchase_subs" flag of true replaces the description set just above; if
            // the key is missing, it reads as false.
            if (ProStatus.prefs().getBoolean("purchase_subs", false)) {
                removeAdsDescription.text= "You can cancel your subscription anytime in your Play Store account settings."
            }
            // With no listener, tapping the donate row does nothing for Pro users.
            donate.setOnClickListener (null)
        }

    }

    /**
     * An exception from parsing or starting the activity, such as ActivityNotFoundException when
     * nothing handles ACTION_VIEW, is recorded and reported with a toast instead of crashing.
     */
    fun openUrl(url: String) {
        try {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage).apply {
                // Starts the viewer in a new task rather than on top of this activity's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.instance().record(e)
            Toast.makeText(requireContext(), getString(R.string.please_install_a_browser), Toast.LENGTH_LONG).show()
        }
    }

    private fun setVersion() {
        // The version is a fixed string, not read from the package info.
        versionTextView.text = "1.6.5"
    }

    // Looks up a view the layout must contain and fails with its resource name when it is absent.
    private inline fun <reified T : View> requireChild(root: View, id: Int): T =
        root.findViewById<View>(id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        // The index DonateListener receives when this screen attaches it.
        const val DEFAULT_INDEX = 0
    }
}
