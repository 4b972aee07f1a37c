/** Stand-in for the flm.b4a.cache library's Cache (the UltimateListView image cache). Its only caller,
 *  UltimateListView, declares a field of this type and uses no member of it (this app sets no cache). */
package flm.b4a.cache;

public class Cache {
}
