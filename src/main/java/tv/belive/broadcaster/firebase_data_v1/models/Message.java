package tv.belive.broadcaster.firebase_data_v1.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.firebase.client.ServerValue;

import java.util.HashMap;
import java.util.Map;

/**
 * One post of the broadcast's internal chat.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    public String name;
    public String text;
    public long timestamp;
    public boolean broadcaster;

    public Message() {
    }

    public Message(String name, String text, boolean broadcaster) {
        this.name = name;
        this.text = text;
        this.broadcaster = broadcaster;
    }

    /**
     * The timestamp is left to the server, which writes its own time in place of the placeholder.
     */
    @JsonIgnore
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("name", name);
        result.put("text", text);
        result.put("timestamp", ServerValue.TIMESTAMP);
        result.put("broadcaster", broadcaster);
        return result;
    }

}
