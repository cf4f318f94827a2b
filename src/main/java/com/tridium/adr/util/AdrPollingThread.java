/*
 * Background thread that repeatedly waits for the network's work-on-cache interval and then calls
 * monitorEvents on that network. It keeps looping until setThreadToBeRun(false) clears the
 * volatile flag. The network is passed in through the constructor and read on every pass.
 */
package com.tridium.adr.util;

import com.tridium.adr.BAdrNetwork;

import javax.baja.log.Log;

public class AdrPollingThread
        extends Thread
{
    public void setThreadToBeRun(boolean flag)
    {
        isToBeRun = flag;
    }

    public long getCurrentTimeInMillis()
    {
        return System.currentTimeMillis();
    }

    public void run()
    {
        // The flag is checked once per cycle; if it is cleared during the sleep, monitorEvents
        // still runs once more before the loop ends.
        while(isToBeRun)
        {
            if (isToBeRun)
            {
                try
                {
                    // The interval is read again on every pass, so a change takes effect on the
                    // next cycle; for example, a frequency of 30 seconds gives 30 * 1000 = 30000
                    // ms of sleep.
                    long dwellTimeInMillis = mNetwork.getWorkOnCacheFrequency().getSeconds() * 1000;
                    Thread.sleep(dwellTimeInMillis);
                }
                catch(InterruptedException e)
                {
                    // An interrupt only cuts the wait short and is logged at trace level;
                    // monitoring then runs at once and the loop continues.
                    logAdrCache.trace("AdrPollingThread", e);
                }
            }
            try
            {
                mNetwork.monitorEvents();
            }
            catch (Exception e)
            {
                // Any exception from monitorEvents is logged and the loop goes on, so one failed
                // cycle does not stop polling.
                logAdrCache.error("Exception in monitor events", e);
            }
        }
    }

    public AdrPollingThread(BAdrNetwork network)
    {
        // initialize resets mNetwork to null, so it has to run before the network is assigned.
        initialize();

        mNetwork = network;
        setName("AdrThread");
    }

    private final void initialize() {
        isToBeRun = true;
        mNetwork = null;
        logAdrCache = Log.getLog("AdrCache");
    }

    /**
     * Read and written from different threads, so it is volatile for the running loop to see a
     * change at once.
     */
    volatile boolean isToBeRun;

    BAdrNetwork mNetwork;

    Log logAdrCache;
}
