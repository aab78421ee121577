/*
 * Decides where the app goes at start, to login, home or a broadcast, from a cached Facebook
 * token, the user the API returns and any Branch link values. Token changes are copied into state.
 * Once the activity reports launch, settings are fetched and the token is handled: an empty token
 * goes to login, and any other token calls me(). The results of me() and of posting a token both
 * feed the userState subject, whose subscriber in init does the routing. Call
 * extractReferringParams before the user arrives, or the Branch flag is still false when routing
 * happens.
 */
package tv.belive.broadcaster.ui.start

import android.app.Activity
import android.content.SharedPreferences
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.karumi.dexter.MultiplePermissionsReport
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Named
import javax.inject.Provider
import org.json.JSONObject
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.api.BeliveApiServiceV1
import tv.belive.broadcaster.api.BeliveAuthService
import tv.belive.broadcaster.facebook.FacebookManager
import tv.belive.broadcaster.models.v1.UserScopeModel
import tv.belive.broadcaster.mvvm.mvrx.MvRxViewModel
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.Logger
import tv.belive.broadcaster.util.PermissionsManager

/**
 * The assisted arguments come from the companion factory through the host activity; the rest are
 * injected.
 */
class StartViewModel @AssistedInject constructor(
        @Assisted initialState: StartState,
        @Assisted private val activity: Activity,
        @Assisted private val appNavigatorProvider: Provider<AppNavigator>,
        schedulers: AppRxSchedulers,
        disposables: CompositeDisposable,
        facebookManager: FacebookManager,
        private val permissionsManager: PermissionsManager,
        private val apiServiceV1: BeliveApiServiceV1,
        private val authService: BeliveAuthService,
        private val logger: Logger,
        @Named("app") private val appPrefs: SharedPreferences
) : MvRxViewModel<StartState>(initialState) {
    @AssistedInject.Factory
    interface Factory {
        fun create(
                initialState: StartState,
                activity: Activity,
                appNavigatorProvider: Provider<AppNavigator>
        ): StartViewModel
    }

    /** Actual user state, fetched from API at the end of app start. */
    private val userState: BehaviorSubject<UserScopeModel> = BehaviorSubject.create()

    /** Start logic subscriptions. */
    init {
        // distinctUntilChanged drops repeats of the same token. Before launch a new token is only
        // stored, because onActivityLaunched handles it after settings load. Whenever the Async
        // has no value, including while loading or on failure, the stored token becomes the empty
        // string.
        disposables += facebookManager.token
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .distinctUntilChanged()
                .doOnNext { token ->
                    withState { state ->
                        if (state.launched) {
                            handleFacebookToken(token)
                        }
                    }
                }
                .execute { copy(facebookToken = it() ?: "") }

        // This is the single subscriber that turns a fetched user into navigation.
        disposables += userState
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .subscribe({ model ->
                    setState { copy(user = model?.user) }
                    // MvRx runs withState after the pending setState, so state.user here already
                    // reflects the model.
                    withState { state ->
                        if (state.user != null) {
                            // A user with a clicked Branch link goes to the broadcast flow, and a
                            // user without one goes home.
                            if (state.clickedBranchLink) {
                                startBroadcast()
                            } else {
                                appNavigatorProvider.get().startHome()
                            }
                        } else if (state.facebookToken.isNotEmpty()) {
                            // With no user but a cached token, the token is posted again. The
                            // response comes back through this same subscriber, with the token
                            // cleared, so a second answer without a user goes to login.
                            setState { copy(facebookToken = "") }
                            // The state snapshot was taken before the clear, so it still holds the
                            // old token.
                            sendToken(state.facebookToken, "Sidebar Login")
                        } else {
                            appNavigatorProvider.get().startLogin()
                        }
                    }
                }, { e ->
                    logger.e(e)
                    // Once onError is called the subject is terminated, so any error from me() or
                    // the token post ends here at home, not at login.
                    appNavigatorProvider.get().startHome()
                })
    }

    /** Branch referring params extractor. Stores found values to the state. */
    @Throws(Exception::class)
    fun extractReferringParams(
            referringParams: JSONObject,
            referringLinkKey: String,
            delimiter: String
    ) {
        // getString throws if the key is absent and toInt throws on a non-numeric tail, which is
        // why the method declares Exception.
        val referringLink = referringParams.getString(referringLinkKey)
        // For "abc/studio/42" with delimiter "/", the text after the last "/" is "42", giving 42.
        // Without the delimiter, lastIndexOf gives -1, so the whole link is parsed.
        val referringParsedId = referringLink.substring(referringLink.lastIndexOf(delimiter) + 1).toInt()
        setState {
            // studio is true when the key itself is "studio", and otherwise only when the link
            // text contains "studio".
            copy(
                    clickedBranchLink = true,
                    studio = if (referringLinkKey == "studio") true else referringLink.contains("studio"),
                    linkId = referringParsedId,
                    guestMode = when {
                        // Only "face_guest" selects FACE; every other link, including one with
                        // "show_guest", gets SHOW.
                        referringLink.contains("face_guest") -> GuestMode.FACE
                        referringLink.contains("show_guest") -> GuestMode.SHOW
                        else -> GuestMode.SHOW
                    }
            )
        }
    }

    /** Callback for activity launched/created activity which is starting request. */
    fun onActivityLaunched() {
        // After this flag is set, token emissions in init are handled directly instead of waiting.
        setState {
            copy(launched = true)
        }
        // The token is handled on both success and failure, so a failed settings request does not
        // stall start.
        disposables += apiServiceV1.settings().firstOrError().subscribe({ settings ->
            setState { copy(settings = settings) }
            withState { state ->
                handleFacebookToken(state.facebookToken)
            }
        }, { e ->
            logger.e(e)
            withState { state ->
                handleFacebookToken(state.facebookToken)
            }
        })
    }

    /**
     * Callback for login response OK code: it may be a regular signIn() call or
     * sidebar signIn() call.
     */
    fun onLoginResponseCode(token: String) {
        // This does nothing while no user is known. The token is only posted when a Branch link
        // was clicked, and its answer again passes through userState.
        withState { state ->
            if (state.user != null) {
                if (state.clickedBranchLink) {
                    sendToken(token, "Sidebar Login")
                } else {
                    appNavigatorProvider.get().startHome()
                }
            }
        }
    }

    /** Handles cached Facebook token. */
    private fun handleFacebookToken(token: String) {
        // Did we found a token?
        if (token.isEmpty()) {
            // No, go to Login screen.
            appNavigatorProvider.get().startLogin()
        } else {
            // Yes, restore last submitted User.
            fetchCookie()
        }
    }

    /** Request the cookie by last submitted token. */
    private fun fetchCookie() {
        // This restores the user from the session. Success and failure both flow to the userState
        // subscriber.
        disposables += apiServiceV1.me()
                .firstOrError()
                .subscribe({ user ->
                    userState.onNext(user)
                }, { e ->
                    // Pass error to the user state subscriber.
                    userState.onError(e)
                })
    }

    /** Send a new token to the backend. */
    private fun sendToken(token: String, origin: String) {
        // The user returned for this token is routed by the userState subscriber, the same as a
        // me() result.
        disposables += apiServiceV1.facebookAccessToken(
                accessToken = token,
                origin = origin
        )
                .firstOrError()
                .subscribe({ user ->
                    userState.onNext(user)
                }, { e ->
                    // Pass error to the user state subscriber.
                    userState.onError(e)
                })
    }

    /** Starts broadcast. */
    private fun startBroadcast() {
        withState { state ->
            if (state.studio) {
                // Studio links need authService.login to succeed before permissions are checked; a
                // login error goes home.
                disposables += authService.login()
                        .subscribe({
                            logger.d("Has been received a response")
                            permissionsManager.checkPermissions(activity, this::handlePermissionsReport)
                        }, { e ->
                            logger.e(e)
                            appNavigatorProvider.get().startHome()
                        })
            } else {
                // Non-studio links go straight to the permission check.
                permissionsManager.checkPermissions(activity, this::handlePermissionsReport)
            }
        }
    }

    /**
     * Receives the permission check's result and starts the broadcast only when every permission
     * is granted.
     */
    private fun handlePermissionsReport(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            withState { state ->
                val studioId = if (state.studio) state.linkId else 0
                val channelId = if (state.studio) 0 else state.linkId
                // "studioId" is stored even when it is 0, which overwrites any earlier studio.
                appPrefs.edit().putInt("studioId", studioId).apply()
                // User fields are passed as nullable values; a missing user yields nulls here.
                appNavigatorProvider.get().startBroadcast(
                        studioId = studioId,
                        broadcastId = channelId,
                        name = state.user?.name,
                        id = state.user?.id,
                        secret = state.user?.secret,
                        streamer = state.user?.streamer,
                        guestMode = state.guestMode
                )
            }
        } else {
            // Any denied permission sends the user home instead.
            appNavigatorProvider.get().startHome()
        }
    }

    companion object : MvRxViewModelFactory<StartViewModel, StartState> {
        override fun create(viewModelContext: ViewModelContext, state: StartState): StartViewModel? {
            // MvRx calls this factory. The cast requires the host to be StartActivity, whose
            // injected factory and navigator provider are used.
            val activity: StartActivity = viewModelContext.activity();
            return activity.startViewModelFactory.create(
                    initialState = state,
                    activity = activity,
                    appNavigatorProvider = activity.appNavigatorProvider
            )
        }
    }
}
