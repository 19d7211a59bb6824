/*
 * Empty class in the inheritance chain between CrashBase and CrashLeaf.
 */
package unnamed;

class CrashMiddle extends CrashBase {
}
