package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.models.Session;

public class SessionUtils {

    /** Whether any of the session's attribute short names contains the string; a null session has none. */
    public static boolean doesSessionAttributesContainString(Session session, String stringToFind) {
        if (session == null || session.getAttributeShortNames() == null) {
            return false;
        }
        for (String name : session.getAttributeShortNames()) {
            if (name != null && name.contains(stringToFind)) {
                return true;
            }
        }
        return false;
    }
}
