/*
 * Holds a fixed reference to one UploadService, set at construction.
 */
package com.dordeno.mobile.component.oss;

public final class UploadServiceRef {
    public final UploadService service;

    public UploadServiceRef(UploadService service) {
        this.service = service;
    }
}
