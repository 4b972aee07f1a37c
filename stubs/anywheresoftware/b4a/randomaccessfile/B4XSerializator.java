/*
 * ConvertObjectToBytes writes the five-byte header and then recurses through write, one tag per
 * value, while ConvertBytesToObject checks that header before read mirrors the same recursion, so
 * any change to a tag's data layout must be made in both write and read together.
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the B4A RandomAccessFile library's B4XSerializator: objects to bytes and back in a
 *  self-describing binary format of this project (not the original one). Bytes = "B4XS" + version 1 +
 *  one value; a value is a tag byte and its data. Handles null, String, the boxed numbers, Boolean,
 *  Character, byte[], arrays, java.util.List / List wrappers (read back as ArrayList), java.util.Map /
 *  Map wrappers (read back as Map.MyMap) and B4A Type objects (classes with a public boolean
 *  IsInitialized field: class name + public instance fields by name; wrapper-typed fields are
 *  re-wrapped when read). Any other wrapper is written as the object it wraps. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class B4XSerializator {
    private static final byte[] MAGIC = {'B', '4', 'X', 'S', 1};
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7,
            BOOL = 8, CHAR = 9, BYTES = 10, LIST = 11, MAP = 12, ARRAY = 13, TYPE = 14;

    public byte[] ConvertObjectToBytes(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(MAGIC);
        write(out, o);
        out.flush();
        return bytes.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] data) throws IOException {
        if (data == null || data.length < MAGIC.length) throw new IOException("B4XSerializator: not serialized data");
        for (int i = 0; i < MAGIC.length; i++)
            if (data[i] != MAGIC[i]) throw new IOException("B4XSerializator: not serialized data");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, MAGIC.length, data.length - MAGIC.length));
        return read(in);
    }

    private void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObject();
        if (o == null) out.writeByte(NULL);
        else if (o instanceof String) { out.writeByte(STRING); writeString(out, (String) o); }
        else if (o instanceof Integer) { out.writeByte(INT); out.writeInt((Integer) o); }
        else if (o instanceof Long) { out.writeByte(LONG); out.writeLong((Long) o); }
        else if (o instanceof Double) { out.writeByte(DOUBLE); out.writeDouble((Double) o); }
        else if (o instanceof Float) { out.writeByte(FLOAT); out.writeFloat((Float) o); }
        else if (o instanceof Short) { out.writeByte(SHORT); out.writeShort((Short) o); }
        else if (o instanceof Byte) { out.writeByte(BYTE); out.writeByte((Byte) o); }
        else if (o instanceof Boolean) { out.writeByte(BOOL); out.writeBoolean((Boolean) o); }
        else if (o instanceof Character) { out.writeByte(CHAR); out.writeChar((Character) o); }
        else if (o instanceof byte[]) { out.writeByte(BYTES); out.writeInt(((byte[]) o).length); out.write((byte[]) o); }
        else if (o instanceof java.util.List) {
            out.writeByte(LIST);
            out.writeInt(((java.util.List) o).size());
            for (Object x : (java.util.List) o) write(out, x);
        } else if (o instanceof java.util.Map) {
            out.writeByte(MAP);
            out.writeInt(((java.util.Map) o).size());
            for (java.util.Map.Entry e : ((java.util.Map<?, ?>) o).entrySet()) { write(out, e.getKey()); write(out, e.getValue()); }
        } else if (o.getClass().isArray()) {
            out.writeByte(ARRAY);
            writeString(out, o.getClass().getComponentType().getName());
            int n = Array.getLength(o);
            out.writeInt(n);
            for (int i = 0; i < n; i++) write(out, Array.get(o, i));
        } else if (isType(o.getClass())) {
            out.writeByte(TYPE);
            writeString(out, o.getClass().getName());
            java.util.List<Field> fields = fields(o.getClass());
            out.writeInt(fields.size());
            try {
                for (Field f : fields) { writeString(out, f.getName()); write(out, f.get(o)); }
            } catch (IllegalAccessException e) { throw new IOException(e); }
        } else throw new IOException("B4XSerializator: type not supported: " + o.getClass().getName());
    }

    private Object read(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return readString(in);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BOOL: return in.readBoolean();
            case CHAR: return in.readChar();
            case BYTES: { byte[] b = new byte[in.readInt()]; in.readFully(b); return b; }
            case LIST: {
                int n = in.readInt();
                ArrayList<Object> l = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.add(read(in));
                return l;
            }
            case MAP: {
                int n = in.readInt();
                Map.MyMap m = new Map.MyMap();
                for (int i = 0; i < n; i++) { Object k = read(in); m.put(k, read(in)); }
                return m;
            }
            case ARRAY: {
                Class<?> c = classFor(readString(in));
                int n = in.readInt();
                Object a = Array.newInstance(c, n);
                for (int i = 0; i < n; i++) Array.set(a, i, read(in));
                return a;
            }
            case TYPE: {
                Class<?> c = classFor(readString(in));
                int n = in.readInt();
                try {
                    Object o = c.getConstructor().newInstance();
                    for (int i = 0; i < n; i++) {
                        String name = readString(in);
                        Object v = read(in);
                        Field f;
                        try { f = c.getField(name); } catch (NoSuchFieldException e) { continue; } // field gone: skip
                        if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                            AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getConstructor().newInstance();
                            w.setObject(v);
                            v = w;
                        }
                        f.set(o, v);
                    }
                    return o;
                } catch (ReflectiveOperationException e) { throw new IOException("B4XSerializator: cannot create " + c.getName(), e); }
            }
            default: throw new IOException("B4XSerializator: corrupt data (tag " + tag + ")");
        }
    }

    private static Class<?> classFor(String name) throws IOException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "float": return float.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "boolean": return boolean.class;
            case "char": return char.class;
        }
        try { return Class.forName(name, false, B4XSerializator.class.getClassLoader()); }
        catch (ClassNotFoundException e) { throw new IOException("B4XSerializator: unknown class " + name, e); }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        out.writeInt(b.length);
        out.write(b);
    }
    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, "UTF-8");
    }

    private static boolean isType(Class<?> c) {
        try {
            Field f = c.getField("IsInitialized");
            return f.getType() == boolean.class && !Modifier.isStatic(f.getModifiers());
        } catch (NoSuchFieldException e) { return false; }
    }
    private static java.util.List<Field> fields(Class<?> c) {
        java.util.List<Field> l = new ArrayList<>();
        for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) l.add(f);
        return l;
    }
}
