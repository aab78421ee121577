/*
 * Renders one chat message into a RecyclerView row as a single line of time, author and text, each
 * in its own color. bindToPost chooses the colors by whether the message is the viewer's own, from
 * the broadcaster, or from a guest, and then hands the three strings to format. format builds the
 * combined text and finds where each part starts, so it can attach one color span per part.
 */
package tv.belive.broadcaster.firebase_data_v1

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tv.belive.broadcaster.firebase_data_v1.models.Message
import tv.belive.broadcaster.ui.R

class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused on every bind, so rebinding a recycled row only
     * replaces its text.
     */
    private var bodyView: TextView? = itemView.findViewById<TextView>(R.id.post_body)

    fun bindToPost(context: Context, post: Message, isMe: Boolean) {
        // The 24-hour pattern is applied in the device's default time zone, and Date treats
        // timestamp as milliseconds since the epoch.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
        val date = Date(post.timestamp)

        val colorTime = context.resources.getColor(R.color.colorPostTime)
        // isMe is checked first, so the viewer's own messages get the "me" color even when they
        // come from the broadcaster.
        val colorAuthor = context.resources.getColor(
                when {
                    isMe -> R.color.colorPostAuthorMe
                    post.broadcaster -> R.color.colorPostAuthorHost
                    else -> R.color.colorPostAuthorGuest
                })
        val colorBody = context.resources.getColor(
                when {
                    isMe -> R.color.colorPostBodyMe
                    post.broadcaster -> R.color.colorPostBodyHost
                    else -> R.color.colorPostBodyGuest
                })

        // post.text must be non-null, because the !! operator throws on null. SPANNABLE keeps the
        // spans as they are attached.
        bodyView?.setText(format(dateFormat.format(date), colorTime,
                "${post.name}:", colorAuthor,
                post.text!!, colorBody), TextView.BufferType.SPANNABLE)
    }

    private fun format(subTime: String, colorTime: Int,
                       subAuthor: String, colorAuthor: Int,
                       subBody: String, colorBody: Int): SpannableString {
        val strTime = "{0}"
        val strAuthor = "{1}"
        val strBody = "{2}"
        // Each placeholder's index is taken after the earlier placeholders are replaced, so it is
        // an offset into the final text. For example, time "14:05", author "guest:" and body "hi"
        // give "14:05 guest: hi", with indexes 0, 6 and 13.
        val indexTime = "$strTime $strAuthor $strBody".indexOf(strTime)
        val indexAuthor = "$strTime $strAuthor $strBody"
                .replace(strTime, subTime).indexOf(strAuthor)
        val indexBody = "$strTime $strAuthor $strBody"
                .replace(strTime, subTime)
                .replace(strAuthor, subAuthor)
                .indexOf(strBody)

        val allText = "$strTime $strAuthor $strBody"
                .replace(strTime, subTime)
                .replace(strAuthor, subAuthor)
                .replace(strBody, subBody)
        val spannable = SpannableString(allText)
        spannable.setSpan(ForegroundColorSpan(colorTime), indexTime,
                indexTime + subTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(colorAuthor), indexAuthor,
                indexAuthor + subAuthor.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(colorBody), indexBody,
                indexBody + subBody.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
