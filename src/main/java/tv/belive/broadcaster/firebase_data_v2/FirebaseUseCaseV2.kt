/*
 * Bridges the Firebase realtime database to RxJava for a studio and its active broadcast. Each
 * database listener decodes a snapshot into a model, a primitive or a map keyed by child key, and
 * pushes the result into a BehaviorSubject. Late subscribers therefore get the latest value, and
 * the observe methods expose those subjects. Calling init signs in, and success attaches every
 * studio-level listener. From then on, the combined active broadcast id and live flag decide which
 * broadcast node's listeners are attached, and the solo mode and streams map are combined to
 * republish each stream with a derived online flag. Chat posts and mute flags are written back
 * under the same studio node.
 */
package tv.belive.broadcaster.firebase_data_v2

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import tv.belive.broadcaster.data.models.CommentShowcase
import tv.belive.broadcaster.firebase_data_v2.models.Attributes
import tv.belive.broadcaster.firebase_data_v2.models.BroadcastComment
import tv.belive.broadcaster.firebase_data_v2.models.Comment
import tv.belive.broadcaster.firebase_data_v2.models.Controls
import tv.belive.broadcaster.firebase_data_v2.models.Participant
import tv.belive.broadcaster.firebase_data_v2.models.Reaction
import tv.belive.broadcaster.firebase_data_v2.models.SoloMode
import tv.belive.broadcaster.firebase_data_v2.models.Stream
import tv.belive.broadcaster.firebase_data_v2.models.StudioMessage
import tv.belive.broadcaster.firebase_data_v2.models.TitleCrawler
import tv.belive.broadcaster.R
import tv.belive.broadcaster.usecases.FirebaseUseCase
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.Logger

/**
 * The injected CompositeDisposable receives the two combined subscriptions made in init, so
 * disposing it stops the broadcast switching and the stream republishing.
 */
