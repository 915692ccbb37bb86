package nz.co.garlerex.android.movie.abc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Location;

import com.google.common.base.Preconditions;
import unnamed.NullSafeStringUtils;

/**
 * This class contains utility routines for Activities so they can easily launch external intents (mail, dial, navigation, etc).
 */
public class ExternalIntentLauncher
{
    public static Intent buildEmailIntent(final String emailAddress, final String subject, final String body)
    {
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")); // only email apps should handle this
        String[] emailAddressArray = new String[1];
        emailAddressArray[0] = emailAddress;
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddressArray);
        if (!NullSafeStringUtils.isEmpty(subject))
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!NullSafeStringUtils.isEmpty(body))
        {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        return intent;
    }

    /**
     * Determines whether any activity can handle {@code intent}.
     *
     * @param context non-null context to get {@link PackageManager} against.
     * @param intent  the intent to verify.
     * @return true if the {@code intent} will resolve, false otherwise.
     */
    public static boolean intentResolves(final Context context, final Intent intent)
    {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(intent, "Intent cannot be null.");

        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        return !activities.isEmpty();
    }

    /**
     * Given the input email, subject and body, this method checks if there is an email client installed on the user's device. This mechanism
     * does permit dummy email subjects and user bodies to be passed in, which will not affect the search for an email client.
     *
     * @param packageManager is the PackageManager from the current activity.
     * @param emailAddress   is the email address to send to.
     * @param subject        is the subject text for the email.
     * @param body           is the content of the email.
     *
     * @return true if there is at least one email client installed on the user's device, false otherwise.
     */
    public static boolean isThereAtLeastOneEmailAppInstalled(final PackageManager packageManager, final String emailAddress, final String subject, final String body)
    {
        Intent intent = buildEmailIntent(emailAddress, subject , body );
        final List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return !appList.isEmpty();
    }

    @SuppressLint("NewApi")
    public static void launchCalendar(final Context context, final String title, final String description, final String location, final Date startDate, final Date endDate)
    {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        final Intent calendarIntent = new Intent(Intent.ACTION_INSERT).setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime())
                .putExtra(Events.TITLE, title)
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(Events.EVENT_LOCATION, location)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(calendarIntent);
    }

    /**
     * Launches phone app to dial cinema details.
     *
     * @param context the context to get dialler against.
     * @param cinema  the cinema to call.
     *
     * @return true if dialler launched otherwise false.
     */
    public static boolean launchDialler(final Context context, final Cinema cinema)
    {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(cinema, "Cinema cannot be null.");

        return launchDialler(context, cinema.getPhoneNumber());
    }

    /**
     * Launches a chooser containing the available email intents.
     *
     * @param context      the context to get email client(s) against.
     * @param emailAddress the email address to send to.
     * @param subject      the subject text for the email.
     * @param body         the content of the email.
     */
    public static void launchEmail(final Context context, final String emailAddress, final String subject, final String body)
    {
        Preconditions.checkNotNull(context, "Context cannot be null.");

        final String emailChooserTitle = context.getString(R.string.send_email_chooser_title);
        context.startActivity(Intent.createChooser(buildEmailIntent(emailAddress, subject, body), emailChooserTitle));
    }

    /**
     * Launches map app for navigation to cinema.
     *
     * @param context the context to get map app against.
     * @param cinema  the cinema to get location and address from.
     *
     * @return true if navigation app launched, false otherwise.
     */
    public static boolean launchNavigation(final Context context, final Cinema cinema)
    {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(cinema, "Cinema cannot be null.");

        final String cinemaAddress;
        if (NullSafeStringUtils.isEmpty(cinema.getAddress1()) && NullSafeStringUtils.isEmpty(cinema.getAddress2()))
        {
        	cinemaAddress = "";
        }
        else
        {
            cinemaAddress = cinema.getAddressesSingleLine();
        }

        return launchNavigation(context, cinema.getName(), cinemaAddress, cinema.getLocation());
    }

    /**
     * Launches phone app to dial {@code phoneNumber}.
     *
     * @param context     the context to get dialler against.
     * @param phoneNumber the phone number to dial as a string.
     *
     * @return true if dialler launched otherwise false.
     */
    public static boolean launchDialler(final Context context, final String phoneNumber)
    {
        if (NullSafeStringUtils.isEmpty(phoneNumber))
        {
            return false;
        }

        final Uri tel = Uri.parse("tel:" + phoneNumber);
        final Intent intent = new Intent(Intent.ACTION_DIAL, tel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intentResolves(context, intent))
        {
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    public static boolean launchNavigation(final Context context, final String name, final String address, final Location location)
    {
        if (NullSafeStringUtils.isEmpty(name) && NullSafeStringUtils.isEmpty(address) && location == null)
        {
            return false;
        }


        final Intent navigationIntent;
        if (location != null)
        {
            navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.UK, "geo:%1$f,%2$f?q=%1$f,%2$f", location.getLatitude(), location.getLongitude())));
        }
        else
        {
            navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.UK, "geo:?q=%1$s", Uri.encode(!NullSafeStringUtils.isEmpty(address) ? address : name))));
        }
        
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intentResolves(context, navigationIntent))
        {
            context.startActivity(navigationIntent);
            return true;
        }

        return false;
    }
}
