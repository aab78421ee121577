// Stands in for com.twilio.video.Camera2Capturer (Twilio Video 2.x-4.x): the app only names the type
// (util.CameraHelper takes one and never uses it), so it has no members.
package com.twilio.video;

public class Camera2Capturer {
}
