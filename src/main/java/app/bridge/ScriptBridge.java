/*
 * Lets scripts invoke Java handlers by numeric id. Each register method stores the given object
 * under an id, together with its public method named caljrelkwqjrfuncall. dispatch parses a JSON
 * message with id, fn and data, invokes the handler registered under fn with data's elements as
 * arguments, and sends the handler's result back through sendResult under the call id. The
 * register methods differ only in the interface they accept, which fixes how many arguments the
 * handler takes.
 */
package app.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScriptBridge {
    static Cocos2dxActivity activity;
    /**
     * Maps a handler id to its target and method; registering an id that is already in use
     * replaces the earlier entry.
     */
    private static Map<Integer, CallbackEntry> callbacks = new HashMap<>();

    public static void setActivity(Cocos2dxActivity act) {
        activity = act;
    }

    public static void registerOneArg(int id, Callback1 callback) {
        storeCallback(id, callback);
    }

    public static void registerTwoArg(int id, Callback2 callback) {
        storeCallback(id, callback);
    }

    public static void registerThreeArg(int id, Callback3 callback) {
        storeCallback(id, callback);
    }

    private static Object invokeCallback(int id, JSONArray data) throws IllegalAccessException, InvocationTargetException, JSONException {
        // For an unknown id this returns null, and dispatch still sends a reply for the call id
        // carrying that null result.
        if (!callbacks.containsKey(id)) {
            return null;
        }
        // Arguments are passed in data order. If their count does not match the handler's
        // parameters, invoke throws, dispatch catches it, and no reply is sent.
        Object[] params = new Object[data.length()];
        for (int i = 0; i < data.length(); i++) {
            params[i] = data.get(i);
        }
        CallbackEntry entry = callbacks.get(id);
        // Handlers declared void give null here.
        return entry.method.invoke(entry.target, params);
    }

    public static void dispatch(String json) {
        try {
            JSONObject jsobj = new JSONObject(json);
            // For example, {"id":7,"fn":3,"data":["a",2]} calls handler 3 with ("a", 2) and
            // replies to call 7.
            int callId = jsobj.getInt("id");
            int handlerId = jsobj.getInt("fn");
            JSONArray data = jsobj.getJSONArray("data");
            Object result = invokeCallback(handlerId, data);
            sendResult(callId, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerGetter(int id, ReturningCallback callback) {
        storeCallback(id, callback);
    }

    public static void registerNoArg(int id, VoidCallback callback) {
        storeCallback(id, callback);
    }

    public static void registerFourArg(int id, Callback4 callback) {
        storeCallback(id, callback);
    }

    public static void registerFiveArg(int id, Callback5 callback) {
        storeCallback(id, callback);
    }

    private static void storeCallback(int id, Object target) {
        // getMethods lists only public methods, and the first one with the expected name is taken.
        // An object without such a method is not registered, and no error is raised.
        Method[] methods = target.getClass().getMethods();
        for (Method m : methods) {
            if (m.getName().equals("caljrelkwqjrfuncall")) {
                // Needed so invoke can reach the method when the implementing class itself is not
                // public, as with an anonymous class.
                m.setAccessible(true);
                callbacks.put(id, new CallbackEntry(target, m));
                return;
            }
        }
    }

    /**
     * Replies use the same script dispatcher as JsCaller.sendToScript, but with the numeric call
     * id.
     */
    public static void sendResult(int id, Object... results) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < results.length; i++) {
                array.put(i, results[i]);
            }
            JSONObject out_msg = new JSONObject();
            out_msg.put("data", array);
            out_msg.put("id", id);
            JsCaller.callJs("roualpaizaclub.roualpaizacalucall", out_msg.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class CallbackEntry {
        Object target;
        Method method;

        CallbackEntry(Object target, Method method) {
            this.method = method;
            this.target = target;
        }
    }

    /**
     * All handler interfaces share one method name, which is what storeCallback searches for.
     */
    public interface Callback1 {
        void caljrelkwqjrfuncall(Object arg);
    }

    public interface Callback2 {
        void caljrelkwqjrfuncall(Object arg1, Object arg2);
    }

    public interface Callback3 {
        void caljrelkwqjrfuncall(Object arg1, Object arg2, Object arg3);
    }

    public interface Callback4 {
        void caljrelkwqjrfuncall(Object arg1, Object arg2, Object arg3, Object arg4);
    }

    public interface Callback5 {
        void caljrelkwqjrfuncall(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
    }

    /**
     * The only handler shape with a return value, which dispatch passes back to the script.
     */
    public interface ReturningCallback {
        Object caljrelkwqjrfuncall();
    }

    public interface VoidCallback {
        void caljrelkwqjrfuncall();
    }
}
