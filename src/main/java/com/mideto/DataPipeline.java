/*
 * Reads from a BluetoothConnection on the io scheduler and hands results to the main thread. After
 * checkOpen, a TaskDispatcher built from the source and 3 feeds a BUFFER Flowable; items go to
 * ResultConsumer 0 and errors to ResultConsumer 1.
 */
package com.mideto;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class DataPipeline {
    public final CompositeDisposable disposables;
    public final BluetoothConnection source;
    /**
     * Each stage is null until assigned, and the consumers skip a null stage.
     */
    public TaskDispatcher dataStage;
    public TaskDispatcher errorStage;
    public TaskDispatcher completeStage;

    public DataPipeline(BluetoothConnection serialDevice) {
        this.disposables = new CompositeDisposable();
        this.source = serialDevice;
        serialDevice.checkOpen();
        this.disposables.add(Flowable.create(new TaskDispatcher(this.source, 3), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this, 0), new ResultConsumer(this, 1)));
    }
}
