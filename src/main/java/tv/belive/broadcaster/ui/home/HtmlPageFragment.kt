/*
 * Shows one HTML asset as text: the asset name comes from the subclass constructor and is loaded
 * into the layout's text view when the view is created.
 */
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
 * Shows one HTML page from the app's assets.
 */
abstract class HtmlPageFragment(private val asset: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_html_page, container, false)
        // The asset is loaded on each view creation, so a recreated view shows the page again.
        HtmlUtil.loadAssetInto(inflater.context, asset, view.findViewById<TextView>(R.id.text_html_page))
        return view
    }
}