class FirebaseUseCaseV2 @Inject constructor(
    private val dbManager: FirebaseDatabaseManagerV2,
    val context: Context,
    private val logger: Logger,
    private val schedulers: AppRxSchedulers,
    private val disposables: CompositeDisposable
) : FirebaseUseCase {

    /**
     * Assigned in subscribeOnStudio, which runs only from the sign-in success callback; being
     * lateinit, any use by enableAudio before that throws UninitializedPropertyAccessException.
     */
    private lateinit var streamsRef: DatabaseReference
    /**
     * Also assigned in subscribeOnStudio; addPost depends on it, so posting before sign-in
     * succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var internalChatRef: DatabaseReference
    /**
     * Built in subscribeOnStudio over the same last-100 query that internalChatListener watches;
     * attachAdapter hands it to a RecyclerView and internalChatListener reads its itemCount.
     */
    private lateinit var chatAdapter: FirebaseRecyclerAdapter<StudioMessage, PostViewHolder>

    /**
     * Recomputed by the combine in init: true only when the active broadcast id is above zero and
     * the studio live flag is true.
     */
    private val showLiveState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Derived by titleCrawlerListener: true when either the title or the crawler is enabled with
     * non-empty text.
     */
    private val updatesPresentState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Holds the title text when a title is present, otherwise the crawler text, otherwise an empty
     * string.
     */
    private val lastUpdateState: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Mirrors the studio comment's active flag; anything other than exactly true publishes false.
     */
    private val commentShowcasePresentState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Created without a default, so subscribers get nothing until the first comment snapshot
     * decodes.
     */
    private val commentShowcaseState: BehaviorSubject<CommentShowcase> = BehaviorSubject.create()
    /**
     * Starts at 0 and is fed only after a broadcast is subscribed, so it reads 0 until then or
     * when the viewers node is missing.
     */
    private val viewersState: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * Carries the chat adapter's item count, not the snapshot contents.
     */
    private val messagesDataChangeState: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /**
     * Set to true on successful sign-in; nothing in this class sets it back to false.
     */
    private val authState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * No default, so the solo-mode combine in init emits nothing until the first full streams
     * snapshot arrives.
     */
    private val streamsDataChangeState: BehaviorSubject<Map<String, Stream?>> = BehaviorSubject.create()
    /**
     * The added, removed and moved subjects are fed by streamsChildStateListener; the changed
     * subject is fed by the solo-mode combine in init.
     */
    private val streamsChildAddedState: BehaviorSubject<Stream> = BehaviorSubject.create()
    private val streamsChildChangedState: BehaviorSubject<Stream> = BehaviorSubject.create()
    private val streamsChildRemovedState: BehaviorSubject<Stream> = BehaviorSubject.create()
    private val streamsChildMovedState: BehaviorSubject<Stream> = BehaviorSubject.create()

    /**
     * These four state subjects carry defaults, so observers see false, "", 0 and false before the
     * database answers.
     */
    private val stateLiveChangeState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val stateLivAtChangeState: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * The 0 default makes the combine in init emit at once, but with id 0 no broadcast listeners
     * are attached.
     */
    private val activeBroadcastIdChangeState: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val streamProcessingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Full participants map republished on every change; the four subjects below carry
     * single-child events from the same node.
     */
    private val participantsDataChangeState: BehaviorSubject<Map<String, Participant?>> = BehaviorSubject.create()
    private val participantsChildAddedState: BehaviorSubject<Participant> = BehaviorSubject.create()
    private val participantsChildChangedState: BehaviorSubject<Participant> = BehaviorSubject.create()
    private val participantsChildRemovedState: BehaviorSubject<Participant> = BehaviorSubject.create()
    private val participantsChildMovedState: BehaviorSubject<Participant> = BehaviorSubject.create()

    /**
     * Studio feature subjects have no default and emit only once their node decodes to a non-null
     * model, except solo mode, which always emits.
     */
    private val titleCrawlerChangeState: BehaviorSubject<TitleCrawler> = BehaviorSubject.create()
    private val controlsChangeState: BehaviorSubject<Controls> = BehaviorSubject.create()
    private val commentChangeState: BehaviorSubject<Comment> = BehaviorSubject.create()
    private val soloModeChangeState: BehaviorSubject<SoloMode> = BehaviorSubject.create()

    /**
     * Broadcast-level subjects, fed only after subscribeOnBroadcast attaches their listeners;
     * after a broadcast switch they still hold the old broadcast's last value until the new one
     * reports.
     */
    private val attributesChangeState: BehaviorSubject<Attributes> = BehaviorSubject.create()
    private val commentsDataChangeState: BehaviorSubject<Map<String, BroadcastComment?>> = BehaviorSubject.create()
    private val reactionsDataChangeState: BehaviorSubject<Map<String, Reaction?>> = BehaviorSubject.create()

    /**
     * Id whose broadcast listeners are currently attached; the init combine uses it to detach them
     * before attaching listeners for the next id.
     */
    private var activeBroadcastId: Int? = null



    /**
     * Missing or undecodable controls are dropped, so observers keep the previous Controls value.
     */
    private val controlsListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.run {
                getValue(Controls::class.java)?.let {
                    controlsChangeState.onNext(it)
                }
            }
        }

        // Every listener's onCancelled only logs a warning; the matching subject keeps its last
        // value and no re-subscription happens here.
        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Ignores the snapshot and publishes chatAdapter.itemCount instead, so it relies on
     * chatAdapter being assigned by the time a change arrives.
     */
    private val internalChatListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            messagesDataChangeState.onNext(chatAdapter.itemCount)
        }

        override fun onCancelled(error: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", error.toException())
        }
    }

    /**
     * Publishes the raw TitleCrawler first, then derives the presence flag and the last-update
     * text from it.
     */
    private val titleCrawlerListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.let { snap ->
                snap.getValue(TitleCrawler::class.java)?.let { titleCrawler ->
                    titleCrawlerChangeState.onNext(titleCrawler)

                    // Requires isCrawlerEnabled, crawlerText, isTitleEnabled and titleText to be
                    // non-null; a missing field throws NullPointerException at !! after the raw
                    // model was already published.
                    val isCrawlerPresent = (titleCrawler.isCrawlerEnabled!! && titleCrawler.crawlerText!!.isNotEmpty())
                    val isTitlePresent = (titleCrawler.isTitleEnabled!! && titleCrawler.titleText!!.isNotEmpty())

                    val isUpdatesPresent = isCrawlerPresent || isTitlePresent
                    updatesPresentState.onNext(isUpdatesPresent)
                    // The title wins over the crawler. With the title enabled as "Live now" and
                    // the crawler enabled as "Breaking", "Live now" is published. With the title
                    // disabled, "Breaking" is published. When both are disabled or empty, "" is
                    // published.
                    if (isUpdatesPresent) {
                        if (isTitlePresent) {
                            lastUpdateState.onNext(titleCrawler.titleText as String)
                        } else {
                            lastUpdateState.onNext(titleCrawler.crawlerText as String)
                        }
                    } else {
                        lastUpdateState.onNext("")
                    }
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A decoded comment drives three subjects: the raw comment, whether the showcase is active,
     * and the showcase content.
     */
    private val commentListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.run {
                getValue(Comment::class.java)?.let { comment ->
                    commentChangeState.onNext(comment)
                    // The studio's comment is the broadcast's comment showcase
                    commentShowcasePresentState.onNext(comment.active == true)
                    // The showcase content is published even when the comment is inactive, so
                    // consumers must check the present flag.
                    commentShowcaseState.onNext(CommentShowcase(comment.author, comment.comment, comment.authorImage))
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A missing or undecodable node still publishes SoloMode(""), so the solo-mode combine in init
     * always has a solo value once this node has been read.
     */
    private val soloModeListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.let {
                dataSnapshot.getValue(SoloMode::class.java)?.let {
                    soloModeChangeState.onNext(it)
                } ?: run {
                    soloModeChangeState.onNext(SoloMode(""))
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A missing or non-boolean value becomes false.
     */
    private val stateLiveListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            stateLiveChangeState.onNext(dataSnapshot.getValue(Boolean::class.java) ?: false)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A missing value becomes "".
     */
    private val stateLivAtListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            stateLivAtChangeState.onNext(dataSnapshot.getValue(String::class.java) ?: "")
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Feeds the combine in init that switches broadcast listeners; a missing value becomes 0,
     * which means no broadcast is attached.
     */
    private val activeBroadcastIdListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            activeBroadcastIdChangeState.onNext(dataSnapshot.getValue(Int::class.java) ?: 0)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A missing value becomes false.
     */
    private val streamProcessingListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            streamProcessingState.onNext(dataSnapshot.getValue(Boolean::class.java) ?: false)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Per-child participant events; children that fail to decode are skipped and previousChildName
     * is ignored.
     */
    private val participantsChildStateListener = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            dataSnapshot.let {
                it.getValue(Participant::class.java)?.let { value ->
                    participantsChildAddedState.onNext(value)
                }
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            dataSnapshot.let {
                it.getValue(Participant::class.java)?.let { value ->
                    participantsChildChangedState.onNext(value)
                }
            }
        }

        // Emits the removed participant's last value as carried by the removal snapshot.
        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            dataSnapshot.getValue(Participant::class.java)?.let {
                participantsChildRemovedState.onNext(it)
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            dataSnapshot.let {
                it.getValue(Participant::class.java)?.let { value ->
                    participantsChildMovedState.onNext(value)
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Rebuilds a fresh map from the whole participants node on every change, so observers always
     * get a complete replacement rather than a delta.
     */
    private val participantsListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data: MutableMap<String, Participant?> = HashMap()
            for (snapshot in dataSnapshot.children) {
                snapshot.run {
                    // Keys are kept even when the child fails to decode, in which case the value
                    // is null; an empty node publishes an empty map.
                    data[key as String] = getValue(Participant::class.java)
                }
            }
            participantsDataChangeState.onNext(data)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Per-child stream events; undecodable children are skipped.
     */
    private val streamsChildStateListener = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            dataSnapshot.let {
                it.getValue(Stream::class.java)?.let { value ->
                    streamsChildAddedState.onNext(value)
                }
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            // Changed streams are published from the combined solo mode and streams observer
            dataSnapshot.getValue(Stream::class.java)
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            dataSnapshot.getValue(Stream::class.java)?.let {
                streamsChildRemovedState.onNext(it)
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            dataSnapshot.let {
                it.getValue(Stream::class.java)?.let { value ->
                    streamsChildMovedState.onNext(value)
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Every full-streams emission also triggers the solo-mode combine in init, which republishes
     * each stream as changed.
     */
    private val streamsListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data: MutableMap<String, Stream?> = HashMap()
            for (snapshot in dataSnapshot.children) {
                snapshot.run {
                    // A child that fails to decode is kept with a null value, which the solo-mode
                    // combine skips.
                    data[key as String] = getValue(Stream::class.java)
                }
            }
            streamsDataChangeState.onNext(data)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Undecodable attributes are dropped, leaving the last value in place.
     */
    private val attributesListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.run {
                getValue(Attributes::class.java)?.let {
                    attributesChangeState.onNext(it)
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Full comments map for the active broadcast, rebuilt from scratch on every change;
     * undecodable entries map to null.
     */
    private val commentsListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data: MutableMap<String, BroadcastComment?> = HashMap()
            for (snapshot in dataSnapshot.children) {
                snapshot.run {
                    data[key as String] = getValue(BroadcastComment::class.java)
                }
            }
            commentsDataChangeState.onNext(data)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Full reactions map for the active broadcast, rebuilt on every change in the same way.
     */
    private val reactionsListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data: MutableMap<String, Reaction?> = HashMap()
            for (snapshot in dataSnapshot.children) {
                snapshot.run {
                    data[key as String] = getValue(Reaction::class.java)
                }
            }
            reactionsDataChangeState.onNext(data)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    private val headlineListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * A missing viewers value becomes 0.
     */
    private val viewersListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewersState.onNext(dataSnapshot.getValue(Int::class.java) ?: 0)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            logger.w("Cancelled", "Failed to read value.", databaseError.toException())
        }
    }

    /**
     * Each observe method applies subscribeOn(io) to a subject, which only moves the subscribe
     * call; items still arrive on the thread that calls onNext, so callers needing a specific
     * thread must use observeOn.
     */
    override fun observeShowLive(): Observable<Boolean> {
        return showLiveState.subscribeOn(schedulers.io)
    }

    override fun observeUpdatesPresent(): Observable<Boolean> {
        return updatesPresentState.subscribeOn(schedulers.io)
    }

    override fun observeLastUpdate(): Observable<String> {
        return lastUpdateState.subscribeOn(schedulers.io)
    }

    override fun observeCommentShowcasePresent(): Observable<Boolean> {
        return commentShowcasePresentState.subscribeOn(schedulers.io)
    }

    override fun observeCommentShowcase(): Observable<CommentShowcase> {
        return commentShowcaseState.subscribeOn(schedulers.io)
    }

    override fun observeViewers(): Observable<Int> {
        return viewersState.subscribeOn(schedulers.io)
    }

    override fun observeMessagesDataChangeState(): Observable<Int> {
        return messagesDataChangeState.subscribeOn(schedulers.io)
    }

    override fun observeAuth(): Observable<Boolean> {
        return authState.subscribeOn(schedulers.io)
    }

    /**
     * Emits complete maps keyed by the streams node's child keys.
     */
    fun observeStreams(): Observable<Map<String, Stream?>> {
        return streamsDataChangeState.subscribeOn(schedulers.io)
    }

    fun observeStreamsChildAddedState(): Observable<Stream> {
        return streamsChildAddedState.subscribeOn(schedulers.io)
    }

    /**
     * Fed by the solo-mode combine rather than by Firebase child-changed events, so it emits one
     * item per non-null stream on every solo mode or streams change.
     */
    fun observeStreamsChildChangedState(): Observable<Stream> {
        return streamsChildChangedState.subscribeOn(schedulers.io)
    }

    fun observeStreamsChildRemovedState(): Observable<Stream> {
        return streamsChildRemovedState.subscribeOn(schedulers.io)
    }

    fun observeStreamsChildMovedState(): Observable<Stream> {
        return streamsChildMovedState.subscribeOn(schedulers.io)
    }

    fun observeStateLive(): Observable<Boolean> {
       return stateLiveChangeState.subscribeOn(schedulers.io)
    }

    fun observeStateLiveAt(): Observable<String> {
        return stateLivAtChangeState.subscribeOn(schedulers.io)
    }

    /**
     * Subscribed to from init to drive broadcast switching; external observers share the same
     * subject.
     */
    fun observeActiveBroadcastId(): Observable<Int> {
        return activeBroadcastIdChangeState.subscribeOn(schedulers.io)
    }

    fun observeStreamProcessing(): Observable<Boolean> {
        return streamProcessingState.subscribeOn(schedulers.io)
    }

    fun observeParticipants(): Observable<Map<String,Participant?>> {
        return participantsDataChangeState.subscribeOn(schedulers.io)
    }

    fun observeParticipantsChildAddedState(): Observable<Participant> {
        return participantsChildAddedState.subscribeOn(schedulers.io)
    }

    fun observeParticipantsChildChangedState(): Observable<Participant> {
        return participantsChildChangedState.subscribeOn(schedulers.io)
    }

    fun observeParticipantsChildRemovedState(): Observable<Participant> {
        return participantsChildRemovedState.subscribeOn(schedulers.io)
    }

    fun observeParticipantsChildMovedState(): Observable<Participant> {
        return participantsChildMovedState.subscribeOn(schedulers.io)
    }

    fun observeTitleCrawler(): Observable<TitleCrawler> {
        return titleCrawlerChangeState.subscribeOn(schedulers.io)
    }

    fun observeControls(): Observable<Controls> {
        return controlsChangeState.subscribeOn(schedulers.io)
    }

    fun observeComment(): Observable<Comment> {
        return commentChangeState.subscribeOn(schedulers.io)
    }

    fun observeSoloMode(): Observable<SoloMode> {
        return soloModeChangeState.subscribeOn(schedulers.io)
    }

    fun observeAttributes(): Observable<Attributes> {
        return attributesChangeState.subscribeOn(schedulers.io)
    }

    fun observeComments(): Observable<Map<String,BroadcastComment?>> {
        return commentsDataChangeState.subscribeOn(schedulers.io)
    }

    fun observeReactions(): Observable<Map<String,Reaction?>> {
        return reactionsDataChangeState.subscribeOn(schedulers.io)
    }

    /**
     * Declared after the listeners and subjects, so those are already initialized when init runs;
     * initializers and init blocks run in textual order.
     */
    private var activeBroadcastIdDisposable: Disposable
    private var soloModeDisposable: Disposable

    init {
        // Both inputs have defaults, so this emits immediately as (0, false) and again on every
        // change of either value.
        activeBroadcastIdDisposable = Observables.combineLatest(
            observeActiveBroadcastId(),
            observeStateLive()
            )
            .subscribe({
                // Only a positive id changes listeners. With id 42 and live false, it attaches 42
                // and shows not live. When live turns true, it detaches and reattaches 42 and
                // shows live. When the id drops to 0, listeners stay on 42 and live is hidden.
                if (it.first > 0) {
                    activeBroadcastId?.let {
                        unsubscribeFromBroadcast(it)
                    }
                    subscribeOnBroadcast(it.first)
                    activeBroadcastId = it.first
                }
                // Evaluated on every emission, including id 0, so the live indicator tracks both
                // inputs even when no switch happens.
                showLiveState.onNext(it.first > 0 && it.second)
            }, logger::e)
        // Errors from either source end this combine after logging; it is not resubscribed.
        disposables += activeBroadcastIdDisposable

        // Neither input has a default, so this waits until both solo mode and a full streams map
        // have arrived, then fires on every change of either.
        soloModeDisposable = Observables.combineLatest(
            observeSoloMode(),
            observeStreams()
        )
            .subscribe({ soloModeToStreams ->
                soloModeToStreams.second.values.forEach {
                    // Null streams are skipped. The copy keeps every field except isOnline. When
                    // solo mode's streamId is null or empty, the stored flag is kept. Otherwise
                    // only the stream whose id equals it is online; with streamId "s2", s1 gets
                    // false and s2 gets true.
                    it?.let { stream ->
                        streamsChildChangedState.onNext(Stream(
                            id = stream.id,
                            name = stream.name,
                            twilioIdentity = stream.twilioIdentity,
                            type = stream.type,
                            userId = stream.userId,
                            userName =  stream.userName,
                            imageUrl =  stream.imageUrl,
                            isAudioOnly = stream.isAudioOnly,
                            hasSound = stream.hasSound,
                            isNameVisible = stream.isNameVisible,
                            isGuest =  stream.isGuest,
                            isMuted =  stream.isMuted,
                            isMutedByHost =  stream.isMutedByHost,
                            isOnline = if (soloModeToStreams.first.streamId.isNullOrEmpty()) stream.isOnline else  soloModeToStreams.first.streamId == stream.id,
                            audioInputDeviceLabel =  stream.audioInputDeviceLabel,
                            videoDeviceLabel =  stream.videoDeviceLabel,
                            isRemovedByHost =  stream.isRemovedByHost,
                            isPublished =  stream.isPublished
                            ))
                    }
                }
            }, logger::e)
        // Added to the shared container, so disposing it also stops the republishing of changed
        // streams.
        disposables += soloModeDisposable
    }

    /**
     * Initialized after the init block. addPost and the chat adapter parse userId with toInt, so
     * it must be null or numeric when they run; the initial empty string would throw
     * NumberFormatException.
     */
    private var userId: String? = ""
    private var username: String? = ""

    override fun getUserId(): String? = userId

    override fun setUserId(userId: String?) { this.userId = userId }

    override fun getUsername(): String? = username

    override fun setUsername(username: String?) { this.username = username }

    /**
     * The three lambdas handle success, cancellation and error from dbManager.signIn. Only success
     * attaches listeners and raises authState, reading userId at that moment, so setUserId must
     * have run by then.
     */
    override fun init(token: String, studioId: Int?, broadcastId: Int?) {
        dbManager.signIn(token, {
            subscribeOnUser(userId)
            subscribeOnStudio(studioId)
            authState.onNext(true)
        }, {
            logger.w("The attempt to connect to the firebase database was canceled.")
        }, {
            logger.e(it)
        })
    }

    /**
     * Only signs out; the subjects keep their last values for existing observers.
     */
    override fun cleanup() {
        dbManager.signOut()
    }

    /**
     * push() creates a new child key. The message is then written under it with a one-entry
     * updateChildren, so concurrent posts never overwrite each other. A null key logs and writes
     * nothing.
     */
    override fun addPost(body: String,broadcaster: Boolean) {
        val key = internalChatRef.push().key
        if (key == null) {
            logger.w("Couldn't get push key for posts")
            return
        }

        val post = StudioMessage(
            text = body,
            userId = userId?.toInt(),
            username = username
        )

        val postValues = post.toMap()

        val childUpdates = HashMap<String, Any>()
        childUpdates[key] = postValues
        internalChatRef.updateChildren(childUpdates)
    }

    /**
     * Requires subscribeOnStudio to have run; before that, chatAdapter is uninitialized and this
     * throws.
     */
    override fun attachAdapter(recyclerView: RecyclerView) {
        recyclerView.adapter = chatAdapter
    }

    /**
     * Writes the inverse of enable, so enable=true stores isMuted=false. The change returns
     * through streamsListener and is republished by the solo-mode combine.
     */
    override fun enableAudio(streamId: String, enable: Boolean) {
        streamsRef.child(streamId).child("isMuted").setValue(!enable)
    }

    /**
     * A null id logs a warning and returns without touching the database.
     */
    private fun subscribeOnUser(userId: String?) {
        if (userId == null) {
            logger.w("Can't subscribe to the 'users' endpoint. ID is null")
            return
        }
        dbManager.rootRef.child("users")
            .child(userId)
    }

    private fun subscribeOnStudio(studioId: Int?) {
        // The studio path uses studioId.toString(), so a null id addresses the child literally
        // named "null".
        val studioRef = dbManager.rootRef.child("studios").child(studioId.toString())
        studioRef.child("controls")
            .addValueEventListener(controlsListener)

        val featuresRef = studioRef.child("features")
        internalChatRef = featuresRef.child("internal_chat")
        // The same last-100 query backs both the count listener and the adapter, so the published
        // count matches the rows the adapter shows.
        val query = internalChatRef.limitToLast(100)
        query.addValueEventListener(internalChatListener)

        chatAdapter = object : FirebaseRecyclerAdapter<StudioMessage, PostViewHolder>(
            StudioMessage::class.java,
            R.layout.item_post,
            PostViewHolder::class.java,
            query
        ) {
            override fun populateViewHolder(viewHolder: PostViewHolder, model: StudioMessage, position: Int) {
                viewHolder.itemView.setOnClickListener {
                }

                // The third argument compares the parsed current user id with the message author
                // to tell whether the current user posted it.
                viewHolder.bindToPost(context, model, userId?.toInt() == model.userId, false)
            }
        }

        // Feature nodes feed the title/crawler, comment-showcase and solo-mode subjects.
        featuresRef.child("titleCrawler").addValueEventListener(titleCrawlerListener)
        featuresRef.child("comment").addValueEventListener(commentListener)
        featuresRef.child("soloMode").addValueEventListener(soloModeListener)

        // State nodes feed the live flag, live time, active broadcast id and processing flag; the
        // active id drives broadcast switching in init.
        val stateRef = studioRef.child("state")
        stateRef.child("live").addValueEventListener(stateLiveListener)
        stateRef.child("live_at").addValueEventListener(stateLivAtListener)
        stateRef.child("active_broadcast_id").addValueEventListener(activeBroadcastIdListener)
        stateRef.child("isStreamProcessing").addValueEventListener(streamProcessingListener)
        // Participants carry both a child listener and a value listener, so one change yields a
        // per-child event and a full-map emission.
        val participantsRef = stateRef.child("participants")
        participantsRef.addChildEventListener(participantsChildStateListener)
        participantsRef.addValueEventListener(participantsListener)

        // Streams are watched the same way; the full map additionally feeds the solo-mode combine.
        streamsRef = studioRef.child("streams")
        streamsRef.addChildEventListener(streamsChildStateListener)
        streamsRef.addValueEventListener(streamsListener)
    }

    /**
     * Called from the init combine for each positive active broadcast id; it attaches the four
     * broadcast-level listeners under broadcasts/<id>.
     */
    private fun subscribeOnBroadcast(broadcastId: Int) {
        val broadcastRef = dbManager.rootRef.child("broadcasts").child(broadcastId.toString())

        broadcastRef.child("attributes").addValueEventListener(attributesListener)
        broadcastRef.child("comments").addValueEventListener(commentsListener)
        broadcastRef.child("reactions").addValueEventListener(reactionsListener)

        broadcastRef.child("headline").apply {
            child("viewers").addValueEventListener(viewersListener)
        }
    }

    /**
     * Rebuilds the exact paths and passes the same listener objects as subscribeOnBroadcast, so
     * each registration made there is matched and removed.
     */
    private fun unsubscribeFromBroadcast(broadcastId: Int) {
        val broadcastRef = dbManager.rootRef.child("broadcasts").child(broadcastId.toString())

        broadcastRef.child("attributes").removeEventListener(attributesListener)
        broadcastRef.child("comments").removeEventListener(commentsListener)
        broadcastRef.child("reactions").removeEventListener(reactionsListener)

        broadcastRef.child("headline").apply {
            child("viewers").removeEventListener(viewersListener)
        }
    }

}
