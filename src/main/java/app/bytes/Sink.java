/*
 * Destination that takes a byte count from a Buffer; flush may throw IOException, close declares
 * none.
 */
package app.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush() throws IOException;

    void write(Buffer buffer, long byteCount);
}
