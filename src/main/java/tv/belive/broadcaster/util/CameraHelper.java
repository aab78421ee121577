/*
 * Reaches the android.hardware.Camera held inside a WebRTC Camera1Session by reflection, then
 * reads or changes its zoom through Camera.Parameters. getCameraSession pulls the session out of a
 * CameraCapturer, getCamera pulls the Camera out of that session, and the zoom helpers build on
 * getCamera. Every method catches its failures and falls back to null, false or 0, or in the
 * setter does nothing.
 */
package tv.belive.broadcaster.util;

import android.hardware.Camera;

import com.twilio.video.Camera2Capturer;
import com.twilio.video.CameraCapturer;

import java.lang.reflect.Field;

import org.webrtc.Camera1Session;

public class CameraHelper {
    public static Camera getCamera(Camera1Session session){
        if(session != null){
            try {
                // Reads the non-public field named "camera"; if no such field exists, the
                // NoSuchFieldException is printed and null is returned.
                Field f = Camera1Session.class.getDeclaredField("camera");
                // This is needed because the field is not public; without it f.get throws
                // IllegalAccessException.
                f.setAccessible(true);
                Camera val = (Camera)f.get(session);
                if( val != null) return val;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean cameraIsZoomSupported(Camera1Session session){
        Camera camera = getCamera(session);
        if(camera != null) {
            try {
                Camera.Parameters camPars = camera.getParameters();
                if(camPars != null){
                    return camPars.isZoomSupported();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // False is also returned when the session or camera is null, so callers cannot tell "no
        // zoom support" from "no camera".
        return false;
    }
    public static int cameraGetMaxZoom(Camera1Session session){
        Camera camera = getCamera(session);
        if(camera != null) {
            try {
                Camera.Parameters camPars = camera.getParameters();
                if(camPars != null){
                    return camPars.getMaxZoom();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Here 0 also means "no camera", so callers cannot tell a real maximum of 0 from a missing
        // camera.
        return 0;
    }
    public static int cameraGetZoom(Camera1Session session){
        Camera camera = getCamera(session);
        if(camera != null) {
            try {
                Camera.Parameters camPars = camera.getParameters();
                if(camPars != null){
                    return camPars.getZoom();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void cameraSetZoom(Camera1Session session, int zoom){
        Camera camera = getCamera(session);
        if(camera != null) {
            try {
                Camera.Parameters camPars = camera.getParameters();
                if(camPars != null){
                    // Clamps the request into 0..max before applying it: with max 30, a request of
                    // 45 becomes 30 and a request of -5 becomes 0.
                    int max = camPars.getMaxZoom();
                    int zoomVal = Math.min(zoom, max);
                    zoomVal = Math.max(0, zoomVal);
                    camPars.setZoom(zoomVal);
                    // getParameters returns a separate copy, so the new zoom takes effect only
                    // when it is written back here.
                    camera.setParameters(camPars);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public static  Camera1Session getCameraSession(boolean isCamera1, CameraCapturer camera1Capturer, Camera2Capturer camera2Capturer){
        // Only the Camera1 path is handled; with isCamera1 false the method returns null at once.
        if(isCamera1) {
            try {
                Field f = CameraCapturer.class.getDeclaredField("camera1Session");
                f.setAccessible(true);
                Camera1Session camera1Session = (Camera1Session)f.get(camera1Capturer);
                if( camera1Session != null) return camera1Session;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
