/*
 * Implements Transport over a Bluetooth connection. open finds or creates the connection for the
 * current device address off the main thread, write sends bytes the same way, and close removes
 * and closes the stored connection. Results come back on the main thread through
 * ConnectionConsumer, CompletionAction and ResultConsumer. handleError tears the link down and
 * posts event 24 to the device manager. The serial-line setters do nothing, and read only records
 * the listener.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ConnectionHandler implements Transport {

	public volatile BluetoothUsbManager session;
	public volatile DataPipeline pipeline;
	public volatile String address;
	public volatile SerialReceiver listener = null;

	public ConnectionHandler(BluetoothUsbManager context) {
		this.session = context;
	}

	@Override
	public boolean open() {
		this.address=this.session.bluetoothHelper.device.getAddress();
		BluetoothController helper = this.session.bluetoothHelper;
		String address = this.address;
		Charset charset = Charset.defaultCharset();
		// Reuse an existing connection for this address, otherwise open a new one.
		(helper.connections.containsKey(address)
				? Single.just((BluetoothConnection) helper.connections.get(address))
				: Single.fromCallable(new BluetoothConnectTask(helper, address, charset)))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ConnectionConsumer(this,0),
						new ConnectionConsumer(this,1));
		// Returns true at once. Success or failure reaches ConnectionConsumer later in mode 0 or
		// 1, so true does not mean the link is up.
		return true;
	}

	@Override
	public void close() {
		// With no pipeline there is nothing to close. Otherwise the connection stored under the
		// pipeline source's address is removed from the shared map, then closed, and close errors
		// are only printed.
		if(this.pipeline!=null){
			BluetoothController helper = this.session.bluetoothHelper;
			DataPipeline pipeline = this.pipeline;
			String key = pipeline.source.address;
			BluetoothConnection removed = (BluetoothConnection) helper.connections.remove(key);
			if (removed != null) {
				try {
					removed.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void write(byte[] data) {
		// Requires pipeline to be set; open fills it in asynchronously.
		DataPipeline pipeline = this.pipeline;
		Packet packet = new Packet(data);
		pipeline.source.checkOpen();
		CompositeDisposable disposables = pipeline.disposables;
		BluetoothConnection bluetoothConnection = pipeline.source;
		byte[] bytes = packet.data;
		int length = packet.length;
		bluetoothConnection.checkOpen();
		// Adding the subscription to the pipeline's disposables lets handleError cancel pending
		// writes by disposing them.
		disposables.add(Completable.fromAction(new ByteWriteAction(bluetoothConnection, bytes, length))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CompletionAction(pipeline, packet), new ResultConsumer(pipeline, 1)));
	}

	@Override
	public int read(SerialReceiver listener) {
		this.listener = listener;
		return 0;
	}

	@Override
	public void setRTS(boolean status) {

	}

	@Override
	public void setBaudRate(int baudRate) {

	}

	@Override
	public void setParityOdd() {

	}

	@Override
	public void setDTR(boolean enabled) {

	}

	@Override
	public void setFlowControlOff() {

	}

	@Override
	public void setDataBits8() {

	}

	/**
	 * A ClassCastException is ignored. An IOException disposes the pipeline's subscriptions,
	 * closes the Bluetooth helper and sleeps 500 ms on the calling thread before posting event 24.
	 */
	public void handleError(Throwable err){
		if(err instanceof ClassCastException){
			return;
		}else {
			if(err instanceof WrappedException) {
				MainActivity.deviceManager.onEvent(24);
			}
			if(err instanceof IOException) {
				if(this.pipeline!=null){
					this.pipeline.disposables.dispose();
				}
				if(this.session.bluetoothHelper!=null){
					this.session.bluetoothHelper.close();
				}
				this.session.bluetoothHelper.close();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MainActivity.deviceManager.onEvent(24);
			}
		}
	}
}
