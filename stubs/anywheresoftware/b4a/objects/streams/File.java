package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the stream wrappers of the B4A runtime's File object (InputStreamWrapper,
 *  OutputStreamWrapper), over java.io streams; here the in-memory (byte array) forms the app uses. */
public class File {
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        /** An in-memory stream that grows from the given initial size. */
        public void InitializeToBytesArray(int startSize) { setObject(new ByteArrayOutputStream(Math.max(startSize, 32))); }
        public byte[] ToBytesArray() {
            if (!(getObject() instanceof ByteArrayOutputStream)) throw new RuntimeException("ToBytesArray: stream was not initialized with InitializeToBytesArray.");
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }
        public void Close() throws IOException { getObject().close(); }
    }
}
