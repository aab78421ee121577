/*
 * Runs the home screen: it watches the Facebook token from FacebookManager, stores it in
 * HomeState, and opens the login screen when the token is empty. On every resume it loads the
 * current user and broadcast list, picks the live broadcast for the saved studio and chooses a
 * navigation item. joinBroadcast either goes straight to the permission check, when user and
 * broadcast are already known, or first exchanges the Facebook token or opens login. Granted
 * permissions lead, possibly through a guestship request, to launching the broadcast screen. The
 * private studioId is set in onActivityResumed and read later by handlePermissionsReport and
 * startBroadcast.
 */
package tv.belive.broadcaster.ui.home

import android.app.Activity
import android.content.SharedPreferences
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.karumi.dexter.MultiplePermissionsReport
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Named
import javax.inject.Provider
import timber.log.Timber
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.api.BeliveApiServiceV1
import tv.belive.broadcaster.api.BeliveApiServiceV2
import tv.belive.broadcaster.api.BeliveAuthService
import tv.belive.broadcaster.facebook.FacebookManager
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.models.v1.UserModel
import tv.belive.broadcaster.mvvm.mvrx.MvRxViewModel
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.CookieHelper
import tv.belive.broadcaster.util.Logger
import tv.belive.broadcaster.util.PermissionsManager

