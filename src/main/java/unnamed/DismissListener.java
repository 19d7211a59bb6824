/*
 * Single callback invoked on dismissal; it carries no data.
 */
package unnamed;

public interface DismissListener {
    void onDismiss();
}
