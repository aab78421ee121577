package tv.belive.broadcaster.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import tv.belive.broadcaster.R
import tv.belive.broadcaster.util.HtmlUtil

/**
 * Shows the privacy page from the app's assets (privacy.html).
 * Use the [PrivacyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PrivacyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_html_page, container, false)
        HtmlUtil.loadAssetInto(inflater.context, "privacy.html", view.findViewById<TextView>(R.id.text_html_page))
        return view
    }

    companion object {

        fun newInstance(): PrivacyFragment {
            val fragment = PrivacyFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
