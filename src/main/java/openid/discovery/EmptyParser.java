/*
 * A StreamParser that ignores its input and always returns one shared placeholder object.
 */
package openid.discovery;

import java.io.InputStream;

import parsing.StreamParser;

final class EmptyParser implements StreamParser
{
    private static final Object EMPTY = new Object();

    EmptyParser() {}

    @Override
    public Object parse(final InputStream unused)
    {
        return EMPTY;
    }
}
