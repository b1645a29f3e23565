package org.cocos2dx.rouapljScript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: AppActivity under Robolectric, fed the script calls in the file that -Dcalls names,
 * one JSON envelope a line. Prints all that the script side receives and the stand-ins log. An
 * activity started for a result (the LINE login screen) is answered as a user who backs out.
 * Left out of the normal test run; README.md shows the command.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            AppActivity.calllprcfun(line);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
