/*
 * Template for stream parsers. The stream is read into a JSONObject by a JsonStreamReader, then
 * handed to the subclass's parseJson.
 */
package openid.discovery;

import java.io.IOException;
import java.io.InputStream;

import parsing.JsonStreamReader;
import parsing.StreamParser;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonStreamParser implements StreamParser
{
    private final JsonStreamReader reader;

    public JsonStreamParser()
    {
        this(new JsonStreamReader());
    }

    @Override
    public Object parse(final InputStream input) throws IOException
    {
        try {
            return parseJson(reader.parse(input));
        }
        catch (JSONException jsone) {
            // JSON errors are wrapped as IOException, the only checked exception parse declares.
            throw new IOException(jsone);
        }
    }

    /**
     * Package-private, so code in this package can supply its own reader.
     */
    JsonStreamParser(final JsonStreamReader reader)
    {
        this.reader = reader;
    }

    protected abstract Object parseJson(final JSONObject json) throws JSONException;
}
