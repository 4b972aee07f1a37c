/** Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding the wrapped raw object. */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() { return object; }
    public void setObject(T object) { this.object = object; }
    public boolean IsInitialized() { return object != null; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W ConvertToWrapper(W wrapper, Object raw) {
        ((AbsObjectWrapper) wrapper).setObject(raw);
        return wrapper;
    }

    @Override public String toString() { return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object); }
}
