/*
 * Declares the upload call: a file goes in, and a response wrapper that has not run yet comes
 * back.
 */
package com.brivitro.attendance.component.http.request.dfs;

import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DFSUploadRPTO;

import java.io.File;

public interface DFSRequest {
    SimpleJsonResponse<DFSUploadRPTO> uploadFile(File file);
}
