/*
 * Contract for objects that release their resources when destroy is called.
 */
package unnamed;

public interface AdDestroyable {
	void destroy();
}
