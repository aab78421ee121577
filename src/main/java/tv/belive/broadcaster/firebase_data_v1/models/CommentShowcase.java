/*
 * Holds one showcased comment as four public strings that Jackson can bind from JSON, skipping
 * unknown keys, and can flatten back into a plain map for writing.
 */
package tv.belive.broadcaster.firebase_data_v1.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentShowcase {

    public String orig_id;
    public String name;
    public String image;
    public String text;

    public CommentShowcase() {
    }

    public CommentShowcase(String orig_id, String name, String image, String text) {
        this.orig_id = orig_id;
        this.name = name;
        this.image = image;
        this.text = text;
    }

    @JsonIgnore
    public Map<String, Object> toMap() {
        // Keys repeat the field names exactly, and null fields still produce entries with null
        // values, because HashMap accepts them.
        HashMap<String, Object> result = new HashMap<>();
        result.put("orig_id", orig_id);
        result.put("name", name);
        result.put("image", image);
        result.put("text", text);
        return result;
    }

}
