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
 * Shows the terms page from the app's assets (terms.html).
 * Use the [TermsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TermsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_html_page, container, false)
        HtmlUtil.loadAssetInto(inflater.context, "terms.html", view.findViewById<TextView>(R.id.text_html_page))
        return view
    }

    companion object {

        fun newInstance(): TermsFragment {
            val fragment = TermsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
