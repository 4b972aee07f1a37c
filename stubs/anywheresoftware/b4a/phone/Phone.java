package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Phone library; here its ContentChooser only. */
public class Phone {
    /** Lets the user pick a content item (ACTION_GET_CONTENT, started for result through
     *  BA.startActivityForResult); raises <event>_result(success, dir, fileName) with
     *  dir = ContentChooser.ContentDir ("ContentDir") and fileName = the content URI as text. */
    public static class ContentChooser {
        public static final String ContentDir = "ContentDir";
        private String eventName;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(); }

        public void Show(final BA ba, String mimeType, String title) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT);
            get.setType(mimeType);
            get.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                @Override public void ResultArrived(int resultCode, Intent data) {
                    boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                    ba.raiseEventFromDifferentThread(ContentChooser.this, null, 0, eventName + "_result", false,
                            new Object[] {ok, ok ? ContentDir : "", ok ? data.getData().toString() : ""});
                }
            }, Intent.createChooser(get, title));
        }
    }
}
