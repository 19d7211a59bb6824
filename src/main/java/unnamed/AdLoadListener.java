/*
 * Receives either the loaded response data or an error code.
 */
package unnamed;

public interface AdLoadListener {

	void onSuccess(AdLoader.Response.Data list);

	void onError(String code);

}
