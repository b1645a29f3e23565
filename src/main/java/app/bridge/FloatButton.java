/*
 * Shows a draggable image button over the Cocos2d-x activity. show loads an image from a file
 * path, or from app assets if no such file exists, then wraps the button in a full-screen
 * RelativeLayout added to the activity's content. A static field holds the live instance. Touches
 * drag the button within its parent's bounds. A release after a drag, or anywhere away from the
 * left or right edge, animates the button to the edge on the finger's side. A tap while it rests
 * at an edge calls the script function ts.floatButton.callback(). remove detaches both the button
 * and its wrapper layout.
 */
package app.bridge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FloatButton extends ImageView {
    /**
     * The button currently on screen. It is static so remove can run without an instance, and
     * remove sets it back to null.
     */
    private static FloatButton current;
    private int parentHeight;
    private int parentWidth;
    private int lastTouchX;
    private int lastTouchY;
    private boolean dragging;
    private ViewGroup parentView;

    public FloatButton(Context context) {
        super(context);
    }

    /**
     * True only when no drag is in progress and x is exactly 0 or exactly parentWidth -
     * getWidth(). Those are the two values that clamping and snapping produce, so any other
     * position counts as off-edge. parentWidth is only refreshed on ACTION_DOWN.
     */
    private boolean isAtEdge() {
        return !dragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Stops ancestor views from intercepting the move events that follow, so the drag
                // keeps reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = x;
                lastTouchY = y;
                if (getParent() != null) {
                    // The parent's size is captured again at each press. It is used to clamp moves
                    // and to choose the snap side on release.
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The sizes are ints, so this holds only for a zero or negative size, as before
                // the parent has been laid out. Moves are ignored then, because clamping would
                // have no valid range.
                if (parentHeight <= 0.2
                        || parentWidth <= 0.2) {
                    dragging = false;
                    break;
                }
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                // The deltas are whole pixels, so the distance is zero only when the raw position
                // did not change. Any one-pixel move starts a drag.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    break;
                } else {
                    dragging = true;
                    // The button follows the raw finger delta and is clamped so it stays fully
                    // inside the parent. For example, with a parent 1080 wide and a button 150
                    // wide, x stays within 0..930, so a newX of 1000 becomes 930.
                    float newX = getX() + dx;
                    float newY = getY() + dy;
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > parentWidth - getWidth()) {
                        newX = parentWidth - getWidth();
                    }
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY + getHeight() > parentHeight) {
                        newY = parentHeight - getHeight();
                    }
                    setX(newX);
                    setY(newY);
                    // The reference point advances only after a real move, so deltas always
                    // measure from the last applied position.
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // dragging still holds its value from this gesture. A drag therefore always snaps,
                // even if it ended exactly on an edge, and a tap away from an edge also just
                // snaps. Only a tap with the button already at an edge reaches the script
                // callback.
                if (!isAtEdge()) {
                    setPressed(false);
                    snapToEdge(x);
                } else {
                    JsCaller.evalJs("ts.floatButton.callback()");
                }
                break;
        }
        // The event is consumed unless the button rests at an edge and is not being dragged. In
        // that case ImageView's default handling of press state and clicks applies.
        return !isAtEdge() ||
                super.onTouchEvent(event);
    }

    /**
     * A file on disk is tried first; otherwise the path is opened as an asset name. The method
     * returns null when neither source opens, and the stream is closed after decoding.
     */
    public static Drawable loadDrawable(String filePath) {
        File imgFile = new File(filePath);
        InputStream inputStream = null;
        if (imgFile.exists()) {
            try {
                inputStream = new FileInputStream(imgFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                inputStream = PlatformBridge.activity.getAssets().open(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (inputStream == null) {
            return null;
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private void snapToEdge(int x) {
        // The side is chosen from the finger's raw x at release against half the parent width.
        // With a parent 1080 wide, a release at 600 goes right and one at 400 goes left. Both
        // paths use a 500 ms decelerating animation.
        if (x >= parentWidth / 2) {
            // xBy covers the remaining distance, so the button ends at parentWidth - getWidth(),
            // the value isAtEdge tests for the right edge.
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
        } else {
            ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            translateX.setInterpolator(new DecelerateInterpolator());
            translateX.setDuration(500);
            translateX.start();
        }
    }

    /**
     * Posts the removal to the UI thread, where view changes must happen.
     */
    public static void removeOnUiThread() {
        PlatformBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        });
    }

    public static void remove() {
        if (current != null) {
            // The parent is the wrapper RelativeLayout created in showInternal. Removing it from
            // its own parent, the activity content, drops the full-screen layer too.
            ViewGroup root = (ViewGroup) current.getParent();
            root.removeView(current);
            ((ViewGroup) root.getParent()).removeView(root);
            current = null;
        }
    }

    /**
     * Posts to the UI thread. x and y are applied as raw pixels, while width and height are in dp.
     */
    public static void show(final String path, final int x, final int y, final int width, final int height) {
        PlatformBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInternal(path, x, y, width, height);
            }
        });
    }

    private static void showInternal(String path, int x, int y, int width, int height) {
        if (current != null) {
            removeOnUiThread();
        }
        Drawable drawable = loadDrawable(path);
        if (drawable == null) {
            return;
        }
        Cocos2dxActivity activity = PlatformBridge.activity;
        final ViewGroup root = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final FloatButton iv = new FloatButton(activity);
        // The size is scaled by display density: width 48 at density 3 gives 144 px.
        float scale = activity.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width * scale), (int) (height * scale));
        lp.topMargin = 0;
        lp.leftMargin = 0;
        iv.setClickable(true);
        iv.setImageDrawable(drawable);
        root.addView(iv, lp);
        // The wrapper fills the content area and is added above the existing content, so the
        // button can be dragged anywhere over the game view.
        activity.addContentView(root, rootParams);
        iv.setX(x);
        iv.setY(y);
        current = iv;
    }
}
