/*
 * Payload type that the DFS upload response unwraps from the HttpEntity result.
 */
package com.brivitro.attendance.component.http.rpto;

public class DFSUploadRPTO {
    public String url;
    public String fileName;
    public String group;
}
