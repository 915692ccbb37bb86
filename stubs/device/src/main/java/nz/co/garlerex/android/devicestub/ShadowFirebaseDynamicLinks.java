// Stand-in for Firebase Dynamic Links' entry point (not the real service): the Google servers behind
// it can't be reached here, so it hands out link builders whose short links are made locally (see
// ShadowDynamicLinkBuilder).
package nz.co.garlerex.android.devicestub;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseDynamicLinks.class)
public class ShadowFirebaseDynamicLinks {

    @Implementation
    protected static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks() {
            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
                return Tasks.forResult(null);
            }

            @Override
            public DynamicLink.Builder createDynamicLink() {
                return new DynamicLink.Builder(null);
            }
        };
    }
}
