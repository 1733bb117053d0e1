/*
 * A unit of work that WorkerHandler executes on its worker looper, given the handler object it
 * holds weakly.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public interface HandlerTask<T extends STHandler> {
    void execute(T t);
}
