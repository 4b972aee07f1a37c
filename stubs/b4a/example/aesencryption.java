/**
 * Stand-in for the b4a.example.aesencryption class module (a B4A library module). Written from its caller (main):
 * main sets _password and _key, then encrypts the typed credentials and compares them with the stored ciphertext,
 * and decrypts the remembered ones. AES-128/CBC/PKCS5 on javax.crypto, key = first 16 bytes of SHA-256(_password),
 * IV = first 16 bytes of SHA-256(_key): the same text always gives the same ciphertext. Ciphertext is written as
 * upper-case hex of the UTF-8 bytes; _decrypt throws on anything that is not such a ciphertext.
 */
package b4a.example;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class aesencryption extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _password = "";
    public String _key = "";

    private Cipher _cipher(int _mode) throws Exception {
        MessageDigest _sha = MessageDigest.getInstance("SHA-256");
        byte[] _k = Arrays.copyOf(_sha.digest(_password.getBytes("UTF8")), 16);
        byte[] _iv = Arrays.copyOf(_sha.digest(_key.getBytes("UTF8")), 16);
        Cipher _c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        _c.init(_mode, new SecretKeySpec(_k, "AES"), new IvParameterSpec(_iv));
        return _c;
    }

    public String _encrypt(String _text) throws Exception {
        byte[] _b = _cipher(Cipher.ENCRYPT_MODE).doFinal(_text.getBytes("UTF8"));
        StringBuilder _sb = new StringBuilder();
        for (byte _x : _b) _sb.append(String.format("%02X", _x & 0xff));
        return _sb.toString();
    }

    public String _decrypt(String _text) throws Exception {
        if (_text == null || _text.length() == 0 || _text.length() % 32 != 0)
            throw new IllegalArgumentException("aesencryption: not a ciphertext");
        byte[] _b = new byte[_text.length() / 2];
        for (int _i = 0; _i < _b.length; _i++) _b[_i] = (byte) Integer.parseInt(_text.substring(2 * _i, 2 * _i + 2), 16);
        return new String(_cipher(Cipher.DECRYPT_MODE).doFinal(_b), "UTF8");
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
