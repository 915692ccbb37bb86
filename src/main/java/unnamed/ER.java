/*
 * Singleton resolver for DR message types: b reports whether a class is DR or a subclass of it,
 * and a obtains the fS for that class from the object that DR.a returns.
 */
package unnamed;

public final class ER implements eS {
    public static final ER a = new ER();

    @Override
    public final boolean b(Class<?> messageType) {
        return DR.class.isAssignableFrom(messageType);
    }

    @Override
    public final fS a(Class<?> messageType) {
        // This check runs before the try block, so an unsupported type surfaces as
        // IllegalArgumentException instead of being wrapped.
        if (!DR.class.isAssignableFrom(messageType)) {
            String valueOf = String.valueOf(messageType.getName());
            throw new IllegalArgumentException(valueOf.length() != 0 ? "Unsupported message type: ".concat(valueOf) : new String("Unsupported message type: "));
        }
        try {
            // Operation code 3 yields the message info of the default instance
            return (fS) DR.a(messageType.asSubclass(DR.class)).a(3, null, null);
        } catch (Exception e) {
            // Any failure in the lookup, including a failed cast to fS, is rethrown unchecked with
            // the class name and the original cause.
            String valueOf2 = String.valueOf(messageType.getName());
            throw new RuntimeException(valueOf2.length() != 0 ? "Unable to get message info for ".concat(valueOf2) : new String("Unable to get message info for "), e);
        }
    }
}
