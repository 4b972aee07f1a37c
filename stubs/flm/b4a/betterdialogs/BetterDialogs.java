/**
 * Stand-in for the BetterDialogs B4A library (flm.b4a.betterdialogs): only MsgBox, which the app
 * calls as a modal dialog that returns the button pressed.
 *
 * Design (modal on the UI thread): MsgBox shows an android.app.AlertDialog (title, message and
 * button texts are HTML, e.g. "<B>S</B>i"; an empty button text means no such button) and then
 * pumps the main thread's message queue itself (MessageQueue.next() + dispatchMessage) until a
 * button, Back or a dismiss answers it; the UI keeps working meanwhile. It returns
 * DialogResponse.POSITIVE / NEGATIVE / CANCEL (the cancel button and Back give CANCEL).
 * If the hidden MessageQueue.next() cannot be reached (a real device may refuse it), a nested
 * Looper.loop() is ended by a private exception posted after the answer. Called off the main
 * thread, it shows the dialog through BA.handler and waits.
 * Under Robolectric: before the code that calls MsgBox runs, post (to the main looper) a runnable
 * that answers the dialog, e.g.
 *   new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
 *       .getButton(DialogInterface.BUTTON_POSITIVE).performClick());
 * then trigger the caller (e.g. performClick on the app's button) without idling in between: the
 * runnable runs inside MsgBox's pump, after the dialog is shown. Answering from another thread by
 * posting to the main looper also works (the pump blocks in next() until a message arrives).
 */
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Html;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

@BA.ShortName("BetterDialogs")
public class BetterDialogs {
    private static final class Answered extends RuntimeException {}

    public int MsgBox(String title, String message, String positive, String cancel, String negative, Object icon, BA ba) {
        final int[] result = {Integer.MIN_VALUE};
        final Context ctx = ba.activity != null ? ba.activity : ba.context;
        final AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(html(title)).setMessage(html(message));
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which == DialogInterface.BUTTON_POSITIVE ? DialogResponse.POSITIVE
                        : which == DialogInterface.BUTTON_NEGATIVE ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
            }
        };
        if (positive.length() > 0) b.setPositiveButton(html(positive), l);
        if (cancel.length() > 0) b.setNeutralButton(html(cancel), l);
        if (negative.length() > 0) b.setNegativeButton(html(negative), l);
        Object ic = icon instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) icon).getObject() : icon;
        if (ic instanceof Drawable) b.setIcon((Drawable) ic);
        else if (ic instanceof android.graphics.Bitmap) b.setIcon(new android.graphics.drawable.BitmapDrawable(ctx.getResources(), (android.graphics.Bitmap) ic));
        final boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        final Runnable show = new Runnable() {
            public void run() {
                AlertDialog d = b.create();
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface di) {
                        if (result[0] == Integer.MIN_VALUE) result[0] = DialogResponse.CANCEL;
                        done.countDown();
                    }
                });
                d.show();
            }
        };
        if (!mainThread) {
            BA.handler.post(show);
            try { done.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            return result[0];
        }
        show.run();
        pump(done);
        return result[0];
    }

    /** Runs the main looper's messages here until latch is released. */
    private static void pump(final java.util.concurrent.CountDownLatch latch) {
        MessageQueue q = Looper.myQueue();
        java.lang.reflect.Method next;
        try {
            next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
        } catch (Throwable t) {
            next = null;
        }
        if (next == null) {
            // Fallback: a nested loop, left by an exception thrown from a message posted after the answer.
            Thread waiter = new Thread() {
                public void run() {
                    try { latch.await(); } catch (InterruptedException e) { return; }
                    BA.handler.post(new Runnable() { public void run() { throw new Answered(); } });
                }
            };
            waiter.start();
            try { Looper.loop(); } catch (Answered a) { /* answered */ }
            return;
        }
        while (latch.getCount() > 0) {
            Message m;
            try { m = (Message) next.invoke(q); } catch (Exception e) { throw new RuntimeException(e); }
            if (m == null) return; // the looper is quitting
            m.getTarget().dispatchMessage(m);
        }
    }

    private static CharSequence html(String s) { return Html.fromHtml(s == null ? "" : s, Html.FROM_HTML_MODE_LEGACY); }
}
