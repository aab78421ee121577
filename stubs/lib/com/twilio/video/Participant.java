// Stands in for com.twilio.video.Participant (Twilio Video 2.x-4.x): a member of a room.
package com.twilio.video;

public interface Participant {
    String getIdentity();

    String getSid();
}
