/*
 * Hosts the home screen: a toolbar, a side drawer and one content container whose fragment follows
 * the navigation item held in HomeViewModel's state. onCreate builds the drawer and subscribes to
 * the view model, and invalidate reads the state and replaces the fragment only when the current
 * fragment's tag differs from the state's navigation item. Drawer clicks and back presses call the
 * same show methods directly. Each fragment's tag, set to a HomeNavigationItem name, marks what is
 * on screen. Login results from onActivityResult and join requests from InAppFragment go to the
 * view model, and the sticky log-out item is shown only while a Facebook access token exists.
 */
package tv.belive.broadcaster.ui.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import java.util.Objects
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.BaseMvRxViewActivity
import tv.belive.broadcaster.ui.login.LoginActivity

/**
 * Implements the listener interfaces of NoStreamsFragment and InAppFragment so those fragments can
 * call back into this activity.
 */
class HomeActivity : BaseMvRxViewActivity(),
        NoStreamsFragment.OnFragmentInteractionListener,
        InAppFragment.JoinBroadcastListener {

    @Inject
    lateinit var appNavigatorProvider: Provider<AppNavigator>
    @Inject
    lateinit var homeViewModelFactory: HomeViewModel.Factory

    private var textTitle: TextView? = null

    /**
     * Created lazily by the MvRx viewModel delegate on first access, so nothing touches it before
     * onCreate.
     */
    private val viewModel: HomeViewModel by viewModel()
    private var sidebarLogin = false
    private var drawer: Drawer? = null
    /**
     * Set in onCreate; every later !! on it depends on onCreate having run first.
     */
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        fragmentManager = supportFragmentManager

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        textTitle = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)

        /* create the drawer and remember the `Drawer` result object */
        drawer = DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggle(true)
                .withHeader(R.layout.nav_header_broadcasts)

                .withSavedInstance(savedInstanceState)
                // add the items we want to use with our Drawer
                .addDrawerItems(
                        // add the nav drawer item
                        SecondaryDrawerItem()
                                .withName(R.string.drawer_item_privacy_policy)
                                .withIdentifier(4),

                        DividerDrawerItem(),

                        SecondaryDrawerItem()
                                .withName(R.string.drawer_item_terms_of_service)
                                .withIdentifier(5),

                        DividerDrawerItem(),

                        PrimaryDrawerItem().withName(R.string.drawer_item_website)
                                .withIdentifier(6)
                                .withTextColor(Color.rgb(242, 138, 33))
                                .withSelectable(false),

                        DividerDrawerItem()
                )
                .addStickyDrawerItems(

                        PrimaryDrawerItem().withName(R.string.drawer_item_log_out)
                                .withIdentifier(7)
                                .withTextColor(Color.rgb(240, 91, 92))
                                .withSelectable(false)
                )
                .withOnDrawerListener(object : Drawer.OnDrawerListener {
                    // Runs on every open so the sticky log-out item reflects a login or logout
                    // that happened while the drawer was closed.
                    override fun onDrawerOpened(drawerView: View) {
                        prepareNavigationMenu()
                    }

                    override fun onDrawerClosed(drawerView: View) {

                    }

                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

                    }
                })
                .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                    // Dispatches on the identifier set with withIdentifier; items that are not
                    // Nameable, or whose identifier matches no branch, fall through with no
                    // action.
                    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*, RecyclerView.ViewHolder>?): Boolean {
                        if (drawerItem != null && drawerItem is Nameable<*>) {
                            when (drawerItem.identifier.toInt()) {
                                1 -> {
                                    (application as BeliveApplication).sendEventClick("sidebar_broadcasts")
                                    showPastStreams()
                                }
                                2 -> {
                                    (application as BeliveApplication).sendEventClick("sidebar_create_broadcast")
                                    showCreateBroadcast()
                                }
                                4 -> {
                                    (application as BeliveApplication).sendEventClick("sidebar_privacy")
                                    showPrivacy()
                                }
                                5 -> {
                                    (application as BeliveApplication).sendEventClick("sidebar_terms")
                                    showTerms()
                                }
                                // If no installed app can open the web link, the
                                // ActivityNotFoundException is caught and a toast is shown instead
                                // of crashing.
                                6 -> try {
                                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming-app.example"))
                                    startActivity(myIntent)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(this@HomeActivity, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show()
                                    e.printStackTrace()
                                }
                                // One item serves both ways: with a current token it logs out,
                                // otherwise it starts a Facebook login asking for the email and
                                // public_profile read permissions.
                                7 -> {
                                    (application as BeliveApplication).sendEventClick("sidebar_login")

                                    if (AccessToken.getCurrentAccessToken() != null) {
                                        // Leaves the create-broadcast screen before the view model
                                        // logs out, so that screen is not left showing after
                                        // logout.
                                        leaveCreateBroadcast()
                                        viewModel.onFacebookLogout()
                                    } else {
                                        LoginManager.getInstance()
                                                .logInWithReadPermissions(this@HomeActivity,
                                                        listOf("email", "public_profile"))
                                    }
                                }
                            }
                        }
                        // Returning false lets the drawer go on with its own default handling of
                        // the click.
                        return false
                    }
                })
                .build()
        // requireNonNull turns a null action bar into a NullPointerException that is caught below,
        // so a missing action bar only skips turning on the drawer indicator.
        try {
            Objects.requireNonNull(supportActionBar)!!.setDisplayHomeAsUpEnabled(false)
            val actionBarDrawerToggle = drawer!!.actionBarDrawerToggle
            actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // Sets the sticky footer's visibility once at start, before the drawer is ever opened.
        prepareNavigationMenu()

        // Every state emission only schedules a redraw; the fragment switch itself happens in
        // invalidate.
        viewModel.subscribe(this) {
            postInvalidate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //add the values which need to be saved from the drawer to the bundle
        @Suppress("NAME_SHADOWING") val outState = drawer!!.saveInstanceState(outState)
        // Drawer state is written into the bundle before the superclass saves, so
        // withSavedInstance in onCreate can restore it.
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from another activity, not just the first
        // launch.
        viewModel.onActivityLaunched()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model hears of each return to the foreground.
        viewModel.onActivityResumed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {

        // Back order: from create-broadcast it goes to past streams, else an open drawer is
        // closed, and only otherwise does the default back run.
        val fragment = fragmentManager!!.findFragmentById(R.id.main_screen_content)
        if (fragment != null && fragment.tag == HomeNavigationItem.CREATE_BROADCAST.toString()) {
            showPastStreams()
            return
        }
        drawer?.apply {
            if (isDrawerOpen) {
                closeDrawer()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.action_settings) {
            // action_settings is consumed with no further action.
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun onFragmentInteraction(uri: Uri) {

    }

    /**
     * Because the current tag is compared with the state's item, repeated emissions with the same
     * item keep the fragment. Example: state IN_APP while the tag is NO_STREAMS replaces the
     * fragment; a second IN_APP emission does nothing.
     */
    override fun invalidate() = withState(viewModel) { homeState: HomeState ->
        val fragment = fragmentManager!!.findFragmentById(R.id.main_screen_content)
        if (fragment == null || fragment.tag != homeState.homeNavigationItem.toString()) {
            when (homeState.homeNavigationItem) {
                HomeNavigationItem.NO_STREAMS -> showLobbyNoStreams()
                HomeNavigationItem.NO_STREAMS_LOGGED -> showLobbyNoStreamsLogged()
                HomeNavigationItem.IN_APP -> {
                    val broadcast = homeState.broadcastV1
                    // If IN_APP arrives with no broadcast, nothing is shown and the previous
                    // fragment stays.
                    if (broadcast != null)
                        showLobbyInApp(broadcast.broadcastId, broadcast.image, broadcast.showHostName, broadcast.title)
                }
                HomeNavigationItem.PAST_STREAMS -> showPastStreams()
                HomeNavigationItem.TERMS -> showTerms()
                HomeNavigationItem.PRIVACY -> showPrivacy()
                HomeNavigationItem.CREATE_BROADCAST -> showCreateBroadcast()
                // UNKNOWN only logs, leaving the current fragment in place.
                HomeNavigationItem.UNKNOWN -> Timber.d("Unknown Navigation Item")
            }
        }
    }

    private fun prepareNavigationMenu() {
        updateLoginButton()
    }

    private fun updateLoginButton() {
        // The sticky footer holds only the log-out item, so it is hidden whenever there is no
        // current token.
        drawer!!.stickyFooter.visibility = if (AccessToken.getCurrentAccessToken() != null) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than OK or CANCELED is ignored.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                // A successful result under this code is accepted with no action.
                BROADCAST_REQUEST_CODE -> {
                }
                LOGIN_REQUEST_CODE -> {
                    // data!! assumes a successful login always returns an Intent; a null one
                    // throws here. Missing extras come back as null and are passed on as they are.
                    val token = data!!.getStringExtra("token")
                    val broadcastTitle = data.getStringExtra("broadcast_title")
                    viewModel.sendToken(token, broadcastTitle)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                // Cancelling the login closes the home screen itself.
                finish()
            }
        }
    }

    override fun onJoinBroadcast(title: String?) {
        // The join request from InAppFragment is handed straight to the view model, which owns the
        // state change.
        viewModel.joinBroadcast(title)
    }

    private fun showCreateBroadcast() {
    }

    private fun leaveCreateBroadcast() {
        // Acts only when the create-broadcast fragment is current; any other screen stays as it
        // is.
        val fragment = fragmentManager!!.findFragmentById(R.id.main_screen_content)
        if (fragment != null && fragment.tag == HomeNavigationItem.CREATE_BROADCAST.toString()) {
            showPastStreams()
        }
    }

    private fun setToolbarTitle(id: Int) {
        // Safe-call skips the update if the title view was not found in onCreate.
        textTitle?.setText(id)
    }

    private fun showLobbyNoStreams() {
        // Popping from the first back-stack entry inclusively clears the whole stack, so the lobby
        // becomes the root and back then leaves the activity.
        fragmentManager!!.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager!!.beginTransaction()
                .replace(R.id.main_screen_content, NoStreamsFragment.newInstance(), HomeNavigationItem.NO_STREAMS.toString())
                .commit()

        setToolbarTitle(R.string.lobby_no_streams_title_name)
    }

    private fun showLobbyNoStreamsLogged() {
        // Same stack reset as the plain lobby, with the logged-in variant under its own tag.
        fragmentManager!!.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager!!.beginTransaction()
                .replace(R.id.main_screen_content, NoStreamsLoggedFragment.newInstance(), HomeNavigationItem.NO_STREAMS_LOGGED.toString())
                .commit()

        setToolbarTitle(R.string.lobby_no_streams_title_name)
    }

    private fun showPastStreams() {
    }

    private fun showTerms() {
        // Terms and privacy replace each other rather than stacking: if privacy is showing, its
        // entry is popped before terms is pushed, so back from either returns to the screen below
        // both.
        var fragment: Fragment? = fragmentManager!!.findFragmentById(R.id.main_screen_content)
        if (fragment != null) {
            if (fragment.tag == HomeNavigationItem.TERMS.toString())
                return
            else if (fragment.tag == HomeNavigationItem.PRIVACY.toString())
                fragmentManager!!.popBackStack()
        }
        // addToBackStack lets back return to the screen that was shown before terms.
        fragmentManager!!.beginTransaction()
                .replace(R.id.main_screen_content, TermsFragment.newInstance(), HomeNavigationItem.TERMS.toString())
                .addToBackStack(null)
                .commit()

        setToolbarTitle(R.string.terms_title_name)
    }

    private fun showPrivacy() {
        // Mirror of showTerms: a second request for privacy does nothing, and a showing terms
        // entry is popped first.
        var fragment: Fragment? = fragmentManager!!.findFragmentById(R.id.main_screen_content)
        if (fragment != null) {
            if (fragment.tag == HomeNavigationItem.PRIVACY.toString())
                return
            else if (fragment.tag == HomeNavigationItem.TERMS.toString())
                fragmentManager!!.popBackStack()
        }
        // addToBackStack lets back return to the screen that was shown before privacy.
        fragmentManager!!.beginTransaction()
                .replace(R.id.main_screen_content, PrivacyFragment.newInstance(), HomeNavigationItem.PRIVACY.toString())
                .addToBackStack(null)
                .commit()

        setToolbarTitle(R.string.privacy_title_name)
    }

    private fun showLobbyInApp(id: Int, image: String?, showHostName: String?, title: String?) {
        // Clears the back stack like the other lobby screens, so the in-app lobby becomes the
        // root.
        fragmentManager!!.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The broadcast's id, image, host name and title go to the fragment through its builder.
        fragmentManager!!.beginTransaction()
                .replace(R.id.main_screen_content,
                        InAppFragmentBuilder()
                                .broadcastId(id)
                                .image(image)
                                .showHostName(showHostName)
                                .title(title)
                                .build(), HomeNavigationItem.IN_APP.toString()
                )
                .commit()

        setToolbarTitle(R.string.lobby_title_name)
    }

    /**
     * Request codes that onActivityResult compares against incoming results.
     */
    companion object {
        /**
         * Request code for a broadcast screen; an OK result under it is accepted with no action.
         */
        const val BROADCAST_REQUEST_CODE = 10
        // The navigator starts login under LoginActivity's code.
        val LOGIN_REQUEST_CODE = LoginActivity.LOGIN_REQUEST_CODE
    }
}
