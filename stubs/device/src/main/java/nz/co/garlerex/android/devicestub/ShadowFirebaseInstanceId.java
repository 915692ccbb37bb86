// Stand-in for the device's push registration (Firebase instance ids, not the real service): the
// Google servers that issue tokens can't be reached here, so each run gets one local id and token.
package nz.co.garlerex.android.devicestub;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.reflect.Field;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private static final String ID = UUID.randomUUID().toString();
    private static final String TOKEN = "local-push-token-" + ID;

    /** One instance, made without running the real constructor: no Firebase app stands behind it. */
    @Implementation
    protected static FirebaseInstanceId getInstance() throws Exception {
        if (instance == null) {
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object theUnsafe = unsafe.get(null);
            instance = (FirebaseInstanceId) theUnsafe.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(theUnsafe, FirebaseInstanceId.class);
            // Robolectric finds an instance's shadow in this field, which a constructor would set.
            Field shadow = FirebaseInstanceId.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(instance, new ShadowFirebaseInstanceId());
        }
        return instance;
    }

    @Implementation
    protected String getId() {
        return ID;
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return ID;
            }

            @Override
            public String getToken() {
                return TOKEN;
            }
        });
    }

    @Resetter
    public static void reset() {
        instance = null;
    }
}
