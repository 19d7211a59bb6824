/*
 * Public empty subclass through which StringSearchKt's static helpers, such as lastIndex, are
 * called.
 */
package unnamed;

public class StringSearchBase extends StringSearchKt {
}
