// Stands in for com.twilio.video.Room (Twilio Video 2.x-4.x): rooms are kept by name in this process, so
// a second connect to the same name shows up to the first as a remote participant and each sees the
// other's tracks. Listeners are called on the thread that connected.
package com.twilio.video;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Room {

    public enum State { CONNECTING, CONNECTED, DISCONNECTED }

    /**
     * The Twilio SDK's Room.Listener also has recording callbacks (onRecordingStarted and
     * onRecordingStopped). This stub's listener lacks them and never makes them.
     */
    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }

    interface RemoteEvent {
        void apply(RemoteParticipant participant);
    }

    /** The connected rooms of this process by name. */
    private static final Map<String, List<Room>> rooms = new HashMap<>();

    private final String name;
    private final String sid;
    private final LocalParticipant localParticipant;
    private final Listener listener;
    private final Handler handler;
    /** Read and written on the handler's thread only. */
    private final Map<LocalParticipant, RemoteParticipant> remoteParticipants = new LinkedHashMap<>();
    private volatile State state = State.CONNECTING;

    Room(String name, LocalParticipant localParticipant, Listener listener, Handler handler) {
        this.name = name;
        this.sid = Sids.next("RM");
        this.localParticipant = localParticipant;
        this.listener = listener;
        this.handler = handler;
        localParticipant.room = this;
    }

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public State getState() {
        return state;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>(remoteParticipants.values());
    }

    public void disconnect() {
        final List<Room> others;
        synchronized (rooms) {
            if (state == State.DISCONNECTED) {
                return;
            }
            state = State.DISCONNECTED;
            List<Room> members = rooms.get(name);
            if (members != null && members.remove(this)) {
                others = new ArrayList<>(members);
                if (members.isEmpty()) {
                    rooms.remove(name);
                }
            } else {
                others = Collections.emptyList();
            }
        }
        for (final Room other : others) {
            other.handler.post(new Runnable() {
                @Override
                public void run() {
                    other.participantDisconnected(localParticipant);
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RemoteParticipant participant : remoteParticipants.values()) {
                    participant.detach();
                }
                remoteParticipants.clear();
                listener.onDisconnected(Room.this, null);
            }
        });
    }

    void connect() {
        final List<Room> others;
        synchronized (rooms) {
            if (state != State.CONNECTING) {
                return;
            }
            List<Room> members = rooms.get(name);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(name, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
            state = State.CONNECTED;
        }
        for (final Room other : others) {
            remoteParticipants.put(other.localParticipant, new RemoteParticipant(other.localParticipant));
            other.handler.post(new Runnable() {
                @Override
                public void run() {
                    other.participantConnected(localParticipant);
                }
            });
        }
        listener.onConnected(this);
        subscribeLater(new ArrayList<>(remoteParticipants.values()));
    }

    void fail(TwilioException exception) {
        state = State.DISCONNECTED;
        listener.onConnectFailure(this, exception);
    }

    /** Runs the event on each other member's thread, on its view of the participant. */
    void tellOthers(final LocalParticipant participant, final RemoteEvent event) {
        final List<Room> others;
        synchronized (rooms) {
            List<Room> members = rooms.get(name);
            if (state != State.CONNECTED || members == null) {
                return;
            }
            others = new ArrayList<>(members);
            others.remove(this);
        }
        for (final Room other : others) {
            other.handler.post(new Runnable() {
                @Override
                public void run() {
                    RemoteParticipant remote = other.remoteParticipants.get(participant);
                    if (remote != null && other.state == State.CONNECTED) {
                        event.apply(remote);
                    }
                }
            });
        }
    }

    private void participantConnected(LocalParticipant participant) {
        if (state != State.CONNECTED || remoteParticipants.containsKey(participant)) {
            return;
        }
        RemoteParticipant remote = new RemoteParticipant(participant);
        remoteParticipants.put(participant, remote);
        listener.onParticipantConnected(this, remote);
        subscribeLater(Collections.singletonList(remote));
    }

    private void participantDisconnected(LocalParticipant participant) {
        RemoteParticipant remote = remoteParticipants.remove(participant);
        if (remote != null && state == State.CONNECTED) {
            remote.disconnected();
            listener.onParticipantDisconnected(this, remote);
        }
    }

    /** After the callback that introduced them, so listeners set there hear of their tracks. */
    private void subscribeLater(final List<RemoteParticipant> participants) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RemoteParticipant participant : participants) {
                    if (state == State.CONNECTED && participant.isConnected()) {
                        participant.subscribeAll();
                    }
                }
            }
        });
    }
}
