package unnamed

/**
 * The push service a device's token belongs to. The loyalty service names each by the constant's
 * name; None stands for a platform it did not name.
 */
enum class Platform {
    Google,
    Apple,
    None
}
