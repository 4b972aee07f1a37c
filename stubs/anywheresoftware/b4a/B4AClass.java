/** Stand-in for the B4A runtime's B4AClass: class modules extend B4AClass.ImplB4AClass and keep their BA in `ba`. */
package anywheresoftware.b4a;

import android.app.Activity;

public interface B4AClass {
    boolean IsInitialized();
    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() { return ba != null; }

        /** The activity BA this instance belongs to (its parent, or its module's live one); else its own BA. */
        public BA getActivityBA() {
            if (ba == null) return null;
            for (BA p = ba; p != null; p = p.parentBA)
                if (p.eventsTarget instanceof Activity) return p;
            BA root = ba.processBA;
            if (root != null && root.sharedProcessBA.activityBA != null) {
                BA a = root.sharedProcessBA.activityBA.get();
                if (a != null) return a;
            }
            return ba;
        }

        @Override public String toString() { return BA.TypeToString(this, true); }
    }
}
