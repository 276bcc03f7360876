/*
 * Adapts one target object to many callback interfaces at once, with kind choosing the behaviour
 * of each method. Billing, RxJava, commons-io, datatransport, input-method and interpolation
 * callers must pair a kind with a target of the type its branch casts to, or the call fails with
 * ClassCastException. Methods that don't switch on kind ignore it, and the combinator overrides
 * only forward to the interfaces' default implementations. subscribe is the one long-running path:
 * it blocks its thread while turning connection bytes into Packet emissions.
 */
package com.mideto;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.mideto.stm32utils.MainActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.SequenceReader;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public final class TaskDispatcher implements PurchasesResponseListener, FlowableOnSubscribe, IOSupplier, MarkerInterface, IOPredicate, IOFunction, InputConnectionCompat.OnCommitContentListener, Interpolator, IOTriConsumer, SynchronizationGuard.CriticalSection
{
    /**
     * Selects the branch in the methods that switch on it. The branches handled here are 1, 4, 6,
     * 8, 10, 11, 14, 16, 17 and 21 to 23; every other value falls to each method's default branch.
     */
    public final int kind;
    /**
     * The object that every branch casts and acts on; it is never replaced.
     */
    public final Object target;

    public TaskDispatcher(Object o, int i)
    {
        this.kind = i;
        this.target = o;
    }

    /**
     * Writes intValue2 bytes of the array, starting at offset intValue, to the target stream,
     * whatever kind is.
     */
    @Override
    public void accept(Object obj, Object obj2, Object obj3) throws IOException
    {
        byte[] bArr = (byte[]) obj;
        int intValue = ((Integer) obj2).intValue();
        int intValue2 = ((Integer) obj3).intValue();
        ((UncheckedFilterOutputStream) this.target).write(bArr, intValue, intValue2);
    }

    /**
     * The kind read here and in the other combinators does not affect the result; each one returns
     * the interface default built on this instance.
     */
    @Override
    public IOPredicate and(IOPredicate obj) {
        int i = this.kind;
        return IOPredicate.super.and(obj);
    }

    @Override
    public IOConsumer andThen(IOConsumer obj) {
        int i = this.kind;
        return IOFunction.super.andThen(obj);
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        int i = this.kind;
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public IOFunction andThen(Function obj) {
        int i = this.kind;
        return IOFunction.super.andThen(obj);
    }

    @Override
    public IOFunction andThen(IOFunction obj) {
        int i = this.kind;
        return IOFunction.super.andThen(obj);
    }

    /**
     * Not an override: it builds the same composition as andThen(IOFunction) under a separate
     * name.
     */
    public IOFunction andThenFunction(IOFunction obj) {
        int i = this.kind;
        return IOFunction.super.andThen(obj);
    }

    @Override
    public IOTriConsumer andThen(IOTriConsumer iOTriConsumer) {
        return IOTriConsumer.super.andThen(iOTriConsumer);
    }

    /**
     * Kind 10 returns the target stream and ignores the argument. Other kinds register the
     * argument as a close action on the target IOBaseStream and return what onClose returns.
     */
    @Override
    public Object apply(Object obj) throws IOException {
        switch (this.kind) {
            case 10:
                UnsynchronizedByteArrayOutputStream unsynchronizedByteArrayOutputStream = (UnsynchronizedByteArrayOutputStream) this.target;
                return unsynchronizedByteArrayOutputStream;
            default:
                IOBaseStream iOBaseStream = (IOBaseStream) this.target;
                return iOBaseStream.onClose((IORunnable) obj);
        }
    }

    /**
     * Fills the array slice from the target and returns the boxed count read, or -1 at end of
     * stream. Kind 11 reads from an InputStream and any other kind from a RandomAccessFile.
     */
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        int i = this.kind;
        byte[] bArr = (byte[]) obj;
        int intValue = ((Integer) obj2).intValue();
        int intValue2 = ((Integer) obj3).intValue();
        switch (i) {
            case 11:
                InputStream inputStream = (InputStream) this.target;
                return Integer.valueOf(inputStream.read(bArr, intValue, intValue2));
            default:
                RandomAccessFile randomAccessFile = (RandomAccessFile) this.target;
                return Integer.valueOf(randomAccessFile.read(bArr, intValue, intValue2));
        }
    }

    /**
     * Both branches return the same adapter, so the switch changes nothing.
     */
    @Override
    public Function asFunction() {
        switch (this.kind) {
            case 10:
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public IOFunction compose(Function obj) {
        int i = this.kind;
        return IOFunction.super.compose(obj);
    }

    @Override
    public IOFunction compose(IOFunction obj) {
        int i = this.kind;
        return IOFunction.super.compose(obj);
    }

    @Override
    public IOSupplier compose(IOSupplier obj) {
        int i = this.kind;
        return IOFunction.super.compose(obj);
    }

    @Override
    public IOSupplier compose(Supplier obj) {
        int i = this.kind;
        return IOFunction.super.compose(obj);
    }

    /**
     * Runs as a datatransport critical section. Kind 21 cleans up the event store and returns its
     * result, and 22 loads client metrics. Kind 23 returns null without acting on the uploader,
     * and any other kind schedules the work initializer's contexts and returns null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 21:
                return ((EventStore) this.target).cleanUp();
            case 22:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 23:
                Uploader uploader = (Uploader) this.target;
                return null; // dropped: resets Uploader's private metrics store, no public counterpart
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                workInitializer.ensureContextsScheduled();
                return null;
        }
    }

    /**
     * Kind 8 inverts the target predicate's answer, so an IOException thrown by that predicate
     * propagates. Other kinds compare using target.equals, which gives false for null.
     */
    @Override
    public boolean test(Object obj) throws IOException {
        switch (this.kind) {
            case 8:
                IOPredicate iOPredicate = (IOPredicate) this.target;
                return !iOPredicate.test(obj);
            default:
                return this.target.equals(obj);
        }
    }

    @Override
    public Predicate asPredicate() {
        switch (this.kind) {
            case 8:
                return IOPredicate.super.asPredicate();
            default:
                return IOPredicate.super.asPredicate();
        }
    }

    @Override
    public IOPredicate or(IOPredicate obj) {
        int i = this.kind;
        return IOPredicate.super.or(obj);
    }

    @Override
    public IOPredicate negate() {
        switch (this.kind) {
            case 8:
                return IOPredicate.super.negate();
            default:
                return IOPredicate.super.negate();
        }
    }

    /**
     * Every branch wraps this instance the same way, so get decides what the supplier yields.
     */
    @Override
    public Supplier asSupplier() {
        switch (this.kind) {
            case 4:
                return SupplierHelpers.toJavaSupplier(this);
            case 6:
                return SupplierHelpers.toJavaSupplier(this);
            case 14:
                return SupplierHelpers.toJavaSupplier(this);
            case 16:
                return SupplierHelpers.toJavaSupplier(this);
            case 17:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    /**
     * Each call produces a fresh result from the target: a builder builds a new object, and a URL
     * opens a new stream that the caller must close.
     */
    @Override
    public Object get() throws IOException {
        switch (this.kind) {
            case 4:
                CharSequenceInputStream.Builder builder = (CharSequenceInputStream.Builder) this.target;
                return builder.get();
            case 6:
                URL url = (URL) this.target;
                return url.openStream();
            case 14:
                SequenceReader sequenceReader = (SequenceReader) this.target;
                return null; // dropped: SequenceReader's private nextReader, no public counterpart
            case 16:
                UncheckedBufferedReader.Builder builder2 = (UncheckedBufferedReader.Builder) this.target;
                return builder2.get();
            case 17:
                UncheckedFilterInputStream.Builder builder3 = (UncheckedFilterInputStream.Builder) this.target;
                return builder3.get();
            default:
                UncheckedFilterReader.Builder builder4 = (UncheckedFilterReader.Builder) this.target;
                return builder4.get();
        }
    }

    /**
     * The target is an easing name passed to Transition.getInterpolator; the lookup is repeated on
     * every call and its result is not kept.
     */
    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(-1, (String) this.target).getInterpolation(f);
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target view.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        View view = (View) this.target;
        Bundle extras = bundle;
        // On API 25 and above, when the read-URI flag is set, the permission is requested before
        // the content is passed on. If that request fails, a warning is logged and the content is
        // rejected by returning false.
        if (Build.VERSION.SDK_INT >= 25 && (i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The caller's bundle is copied rather than changed, and the unwrapped content info is
            // stored under the androidx extra key so the receiver can reach it.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) inputContentInfoCompat.unwrap());
        }
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(extras).build();
        // performReceiveContent returns the part that no receiver consumed, so null means the view
        // took everything and the commit reports success.
        return ViewCompat.performReceiveContent(view, payload) == null;
    }

    /**
     * Emits Packets read from the target BluetoothConnection and blocks the subscribing thread
     * until the emitter is cancelled or the connection is closed; after the loop ends it signals
     * completion.
     */
    @Override
    public void subscribe(FlowableEmitter flowableEmitter) {
        BluetoothConnection bluetoothConnection = (BluetoothConnection) this.target;
        long j = 0;
        while (!flowableEmitter.isCancelled() && !bluetoothConnection.closed) {
            // The connection stays locked while one packet is gathered, including the 1 ms sleeps,
            // so any other code synchronized on it waits until that packet is emitted.
            synchronized (bluetoothConnection) {
                // i counts the bytes in the current packet and restarts at 0 on each pass, while
                // j, the time of the last byte read, carries over between passes.
                int i = 0;
                try {
                    // try to read a message
                    Arrays.fill(bluetoothConnection.buffer, (byte) 0);
                    // A packet ends when the buffer fills, or when at least one byte is held and
                    // more than 10 ms pass without another. For example, with a 64-byte buffer,
                    // 100 bytes sent back to back become a 64-byte packet and then, after 10 ms of
                    // silence, a 36-byte packet.
                    while (true) {
                        // if nothing received
                        if (bluetoothConnection.inputStream.available() < 1) {
                            // nothing buffered yet, or the last byte came less than 10 ms ago
                            if (i <= 0 || System.currentTimeMillis() - j <= 10) {
                                // wait some time and try again
                                Thread.sleep(1L);
                                continue;
                            }
                        } else {
                            // read the next available byte
                            bluetoothConnection.buffer[i] = (byte) (bluetoothConnection.inputStream.read() & 255);
                            // save current time and increase read byte counter
                            j = System.currentTimeMillis();
                            i++;
                            // if buffer is not full
                            if (i != bluetoothConnection.buffer.length) {
                                // try to read some more bytes
                                continue;
                            }
                        }
                        if (i > 0) {
                            Packet bytesPacket = new Packet(bluetoothConnection.buffer, i);
                            flowableEmitter.onNext(bytesPacket);
                        }

                        // break from reading
                        break;
                    }
                } catch (Exception exception) {
                    // A failure after cancellation or closing ends the loop quietly and leads to
                    // completion. Any other failure, including an interrupted sleep, is passed to
                    // onError, and the loop condition is then checked again.
                    if (flowableEmitter.isCancelled() || bluetoothConnection.closed) {
                        break;
                    } else {
                        flowableEmitter.onError(exception);
                    }
                }
            }
        }
        flowableEmitter.onComplete();
    }

    /**
     * Kind 1 passes a non-null purchase list to the BillingPurchaseHandler for acknowledgement.
     * Neither branch examines billingResult.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 1:
                BillingPurchaseHandler billingPurchaseHandler = (BillingPurchaseHandler) this.target;
                if (list != null) {
                    billingPurchaseHandler.acknowledgePurchases(list);
                }
                return;
            default:
                // The default branch finishes billing setup. Purchases are acknowledged and
                // cached, the owner is marked ready even when the list is null or empty, and the
                // listener, which must be a MainActivity, is notified.
                BillingSetupListener billingSetupListener = (BillingSetupListener) this.target;
                if (list != null && list.size() > 0) {
                    billingSetupListener.owner.acknowledgePurchases(list);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        PurchaseCache userPreferences = billingSetupListener.owner.purchaseCache;
                        userPreferences.addPurchase(purchase);
                    }
                }
                billingSetupListener.owner.ready = true;
                StatusListener messageHandlerProvider = billingSetupListener.owner.listener;
                MainActivity mainActivity = (MainActivity) messageHandlerProvider;
                List purchasedSkus = mainActivity.storage.getPurchasedSkus();
                Iterator it2 = purchasedSkus.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    // Each stored SKU equal to the package name plus "_fv" raises state 560 once
                    // per matching entry; state 500 follows in every case.
                    if (str.equals(mainActivity.getPackageName() + "_fv")) {
                        mainActivity.onStateChanged(560);
                    }
                }
                mainActivity.onStateChanged(500);
        }
    }
}
