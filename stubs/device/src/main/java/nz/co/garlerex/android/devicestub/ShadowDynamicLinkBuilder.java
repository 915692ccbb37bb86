// Stand-in for Firebase Dynamic Links' short-link service (not the real service): its Google servers
// can't be reached here, so the short link it answers is the long link the builder makes.
package nz.co.garlerex.android.devicestub;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DynamicLink.Builder.class)
public class ShadowDynamicLinkBuilder {

    @RealObject
    private DynamicLink.Builder real;

    @Implementation
    protected Task<ShortDynamicLink> buildShortDynamicLink() {
        Uri link = real.buildDynamicLink().getUri();
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return link;
            }

            @Override
            public Uri getPreviewLink() {
                return null;
            }

            @Override
            public List<? extends Warning> getWarnings() {
                return Collections.emptyList();
            }
        });
    }
}
