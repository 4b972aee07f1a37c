/** Stand-in for the B4A runtime's Timer: raises <eventName>_tick on BA.handler every interval ms while enabled. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private int generation;

    /**
     * The interval can only be set here in this stub, unlike B4A's Timer, whose Interval property
     * can also be read and changed later.
     */
    public void Initialize(BA ba, String eventName, long intervalMs) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = intervalMs;
    }

    public boolean getEnabled() { return enabled; }

    public void setEnabled(boolean value) {
        if (value == enabled) return;
        enabled = value;
        final int gen = ++generation;
        if (!value) return;
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (!enabled || gen != generation) return;
                ba.raiseEvent(Timer.this, event);
                if (enabled && gen == generation) BA.handler.postDelayed(this, Math.max(1, interval));
            }
        }, Math.max(1, interval));
    }
}
