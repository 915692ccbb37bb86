/*
 * Adapts an InputStream to Source. Each read checks the timeout first, then does one stream read
 * into the free space of the sink's tail segment, and advances the segment limit and the sink size
 * together.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A {@link Source} backed by an {@link InputStream}. */
public final class InputStreamSource implements Source {
  public final Timeout2 timeout;
  public final InputStream stream;

  public InputStreamSource(Timeout2 timeout, InputStream stream) {
    this.timeout = timeout;
    this.stream = stream;
  }

  @Override
  public long read(SegmentBuffer sink, long byteCount){
    try {
      if (byteCount < 0) throw new IllegalArgumentException(StringBuilders.concat("byteCount < 0: ", byteCount));
      if (byteCount == 0) return 0;
      try {
        timeout.throwIfReached();
        BufferSegment tail = sink.writableSegment(1);
        // The request is capped by the space left in the 8192-byte tail. For example, with limit
        // 8000 and byteCount 1000, at most 192 bytes are requested.
        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
        int bytesRead = stream.read(tail.data, tail.limit, maxToCopy);
        // End of stream returns -1 and leaves the sink unchanged.
        if (bytesRead == -1) return -1;
        tail.limit += bytesRead;
        sink.size += bytesRead;
        return bytesRead;
      } catch (AssertionError e) {
        // AssertionErrors that AssertionChecker classifies as I/O failures are rewrapped as
        // IOException; all others propagate unchanged.
        if (AssertionChecker.isIoError(e)) throw new IOException(e);
        throw e;
      }
    } catch (IOException e) {
      // This signature declares no checked exceptions, so the IOException is rethrown unchecked
      throw sneakyThrow(e);
    }
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public Timeout2 timeout() {
    return timeout;
  }

  @Override
  public String toString() {
    return StringBuilders.concat(StringBuilders.newBuilder("source("), stream, ")");
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
