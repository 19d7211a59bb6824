/*
 * Empty class in the inheritance chain between CrashMiddle and StringSearchKt.
 */
package unnamed;

class CrashLeaf extends CrashMiddle {
}
