/*
 * Reports the soft keyboard height to an observer. An empty, zero-width popup spanning the window
 * height is resized by the keyboard. On each layout of the popup, measureKeyboard takes the screen
 * height minus the bottom of the popup's visible frame, and reports it together with the
 * orientation when it changes. start must run once the activity window has a token, and close
 * drops the observer before dismissing the popup.
 */
package tv.belive.broadcaster.control;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible, zero-width popup that the keyboard resizes: the
 * keyboard height is the screen height below the popup's visible frame. The observer hears of each
 * change with the screen orientation.
 */
public class KeyboardHeightProvider extends PopupWindow {
    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private KeyboardHeightObserver observer;
    private int keyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        // Adjust-resize lets the keyboard shrink the popup's window, and that shrinking triggers
        // the global layout listener.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measureKeyboard();
            }
        });
    }

    /** Shows the popup; call it once the activity's window is attached. */
    public void start() {
        // Without a window token the popup can't be shown, so start then does nothing and must be
        // called again later.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void measureKeyboard() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        // For example, a screen height of 1920 and a visible bottom of 1200 give 720.
        // keyboardHeight starts at 0, so a first reading of 0 is not reported.
        int height = screenSize.y - visible.bottom;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
