package oracle.imaging.axf.dmslogging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times the call that creates it, from creation to exit().
 */
public class AxfTimingLogPoint {
    private static final Logger logger = Logger.getLogger("oracle.imaging.axf");
    private final boolean logExit;
    private final long start = System.nanoTime();

    /**
     * @param logExit whether exit() logs the time taken
     */
    public AxfTimingLogPoint(boolean logExit) {
        this.logExit = logExit;
    }

    public void exit() {
        if (logExit && logger.isLoggable(Level.FINE)) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            logger.logp(Level.FINE, caller.getClassName(), caller.getMethodName(), "took {0} ms",
                        (System.nanoTime() - start) / 1000000);
        }
    }
}
