package unnamed;

/**
 * Root of the StringSearchKt facade chain; adds no members.
 */
class StringsBase {
}
