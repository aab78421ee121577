/*
 * Shows one broadcast card, with avatar, host name and title taken from fragment arguments, and a
 * join button that hands the title back to the host activity. Arguments are injected in onCreate,
 * so they are set before onCreateView binds them to the views. The host is kept as
 * JoinBroadcastListener only between onAttach and onDetach, and a tap on join is passed on only
 * while that reference is set.
 */
package tv.belive.broadcaster.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.squareup.picasso.Picasso

import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.R
import tv.belive.broadcaster.util.CircleTransform

@FragmentWithArgs
class InAppFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so a null value means the fragment is not attached
     * and joinToStream ignores the tap.
     */
    private var joinBroadcastListener: JoinBroadcastListener? = null

    /**
     * Every argument is optional: when the bundle lacks one, the empty-string or 0 default stays
     * and the matching view shows blank.
     */
    @Arg(required = false)
    var title: String = ""

    @Arg(required = false)
    var image: String = ""

    @Arg(required = false)
    var showHostName: String = ""

    @Arg(required = false)
    var broadcastId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the @Arg values from the arguments bundle into the fields; without this call,
        // onCreateView would bind only the defaults.
        FragmentArgs.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_lobby_in_app, container, false)

        val joinButton = view.findViewById<Button>(R.id.btn_join_stream)
        joinButton.setOnClickListener { joinToStream() }

        val avatar = view.findViewById<ImageView>(R.id.img_avatar)
        setPhoto(avatar, image)

        val hostName = view.findViewById<TextView>(R.id.text_user_name)
        hostName.text = showHostName

        val titleText = view.findViewById<TextView>(R.id.title_desc)
        titleText.text = title

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time when the host does not implement the listener, so a wrong host
        // fails at once rather than on the first tap.
        if (context is JoinBroadcastListener) {
            joinBroadcastListener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement JoinBroadcastListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        joinBroadcastListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface JoinBroadcastListener {
        fun onJoinBroadcast(title: String?)
    }

    private fun joinToStream() {
        // The listener is non-null only while attached, which is also when activity is present for
        // the !! dereference.
        if(joinBroadcastListener != null) {
            (activity!!.application as BeliveApplication).sendEventClick("join", title , broadcastId)
            joinBroadcastListener!!.onJoinBroadcast(title)
        }
    }

    /**
     * Loads the url into the view through Picasso, cropped by CircleTransform.
     */
    private fun setPhoto(view: ImageView, url: String) {
        // Without an image the path is null, and Picasso loads nothing.
        Picasso.get()
            .load(url.ifEmpty { null })
            .transform(CircleTransform())
            .into(view)
    }

    companion object {

        const val TAG = "InAppFragment"
    }
}
