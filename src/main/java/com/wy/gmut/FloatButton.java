/*
 * A draggable image button that floats over the current activity and, when released after a drag,
 * slides to the nearest side edge. The static create and remove post to the UI thread and hand off
 * to createSafe and removeSafe, which keep the current button in the static instance field, so a
 * new create replaces the old button. createSafe wraps the button in its own full-screen
 * RelativeLayout added as a content view, so the parent bounds used while dragging are that
 * layout's size. onTouchEvent tracks raw screen coordinates between events and clamps each move to
 * the parent. A tap while the button rests at an edge evaluates a script callback through Js.
 */
package com.wy.gmut;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
@SuppressLint("AppCompatCustomView")
public class FloatButton extends ImageView {
    /**
     * Current button, if any; it is set last in createSafe and cleared by removeSafe, so create
     * calls replace the button rather than stacking new ones.
     */
    private static FloatButton instance;
    /**
     * Raw screen coordinates of the previous touch event; each move applies only the change since
     * this point.
     */
    private int lastX, lastY;
    private boolean isDrag;// 判断是否可以滑动
    private ViewGroup parent;
    /**
     * Parent size captured on ACTION_DOWN; it stays 0 until a touch lands with a measured parent,
     * and ACTION_MOVE ignores drags while it is 0.
     */
    private int parentHeight;
    private int parentWidth;
    //////////////////////////////////////////////////////////////////////////////////
    public FloatButton(Context context) {
        super(context);
    }

    //////////////////////////////////////////////////////////////////////////////////
    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //////////////////////////////////////////////////////////////////////////////////
    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //////////////////////////////////////////////////////////////////////////////////
    public static int atoi(String s) {
        // Throws NumberFormatException on empty or non-numeric input such as "12px".
        return Integer.parseInt(s);
    }
    //////////////////////////////////////////////////////////////////////////////////
    public static void create (final String fileName, final float x, final float y, final float width, final float height) {
        // Callable from any thread, but the view work runs later on the UI thread, so the button
        // does not exist yet when this returns.
        gmut.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createSafe(fileName, x, y, width, height);
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////////////
    private static void createSafe (String fileName, float x, float y, float width, float height) {
        if (instance != null) {
            // already on the UI thread: remove the old button right away
            removeSafe();
        }
        // A missing or undecodable image stops here after any old button was already removed,
        // which leaves no button on screen.
        Drawable drawable = loadImage(fileName);
        if (drawable == null) {
            return;
        }
        Activity app = gmut.app;
        // A fresh full-screen wrapper per button gives it a parent sized to the content area, and
        // removeSafe relies on this wrapper to remove both views.
        RelativeLayout layout = new RelativeLayout(app);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        FloatButton floatButton = new FloatButton(app);
        // Width and height are taken in dp and scaled by density, so 48 at density 2.0 gives 96
        // px; x and y below are applied as raw pixels.
        float density = app.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(width * density), (int)(height * density));
        params.topMargin = 0;
        params.leftMargin = 0;
        floatButton.setClickable(true);
        floatButton.setImageDrawable(drawable);
        layout.addView(floatButton, params);
        app.addContentView(layout, layoutParams);
        // Margins stay 0, so the view's left and top are 0 and setX/setY place it directly at x, y
        // pixels inside the wrapper.
        floatButton.setX(x);
        floatButton.setY(y);
        instance = floatButton;
    }
    //////////////////////////////////////////////////////////////////////////////////
    // 根据手机的分辨率，将dip转化为像素
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // plus 0.5 gives 17.
        return (int) (dpValue * scale + 0.5f);
    }
    //////////////////////////////////////////////////////////////////////////////////
    private boolean isNotDrag () {
        // A touch counts as a tap only if no move happened and the button sits flush against the
        // left or right edge, where moveHide leaves it; a resting position away from both edges
        // fails this check.
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }
    //////////////////////////////////////////////////////////////////////////////////
    public static Drawable loadImage(String fileName) {
        // A path that exists on disk wins; any other name is opened as an asset, and an open
        // failure of either kind returns null.
        File f = new File (fileName);
        InputStream in = null;
        try {
            if (f.exists()) {
                in = new FileInputStream(f);
            } else {
                in = gmut.app.getAssets().open(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (in == null) {
            return null;
        }
        // The stream must stay open while it is decoded, so the close comes after this call.
        Drawable drawable = Drawable.createFromStream(in, null);
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
    //////////////////////////////////////////////////////////////////////////////////
    private void moveHide(int ex) {
        // Snaps to the side where the finger was released: with parentWidth 1080, ex 600 slides
        // right by (1080 - width - x) and ex 400 animates x to 0, both over 500 ms.
        if (ex >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                    .xBy(parentWidth - getWidth() - getX()).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    public static void remove() {
        gmut.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeSafe();
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////////////
    public static void removeSafe() {
        if (instance != null) {
            // Assumes the wrapper built by createSafe: the button is taken out of it, then the
            // wrapper is taken out of its own parent.
            ViewGroup layout = (ViewGroup)instance.getParent();
            layout.removeView(instance);
            ((ViewGroup)layout.getParent()).removeView(layout);
            instance = null;
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so the deltas stay correct while the view itself moves
        // under the finger.
        int ex = (int) event.getRawX();
        int ey = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops ancestor views from intercepting the gesture, so later move events keep
                // arriving here.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = ex;
                lastY = ey;
                if(getParent() != null) {
                    parent = ((ViewGroup)getParent());
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A parent size of 0 means there are no bounds to clamp to, so the move is ignored
                // and not counted as a drag.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;
                    break;
                }
                // 移动后视图的位置
                int dx = ex - lastX;
                int dy = ey - lastY;
                // 移动中动态设置位置
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {// 不移动不处理
                    break;
                }
                isDrag = true;
                float x = getX() + dx;
                float y = getY() + dy;
                // 边界处理
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }

                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastX = ex;
                lastY = ey;
                Log.i("aa", "isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                // A tap passes control to script code, and breaking out here skips the snap
                // animation.
                if (isNotDrag()) {// 点击事件 (没有移动过)
                    String sh = "ts.floatButton.callback()";
                    Js.eval(sh);
                    break;
                }
                setPressed(false);
                Log.i("123","123123");
                // Runs after a drag, or after a release away from both edges, and slides the
                // button to the nearer side.
                moveHide(ex);
                break;
        }
        // Tap-like events also go to ImageView's own handler for its click handling, while drags
        // are consumed here.
        if (isNotDrag()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
    //////////////////////////////////////////////////////////////////////////////////
}
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
