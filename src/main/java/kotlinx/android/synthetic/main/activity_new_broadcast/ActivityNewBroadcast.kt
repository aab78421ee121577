// Written by hand in place of the view properties that the Kotlin Android Extensions plugin
// generates for res/layout/activity_new_broadcast.xml (the plugin does not run in this build).
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_new_broadcast

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import tv.belive.broadcaster.R
import tv.belive.broadcaster.broadcast.TextureViewRenderer
import tv.belive.broadcaster.ui.broadcast.VideoZoomView

/**
 * Each property here searches the activity's current view tree with findViewById on every read,
 * because the inline getter stores nothing. Code that reads a property many times repeats the
 * search each time. The declared type is non-null, so a read before setContentView, or in an
 * activity whose layout lacks the id, fails with an exception at the read instead of giving null.
 */
inline val Activity.activity_broadcast: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.activity_broadcast)

/**
 * The result is cast to the declared class, so if the layout has a view of another class under
 * this id, the read fails with a ClassCastException.
 */
inline val Activity.layoutParent: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutParent)

inline val Activity.layoutGuestFrames: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutGuestFrames)

/**
 * Declared as the AndroidX GridLayout, not android.widget.GridLayout. The layout must use the
 * AndroidX class under this id, or the cast fails.
 */
inline val Activity.layoutGuestFramesGrid: GridLayout
    get() = findViewById<GridLayout>(R.id.layoutGuestFramesGrid)

/**
 * The holder and image pairs come in four numbered slots, and each pair reads its own ids from R.
 */
inline val Activity.holderRemoteView1: FrameLayout
    get() = findViewById<FrameLayout>(R.id.holderRemoteView1)

inline val Activity.imageRemoteView1: ImageView
    get() = findViewById<ImageView>(R.id.imageRemoteView1)

inline val Activity.holderRemoteView2: FrameLayout
    get() = findViewById<FrameLayout>(R.id.holderRemoteView2)

inline val Activity.imageRemoteView2: ImageView
    get() = findViewById<ImageView>(R.id.imageRemoteView2)

inline val Activity.holderRemoteView3: FrameLayout
    get() = findViewById<FrameLayout>(R.id.holderRemoteView3)

inline val Activity.imageRemoteView3: ImageView
    get() = findViewById<ImageView>(R.id.imageRemoteView3)

inline val Activity.holderRemoteView4: FrameLayout
    get() = findViewById<FrameLayout>(R.id.holderRemoteView4)

inline val Activity.imageRemoteView4: ImageView
    get() = findViewById<ImageView>(R.id.imageRemoteView4)

/**
 * Read as a TextView, like layoutGuestIsSoloAlert and layoutStatusWaiting, while the other
 * properties with the layout prefix are containers or plain views.
 */
inline val Activity.layoutGuestFramesAlert: TextView
    get() = findViewById<TextView>(R.id.layoutGuestFramesAlert)

inline val Activity.layoutGuestIsSoloAlert: TextView
    get() = findViewById<TextView>(R.id.layoutGuestIsSoloAlert)

inline val Activity.layoutLocalViewContainer: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutLocalViewContainer)

/**
 * Returned as the app's TextureViewRenderer class, so the layout must declare that class, or a
 * subclass of it, for this id.
 */
inline val Activity.localView: TextureViewRenderer
    get() = findViewById<TextureViewRenderer>(R.id.localView)

/**
 * Cast in the same way to the app's VideoZoomView.
 */
inline val Activity.zoomer: VideoZoomView
    get() = findViewById<VideoZoomView>(R.id.zoomer)

inline val Activity.layoutCounterGroup: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutCounterGroup)

inline val Activity.textViewers: TextView
    get() = findViewById<TextView>(R.id.textViewers)

/**
 * The id imageLogo is read as a TextView, not an ImageView, so the layout must declare a TextView
 * or a subclass of it there.
 */
inline val Activity.imageLogo: TextView
    get() = findViewById<TextView>(R.id.imageLogo)

inline val Activity.textTitle: TextView
    get() = findViewById<TextView>(R.id.textTitle)

inline val Activity.frameShowGuestWaiting: FrameLayout
    get() = findViewById<FrameLayout>(R.id.frameShowGuestWaiting)

inline val Activity.frameShowStateWait: FrameLayout
    get() = findViewById<FrameLayout>(R.id.frameShowStateWait)

inline val Activity.textShowStateWaitDesc: TextView
    get() = findViewById<TextView>(R.id.textShowStateWaitDesc)

inline val Activity.layoutWaitingGuest: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutWaitingGuest)

inline val Activity.layoutInviteDesc: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutInviteDesc)

inline val Activity.btnInviteFriends: Button
    get() = findViewById<Button>(R.id.btnInviteFriends)

inline val Activity.layoutUserStatusGroup: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutUserStatusGroup)

inline val Activity.layoutStatusWaiting: TextView
    get() = findViewById<TextView>(R.id.layoutStatusWaiting)

inline val Activity.layoutStatusLive: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutStatusLive)

/**
 * Returned as the platform Chronometer. While the layout stays attached, each read finds the same
 * view object, so starting it through one read and stopping it through a later read act on one
 * timer.
 */