class HomeViewModel @AssistedInject constructor(
    @Assisted initialState: HomeState,
    @Assisted private val activity: Activity,
    @Assisted private val appNavigatorProvider: Provider<AppNavigator>,
    schedulers: AppRxSchedulers,
    disposables: CompositeDisposable,
    facebookManager: FacebookManager,
    private val permissionsManager: PermissionsManager,
    private val apiServiceV1: BeliveApiServiceV1,
    private val apiServiceV2: BeliveApiServiceV2,
    private val authService: BeliveAuthService,
    private val logger: Logger,
    @Named("basic-auth-key") private val authKey: String,
    @Named("app") private val appPrefs: SharedPreferences,
    private val cookieHelper: CookieHelper
) : MvRxViewModel<HomeState>(initialState) {
    // region inner classes
    @AssistedInject.Factory
    interface Factory {
        /**
         * Takes the per-screen values at creation time; all other constructor arguments are
         * injected.
         */
        fun create(
            initialState: HomeState,
            activity: Activity,
            appNavigatorProvider: Provider<AppNavigator>
        ): HomeViewModel
    }

    companion object : MvRxViewModelFactory<HomeViewModel, HomeState> {

        override fun initialState(viewModelContext: ViewModelContext): HomeState? {
            return super.initialState(viewModelContext)
        }

        /**
         * The cast means this view model can only be created from a HomeActivity; any other
         * activity throws a ClassCastException.
         */
        override fun create(viewModelContext: ViewModelContext, state: HomeState): HomeViewModel? {
            val activity = viewModelContext.activity() as HomeActivity
            return activity.homeViewModelFactory.create(
                state,
                activity,
                activity.appNavigatorProvider
            )
        }
    }

    // endregion

    private var studioId = 0

    /**
     * distinctUntilChanged keeps a repeated token from reopening login, and execute writes an
     * empty string into state whenever the async value is absent, such as while loading or after a
     * failure.
     */
    init {
        // observe Facebook event
        disposables += facebookManager.token.subscribeOn(schedulers.io).observeOn(schedulers.main)
            .distinctUntilChanged().doOnNext { handleFacebookToken(it) }
            .execute { copy(facebookToken = it() ?: "") }
    }

    fun onActivityLaunched() {
    }

    fun onActivityResumed() {
        // A missing key gives 0, which handlePermissionsReport reads as no studio and so skips the
        // guestship request.
        studioId = appPrefs.getInt("studioId", 0)
        // combineLatest waits until both calls have emitted, and firstOrError takes only that
        // first pair, so each resume produces one state update.
        disposables += Observables.combineLatest(
            apiServiceV1.me(),
            apiServiceV1.broadcasts(false)
        )
            .firstOrError()
            .subscribe({ (me, broadcasts) ->
                val isStreamer = me.user?.streamer!!
                // For studioId 5 and broadcasts [live/studio 3, live/studio 5] the second is
                // picked; with no live match it is null and the item becomes NO_STREAMS or
                // NO_STREAMS_LOGGED.
                val broadcast = broadcasts.firstOrNull { it.live && it.studioId == studioId }
                setState {
                    copy(
                        homeNavigationItem = getNavigationItem(
                            broadcast != null,
                            isStreamer
                        ), userV1 = me.user,
                        broadcastV1 = broadcast
                    )
                }
            }, logger::e)
    }

    fun joinBroadcast(title: String?) {
        withState {
            // With both already loaded, no token exchange is needed and the permission check
            // starts at once.
            if (it.userV1 != null && it.broadcastV1 != null) {
                permissionsManager.checkPermissions(activity, ::handlePermissionsReport)
                return@withState
            }

            // The title travels on as the origin of the token request or as the argument of the
            // login screen.
            if (it.facebookToken.isNotEmpty()) {
                sendToken(it.facebookToken, title)
            } else {
                appNavigatorProvider.get().startLogin(title)
            }
        }
    }

    /**
     * Revokes the app's Facebook permissions with a DELETE on /me/permissions, then clears the
     * local session and state.
     */
    fun onFacebookLogout() {
        val request = GraphRequest.newGraphPathRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions"
        ) { response ->
            response?.let {
                // An error response is only logged; the local logout below still runs as long as a
                // response object exists.
                if (response.error != null) {
                    Timber.e(response.error.toString())
                }
                LoginManager.getInstance().logOut()
                AccessToken.setCurrentAccessToken(null)
                setState { copy(userV1 = null, facebookToken = "") }
            }
        }

        request.httpMethod = HttpMethod.DELETE
        request.executeAsync()
    }

    fun sendToken(token: String, origin: String?) {
        disposables += apiServiceV1.facebookAccessToken(accessToken = token, origin = origin).firstOrError()
            .subscribe({ userModel ->
                setState { copy(userV1 = userModel?.user) }
                // MvRx runs withState after pending setState calls, so this block sees the user
                // that was just stored.
                withState {
                    if (it.userV1 != null) {
                        permissionsManager.checkPermissions(activity, ::handlePermissionsReport)
                    }
                }
            }, { logger.e(it) })
    }

    private fun handleFacebookToken(token: String) {
        // The initial empty token also lands here, so a user without a Facebook session is sent to
        // login.
        if (token.isEmpty()) {
            appNavigatorProvider.get().startLogin()
        }
    }

    private fun getNavigationItem(isBroadcast: Boolean, isStreamer: Boolean): HomeNavigationItem {
        // A live broadcast outranks the streamer flag: (true, false) gives IN_APP, (false, true)
        // gives NO_STREAMS_LOGGED.
        return if (isBroadcast) HomeNavigationItem.IN_APP
        else if (isStreamer) HomeNavigationItem.NO_STREAMS_LOGGED
        else HomeNavigationItem.NO_STREAMS
    }

    private fun handlePermissionsReport(report: MultiplePermissionsReport) {
        // When any permission is denied nothing happens, and the state is checked again because it
        // may have changed since the request.
        if (report.areAllPermissionsGranted()) {
            withState { state ->
                if (state.userV1 != null && state.broadcastV1 != null) {
                    // The user's streamer flag is passed on as the guest-stream flag.
                    val isGuestStream = state.userV1.streamer

                    // For a positive studioId the broadcast starts only after the guestship call
                    // succeeds; failures are just logged.
                    if (studioId > 0) {
                        if (cookieHelper.getAccessToken() != null) {
                            disposables += apiServiceV2.guestship(studioId.toString())
                                .subscribe({
                                    startBroadcast(
                                        state.userV1,
                                        state.broadcastV1,
                                        isGuestStream
                                    )
                                }, logger::e)
                        } else {
                            // Without an access cookie, login runs first and the guestship request
                            // is chained inside its success callback.
                            disposables += authService.login().subscribe({
                                disposables += apiServiceV2.guestship(studioId.toString())
                                    .subscribe({
                                        startBroadcast(state.userV1, state.broadcastV1, isGuestStream)
                                    }, logger::e)
                            }, {
                                logger.e(it)
                            })
                        }
                    } else {
                        startBroadcast(state.userV1, state.broadcastV1, isGuestStream)
                    }
                }
            }
        }
    }

    private fun startBroadcast(user: UserModel, broadcast: BroadcastModel, isGuestStream: Boolean?) {
        // Only "show" and "face_to_face" are mapped; a null or any other mode stays UNKNOWN.
        var mode = GuestMode.UNKNOWN
        broadcast.mode?.let {
            when (broadcast.mode) {
                "show" -> mode = GuestMode.SHOW
                "face_to_face" -> mode = GuestMode.FACE
            }
        }

        // studioId is read from the field at launch time, so it reflects the value from the most
        // recent resume.
        appNavigatorProvider.get().startBroadcastForResult(
            studioId = studioId,
            broadcastId = broadcast.broadcastId,
            name = user.name,
            id = user.id,
            secret = user.secret,
            streamer = isGuestStream,
            guestMode = mode,
            broadcastModel = broadcast
        )
    }
}
