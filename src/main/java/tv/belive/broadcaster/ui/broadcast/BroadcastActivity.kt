/*
 * Runs the broadcast screen for a participant in a live video call: it reads launch parameters
 * from the intent to build its presenter, wires the on-screen controls to that presenter, and
 * applies the presenter's view callbacks to the layout. Most presenter callbacks wrap their work
 * in runOnUiThread, so they may be called from any thread. Remote video appears in four holder
 * frames whose renderers are created, found and removed by a connection-id tag. The visible
 * holders are placed again on a weighted grid whenever visibility, orientation, the keyboard or
 * the comment overlay changes. The call starts in onStart and ends in onStop.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.twilio.video.VideoTrack

import dagger.android.AndroidInjection

import java.security.InvalidParameterException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_new_broadcast.*

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.jetbrains.anko.below
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.parceler.Parcels
import org.webrtc.RendererCommon

import timber.log.Timber

import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.R
import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.broadcast.LocalVideoDrawer
import tv.belive.broadcaster.broadcast.TextureViewRenderer
import tv.belive.broadcaster.broadcast.ViewRenderer
import tv.belive.broadcaster.control.KeyboardHeightObserver
import tv.belive.broadcaster.control.KeyboardHeightProvider
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.ui.home.HomeActivity
import tv.belive.broadcaster.usecases.FirebaseUseCase
import tv.belive.broadcaster.util.PixelUtil

class BroadcastActivity : MvpAppCompatActivity(), BroadcastView, KeyboardHeightObserver, VideoZoomView.VideoZoomListener {

    /**
     * Filled by AndroidInjection.inject in onCreate; provideBroadcastPresenter needs it, so
     * injection has to happen before the presenter is created.
     */
    @Inject
    internal lateinit var broadcastPresenterFactory: BroadcastPresenter.Factory

    /**
     * Moxy calls this to build the presenter. Missing int extras default to 0 and a missing
     * streamer flag to false. The user-type extra must be present, because the non-null cast
     * throws when it is absent.
     */
    @ProvidePresenter
    fun provideBroadcastPresenter(): BroadcastPresenter {
        val studioId = intent.getIntExtra(PARAM_STUDIO_ID, 0)
        val broadcastId = intent.getIntExtra(PARAM_BROADCAST_ID, 0)
        val broadcastName = intent.getStringExtra(PARAM_BROADCAST_NAME)
        val userId = intent.getStringExtra(PARAM_BROADCAST_USER_ID)
        val secret = intent.getStringExtra(PARAM_BROADCAST_SECRET)
        val isStreamer = intent.getBooleanExtra(PARAM_BROADCAST_STREAMER, false)
        val userType = intent.getSerializableExtra(PARAM_BROADCAST_USER_TYPE) as UserType

        // The wrapped broadcast model is read whenever the intent carries one (createIntent puts
        // it for the guest types it builds).
        val broadcastModel: BroadcastModel? = if (intent.hasExtra(PARAM_BROADCAST_DATA)) {
            Parcels.unwrap<BroadcastModel>(intent.getParcelableExtra<Parcelable>(PARAM_BROADCAST_DATA))
        } else {
            null
        }

        return broadcastPresenterFactory.create(studioId, broadcastId, broadcastName, userId, secret,
                isStreamer, userType, broadcastModel)
    }

    /**
     * Created by Moxy through provideBroadcastPresenter. It is usable once super.onCreate has run.
     */
    @InjectPresenter
    internal lateinit var broadcastPresenter: BroadcastPresenter

    /**
     * Reports soft-keyboard height changes to onKeyboardHeightChanged. The observer is attached in
     * onResume and detached in onPause, and the provider is closed in onDestroy.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Pixel size of the default display, read once in onCreate.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Last orientation applied by onConfigurationChanged. It starts at 0, which matches neither
     * portrait nor landscape, so the first real orientation always gets applied.
     */
    private var currentScreenOrientation: Int = 0

    /**
     * Guards initVideoViews, which runs on every onStart, so the local renderer is initialised
     * only once per activity instance.
     */
    private var initializedSurfaceView = false

    /**
     * Feeds pinch gestures from layoutParent to ScaleListener, which turns them into camera zoom.
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Set when a comment arrives while the update layout is showing. The comment is then held
     * back, and showCommentImpl clears the flag once it is finally shown.
     */
    internal var needToShowComment = false
    /**
     * True during the five-second window after a first back press. A second press inside that
     * window leaves the screen.
     */
    private var backPressed: Boolean = false
    /**
     * Sleeper thread that clears backPressed after five seconds. It is interrupted when the second
     * press arrives first.
     */
    private var backPressedThread: Thread? = null
    /**
     * Set by setBroadcastIsFinished. Once set, onBackPressed skips its chat-collapsing step.
     */
    private var isBroadcastFinished = false
    private lateinit var chatLayoutManager: LinearLayoutManager

    /**
     * Returns false, so the touch still reaches layoutParent's own click handler, which collapses
     * the chat. The detector only observes the touch.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        scaleGestureDetector!!.onTouchEvent(event)
        // return true and event will not be passed to parent
        false
    }

    /**
     * Builds the views for the current user type, registers every control handler, and prepares
     * the chat list. Video and the call itself are set up later, in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because MvpAppCompatActivity creates its presenters
        // there and provideBroadcastPresenter reads the injected factory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_broadcast)
        // Any finish of this activity reports RESULT_OK to a caller that started it for a result.
        setResult(Activity.RESULT_OK)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels

        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // These four user types show the status group, the viewer counter and the logo from the
        // start. Any other type gets them only later, through presenter callbacks such as
        // setStatusWaiting or onStartBroadcastSuccess.
        if (broadcastPresenter.userType == UserType.FACE_GUEST ||
                broadcastPresenter.userType == UserType.FACE_HOST ||
                broadcastPresenter.userType == UserType.SHOW_GUEST ||
                broadcastPresenter.userType == UserType.HOST
        ) {
            layoutUserStatusGroup.setVisibility(View.VISIBLE)
            layoutCounterGroup.setVisibility(View.VISIBLE)
            imageLogo.setVisibility(View.VISIBLE)
        }

        // A show guest starts on the waiting frame with the stop button hidden, and the broadcast
        // title is shown only when the model carries a non-null one. Face guests and face hosts
        // only get the waiting status.
        if (broadcastPresenter.userType == UserType.SHOW_GUEST) {
            val broadcastTitle = broadcastPresenter.broadcast?.let { it.title }

            frameShowGuestWaiting.setVisibility(View.VISIBLE)

            btnStopBroadcast.visibility = View.GONE
            layoutStatusWaiting.setVisibility(View.VISIBLE)
            layoutStatusLive.setVisibility(View.GONE)

            if (broadcastTitle != null) {
                textTitle.setText(broadcastPresenter.broadcast!!.title)
                textTitle.setVisibility(View.VISIBLE)
            }
        } else if (broadcastPresenter.userType == UserType.FACE_GUEST ||
                broadcastPresenter.userType == UserType.FACE_HOST
        ) {
            layoutStatusWaiting.setVisibility(View.VISIBLE)
            layoutStatusLive.setVisibility(View.GONE)
        }

        // Dragging the zoomer calls onZoomChanged, which forwards the value to the presenter.
        zoomer.setListener(this)

        layoutParent.setOnTouchListener(touchListener)
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())

        keyboardHeightProvider = KeyboardHeightProvider(this)
        // Deferred with post until the root view is attached, so the provider starts against a
        // window that exists.
        activity_broadcast.post { keyboardHeightProvider!!.start() }

        // Opening the chat resets the unread counter and hides its badge. It also drops the
        // comment area's bottom margin to 0, then reassigns the mutated params so the change is
        // applied.
        btnChat.onClick {
            (application as BeliveApplication).sendEventClick("chat")
            broadcastPresenter.resetNewMessagesCounter()
            layout_text_chat_badge.visibility = View.GONE

            layoutChat.visibility = View.VISIBLE
            layoutBtnChat.visibility = View.GONE

            (layoutCommentUpdate.layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
            layoutCommentUpdate.layoutParams = layoutCommentUpdate.layoutParams
        }

        // A tap on the background collapses the chat and restores the 70 dp comment margin. If the
        // start confirmation is pending, the tap cancels it by bringing back the plain start
        // button.
        layoutParent.onClick {
            layoutChat.visibility = View.GONE
            layoutBtnChat.visibility = View.VISIBLE

            (layoutCommentUpdate.layoutParams as LinearLayout.LayoutParams).bottomMargin = PixelUtil.dpToPx(this@BroadcastActivity, 70)
            layoutCommentUpdate.layoutParams = layoutCommentUpdate.layoutParams

            if (btnConfirmStartFaceToFaceBroadcast.visibility == View.VISIBLE) {
                btnStartFaceToFaceBroadcast.visibility = View.VISIBLE
                btnConfirmStartFaceToFaceBroadcast.visibility = View.GONE
            }
        }

        btnChangeCam.onClick {
            broadcastPresenter.tryToChangeCam()
            (application as BeliveApplication).sendEventClick("change_camera")
        }

        // Flips the presenter's audio flag first, so that updateLocalAudio and the icon both use
        // the new value.
        btnMute.onClick {
            broadcastPresenter.localAudioEnabled = !broadcastPresenter.localAudioEnabled
            broadcastPresenter.updateLocalAudio(true)

            btnMute.background = if (broadcastPresenter.localAudioEnabled)
                resources.getDrawable(R.drawable.record_screen_audio_on)
            else
                resources.getDrawable(R.drawable.record_screen_audio_off)

            (application as BeliveApplication).sendEventClick("mute")
        }

        // While live, the first tap only shows the confirm and cancel pair; the confirm button's
        // handler does the actual stop. When not live, the tap leaves straight to the home screen.
        btnStopBroadcast.onClick {
            if (broadcastPresenter.live) {
                btnStopBroadcast.visibility = View.GONE
                btnStopFaceToFaceBroadcast.visibility = View.GONE
                btnConfirmStopFaceToFaceBroadcast.visibility = View.VISIBLE
                btnCancelStopFaceToFaceBroadcast.visibility = View.VISIBLE
            } else {
                (application as BeliveApplication).sendEventClick("broadcast_close")
                leaveBroadcast()
            }
        }

        btnInviteFriends.onClick {
            createInviteChooser()
            layoutInviteDesc.visibility = View.GONE
        }


        btnInviteFriendsAddition.onClick {
            createInviteChooser()
        }

        // Starting a face-to-face broadcast takes two taps: this one swaps in the confirm button.
        btnStartFaceToFaceBroadcast.onClick {
            btnStartFaceToFaceBroadcast.visibility = View.GONE
            btnConfirmStartFaceToFaceBroadcast.visibility = View.VISIBLE
        }

        // The countdown animation and the start request begin together. Success or failure comes
        // back later through onStartBroadcastSuccess or onStartBroadcastFailed.
        btnConfirmStartFaceToFaceBroadcast.onClick {
            startBroadcastCountdown()
            requestToStartBroadcast()
        }

        btnStopFaceToFaceBroadcast.onClick {
            btnStopBroadcast.visibility = View.GONE
            btnStopFaceToFaceBroadcast.visibility = View.GONE
            btnConfirmStopFaceToFaceBroadcast.visibility = View.VISIBLE
            btnCancelStopFaceToFaceBroadcast.visibility = View.VISIBLE
        }

        btnCancelStopFaceToFaceBroadcast.onClick {
            btnStopBroadcast.visibility = View.VISIBLE
            btnStopFaceToFaceBroadcast.visibility = View.VISIBLE
            btnConfirmStopFaceToFaceBroadcast.visibility = View.GONE
            btnCancelStopFaceToFaceBroadcast.visibility = View.GONE
        }

        // Stopping goes through the presenter; the screen is left only in onStopBroadcastSuccess.
        btnConfirmStopFaceToFaceBroadcast.onClick {
            requestToStopBroadcast()
        }

        chatLayoutManager = LinearLayoutManager(this)
        // Stacks items from the bottom, so a short chat sits against the input field the way the
        // newest messages do.
        chatLayoutManager.setStackFromEnd(true)

        bodyField.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            bodyField.error = null
        }
        bodyField.setOnClickListener {
            bodyField.error = null
        }

        // Because && binds tighter than ||, this fires either on an Enter key-down or on the IME
        // send action. The keyboard is hidden first. Blank text only sets an error and posts
        // nothing; other text is cleared from the field and then posted. Returning true consumes
        // the action.
        bodyField.setOnEditorActionListener { v, actionId, event ->
            if (event != null &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_SEND) {
                (application as BeliveApplication).sendEventClick("send_message")

                val currentFocusedView = currentFocus
                currentFocusedView?.let {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocusedView.applicationWindowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                }

                val body = bodyField.text.toString()
                if (TextUtils.isEmpty(body)) {
                    bodyField.error = ""
                } else {
                    bodyField.error = null
                    bodyField.setText("")

                    broadcastPresenter.addPost(body)
                }
                true
            } else {
                false
            }
        }

        // The chat's scroll state goes to the presenter, so it can track whether the user has
        // scrolled away from the latest message.
        messagesList.setHasFixedSize(true)
        messagesList.layoutManager = chatLayoutManager
        messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                broadcastPresenter.onScrollStateChanged(newState)
            }
        })

    }

    /**
     * Runs each time the screen becomes visible. It reapplies the orientation layout and
     * initialises local video once. It then hands the presenter four fresh renderers and starts
     * the call, which onStop ends again.
     */
    override fun onStart() {
        super.onStart()

        applyOrientationState(getResources().getConfiguration().orientation)
        initVideoViews()

        val localRenderer = ViewRenderer("show_remote_connection_1")
        val remoteRenderer1 = ViewRenderer("show_remote_connection_2")
        val remoteRenderer2 = ViewRenderer("show_remote_connection_3")
        val remoteRenderer3 = ViewRenderer("show_remote_connection_4")

        // The presenter must have its renderers before startCall, so this order has to stay.
        broadcastPresenter.setViewRenderers(localRenderer,
                remoteRenderer1, remoteRenderer2,
                remoteRenderer3)

        broadcastPresenter.startCall()
    }

    /**
     * A live broadcast is asked to stop before the call ends, so leaving the screen while live
     * also ends the broadcast.
     */
    override fun onStop() {
        if (broadcastPresenter.live) {
            requestToStopBroadcast()
        }

        broadcastPresenter.endCall()

        super.onStop()
    }

    /**
     * Detached here and reattached in onResume, so keyboard height changes are only handled while
     * the screen is in the foreground.
     */
    override fun onPause() {
        keyboardHeightProvider?.setKeyboardHeightObserver(null);
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider?.setKeyboardHeightObserver(this);
        (application as BeliveApplication).sendScreenView("Record")
    }

    /**
     * Closes the keyboard provider and tells the presenter the view is gone before the local
     * renderer is released.
     */
    override fun onDestroy() {
        keyboardHeightProvider?.close()
        broadcastPresenter.viewWasDestroyed()
        // The local view's render thread, started by its init, ends with the screen.
        localView.release()
        super.onDestroy()
    }

    /**
     * Handles back in three steps. An open chat (chat button hidden) is collapsed first, unless
     * the broadcast has finished. The first remaining press only shows a toast and opens a
     * five-second window. A second press within that window interrupts the timer thread and
     * performs the normal back action.
     */
    public override fun onBackPressed() {
        if (layoutBtnChat.visibility == View.GONE && !isBroadcastFinished) {
            layoutBtnChat.visibility = View.VISIBLE
            layoutChat.visibility = View.GONE
            (layoutCommentUpdate.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    PixelUtil.dpToPx(this, 70)
            layoutCommentUpdate.layoutParams = layoutCommentUpdate.layoutParams

            return
        }

        if (!backPressed) {
            backPressed = true
            Toast.makeText(this, "Press back again to leave the broadcast", Toast.LENGTH_SHORT).show()

            // Sleeps five seconds on a separate thread and then clears backPressed. If it is
            // interrupted by the second press, the flag is left set, which does not matter because
            // the activity is leaving.
            backPressedThread = Thread(Runnable {
                try {
                    Thread.sleep(5000)
                    backPressed = false
                } catch (e: InterruptedException) {
                    Timber.d("Successfully interrupted")
                }
            })
            backPressedThread!!.start()
        } else {
            if (backPressedThread != null) {
                backPressedThread!!.interrupt()
            }

            super.onBackPressed()
        }
    }

    /**
     * The layout is rebuilt only when the orientation itself changes. Other configuration changes
     * only record the orientation again.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (currentScreenOrientation != newConfig.orientation) {
            applyOrientationState(newConfig.orientation)
        }
        currentScreenOrientation = newConfig.orientation
    }

    override fun onZoomChanged(value: Int) {
        broadcastPresenter.cameraZoomChanged(value)
    }

    /**
     * A height of 0 means the keyboard is closed: the comment and update area is shown only then,
     * and the guest grid is placed again. The height is clamped at 0 before it sizes the keyboard
     * spacer view and the chat's bottom margin, so the chat sits just above the keyboard.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {

        layoutCommentUpdate.visibility = if (height == 0) View.VISIBLE else View.GONE
        updateGuestsGrid()

        val finalHeight = Math.max(0, height);

        (keyboard.layoutParams as RelativeLayout.LayoutParams).height = finalHeight;
        (layoutChat.layoutParams as FrameLayout.LayoutParams).bottomMargin = finalHeight;

        layoutChat.layoutParams = layoutChat.layoutParams;
    }

    /**
     * Kept internal rather than private, so code elsewhere in the module that is handed this
     * activity can read and update it.
     */
    internal var goingToGoLiveCountdownSecondsLeft: Int = 0

    /**
     * The countdown work is done by GoingToGoLiveRunnable, which runs on the main thread with this
     * activity.
     */
    override fun startGoingToGoLiveCountdown() {
        runOnUiThread(GoingToGoLiveRunnable(this))
    }

    /**
     * Fades the view's alpha to `to` over `duration` ms after `delay` ms, and removes the view
     * from `holder` when the animation ends. The listener goes on the view's shared property
     * animator, so it replaces any listener set earlier on that view.
     */
    internal fun viewFade(view: View, holder: FrameLayout, to: Float, duration: Long, delay: Long) {
        view.animate()
                .alpha(to)
                .setDuration(duration)
                .setStartDelay(delay)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The faded view leaves the holder, which stays visible for the next one.
                    override fun onAnimationEnd(animation: Animator) {
                        holder.removeView(view)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                .start()
    }

    override fun showRecipientIcon(icon: String) {
        runOnUiThread(BroadcastActivityRecipientIconRunnable(this, icon))
    }

    override fun showMessage(message: String) {
        runOnUiThread(BroadcastActivityShowMessageRunnable(this, message))
    }

    /**
     * Indexes 0 to 3 map to holders 1 to 4 and their connection ids; any other index changes
     * nothing except placing the grid again. The grid is always placed again because holder
     * visibility decides which cells are used.
     */
    override fun updateGuestFrameViews(index: Int, holderIsVisible: Boolean, videoIsVisible: Boolean, imageIsVisible: Boolean) {
        runOnUiThread {
            when (index) {
                0 -> updateGuestFrameView(
                        holderRemoteView1,
                        imageRemoteView1,
                        "show_remote_connection_1",
                        holderIsVisible,
                        videoIsVisible,
                        imageIsVisible
                )
                1 -> updateGuestFrameView(
                        holderRemoteView2,
                        imageRemoteView2,
                        "show_remote_connection_2",
                        holderIsVisible,
                        videoIsVisible,
                        imageIsVisible
                )
                2 -> updateGuestFrameView(
                        holderRemoteView3,
                        imageRemoteView3,
                        "show_remote_connection_3",
                        holderIsVisible,
                        videoIsVisible,
                        imageIsVisible
                )
                3 -> updateGuestFrameView(
                        holderRemoteView4,
                        imageRemoteView4,
                        "show_remote_connection_4",
                        holderIsVisible,
                        videoIsVisible,
                        imageIsVisible
                )
            }

            updateGuestsGrid()
        }
    }

    /**
     * An empty URL is ignored, so a guest without a photo keeps whatever the image view already
     * shows.
     */
    override fun setRemoteGuestPhoto(index: Int, url: String) {
        if (url.length > 0) {
            runOnUiThread(BroadcastActivityRemoteGuestPhotoRunnable(this, index, url))
        }
    }

    /**
     * Fills the waiting description from a string resource using the given text. updateGuestsGrid
     * hides this frame again once any guest holder is visible.
     */
    override fun showStateWaitDesc(text: String) {
        runOnUiThread {
            textShowStateWaitDesc.text = resources.getString(R.string.show_guest_wait_desc, text)
            frameShowStateWait.visibility = View.VISIBLE
        }
    }

    override fun hideStateWaitDesc() {
        runOnUiThread { frameShowStateWait.visibility = View.GONE }
    }

    override fun showBtnStopBroadcast(show: Boolean) {
        runOnUiThread { btnStopBroadcast.visibility = if (show) View.VISIBLE else View.GONE }
    }

    /**
     * Waiting and live are exclusive states: each shows one status layout, hides the other, and
     * sets the local preview background (transparent when waiting, the live colour when live).
     */
    override fun setStatusWaiting() {
        runOnUiThread {
            layoutUserStatusGroup.visibility = View.VISIBLE
            layoutStatusWaiting.visibility = View.VISIBLE
            layoutStatusLive.visibility = View.GONE
            layoutLocalViewContainer.setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
    }

    override fun setStatusLive() {
        runOnUiThread {
            layoutUserStatusGroup.visibility = View.VISIBLE
            layoutStatusWaiting.visibility = View.GONE
            layoutStatusLive.visibility = View.VISIBLE
            layoutLocalViewContainer.setBackgroundColor(resources.getColor(R.color.colorBroadcastYouAreLive))
        }
    }

    override fun showLayoutUpdate(show: Boolean) {
        runOnUiThread { layoutUpdate.setVisibility(if (show) View.VISIBLE else View.GONE) }
    }

    /**
     * localView comes from the layout; setMirror on it later overrides the mirroring
     * initVideoViews turned on.
     */
    override fun setMirrorLocalView(mirror: Boolean) {
        runOnUiThread {
            if (localView != null) {
                localView.setMirror(mirror)
            }
        }
    }

    /**
     * Finds the remote renderer by its tag inside the holder for that id. An unknown id, or a
     * holder with no renderer, leaves nothing to mirror.
     */
    override fun setMirrorRemoteView(mirror: Boolean, id: String) {
        runOnUiThread {
            var remoteView: TextureViewRenderer? = null
            when (id) {
                "show_remote_connection_1" -> {
                    remoteView = holderRemoteView1.findViewWithTag("show_remote_connection_1")
                }
                "show_remote_connection_2" -> {
                    remoteView = holderRemoteView2.findViewWithTag("show_remote_connection_2")
                }
                "show_remote_connection_3" -> {
                    remoteView = holderRemoteView3.findViewWithTag("show_remote_connection_3")
                }
                "show_remote_connection_4" -> {
                    remoteView = holderRemoteView4.findViewWithTag("show_remote_connection_4")
                }
            }

            remoteView?.setMirror(mirror)
        }
    }

    /**
     * A RuntimeException from attaching the renderer is printed and swallowed, so a failed attach
     * does not crash the screen.
     */
    override fun addLocalViewTo(videoTrack: VideoTrack) {
        runOnUiThread {
            if (localView != null) {
                try {
                    videoTrack.addRenderer(localView)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun removeLocalViewFrom(videoTrack: VideoTrack) {
        runOnUiThread {
            if (localView != null) {
                videoTrack.removeRenderer(localView)
            }
        }
    }

    /**
     * Each call creates a new tagged renderer in the matching holder; unknown ids are ignored.
     */
    override fun addRemoteViewTo(videoTrack: VideoTrack, id: String) {
        runOnUiThread {
            when (id) {
                "show_remote_connection_1" -> addTextureViewRenderer(holderRemoteView1, "show_remote_connection_1", videoTrack)
                "show_remote_connection_2" -> addTextureViewRenderer(holderRemoteView2, "show_remote_connection_2", videoTrack)
                "show_remote_connection_3" -> addTextureViewRenderer(holderRemoteView3, "show_remote_connection_3", videoTrack)
                "show_remote_connection_4" -> addTextureViewRenderer(holderRemoteView4, "show_remote_connection_4", videoTrack)
            }
        }
    }

    /**
     * The renderer is detached from the track before it is released and removed, so the track
     * stops drawing into a view that is being torn down.
     */
    override fun removeRemoteViewFrom(videoTrack: VideoTrack, id: String) {
        runOnUiThread {
            when (id) {
                "show_remote_connection_1" -> removeRemoteView(holderRemoteView1, "show_remote_connection_1", videoTrack)
                "show_remote_connection_2" -> removeRemoteView(holderRemoteView2, "show_remote_connection_2", videoTrack)
                "show_remote_connection_3" -> removeRemoteView(holderRemoteView3, "show_remote_connection_3", videoTrack)
                "show_remote_connection_4" -> removeRemoteView(holderRemoteView4, "show_remote_connection_4", videoTrack)
            }
        }
    }

    /**
     * Only true counts as live; false and null both show the waiting status.
     */
    override fun fbAttributeIsLiveChanged(value: Boolean?) {
        runOnUiThread {
            layoutUserStatusGroup.visibility = View.VISIBLE
            if (value == true) {
                layoutStatusLive.visibility = View.VISIBLE
                layoutStatusWaiting.visibility = View.GONE
            } else {
                layoutStatusLive.visibility = View.GONE
                layoutStatusWaiting.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holder and photo visibility follow the flags directly. Video is only ever taken away here:
     * when it is hidden, the tagged renderer is released and removed, and showing video again
     * needs addRemoteViewTo to create a new one.
     */
    private fun updateGuestFrameView(holderView: FrameLayout, imageView: ImageView,
                                     connectionId: String, holderIsVisible: Boolean,
                                     videoIsVisible: Boolean, imageIsVisible: Boolean) {
        holderView.visibility = if (holderIsVisible) View.VISIBLE else View.GONE

        imageView.visibility = if (imageIsVisible) View.VISIBLE else View.GONE

        if (!videoIsVisible) {
            val localView = holderView.findViewWithTag<TextureViewRenderer>(connectionId)
            if (localView != null) {
                removeTextureViewRenderer(holderView, localView)
            }
        }
    }

    override fun showUpdate() {
        runOnUiThread(BroadcastActivityShowUpdateRunnable(this))
    }

    /**
     * A comment that arrives while an update is showing is not shown at once; it waits, recorded
     * in needToShowComment.
     */
    override fun showComment() {
        runOnUiThread {
            if (layoutUpdate.visibility == View.VISIBLE) {
                needToShowComment = true
            } else {
                showCommentImpl()
            }
        }
    }

    /**
     * Skips the fade when the comment is already gone, so repeated hides do not start new
     * animations.
     */
    override fun hideComment() {
        runOnUiThread {
            if (layoutComment.visibility != View.GONE) {
                hideCommentImpl()
            }
        }
    }

    /**
     * Starts from alpha 0 with the layout visible, fades in over 300 ms, then places the grid
     * again, because the landscape four-guest layout depends on whether the comment is showing.
     */
    internal fun showCommentImpl() {
        needToShowComment = false

        layoutComment.alpha = 0f
        layoutComment.visibility = View.VISIBLE

        // A view's property animator keeps its last listener for later animations. This empty
        // listener replaces the one hideCommentImpl set, which would otherwise set the layout to
        // GONE when this fade-in ends.
        layoutComment.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                .start()

        updateGuestsGrid()
    }

    /**
     * Fades out over 300 ms. Only at the end does the layout become GONE and the grid get placed
     * again, so the grid changes after the comment has vanished.
     */
    private fun hideCommentImpl() {
        layoutComment.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        layoutComment.visibility = View.GONE
                        updateGuestsGrid()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
                .start()
    }

    /**
     * Collects the visible holders in fixed order 1 to 4 and passes them to the grid placement, so
     * cell positions follow holder order, not join order. Any visible guest also hides the waiting
     * description.
     */
    override fun updateGuestsGrid() {
        runOnUiThread {
            val visibleViews = ArrayList<View>()
            if (holderRemoteView1.visibility == View.VISIBLE) {
                visibleViews.add(holderRemoteView1)
            }
            if (holderRemoteView2.visibility == View.VISIBLE) {
                visibleViews.add(holderRemoteView2)
            }
            if (holderRemoteView3.visibility == View.VISIBLE) {
                visibleViews.add(holderRemoteView3)
            }
            if (holderRemoteView4.visibility == View.VISIBLE) {
                visibleViews.add(holderRemoteView4)
            }

            updateGuestsGrid(visibleViews)

            if (visibleViews.size > 0) {
                frameShowStateWait.visibility = View.GONE
            }
        }
    }

    override fun updateCommentShowcase(name: String, text: String, image: String) {
        runOnUiThread(CommentShowcaseRunnable(this, name, text, image))
    }

    override fun setViewersText(text: String) {
        runOnUiThread { textViewers.setText(text) }
    }

    override fun setUpdateBodyText(text: String) {
        runOnUiThread { textUpdateBody.setText(text) }
    }

    /**
     * The zoomer receives the inverted value: with zoom 2 and maxZoom 10 it is set to 8, and zoom
     * 0 gives the top of the range.
     */
    override fun updateZoomer(zoom: Int, maxZoom: Int) {
        runOnUiThread {
            zoomer.setRangeValues(0, maxZoom, maxZoom - zoom)
            zoomer.invalidate()
        }
    }

    override fun hideZoomer() {
        runOnUiThread(BroadcastActivityHideZoomerRunnable)
    }

    override fun onZoomStartDragging(value: Int) {
    }

    override fun onZoomStopDragging(value: Int) {
    }

    override fun setHostConnected(connected: Boolean, userType: UserType, isLive: Boolean) {
        // ignore
    }

    override fun setShowStatus(show: Boolean) {
        // ignore
    }

    /**
     * The chat list gets its adapter from the use case rather than from this activity.
     */
    override fun attachAdapter(fdbUseCase: FirebaseUseCase) {
        fdbUseCase.attachAdapter(messagesList)
    }

    /**
     * Sets the view's row and column spans, and uses each span as the cell's weight too, so a
     * 6-column span takes twice the width of a 3-column one. A factor of 0 gives a zero-size span
     * with no weight.
     */
    private fun setGridCellProps(view: View, startColumn: Int, startRow: Int, widthFactor: Int, heightFactor: Int) {
        val param = GridLayout.LayoutParams(view.layoutParams)
        param.rowSpec = GridLayout.spec(startRow, heightFactor, heightFactor.toFloat())
        param.columnSpec = GridLayout.spec(startColumn, widthFactor, widthFactor.toFloat())
        view.layoutParams = param
    }

    /**
     * A view that has not been measured yet reports 0×0, and the load is skipped then, since the
     * resize uses these sizes. Otherwise the photo is resized to the view, center-cropped and
     * passed through the rounded transformation.
     */
    internal fun setRemoteGuestPhoto(view: ImageView, url: String) {
        val width = view.measuredWidth
        val height = view.measuredHeight

        if (width <= 0 || height <= 0) {
            return
        }

        val transformation = RoundedTransformationBuilder()
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .build()

        Picasso.get().load(url).resize(width, height).centerCrop().transform(transformation).into(view)
    }

    /**
     * Shares a plain-text invitation link built from the broadcast's slug through the system
     * chooser. The broadcast model must be present, because it is dereferenced with !!.
     */
    private fun createInviteChooser() {
        val link = String.format("https://broadcaster.example/broadcasts/%1\$s/face_guest",
                broadcastPresenter.broadcast!!.slug)

        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Invitation to the broadcast")
        sendIntent.putExtra(Intent.EXTRA_TEXT, link)

        startActivity(Intent.createChooser(sendIntent, "Invite via"))
    }

    /**
     * Hides the confirm button and shows the confirmation frame. The scale is reset to 1 first, so
     * a second run grows from the normal size rather than from where the last one ended.
     */
    private fun startBroadcastCountdown() {
        btnConfirmStartFaceToFaceBroadcast.visibility = View.GONE
        frameConfirmFaceToFaceBroadcast.visibility = View.VISIBLE

        frameConfirmFaceToFaceBroadcast.scaleX = 1f
        frameConfirmFaceToFaceBroadcast.scaleY = 1f

        // The frame grows from 1× to 10× over 400 ms. BroadcastCountdownListener handles what
        // follows.
        frameConfirmFaceToFaceBroadcast.animate()
                .scaleX(10f)
                .scaleY(10f)
                .setDuration(400)
                .setStartDelay(0)
                .setListener(BroadcastCountdownListener(this))
                .start()
    }

    /**
     * Internal like goingToGoLiveCountdownSecondsLeft, so code elsewhere in the module can count
     * it down.
     */
    internal var broadcastCountdownSecondsLeft: Int = 0

    private fun requestToStartBroadcast() {
        broadcastPresenter.startBroadcast()
    }

    /**
     * Switches from start controls to the stop control, shows the status and counter widgets, and
     * starts the live timer from the current elapsed-realtime clock, so it reads 0:00 at the
     * moment of success.
     */
    override fun onStartBroadcastSuccess() {
        btnStartFaceToFaceBroadcast.visibility = View.GONE
        btnConfirmStartFaceToFaceBroadcast.visibility = View.GONE
        frameConfirmFaceToFaceBroadcast.visibility = View.GONE

        btnStopFaceToFaceBroadcast.visibility = View.VISIBLE

        layoutUserStatusGroup.visibility = View.VISIBLE
        layoutCounterGroup.visibility = View.VISIBLE
        imageLogo.visibility = View.VISIBLE

        chronometerBroadcastLiveTime.base = SystemClock.elapsedRealtime()
        chronometerBroadcastLiveTime.visibility = View.VISIBLE
        chronometerBroadcastLiveTime.start()
    }


    /**
     * Only shows an alert; the start controls stay as they are, and the click listener decides
     * what OK does.
     */
    override fun onStartBroadcastFailed() {
        AlertDialog.Builder(this)
                .setTitle(tv.belive.broadcaster.ui.R.string.app_name)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("We're currently experiencing a high load, please try again in a few seconds")
                .setPositiveButton(android.R.string.ok, BroadcastActivityStartFailedClickListener)
                .show()
    }

    private fun requestToStopBroadcast() {
        broadcastPresenter.stopBroadcast()
    }

    /**
     * Stops the live timer and returns to the home screen.
     */
    override fun onStopBroadcastSuccess() {
        btnStopFaceToFaceBroadcast.visibility = View.GONE

        chronometerBroadcastLiveTime.visibility = View.GONE
        chronometerBroadcastLiveTime.stop()

        leaveBroadcast()
    }

    override fun onStopBroadcastFailed() {
    }

    /**
     * The alert and the guest grid are exclusive. Unlike most callbacks here, this one touches
     * views without runOnUiThread, so it must be called on the main thread, as must setGuestIsSolo
     * and setBroadcastIsFinished.
     */
    override fun setHostIsPresent(present: Boolean) {
        if (present) {
            layoutGuestFramesAlert.visibility = View.GONE
            layoutGuestFramesGrid.visibility = View.VISIBLE
        } else {
            layoutGuestFramesAlert.visibility = View.VISIBLE
            layoutGuestFramesGrid.visibility = View.GONE
        }
    }

    override fun setGuestIsSolo(value: Boolean) {
        if (value) {
            layoutGuestIsSoloAlert.visibility = View.VISIBLE
            layoutGuestFramesGrid.visibility = View.GONE
        } else {
            layoutGuestIsSoloAlert.visibility = View.GONE
            layoutGuestFramesGrid.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every control, video area and overlay, and leaves only the finish alert. Streamers get
     * the join button and others get the learn-more button, each opening its page in an external
     * viewer. If no app can open the page, the error is logged and nothing else happens.
     */
    override fun setBroadcastIsFinished(streamer: Boolean) {
        isBroadcastFinished = true

        layoutGuestFramesAlert.visibility = View.GONE
        layoutGuestIsSoloAlert.visibility = View.GONE
        layoutGuestFramesGrid.visibility = View.GONE
        btnStopBroadcast.visibility = View.GONE
        layoutBtnChat.visibility = View.GONE
        btnMute.visibility = View.GONE
        btnChangeCam.visibility = View.GONE
        layoutCounterGroup.visibility = View.GONE
        layoutUserStatusGroup.visibility = View.GONE
        layoutCommentUpdate.visibility = View.GONE
        layoutChat.visibility = View.GONE
        layoutLocalViewContainer.visibility = View.GONE
        frameShowGuestWaiting.visibility = View.GONE
        layoutCommentsUpdatesRoot.visibility = View.GONE
        textTitle.visibility = View.GONE
        iconHolder.visibility = View.GONE
        messageHolder.visibility = View.GONE
        btnInviteFriends.visibility = View.GONE
        btnInviteFriendsAddition.visibility = View.GONE
        layoutWaitingGuest.visibility = View.GONE
        layoutInviteDesc.visibility = View.GONE
        btnStartFaceToFaceBroadcast.visibility = View.GONE
        btnConfirmStartFaceToFaceBroadcast.visibility = View.GONE
        btnStopFaceToFaceBroadcast.visibility = View.GONE
        btnCancelStopFaceToFaceBroadcast.visibility = View.GONE
        btnConfirmStopFaceToFaceBroadcast.visibility = View.GONE
        chronometerBroadcastLiveTime.visibility = View.GONE
        frameGoingToGoLive.visibility = View.GONE
        frameConfirmFaceToFaceBroadcast.visibility = View.GONE
        layoutParent.visibility = View.GONE

        layoutFinishBroadcastAlert.visibility = View.VISIBLE
        btnLearnMore.visibility = if (streamer) View.GONE else View.VISIBLE
        btnJoinBelivers.visibility = if (streamer) View.VISIBLE else View.GONE

        if (streamer) {
            btnJoinBelivers.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        val myIntent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/groups/examplecommunity/"))
                        startActivity(myIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                }
            })
        } else {
            btnLearnMore.setOnClickListener {
                try {
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://broadcaster.example"))
                    startActivity(myIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onUpdateChatPosition(position: Int) {
        messagesList.scrollToPosition(position)
    }

    /**
     * Counts new messages only while the chat is collapsed; with the chat open they are visible
     * anyway. The presenter keeps the running total, and the badge shows only a positive total.
     */
    override fun onNewChatMessages(count: Int) {
        if (layoutBtnChat.visibility == View.VISIBLE) {
            val messagesNum = broadcastPresenter.incNewMessagesCounter(count)

            if (messagesNum > 0) {
                layout_text_chat_badge.visibility = View.VISIBLE
                text_chat_badge.text = messagesNum.toString()
            }
        }
    }

    /**
     * Unlike leaveBroadcast, this only finishes, so the user goes back to whatever screen lies
     * beneath instead of a new home screen.
     */
    override fun quitByHost() {
        Toast.makeText(this, R.string.guest_removed_by_host_alert, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Opens a new home screen, then finishes this one.
     */
    private fun leaveBroadcast() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Passes each pinch scale factor to the presenter and moves the zoomer to the size the
     * presenter returns. Returning true marks the event as handled, so the detector measures the
     * next factor from this step.
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleSize = broadcastPresenter.changeScaleFactor(detector.scaleFactor)
            val videoZoomView = findViewById<VideoZoomView>(R.id.zoomer)
            videoZoomView?.setSelectedProgressValue(scaleSize)

            return true
        }
    }

    // Guests grid layout

    private fun removeRemoteView(holderView: FrameLayout, id: String, videoTrack: VideoTrack) {
            // Nothing happens when no renderer with this tag is in the holder.
            val remoteView = holderView.findViewWithTag<TextureViewRenderer>(id)
            if (remoteView != null) {
                videoTrack.removeRenderer(remoteView)
                removeTextureViewRenderer(holderView, remoteView)
            }
    }

    /**
     * All four holders first get zero spans, so hidden holders take no cells. The visible ones are
     * then placed on what appears to be a 12-by-10 area with a one-cell border. One guest fills
     * it: columns 1–12, rows 1–10. Two guests in portrait are stacked at columns 4–9 (rows 1–5 and
     * 6–10). In landscape they sit side by side at columns 1–6 and 7–12, rows 3–7.
     */
    private fun updateGuestsGrid(visibleViews: List<View>) {
        setGridCellProps(holderRemoteView1, 0, 0, 0, 0)
        setGridCellProps(holderRemoteView2, 0, 0, 0, 0)
        setGridCellProps(holderRemoteView3, 0, 0, 0, 0)
        setGridCellProps(holderRemoteView4, 0, 0, 0, 0)

        when (visibleViews.size) {
            1 -> {
                setGridCellProps(visibleViews[0], 1, 1, 12, 10)
            }
            2 -> {
                if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                    setGridCellProps(visibleViews[0], 4, 1, 6, 5)
                    setGridCellProps(visibleViews[1], 4, 6, 6, 5)
                } else {
                    setGridCellProps(visibleViews[0], 1, 3, 6, 5)
                    setGridCellProps(visibleViews[1], 7, 3, 6, 5)
                }
            }
            // In portrait, three guests fill a 2×2 layout down the left column first, leaving the
            // bottom-right cell empty. In landscape they form one row of 4×3 cells starting at
            // columns 1, 5 and 9.
            3 -> {
                if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                    setGridCellProps(visibleViews[0], 1, 1, 6, 5)
                    setGridCellProps(visibleViews[1], 1, 6, 6, 5)
                    setGridCellProps(visibleViews[2], 7, 1, 6, 5)
                } else {
                    setGridCellProps(visibleViews[0], 1, 3, 4, 3)
                    setGridCellProps(visibleViews[1], 5, 3, 4, 3)
                    setGridCellProps(visibleViews[2], 9, 3, 4, 3)
                }
            }
            4 -> {
                if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                    setGridCellProps(visibleViews[0], 1, 1, 6, 5)
                    setGridCellProps(visibleViews[1], 1, 6, 6, 5)
                    setGridCellProps(visibleViews[2], 7, 1, 6, 5)
                    setGridCellProps(visibleViews[3], 7, 6, 6, 5)
                } else {
                    // In landscape, when the comment or the update is showing, four guests shrink
                    // to a 2×2 block of 4×3 cells in columns 3–10 and rows 2–7. Otherwise they
                    // fill the whole area with 6×5 cells.
                    if (layoutComment.visibility == View.VISIBLE|| layoutUpdate.visibility == View.VISIBLE) {
                        setGridCellProps(visibleViews[0], 3, 2, 4, 3)
                        setGridCellProps(visibleViews[1], 7, 2, 4, 3)
                        setGridCellProps(visibleViews[2], 3, 5, 4, 3)
                        setGridCellProps(visibleViews[3], 7, 5, 4, 3)
                    } else {
                        setGridCellProps(visibleViews[0], 1, 1, 6, 5)
                        setGridCellProps(visibleViews[1], 7, 1, 6, 5)
                        setGridCellProps(visibleViews[2], 1, 6, 6, 5)
                        setGridCellProps(visibleViews[3], 7, 6, 6, 5)
                    }

                }
            }
        }
    }

    /**
     * Creates a renderer that fills its holder and is tagged with the connection id, so later
     * lookups in setMirrorRemoteView, removeRemoteView and updateGuestFrameView can find it. It is
     * initialised with a track-bound events object and a drawer, aspect-fill scaling and no
     * mirror, and is attached only when the holder is non-null.
     */
    private fun addTextureViewRenderer(holder: FrameLayout?, tag: String, videoTrack: VideoTrack): TextureViewRenderer {
        val textureViewRenderer = TextureViewRenderer(this)
        textureViewRenderer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)

        textureViewRenderer.tag = tag

        textureViewRenderer.init(null,
                BroadcastActivityTextureViewRendererEvents(videoTrack, textureViewRenderer),
                LocalVideoDrawer(0.945f, 0.54f, 0.13f))

        textureViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        textureViewRenderer.setMirror(false)
        textureViewRenderer.setDrawBorder(false)
        holder?.addView(textureViewRenderer)

        return textureViewRenderer
    }

    /**
     * Releases the renderer before removing it from the view tree.
     */
    private fun removeTextureViewRenderer(holder: FrameLayout?, view: TextureViewRenderer) {
        view.release()
        holder?.removeView(view)
    }

    // Layout setup

    private fun applyOrientationState(orientation: Int) {
        // Any orientation other than portrait gets the landscape layout. In landscape, the local
        // preview is a 168×96 dp tile at the bottom end, guest frames fill the screen, and chat,
        // comment and update are pulled in 250 dp from the right. In portrait, the preview is a
        // 116×171 dp tile centred 80 dp above the bottom, and guest frames get a 254 dp strip 75
        // dp from the top.
        if (Configuration.ORIENTATION_PORTRAIT != orientation) {
            // Set localViewContainer size
            val localViewContainerParams = FrameLayout.LayoutParams(
                    PixelUtil.dp2px(this, 168),
                    PixelUtil.dp2px(this, 96)
            )
            localViewContainerParams.setMargins(0, 0, PixelUtil.dp2px(this, 116),
                    PixelUtil.dp2px(this, 16))
            localViewContainerParams.gravity = Gravity.END or Gravity.BOTTOM
            layoutLocalViewContainer.layoutParams = localViewContainerParams

            // Set layoutGuestFrames params
            val layoutGuestFramesParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutGuestFramesParams.setMargins(0, 0, 0,
                    0)

            layoutGuestFrames.layoutParams = layoutGuestFramesParams

            // Set show guest wait params
            val frameShowStateWaitParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            frameShowStateWaitParams.gravity = Gravity.CENTER

            frameShowGuestWaiting.layoutParams = frameShowStateWaitParams

            // Set show guest wait text params
            val textShowStateWaitDescParams = FrameLayout.LayoutParams(
                    PixelUtil.dp2px(this, 380), FrameLayout.LayoutParams.WRAP_CONTENT
            )
            textShowStateWaitDescParams.setMargins(0, 0, 0, 0)
            textShowStateWaitDescParams.gravity = Gravity.CENTER
            textShowStateWaitDesc.layoutParams = textShowStateWaitDescParams

            // Set live status params
            val layoutUserStatusGroupParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutUserStatusGroupParams.gravity = Gravity.BOTTOM or Gravity.CENTER
            layoutUserStatusGroupParams.setMargins(0, 0, PixelUtil.dp2px(this, 90),
                    PixelUtil.dp2px(this, 17))
            layoutUserStatusGroup.layoutParams = layoutUserStatusGroupParams

            // Set messageHolder parameters
            val messageHolderParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )

            messageHolderParams.setMargins(PixelUtil.dp2px(this, 60), PixelUtil.dp2px(this, 100),
                    PixelUtil.dp2px(this, 60), 0)

            messageHolder.layoutParams = messageHolderParams

            // Override comment space
            layoutCommentsUpdatesSpace.visibility = View.VISIBLE
            val layoutCommentUpdateParams = LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutCommentUpdateParams.setMargins(0, 0, 0, PixelUtil.dp2px(this, 70))
            layoutCommentUpdate.layoutParams = layoutCommentUpdateParams

            // Override comment item
            val textCommentNameLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, PixelUtil.dp2px(this, 20)
            )

            textCommentName.layoutParams = textCommentNameLayoutParams
            textCommentName.maxWidth = PixelUtil.dp2px(this, 200)

            val layoutCommentNameContainerParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, PixelUtil.dp2px(this, 20)
            )

            layoutCommentNameContainerParams.setMargins(0, PixelUtil.dp2px(this, 10), 0, 0)

            layoutCommentNameContainer.layoutParams = layoutCommentNameContainerParams

            val layoutCommentBodyContainerParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            layoutCommentBodyContainerParams.setMargins(0, 0, PixelUtil.dp2px(this, 250), 0)
            layoutCommentBodyContainerParams.below(layoutCommentNameContainer)

            layoutCommentBodyContainer.layoutParams = layoutCommentBodyContainerParams

            // Override update item
            val updateLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            updateLayoutParams.setMargins(0, 0, PixelUtil.dp2px(this, 250), 0)
            layoutUpdate.layoutParams = updateLayoutParams

            // Override messages list
            val messagesListParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            messagesListParams.setMargins(0, 10, PixelUtil.dp2px(this, 250), 0)
            layoutChat.layoutParams = messagesListParams
        } else {
            // Set localViewContainer size
            val localViewContainerParams = FrameLayout.LayoutParams(
                    PixelUtil.dp2px(this, 116),
                    PixelUtil.dp2px(this, 171)
            )
            localViewContainerParams.setMargins(0, 0, 0, PixelUtil.dp2px(this, 80))
            localViewContainerParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            layoutLocalViewContainer.layoutParams = localViewContainerParams

            // Set layoutGuestFrames params
            val layoutGuestFramesParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(this, 254)
            )
            layoutGuestFramesParams.setMargins(0, PixelUtil.dp2px(this, 75), 0,
                    0)

            layoutGuestFrames.layoutParams = layoutGuestFramesParams

            // Set show guest wait params
            val frameShowStateWaitParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            frameShowStateWaitParams.gravity = Gravity.BOTTOM
            frameShowGuestWaiting.layoutParams = frameShowStateWaitParams

            // Set show guest wait text params
            val textShowStateWaitDescParams = FrameLayout.LayoutParams(
                    PixelUtil.dp2px(this, 280), FrameLayout.LayoutParams.WRAP_CONTENT
            )
            textShowStateWaitDescParams.setMargins(PixelUtil.dp2px(this, 10), 0, 0, 0)
            textShowStateWaitDescParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            textShowStateWaitDesc.layoutParams = textShowStateWaitDescParams

            // Set live status params
            val layoutUserStatusGroupParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutUserStatusGroupParams.gravity = Gravity.BOTTOM or Gravity.CENTER
            layoutUserStatusGroupParams.setMargins(0, 0, PixelUtil.dp2px(this, 16),
                    PixelUtil.dp2px(this, 17))
            layoutUserStatusGroup.layoutParams = layoutUserStatusGroupParams

            // Set messageHolder parameters
            val messageHolderParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )

            messageHolderParams.setMargins(PixelUtil.dp2px(this, 40), PixelUtil.dp2px(this, 100),
                    PixelUtil.dp2px(this, 40), 0)

            messageHolder.layoutParams = messageHolderParams

            // Override comment space
            layoutCommentsUpdatesSpace.visibility = View.GONE
            val layoutCommentUpdateParams = LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutCommentUpdateParams.setMargins(0, 0, 0, PixelUtil.dp2px(this, 170))
            layoutCommentUpdate.layoutParams = layoutCommentUpdateParams

            // Override comment item
            val textCommentNameLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, PixelUtil.dp2px(this, 20)
            )

            textCommentName.layoutParams = textCommentNameLayoutParams
            textCommentName.maxWidth = PixelUtil.dp2px(this, 160)

            val layoutCommentNameContainerParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, PixelUtil.dp2px(this, 20)
            )

            layoutCommentNameContainerParams.setMargins(0, PixelUtil.dp2px(this, 10), 0, 0)

            layoutCommentNameContainer.layoutParams = layoutCommentNameContainerParams

            val layoutCommentBodyContainerParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            layoutCommentBodyContainerParams.setMargins(0, 0, PixelUtil.dp2px(this, 8), 0)
            layoutCommentBodyContainerParams.below(layoutCommentNameContainer)

            layoutCommentBodyContainer.layoutParams = layoutCommentBodyContainerParams

            // Override update item
            val updateLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            updateLayoutParams.setMargins(0, 0, PixelUtil.dp2px(this, 14), 0)
            layoutUpdate.layoutParams = updateLayoutParams

            // Override messages list
            val messagesListParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            messagesListParams.setMargins(0, 10, PixelUtil.dp2px(this, 80), 0)
            layoutChat.layoutParams = messagesListParams
        }

        // Grid placement depends on orientation, so it runs again after every layout switch.
        updateGuestsGrid()
    }


    /**
     * Only face and show guests show and initialise the local preview. The first rendered frame
     * triggers the presenter's zoomer setup, and the preview starts mirrored. All other user types
     * leave the flag unset, so the check repeats on every onStart and does nothing.
     */
    private fun initVideoViews() {
        if (!initializedSurfaceView) {
            when (broadcastPresenter.userType) {
                UserType.FACE_GUEST, UserType.SHOW_GUEST -> {
                    initializedSurfaceView = true

                    layoutLocalViewContainer.visibility = View.VISIBLE
                    localView.visibility = View.VISIBLE

                    localView.init(object : RendererCommon.RendererEvents {
                        override fun onFirstFrameRendered() {
                            Timber.d("Local render: onFirstFrameRendered")
                            broadcastPresenter.initZoomer()
                        }

                        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                            // ignore
                        }
                    }, null, LocalVideoDrawer(0.945f, 0.945f, 0.945f))


                    localView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    localView.setMirror(true)
                    localView.setDrawBorder(false)

                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Intent extra keys shared by createIntent and provideBroadcastPresenter; they must match
         * on both sides.
         */
        private const val PARAM_STUDIO_ID = "studio_id"
        private const val PARAM_BROADCAST_ID = "broadcast_id"
        private const val PARAM_BROADCAST_NAME = "broadcast_name"
        private const val PARAM_BROADCAST_USER_ID = "broadcast_user_id"
        private const val PARAM_BROADCAST_SECRET = "broadcast_secret"
        private const val PARAM_BROADCAST_STREAMER = "broadcast_streamer"
        private const val PARAM_BROADCAST_USER_TYPE = "broadcast_user_type"
        private const val PARAM_BROADCAST_DATA = "broadcast_data"

        private const val ICON_NAME_THUMBS_UP = "thumbs-up"
        private const val ICON_NAME_HEART = "heart"
        private const val ICON_NAME_MAGNIFIER_PLUS: String = "zoom-in"
        private const val ICON_NAME_MAGNIFIE_MINUS: String = "zoom-out"
        private const val ICON_NAME_CUP: String = "star-empty"

        private const val ICON_NAME_ARROW_TOP: String = "arrow-up"
        private const val ICON_NAME_ARROW_RIGHT: String = "arrow-right"
        private const val ICON_NAME_ARROW_BOTTOM: String = "arrow-down"
        private const val ICON_NAME_ARROW_LEFT: String = "arrow-left"

        private val TAG = BroadcastActivity::class.java.canonicalName

        /**
         * Readable from anywhere, but it can only be changed inside this class.
         */
        var BROADCAST_REQUEST_CODE = 10
            private set

        /**
         * Builds the launch intent. Through this method, GuestMode.FACE maps to FACE_GUEST,
         * GuestMode.SHOW maps to SHOW_GUEST, and any other mode throws InvalidParameterException.
         * A null streamer is stored as a null extra, which provideBroadcastPresenter reads back as
         * false.
         */
        fun createIntent(context: Context,
                         studioId: Int,
                         broadcastId: Int,
                         name: String?,
                         userId: String?,
                         secret: String?,
                         streamer: Boolean?,
                         guestMode: GuestMode,
                         broadcastModel: BroadcastModel?): Intent {
            val intent = Intent(context, BroadcastActivity::class.java)

            intent.putExtra(PARAM_STUDIO_ID, studioId)
            intent.putExtra(PARAM_BROADCAST_ID, broadcastId)
            intent.putExtra(PARAM_BROADCAST_NAME, name)
            intent.putExtra(PARAM_BROADCAST_USER_ID, userId)
            intent.putExtra(PARAM_BROADCAST_SECRET, secret)
            intent.putExtra(PARAM_BROADCAST_STREAMER, streamer)

            when {
                guestMode === GuestMode.FACE -> intent.putExtra(PARAM_BROADCAST_USER_TYPE, UserType.FACE_GUEST)
                guestMode === GuestMode.SHOW -> intent.putExtra(PARAM_BROADCAST_USER_TYPE, UserType.SHOW_GUEST)
                else -> throw InvalidParameterException()
            }

            // The model is put only when present; provideBroadcastPresenter reads it only then.
            if (broadcastModel != null) {
                intent.putExtra(PARAM_BROADCAST_DATA, Parcels.wrap<BroadcastModel>(broadcastModel))
            }

            return intent
        }
    }
}
