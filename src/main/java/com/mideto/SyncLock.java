package com.mideto;

/**
 * Class whose monitor DeviceWorkerThread takes to wait for any current holder.
 */
public final class SyncLock {
}
