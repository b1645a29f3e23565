/*
 * Reads an input stream to its end into memory, then decodes the bytes as UTF-8 and parses them as
 * a single JSON object.
 */
package parsing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a whole stream as UTF-8 text holding one JSON object. */
public class JsonStreamReader
{
    public JSONObject parse(final InputStream input) throws IOException, JSONException
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        // read returns -1 at the end and may fill fewer than 4096 bytes, so only the n bytes read
        // each time are copied.
        for (int n; (n = input.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }
}
