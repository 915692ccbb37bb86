package unnamed

/**
 * What kind of concession item something on the menu is, which decides how it is selected: a
 * simple item, a parent with alternates to choose from, a package of other items (PACKAGE_SIMPLE
 * when it has nothing to choose), or an item with modifier groups.
 */
enum class ItemType {
    SIMPLE,
    PARENT,
    PACKAGE,
    PACKAGE_SIMPLE,
    MODIFIER
}
