package tv.belive.broadcaster.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.synnapps.carouselview.CarouselView

import tv.belive.broadcaster.R

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [NoStreamsFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [NoStreamsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class NoStreamsFragment : Fragment() {

    private var listener: OnFragmentInteractionListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_lobby_no_streams, container, false)

        val addChannel = view.findViewById<Button>(R.id.btn_join_belive)
        addChannel.setOnClickListener {
            // On a device with no app to open the link, the click only logs the stack trace.
            try {
                val launchBrowser = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://belive.tv")
                )
                startActivity(launchBrowser)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        val carouselView = view.findViewById<CarouselView>(R.id.banner_carousel_view)
        // The page count must match the three banner layouts below; any other position falls back
        // to the first banner.
        carouselView.setPageCount(BANNER_NUMBER_OF_PAGES)
        carouselView.setViewListener { position ->
            when (position) {
                // The view is built with attachToRoot false so the carousel can add it to its own
                // page.
                0 -> inflater.inflate(R.layout.layout_lobby_banner_1, container,false)
                1 -> inflater.inflate(R.layout.layout_lobby_banner_2, container,false)
                2 -> inflater.inflate(R.layout.layout_lobby_banner_3, container,false)
                else -> inflater.inflate(R.layout.layout_lobby_banner_1, container,false)
            }
        }

        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        val TAG = "NoStreamsFragment"

        fun newInstance(): NoStreamsFragment {
            val fragment = NoStreamsFragment()
            // Arguments are set to an empty Bundle, so the arguments property is never null for
            // instances made here.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
        /**
         * This is the number of positions the view listener handles, 0 to 2.
         */
        val BANNER_NUMBER_OF_PAGES = 3
    }

}
