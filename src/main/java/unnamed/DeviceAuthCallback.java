/*
 * Handles the Graph API response for a device login. An error, or JSON that cannot be parsed, goes
 * to the dialog's error method. A good response instead yields the user id, permissions and name,
 * which are passed with the token and both dates to one of two static DeviceAuthDialog.a
 * overloads.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthCallback implements GraphRequest.b {
    public final DeviceAuthDialog dialog;
    public final String accessToken;
    public final Date date;
    public final Date secondDate;

    public DeviceAuthCallback(DeviceAuthDialog dialog, String accessToken, Date date, Date secondDate) {
        this.dialog = dialog;
        this.accessToken = accessToken;
        this.date = date;
        this.secondDate = secondDate;
    }

    @Override
    public void a(GraphApiResponse response) {
        // Nothing is done when DeviceAuthDialog.d(dialog).get() is true.
        if (!DeviceAuthDialog.d(this.dialog).get()) {
            String name;
            PermissionParser.Permissions permissions;
            String userId;
            if (response.error != null) {
                this.dialog.a(response.error.getException());
            } else {
                // A missing id or name raises JSONException, which is wrapped in FacebookException
                // and reported, returning before any cleanup.
                try {
                    JSONObject json = response.jsonObject;
                    userId = json.getString("id");
                    permissions = PermissionParser.parse(json);
                    name = json.getString("name");
                } catch (JSONException e) {
                    this.dialog.a(new FacebookException(e));
                    return;
                }

                DeviceRequestHelper.cleanUp(DeviceAuthDialog.f(this.dialog).q());
                // When the app's login options include RequireConfirm and DeviceAuthDialog.b is
                // false, a(dialog, true) is called first and the name is passed on; otherwise the
                // overload without the name is used.
                if (AppSettingsManager.getSettings(SdkConfig.getApplicationId()).getLoginOptions().contains(LoginOption.RequireConfirm) && !DeviceAuthDialog.b(this.dialog)) {
                    DeviceAuthDialog.a(this.dialog, true);
                    DeviceAuthDialog.a(this.dialog, userId, permissions, this.accessToken, name, this.date, this.secondDate);
                } else {
                    DeviceAuthDialog.a(this.dialog, userId, permissions, this.accessToken, this.date, this.secondDate);
                }

            }
        }
    }
}