inline val Activity.chronometerBroadcastLiveTime: Chronometer
    get() = findViewById<Chronometer>(R.id.chronometerBroadcastLiveTime)

inline val Activity.layoutCommentsUpdatesRoot: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutCommentsUpdatesRoot)

/**
 * Typed only as View, like keyboard below, so callers get no subclass methods without a cast of
 * their own.
 */
inline val Activity.layoutCommentsUpdatesSpace: View
    get() = findViewById<View>(R.id.layoutCommentsUpdatesSpace)

inline val Activity.layoutCommentUpdate: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutCommentUpdate)

inline val Activity.layoutComment: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutComment)

inline val Activity.imgCommentPicture: ImageView
    get() = findViewById<ImageView>(R.id.imgCommentPicture)

inline val Activity.layoutCommentNameContainer: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.layoutCommentNameContainer)

inline val Activity.textCommentName: TextView
    get() = findViewById<TextView>(R.id.textCommentName)

inline val Activity.layoutCommentBodyContainer: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.layoutCommentBodyContainer)

inline val Activity.textCommentBody: TextView
    get() = findViewById<TextView>(R.id.textCommentBody)

inline val Activity.layoutUpdate: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.layoutUpdate)

inline val Activity.textUpdateBody: TextView
    get() = findViewById<TextView>(R.id.textUpdateBody)

inline val Activity.layoutChat: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutChat)

/**
 * Returned as the AndroidX RecyclerView; a layout with another RecyclerView class under this id
 * fails the cast.
 */
inline val Activity.messagesList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.messagesList)

inline val Activity.bodyField: EditText
    get() = findViewById<EditText>(R.id.bodyField)

inline val Activity.layoutBtnChat: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutBtnChat)

inline val Activity.btnChat: Button
    get() = findViewById<Button>(R.id.btnChat)

inline val Activity.layout_text_chat_badge: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layout_text_chat_badge)

inline val Activity.text_chat_badge: TextView
    get() = findViewById<TextView>(R.id.text_chat_badge)

inline val Activity.btnInviteFriendsAddition: Button
    get() = findViewById<Button>(R.id.btnInviteFriendsAddition)

inline val Activity.btnMute: Button
    get() = findViewById<Button>(R.id.btnMute)

inline val Activity.btnChangeCam: Button
    get() = findViewById<Button>(R.id.btnChangeCam)

/**
 * The only ImageButton among the btn properties; all the others are Buttons. ImageButton is not a
 * Button subclass, so changing the widget class in the layout means changing the declared type
 * here too.
 */
inline val Activity.btnStopBroadcast: ImageButton
    get() = findViewById<ImageButton>(R.id.btnStopBroadcast)

inline val Activity.btnStartFaceToFaceBroadcast: Button
    get() = findViewById<Button>(R.id.btnStartFaceToFaceBroadcast)

inline val Activity.btnConfirmStartFaceToFaceBroadcast: Button
    get() = findViewById<Button>(R.id.btnConfirmStartFaceToFaceBroadcast)

inline val Activity.btnStopFaceToFaceBroadcast: Button
    get() = findViewById<Button>(R.id.btnStopFaceToFaceBroadcast)

inline val Activity.btnConfirmStopFaceToFaceBroadcast: Button
    get() = findViewById<Button>(R.id.btnConfirmStopFaceToFaceBroadcast)

inline val Activity.btnCancelStopFaceToFaceBroadcast: Button
    get() = findViewById<Button>(R.id.btnCancelStopFaceToFaceBroadcast)

/**
 * The confirm and go-live frames are plain FrameLayouts. Their texts are separate properties, each
 * found by its own lookup rather than through the frame.
 */
inline val Activity.frameConfirmFaceToFaceBroadcast: FrameLayout
    get() = findViewById<FrameLayout>(R.id.frameConfirmFaceToFaceBroadcast)

inline val Activity.textConfirmFaceToFaceBroadcast: TextView
    get() = findViewById<TextView>(R.id.textConfirmFaceToFaceBroadcast)

inline val Activity.frameGoingToGoLive: FrameLayout
    get() = findViewById<FrameLayout>(R.id.frameGoingToGoLive)

inline val Activity.textGoingToGoLiveCountdown: TextView
    get() = findViewById<TextView>(R.id.textGoingToGoLiveCountdown)

inline val Activity.messageHolder: FrameLayout
    get() = findViewById<FrameLayout>(R.id.messageHolder)

inline val Activity.iconHolder: FrameLayout
    get() = findViewById<FrameLayout>(R.id.iconHolder)

inline val Activity.keyboard: View
    get() = findViewById<View>(R.id.keyboard)

inline val Activity.layoutFinishBroadcastAlert: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layoutFinishBroadcastAlert)

inline val Activity.btnLearnMore: Button
    get() = findViewById<Button>(R.id.btnLearnMore)

/**
 * Every property refers to an id in R.id, so a property whose id is removed from the resources no
 * longer compiles.
 */
inline val Activity.btnJoinBelivers: Button
    get() = findViewById<Button>(R.id.btnJoinBelivers)
