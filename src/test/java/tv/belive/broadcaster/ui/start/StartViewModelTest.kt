/*
 * Checks how StartViewModel.extractReferringParams reads a Branch link's params into StartState:
 * the studio flag, the link id and the guest mode. Each test passes one param, its key and a
 * separator. It then waits for clickedBranchLink to turn true before reading the whole state.
 */
package tv.belive.broadcaster.ui.start

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.withState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.awaitTrue
import tv.belive.broadcaster.ui.home.GuestMode

/** What StartViewModel takes from a Branch link's params. */
@RunWith(AppTestRunner::class)
class StartViewModelTest {
    /**
     * Only created, not started, which is enough to give the view model an activity context.
     */
    private val activity = Robolectric.buildActivity(StartActivity::class.java).create().get()
    private val viewModel = MvRxViewModelProvider.get(StartViewModel::class.java, StartState::class.java,
            ActivityViewModelContext(activity, null), StartViewModel::class.java.name)

    @Test
    fun aStudioPathGivesTheStudioIdAndFaceBeforeShow() {
        // Split at "/": both modes appear in the path, and FACE wins even though show_guest comes
        // first; the trailing 42 becomes linkId.
        viewModel.extractReferringParams(JSONObject().put("\$deeplink_path", "studio/show_guest/face_guest/42"), "\$deeplink_path", "/")

        val state = stateAfterExtraction()
        assertEquals(listOf(true, true, 42, GuestMode.FACE), listOf(state.clickedBranchLink, state.studio, state.linkId, state.guestMode))
    }

    @Test
    fun aLinkWithoutStudioOrModeIsAChannelShowLink() {
        // Split at "=", so id=7 yields 7; with no studio segment and no guest mode given, studio
        // is false and the mode is SHOW.
        viewModel.extractReferringParams(JSONObject().put("~referring_link", "https://links.streamhost.example/channel?id=7"), "~referring_link", "=")

        val state = stateAfterExtraction()
        assertEquals(listOf(true, false, 7, GuestMode.SHOW), listOf(state.clickedBranchLink, state.studio, state.linkId, state.guestMode))
    }

    /** MvRx applies state changes in the background. */
    private fun stateAfterExtraction(): StartState {
        // clickedBranchLink is the last sign of extraction; reading the state before it turns true
        // could give the initial StartState.
        awaitTrue("the link's params in the state") { withState(viewModel) { it.clickedBranchLink } }
        return withState(viewModel) { it }
    }
}
