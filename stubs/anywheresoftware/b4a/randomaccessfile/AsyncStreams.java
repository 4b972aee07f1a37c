package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A RandomAccessFile library's AsyncStreams: a reader thread that raises
 *  <event>_newdata(byte[]) for every chunk read, and a writer thread that sends queued Write calls in
 *  order. The end of the input raises <event>_terminated, an I/O failure <event>_error (after
 *  ba.setLastException). Events go through ba.raiseEventFromDifferentThread (main thread, held while paused). Close stops both quietly. */
public class AsyncStreams {
    private static final byte[] STOP = new byte[0];
    private BA ba;
    private String eventName;
    private InputStream in;
    private OutputStream out;
    private volatile boolean closed = true;
    private LinkedBlockingQueue<byte[]> queue;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        this.in = in;
        this.out = out;
        this.closed = false;
        this.queue = new LinkedBlockingQueue<>();
        if (in != null) start("AsyncStreams reader", this::readLoop);
        if (out != null) start("AsyncStreams writer", this::writeLoop);
    }

    /** True once Initialize ran (also after Close). */
    public boolean IsInitialized() { return ba != null; }

    /** Queues the bytes for sending; returns false when the streams are closed. */
    public boolean Write(byte[] data) {
        if (closed || out == null) return false;
        queue.add(data.clone());
        return true;
    }

    public void Close() {
        if (closed) return;
        closed = true;
        queue.add(STOP);
        try { if (in != null) in.close(); } catch (IOException e) { /* closing anyway */ }
        try { if (out != null) out.close(); } catch (IOException e) { /* closing anyway */ }
    }

    private void readLoop() {
        byte[] buffer = new byte[8192];
        try {
            while (!closed) {
                int n = in.read(buffer);
                if (n < 0) { if (!closed) { closed = true; queue.add(STOP); raise("_terminated"); } return; }
                if (n > 0) raise("_newdata", (Object) java.util.Arrays.copyOf(buffer, n));
            }
        } catch (IOException e) { fail(e); }
    }

    private void writeLoop() {
        try {
            while (true) {
                byte[] b = queue.take();
                if (b == STOP) return;
                out.write(b);
                out.flush();
            }
        } catch (IOException e) { fail(e); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private void fail(Exception e) {
        if (closed) return;
        ba.setLastException(e);
        Close();
        raise("_error");
    }

    private void raise(String suffix, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + suffix, false, params);
    }

    private static void start(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
