// Stands in for com.twilio.video.Video (Twilio Video 2.x-4.x): connect to a room of this process. The
// access token's payload (a JWT's middle part, or the whole token) is base64url JSON naming the
// identity (grants.identity or identity) and, when the options give no room name, the room (grants.video.room
// or room); a token without an identity fails to connect.
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;

public class Video {

    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        JSONObject grant = readGrant(connectOptions.accessToken);
        String identity = grant == null ? null : grant.optString("identity", null);
        String roomName = connectOptions.roomName;
        if ((roomName == null || roomName.isEmpty()) && grant != null) {
            JSONObject video = grant.optJSONObject("video");
            roomName = video != null ? video.optString("room", null) : grant.optString("room", null);
        }
        final Room room = new Room(roomName,
                new LocalParticipant(identity, connectOptions.audioTracks, connectOptions.videoTracks),
                roomListener, new Handler(looper));
        if (identity == null || identity.isEmpty() || roomName == null || roomName.isEmpty()) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    room.fail(new TwilioException(TwilioException.ACCESS_TOKEN_INVALID_EXCEPTION, "Invalid Access Token"));
                }
            });
        } else {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    room.connect();
                }
            });
        }
        return room;
    }

    private static JSONObject readGrant(String accessToken) {
        if (accessToken == null) {
            return null;
        }
        String[] parts = accessToken.split("\\.");
        String payload = parts.length == 3 ? parts[1] : accessToken;
        try {
            JSONObject json = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP), Charset.forName("UTF-8")));
            JSONObject grants = json.optJSONObject("grants");
            return grants != null ? grants : json;
        } catch (Exception e) {
            return null;
        }
    }
}
