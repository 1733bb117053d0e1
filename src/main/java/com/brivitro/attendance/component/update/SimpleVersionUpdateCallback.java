/*
 * Gives every VersionUpdateCallback method an empty body, so an instance ignores all events and a
 * subclass overrides only the ones it needs.
 */
package com.brivitro.attendance.component.update;

public class SimpleVersionUpdateCallback implements VersionUpdateCallback {
    @Override
    public void update(boolean isUpdate) {
    }

    @Override
    public void updateFail(String msg) {
    }

    @Override
    public void cancelUpdate() {
    }

    @Override
    public void install() {
    }

    @Override
    public void cancelDownload() {

    }

    @Override
    public void cancelInstall() {
    }
}
