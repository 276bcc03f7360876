/*
 * Handles RxJava values according to mode. Mode 0 takes a newly attached BluetoothConnection: it
 * logs the address, calls checkOpen, binds the connection's DataPipeline to the owning
 * ConnectionHandler, installs the handler's dispatchers and then raises a device-manager event.
 * Every other mode treats the value as a Throwable and passes it to the owner's handleError.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

import io.reactivex.functions.Consumer;

public final class ConnectionConsumer implements Consumer
{
    public final ConnectionHandler owner;
    public final int mode;

    public ConnectionConsumer(ConnectionHandler owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (this.mode) {
            case 0:
                ConnectionHandler connectionHandler = this.owner;
                BluetoothConnection bluetoothConnection = (BluetoothConnection) obj;
                MainActivity.showMessage("<font color=\"#a066cc\">ATTACHED</font> BLT MAC " + bluetoothConnection.address);
                bluetoothConnection.checkOpen();

                // The pipeline is cached in the connection's disposable field, so attaching the
                // same connection again reuses it instead of building a second one.
                DataPipeline pipeline = bluetoothConnection.disposable;
                if (pipeline == null) {
                    pipeline = new DataPipeline(bluetoothConnection);
                    bluetoothConnection.disposable = pipeline;
                }
                connectionHandler.pipeline = pipeline;

                DataPipeline dataPipeline = connectionHandler.pipeline;
                // Each of the three stages gets its own kind 0 dispatcher targeting the handler,
                // replacing any stages a reused pipeline already had.
                dataPipeline.dataStage = new TaskDispatcher(connectionHandler, 0);
                dataPipeline.completeStage = new TaskDispatcher(connectionHandler, 0);
                dataPipeline.errorStage = new TaskDispatcher(connectionHandler, 0);

                MainActivity.deviceManager.notifyEvent(25);
                break;
            default:
                Throwable throwable = (Throwable) obj;
                this.owner.handleError(throwable);
        }
    }
}
