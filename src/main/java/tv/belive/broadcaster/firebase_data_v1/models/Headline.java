/*
 * Holds a headline's viewer count, one showcased comment and keyed updates for Jackson to bind,
 * ignoring unknown keys, and converts them into an insertion-ordered map.
 */
package tv.belive.broadcaster.firebase_data_v1.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Headline {

    /**
     * Starts as an empty LinkedHashMap, so a missing updates key leaves an empty map rather than
     * null; the three-argument constructor replaces it with whatever is passed, null included.
     */
    public Map<String, Update> updates = new LinkedHashMap<>();
    public int viewers;
    public CommentShowcase comment_showcase;

    public Headline() {
    }

    public Headline(
            int viewers,
            CommentShowcase comment_showcase,
            Map<String, Update> updates) {
        this.viewers = viewers;
        this.comment_showcase = comment_showcase;
        this.updates = updates;
    }

    @JsonIgnore
    public Map<String, Object> toMap() {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("viewers", viewers);
        // The comment object is stored as-is rather than through its own toMap, so nested values
        // keep their types in the result.
        result.put("comment_showcase", comment_showcase);
        result.put("updates", updates);
        return result;
    }

}
