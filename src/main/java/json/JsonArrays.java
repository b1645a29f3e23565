package json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonArrays
{
    /** The array's elements as strings, in order; an element that is not a string throws. */
    public static List<String> toList(final JSONArray array) throws JSONException
    {
        final List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
