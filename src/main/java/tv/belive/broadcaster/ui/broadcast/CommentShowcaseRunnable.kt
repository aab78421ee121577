package tv.belive.broadcaster.ui.broadcast

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import tv.belive.broadcaster.R
import tv.belive.broadcaster.util.BitmapUtil

class CommentShowcaseRunnable(val activity: BroadcastActivity, val name: String, val text: String, val image: String) : Runnable {
  override fun run() {
    activity.findViewById<TextView>(R.id.textCommentName).text = name
    activity.findViewById<TextView>(R.id.textCommentBody).text = text

    activity.findViewById<ImageView>(R.id.imgCommentPicture).setImageDrawable(null)

    // جلب الصورة في خيط منفصل ثم إظهار التعليق بعد وصولها
    if (image.length > 0) {
      // This Handler binds to the calling thread's looper, so its posted block runs on that
      // thread.
      val handler = Handler()
      Thread( Runnable {
        // The picture is fetched off the calling thread.
        val profilePicture = BitmapUtil.getFacebookProfilePicture(null, image)

        // ارفع واجهة المستخدم
        handler.post( Runnable {
          // With no picture, the comment is shown without one.
          if (profilePicture != null) {
            activity.findViewById<ImageView>(R.id.imgCommentPicture).setImageBitmap(profilePicture)
          }
          activity.showComment()
        })
      }).start()
    } else {
      activity.showComment()
    }


  }
}
