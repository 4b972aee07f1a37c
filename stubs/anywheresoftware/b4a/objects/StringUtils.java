package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Stand-in for the B4A StringUtils library: URL encoding in a named charset ("UTF8"). */
public class StringUtils {
    public String EncodeUrl(String s, String charset) throws UnsupportedEncodingException { return URLEncoder.encode(s, charset); }
}
