/*
 * Creates and recognises invite tags made of a fixed prefix followed by a random UUID.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import java.util.UUID;

import unnamed.StringBuilders;

public class InviteFriendsHelper
{
    public static final String tagPrefix = "MobileInvite_";

    public static String generateInviteTag()
    {
        String value = StringBuilders.newBuilder(tagPrefix)
            .append(UUID.randomUUID().toString())
            .toString();
        // The prefix is 13 characters and a UUID string is 36, so the result has 49 characters and
        // this substring keeps all of them.
        return value.substring(0, 49);
    }

    public static Boolean isInviteTag(String tag)
    {
        // tag must be non-null; any string beginning with the prefix counts, whether or not a UUID
        // follows.
        return tag.startsWith(tagPrefix);
    }
}
