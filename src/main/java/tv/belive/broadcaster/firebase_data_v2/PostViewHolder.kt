/*
 * Renders one chat message as a single colored line of time, author and body in a RecyclerView
 * row. bindToPost formats the time, picks colors by viewer, host or guest, and hands the pieces to
 * format, which builds the text and colors each part.
 */
package tv.belive.broadcaster.firebase_data_v2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.belive.broadcaster.firebase_data_v2.models.StudioMessage
import tv.belive.broadcaster.ui.R

class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById returns null when the row layout has no post_body view, and then every later
     * setText is skipped by the safe call.
     */
    private var bodyView: TextView? =
        itemView.findViewById<TextView>(R.id.post_body)

    fun bindToPost(context: Context, post: StudioMessage, isMe: Boolean, isHost: Boolean) {

        // The timestamp is read as epoch milliseconds and shown in the device's default time zone,
        // and the non-null assertion throws if the message has no timestamp.
        val stamp = SimpleDateFormat("HH:mm", Locale.US).format(Date(post.timestamp!!))
        val colorStamp = context.resources.getColor(R.color.colorPostTime)

        // isMe is tested first, so the viewer's own message gets the viewer colors even when
        // isHost is also true.
        val color = if (isMe) {
            context.resources.getColor(R.color.colorPostAuthorMe)
        } else if (isHost){
            context.resources.getColor(R.color.colorPostAuthorHost)
        } else {
            context.resources.getColor(R.color.colorPostAuthorGuest)
        }

        val colorBody = if (isMe) {
            context.resources.getColor(R.color.colorPostBodyMe)
        } else if (isHost){
            context.resources.getColor(R.color.colorPostBodyHost)
        } else {
            context.resources.getColor(R.color.colorPostBodyGuest)
        }

        val author = ("${post.username}:")

        // The text is asserted non-null, and BufferType.SPANNABLE keeps the color spans on the
        // view.
        bodyView?.setText(format(stamp, colorStamp, author, color, post.text!!, colorBody), TextView.BufferType.SPANNABLE)

    }

    private fun format(
        subTime: String,
        colorTime: Int,
        subAuthor: String,
        colorAuthor: Int,
        subBody: String,
        colorBody: Int
    ): SpannableString {

        val formatTime = "{0}"
        val formatAuthor = "{1}"
        val formatBody = "{2}"
        val format = "$formatTime $formatAuthor $formatBody"

        // Each offset is read before its own placeholder is replaced but after the earlier ones
        // are, so it already counts the text substituted before it. For example, "09:05" and
        // "ann:" give abegin 6 and mbegin 11.
        val ibegin = format.indexOf(formatTime)
        val withTime = format.replace(formatTime, subTime)
        val abegin = withTime.indexOf(formatAuthor)
        val withAuthor = withTime.replace(formatAuthor, subAuthor)
        val mbegin = withAuthor.indexOf(formatBody)
        val splice = withAuthor.replace(formatBody, subBody)

        val spliceColor = SpannableString(splice)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges from taking on its color.
        spliceColor.setSpan(ForegroundColorSpan(colorTime), ibegin, ibegin + subTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spliceColor.setSpan(ForegroundColorSpan(colorAuthor), abegin, abegin + subAuthor.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spliceColor.setSpan(ForegroundColorSpan(colorBody), mbegin, mbegin + subBody.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spliceColor
    }
}
