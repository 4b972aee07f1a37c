package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

/** Stand-in for the ByteConverter library (agraham): array copying and string/byte conversion in a
 *  named charset ("UTF8", "UTF-8", "cp437"... as Java names them). */
public class ByteConverter {
    public void ArrayCopy(Object src, int srcOffset, Object dest, int destOffset, int count) {
        System.arraycopy(src, srcOffset, dest, destOffset, count);
    }
    public byte[] StringToBytes(String s, String charset) throws UnsupportedEncodingException { return s.getBytes(charset); }
    public String StringFromBytes(byte[] bytes, String charset) throws UnsupportedEncodingException { return new String(bytes, charset); }
}
