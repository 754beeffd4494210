/*
 * Sleeps for the given delay, then fires the host TimerTask only if the host's stamp still equals
 * the one captured at construction. A later request that changes the stamp therefore cancels this
 * pending fire.
 */
package unnamed;

final class DelayedCheckThread extends Thread {
    private int delayMillis;
    private long stamp;
    private final TimerTask host;

    DelayedCheckThread(TimerTask host, int delayMillis, long stamp) {
        super();
        this.host = host;
        this.delayMillis = delayMillis;
        this.stamp = stamp;
    }
    public final void run() {
        try {
            // An interrupt ends the sleep early, and the stamp check below still runs.
            Thread.sleep(this.delayMillis);
        } catch (InterruptedException interruptedexception) {
        }

        // only fire when no newer request replaced this one while sleeping
        if (this.stamp == TimerTask.getStamp(this.host)) {
            TimerTask.fire(this.host);
        }
    }
}
