/*
 * Empty class that links StringsBase into the chain that CrashMiddle, CrashLeaf and StringSearchKt
 * extend.
 */
package unnamed;

class CrashBase extends StringsBase {
}
