/*
 * Central names and lookups for push handling. ActionName holds the action strings that arrive
 * with a notification, getActionType maps such a string onto ActionType, and getSuccessString and
 * getFailureString map that type onto the fixed Message texts. Source and the EXTRA_ keys are
 * further shared string constants.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import unnamed.NullSafeStringUtils;

public class PushConst {

    public enum ActionType {
        Home,
        MovieList,
        Movie,
        Recognition,
        Url,
        Launch,
        Booking,
        Help,
        BookingUpdated
    }

    /**
     * Case-insensitive match against ActionName; null, empty and any unrecognised string all map
     * to Launch, so callers always get a type. For example "BOOKING" gives Booking and
     * "helpconfirmation" gives Help.
     */
    public static ActionType getActionType(String action) {
        if (NullSafeStringUtils.isEmpty(action)) {
            return ActionType.Launch;
        } else if (action.equalsIgnoreCase(ActionName.MOVIE_LIST)) {
            return ActionType.MovieList;
        } else if (action.equalsIgnoreCase(ActionName.SPECIFIC_MOVIE)) {
            return ActionType.Movie;
        } else if (action.equalsIgnoreCase(ActionName.RECOGNITION)) {
            return ActionType.Recognition;
        } else if (action.equalsIgnoreCase(ActionName.URL_DESTINATION)) {
            return ActionType.Url;
        } else if (action.equalsIgnoreCase(ActionName.LAUNCH)) {
            return ActionType.Launch;
        } else if (action.equalsIgnoreCase(ActionName.BOOKING)) {
            return ActionType.Booking;
        } else if (action.equalsIgnoreCase(ActionName.BOOKING_UPDATED)) {
            return ActionType.BookingUpdated;
        } else if (action.equalsIgnoreCase(ActionName.GETHELP)) {
            return ActionType.Help;
        }
        return ActionType.Launch;
    }

    /**
     * Help and BookingUpdated have no case of their own and fall to "Success"; for example
     * "movieList" gives "Movie List Succeeded" and null gives "Launched App Via Push".
     */
    public static String getSuccessString(String action) {
        ActionType type = getActionType(action);
        switch(type){
            case MovieList:
                return Message.MOVIE_LIST_SUCCEEDED;
            case Movie:
                return Message.MOVIE_DETAIL_SUCCEEDED;
            case Recognition:
                return Message.RECOGNITION_SUCCEEDED;
            case Url:
                return Message.URL_SUCCEEDED;
            case Launch:
                return Message.LAUNCH_APP_VIA_PUSH;
            case Booking:
                return Message.BOOKING_SUCCEEDED;
            default:
                return Message.DEFAULT_SUCCESS;
        }
    }

    /**
     * Every action, including null, gets "Push Received".
     */
    public static String getReceivedString(String action) {
        return Message.PUSH_RECEIVED;
    }

    /**
     * Launch and the default both give "Failure", so null, empty, unknown, Help and BookingUpdated
     * all report the generic failure.
     */
    public static String getFailureString(String action) {
        ActionType type = getActionType(action);
        switch(type){
            case MovieList:
                return Message.MOVIE_LIST_FAILED;
            case Movie:
                return Message.MOVIE_DETAIL_FAILED;
            case Recognition:
                return Message.RECOGNITION_FAILED;
            case Url:
                return Message.URL_FAILED;
            case Launch:
                return Message.DEFAULT_FAILURE;
            case Booking:
                return Message.BOOKING_FAILED;
            default:
                return Message.DEFAULT_FAILURE;
        }
    }

    public static class Source {
        public static final String PUSH = "Push";
        public static final String MESSAGE = "Message";
        public static final String UNKNOWN = "Unknown";
    }

    public static class Message {
        public static final String PUSH_RECEIVED = "Push Received";
        public static final String LAUNCH_APP_VIA_PUSH = "Launched App Via Push";
        public static final String MOVIE_DETAIL_SUCCEEDED = "Movie Detail Succeeded";
        public static final String MOVIE_LIST_SUCCEEDED = "Movie List Succeeded";
        public static final String DEFAULT_SUCCESS = "Success";
        public static final String MESSAGE_OPENED = "Message Opened";
        public static final String MESSAGE_NOT_FOUND = "Message Not Found";
        public static final String MOVIE_DETAIL_FAILED = "Movie Detail Failed";
        public static final String MOVIE_LIST_FAILED = "Movie List Failed";
        public static final String RECOGNITION_SUCCEEDED = "Recognition Succeeded";
        public static final String RECOGNITION_FAILED = "Recognition Failed";
        public static final String URL_SUCCEEDED = "URL Succeeded";
        public static final String URL_FAILED  = "URL Failed";
        public static final String DEFAULT_FAILURE  = "Failure";
        public static final String BOOKING_SUCCEEDED  = "Booking Succeeded";
        public static final String BOOKING_FAILED  = "Booking Failed";
        public static final String UNSUPPORTED_ACTION  = "Unsupported Action";
    }

    /**
     * The lookups in this class, the in-app view model and the notification updater compare
     * against these with equalsIgnoreCase, so "MOVIELIST" matches MOVIE_LIST.
     */
    public static class ActionName {
        public static final String GETHELP = "HelpConfirmation";
        public static final String MOVIE_LIST = "movieList";
        public static final String SPECIFIC_MOVIE = "movie";
        public static final String RECOGNITION = "recognition";
        public static final String URL_DESTINATION = "url";
        public static final String LAUNCH = "launch";
        public static final String BOOKING = "booking";
        public static final String BOOKING_UPDATED = "BookingUpdated";
    }

    /**
     * Intent extra keys; EXTRA_IS_PUSH_NOTIFICATION is set to true on every tap intent the
     * notification updater builds.
     */
    public static final String EXTRA_IS_PUSH_NOTIFICATION = "isPushNotification";
    public static final String EXTRA_NOTIFICATION_ID = "notificationid";
    public static final String EXTRA_MESSAGE_ID = "msgid";
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ACTION_ARG = "actionarg";
}
