/*
 * Builds JavaScript call expressions and evaluates them on the Cocos2d-x GL thread. callJs turns
 * its arguments into a call string, single-quoting and escaping strings and inserting other values
 * through toString. sendToScript wraps its values in a JSON message with data and id keys and
 * passes that text as one string to the script function roualpaizaclub.roualpaizacalucall.
 */
package app.bridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsCaller {
    private static Cocos2dxActivity getActivity() {
        return (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }

    public static void sendToScript(String callbackName, Object... params) {
        // Without a callback name there is no one to answer, so nothing is sent.
        if (callbackName == null || callbackName.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < params.length; i++) {
                array.put(i, params[i]);
            }
            JSONObject out_msg = new JSONObject();
            out_msg.put("data", array);
            out_msg.put("id", callbackName);

            // The whole JSON text becomes a single string argument. Quotes inside it are escaped
            // by callJs, so the script receives the exact message text.
            JsCaller.callJs("roualpaizaclub.roualpaizacalucall", out_msg.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callJs(String functionName, Object... params) {
        if (functionName == null || functionName.isEmpty()) {
            return;
        }
        String evalString = functionName + "(";
        for (Object param : params) {
            if (param instanceof String) {
                // Escape so the value stays a single JS string literal
                String escaped = param.toString().replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                evalString += "'" + escaped + "', ";
            } else {
                // Non-strings are inserted as their toString text, such as true, 42 or a number's
                // digits. A null argument throws NullPointerException here.
                evalString += param.toString() + ", ";
            }
        }
        // The trailing undefined closes the list left open by the ", " after each argument.
        // callJs("f") yields f(undefined), and callJs("f", "a", 1) yields f('a', 1, undefined).
        evalString += "undefined)";
        evalJs(evalString);
    }

    public static void evalJs(String expr) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(expr);
            }
        });
    }
}
