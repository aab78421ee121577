package tv.belive.broadcaster.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import tv.belive.broadcaster.R

/**
 * Lobby for a streamer with no live broadcast in the stored studio.
 * Use the [NoStreamsLoggedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NoStreamsLoggedFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lobby_no_streams_logged, container, false)
    }

    companion object {

        fun newInstance(): NoStreamsLoggedFragment {
            val fragment = NoStreamsLoggedFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
