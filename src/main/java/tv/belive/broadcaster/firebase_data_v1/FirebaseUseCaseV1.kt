/*
 * Mirrors one broadcast's Firebase data into reactive state and a chat list. init signs in through
 * dbManager and, on success, listens to the broadcast's live flag, its headline and its latest 100
 * chat messages, pushing each reading into BehaviorSubjects that the observe methods expose.
 * messagesRef and chatAdapter are set only inside that success callback, so addPost and
 * attachAdapter must wait until observeAuth emits true, or the lateinit fields throw. cleanup
 * signs out through dbManager.
 */
package tv.belive.broadcaster.firebase_data_v1

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.firebase.client.AuthData
import com.firebase.client.Firebase
import com.firebase.client.FirebaseError
import com.firebase.client.ValueEventListener
import com.firebase.client.DataSnapshot

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.HashMap

import javax.inject.Inject

import tv.belive.broadcaster.R
import tv.belive.broadcaster.firebase_data_v1.models.Headline
import tv.belive.broadcaster.firebase_data_v1.models.Message
import tv.belive.broadcaster.firebase_data_v1.models.Update
import tv.belive.broadcaster.usecases.FirebaseUseCase
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.Logger
import tv.belive.broadcaster.data.models.CommentShowcase

class FirebaseUseCaseV1 @Inject constructor(private val dbManager: FirebaseDatabaseManagerV1,
                                            private val context: Context, private val logger: Logger, private val schedulers:AppRxSchedulers) : FirebaseUseCase {
    /**
     * Points at the broadcast's internal chat messages node once sign-in succeeds; addPost writes
     * new messages here.
     */
    private lateinit var messagesRef: Firebase

    // Number of updates seen in the last headline snapshot; the latest update is only shown when this grows.
    private var updatesSize = Integer.MAX_VALUE
    /**
     * Built in init over the same 100-message query that drives messagesDataChangeState.
     */
    private lateinit var chatAdapter: FirebaseRecyclerAdapter<Message, PostViewHolder>

    private var userId: String? = ""
    private var username: String? = ""

    /**
     * Each subject replays its latest value to new subscribers, so a screen that subscribes late
     * still gets the current state.
     */
    private val showLiveState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val updatesPresentState:BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val lastUpdateState:BehaviorSubject<String?> = BehaviorSubject.createDefault("")
    private val commentShowcasePresentState:BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Has no default, so subscribers get nothing until the first comment showcase arrives.
     */
    private val commentShowcaseState:BehaviorSubject<CommentShowcase?> = BehaviorSubject.create()
    private val viewersState:BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * Carries the chat adapter's item count, re-emitted whenever the message query changes.
     */
    private val messagesDataChangeState:BehaviorSubject<Int?> = BehaviorSubject.createDefault(0)
    private val authState:BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun getUserId(): String? {
        return userId
    }

    override fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun getUsername(): String? {
        return username
    }

    override fun setUsername(username: String?) {
        this.username = username
    }

    /**
     * subscribeOn only moves the subscription; values still arrive on whatever thread the Firebase
     * callback calls onNext from.
     */
    override fun observeShowLive(): Observable<Boolean> = showLiveState.subscribeOn(schedulers.io)

    override fun observeUpdatesPresent():Observable<Boolean> = updatesPresentState.subscribeOn(schedulers.io)

    override fun observeLastUpdate():Observable<String?> = lastUpdateState.subscribeOn(schedulers.io)

    override fun observeCommentShowcasePresent():Observable<Boolean> = commentShowcasePresentState.subscribeOn(schedulers.io)

    override fun observeCommentShowcase():Observable<CommentShowcase?> = commentShowcaseState.subscribeOn(schedulers.io)

    override fun observeViewers():Observable<Int> = viewersState.subscribeOn(schedulers.io)

    override fun observeMessagesDataChangeState():Observable<Int?> = messagesDataChangeState.subscribeOn(schedulers.io)

    override fun observeAuth():Observable<Boolean> = authState.subscribeOn(schedulers.io)

    override fun init(token: String, studioId: Int?, broadcastId: Int?) {
        dbManager.signIn(token, object : FirebaseDatabaseManagerV1.AuthListener {
            override fun onAuthSuccess(authData: AuthData) {
                // broadcastId must be non-null here; the !! throws inside the auth callback
                // otherwise.
                val dbRef = dbManager.getReference(broadcastId!!)

                // Shows whether we're showing video or still
                dbRef.child(FirebaseDatabaseManagerV1.ATTRIBUTES_PREFIX).child(FirebaseDatabaseManagerV1.IS_LIVE_PREFIX)
                        .addValueEventListener(object : ValueEventListener {
                            override fun onDataChange(dataSnapshot: DataSnapshot) {
                                val showLive = dataSnapshot.getValue(Boolean::class.java)

                                // A missing or non-boolean node yields null and leaves the
                                // previous live state in place.
                                if(showLive!=null) showLiveState.onNext(showLive)
                            }

                            override fun onCancelled(error: FirebaseError) {
                                logger.w(error.toException(),"Failed to read value.")
                            }
                        })

                dbRef.child(FirebaseDatabaseManagerV1.HEADLINE_PREFIX).addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val headline = dataSnapshot.getValue(Headline::class.java)
                        // Emits false both when the headline node is absent and when it has no
                        // updates.
                        updatesPresentState.onNext(headline?.updates!=null)

                        if (headline?.updates != null) {
                            val updates = headline.updates
                            val numUpdates = updates.size
                            // Because updatesSize starts at Integer.MAX_VALUE, the first snapshot
                            // only records the count. For example, a first snapshot with 3 updates
                            // sets updatesSize to 3, and a later one with 4 emits the newest text.
                            // A count that shrinks or stays the same emits nothing.
                            if (numUpdates > updatesSize) {
                                // Show the 'update' with the largest timestamp.
                                var latestUpdate: Update? = null

                                for (update in updates.values) {
                                    // The strict comparison means that on equal timestamps the
                                    // first update met in map iteration order wins.
                                    if (latestUpdate == null || update.timestamp > latestUpdate.timestamp) {
                                        latestUpdate = update
                                    }
                                }

                                // A null text is emitted as an empty string.
                                val msg = latestUpdate?.text ?: ""
                                lastUpdateState.onNext(msg)
                            }

                            updatesSize = numUpdates
                        } else {
                            // With no updates the baseline is 0, so the first one added is shown.
                            updatesSize = 0
                        }

                        // The presence flag is emitted on every snapshot, but the showcase itself
                        // only when present. After a removal, commentShowcaseState still holds the
                        // old showcase, so consumers should gate on this flag.
                        commentShowcasePresentState.onNext(headline?.comment_showcase!=null)

                        if(headline?.comment_showcase!=null) {
                            with(headline.comment_showcase) {
                                commentShowcaseState.onNext(CommentShowcase(this.name, this.text, this.image))
                            }
                        }

                        // Viewer count is only updated while the headline node exists.
                        if(headline!=null) viewersState.onNext(headline.viewers)
                    }

                    override fun onCancelled(error: FirebaseError) {
                        logger.w(error.toException(), "Failed to read value.")
                    }
                })

                messagesRef = dbRef.child(FirebaseDatabaseManagerV1.INTERNAL_CHAT_PREFIX).child(FirebaseDatabaseManagerV1.MESSAGES_PREFIX)
                // Set up FirebaseRecyclerAdapter with the Query
                val limit = 100
                // Only the newest 100 messages are loaded and kept in sync.
                val messagesQuery = messagesRef.limitToLast(limit)

                val listener = object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        messagesDataChangeState.onNext(chatAdapter.itemCount)
                    }

                    override fun onCancelled(firebaseError: FirebaseError) {
                        logger.w(firebaseError.toException(), "Failed to read value.")
                    }
                }
                // This listener and the adapter below observe the same query, so each change also
                // re-emits the adapter's count.
                messagesQuery.addValueEventListener(listener)

                chatAdapter = object : FirebaseRecyclerAdapter<Message, PostViewHolder>(Message::class.java,
                        R.layout.item_post, PostViewHolder::class.java, messagesQuery) {

                    override fun populateViewHolder(viewHolder: PostViewHolder, model: Message, position: Int) {
                        viewHolder.itemView.setOnClickListener {
                        }

                        // The last argument marks a message as the local user's own when its name
                        // matches the current username.
                        viewHolder.bindToPost(context, model, username == model.name)
                    }
                }
                // Show everything
                authState.onNext(true)
            }

            override fun onAuthFailed(firebaseError: FirebaseError) {
                // On failure the error is only logged; authState stays false and no listeners or
                // adapter are set up.
                logger.w(firebaseError.toException(),"Failed to read value.")
            }
        })
    }

    override fun cleanup() {
        // Sign-out is delegated to dbManager; the subjects keep their last values.
        dbManager.signOut()
    }

    override fun addPost(body: String, broadcaster: Boolean) {
        // Create new post at /messages and pass in the data
        val messageRef = messagesRef.push()
        val key = messageRef.key

        // The current username is stored as the author, so posts made before setUsername carry the
        // empty default.
        val post = Message(username, body, broadcaster)
        val postValues = post.toMap()

        val childUpdates = HashMap<String, Any>()
        childUpdates[key] = postValues

        // Writes the message map under messagesRef/key, which the 100-message query then delivers
        // to the adapter.
        messagesRef.updateChildren(childUpdates)
    }

    override fun attachAdapter(recyclerView: RecyclerView) {
        // Must run after authentication, since chatAdapter is only assigned in init's success
        // callback.
        recyclerView.adapter = chatAdapter
    }

    override fun enableAudio(streamId: String, enable: Boolean) {

    }
}
