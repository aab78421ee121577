package tv.belive.broadcaster.ui.home

import android.os.Bundle

/**
 * Shows the terms page from the app's assets (terms.html).
 * Use the [TermsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TermsFragment : HtmlPageFragment("terms.html") {

    companion object {

        fun newInstance(): TermsFragment {
            val fragment = TermsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
