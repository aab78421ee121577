package tv.belive.broadcaster.ui.home

import android.os.Bundle

/**
 * Shows the privacy page from the app's assets (privacy.html).
 * Use the [PrivacyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PrivacyFragment : HtmlPageFragment("privacy.html") {

    companion object {

        fun newInstance(): PrivacyFragment {
            val fragment = PrivacyFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
