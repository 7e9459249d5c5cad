/*
 * Declares what a stream consumer implements: a delay value, controller binding, batch, close and
 * reset notices, plus per-target entry change callbacks.
 */
package app.stream;

import androidx.appcompat.widget.m_2;
import model.StreamTarget;

public interface StreamCallbacks {
    long getDelay();

    void bindController(m_2 controller);

    void onBatchReceived(StreamBatch batch);

    void onStreamClosed();

    void onReset();
    void onEntryUpdated(StreamTarget param);
    void onEntryRemoved(StreamTarget param);
    void onEntryAdded(StreamTarget param);
    void onEntryMoved(StreamTarget param);
}
