package tv.belive.broadcaster.firebase_data_v1.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One headline update; a missing timestamp reads as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Update {

    public String text;
    public long timestamp;

    public Update() {
    }

}
