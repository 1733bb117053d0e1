/*
 * Pairs one InitHandler with the priority InitPool sorts on; both fields are public and mutable.
 */
package com.brivitro.attendance.component.init.engine;

public class Init {

    public InitHandler handler;

    public int order;

    public Init(InitHandler handler, int order) {
        this.handler = handler;
        this.order = order;
    }
}
