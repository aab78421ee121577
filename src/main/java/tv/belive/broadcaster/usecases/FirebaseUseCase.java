package tv.belive.broadcaster.usecases;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import tv.belive.broadcaster.data.models.CommentShowcase;

/**
 * The broadcast screen's realtime data, served by the v1 and the v2 database alike. Declared in
 * Java so that each implementation keeps its own nullability of the emitted values.
 */
public interface FirebaseUseCase {

    String getUserId();

    void setUserId(String userId);

    String getUsername();

    void setUsername(String username);

    Observable<Boolean> observeShowLive();

    Observable<Boolean> observeUpdatesPresent();

    Observable<String> observeLastUpdate();

    Observable<Boolean> observeCommentShowcasePresent();

    Observable<CommentShowcase> observeCommentShowcase();

    Observable<Integer> observeViewers();

    Observable<Integer> observeMessagesDataChangeState();

    Observable<Boolean> observeAuth();

    void init(String token, Integer studioId, Integer broadcastId);

    void cleanup();

    void addPost(String body, boolean broadcaster);

    void attachAdapter(RecyclerView recyclerView);

    void enableAudio(String streamId, boolean enable);
}
