/*
 * Runnable work item that, when run, pings an ADR device if it was built with that device and the
 * device's ping action. Any other component or action does nothing, and exceptions are swallowed.
 * As an ICoalesceable, its key is the object itself, and coalescing returns the other request.
 */
package com.tridium.adr.util;

import com.tridium.adr.BAdrDevice;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.util.ICoalesceable;

public class ExecuteAsyncRequest
        implements Runnable, ICoalesceable
{
    public void run()
    {
        try
        {
            // A null component, a null action or a component that is not a BAdrDevice makes the
            // request a no-op.
            if (mComponent == null || mAction == null || !(mComponent instanceof BAdrDevice))
                   return;

            BAdrDevice device = (BAdrDevice) mComponent;

            // Only the ping action is acted on; any other action is ignored without notice.
            if (mAction.equals(BAdrDevice.ping))
                device.executePing();
        }
        catch(Exception e)
        {
            // failures of the asynchronous request are ignored
        }
    }

    public ICoalesceable coalesce(ICoalesceable other)
    {
        // Returns the other request in place of this one, so this request's own data is dropped.
        return other;
    }

    public Object getCoalesceKey()
    {
        // The object itself is the key, and equals is not overridden, so two separate requests for
        // the same device and action have different keys.
        return this;
    }

    public ExecuteAsyncRequest(BComponent component, Action action)
    {
        // Resets both fields first; the constructor arguments then overwrite them.
        initialize();

        this.mComponent = component;
        this.mAction    = action;
    }

    private final void initialize() {
        mComponent = null;
        mAction = null;
    }

    BComponent mComponent;

    Action mAction;
}
