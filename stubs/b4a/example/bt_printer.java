/**
 * Stand-in for the b4a.example.bt_printer library module. Written from its callers (bluetoothmanager, main,
 * printersetup, checkordini): only its type _nameandmac {Name, Mac} of a Bluetooth device is used.
 */
package b4a.example;

import anywheresoftware.b4a.BA;

public class bt_printer {
    public static class _nameandmac {
        public boolean IsInitialized;
        public String Name = "";
        public String Mac = "";

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
