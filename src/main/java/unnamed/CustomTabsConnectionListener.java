/*
 * Passes Custom Tabs service callbacks into a shared holder. On connect, it warms up the client
 * and stores it; on disconnect, it clears it. In both cases it counts down the holder's latch so a
 * waiting thread is released.
 */
package unnamed;

import android.content.ComponentName;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public class CustomTabsConnectionListener extends CustomTabsServiceConnection {

    public final ConnectionHolder holder;

    public CustomTabsConnectionListener(ConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        Logger2.log("CustomTabsService is connected");

        client.warmup(0L);
        holder.clientReference.set(client);
        // Counted down after the client is stored, so a thread woken by the latch sees the new
        // reference.
        holder.connectionLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.log("CustomTabsService is disconnected");

        holder.clientReference.set(null);
        holder.connectionLatch.countDown();
    }
}
