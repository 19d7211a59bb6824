/*
 * Checks that AccessTokenCache keeps a token beyond the object that saved it: one instance saves,
 * a new instance loads the same token, and after clear a further new instance loads null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessTokenCacheTest {

    @Test
    public void savesLoadsAndClearsToken() {
        // The SDK is initialized with the test application before any cache is created.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        new AccessTokenCache().saveToken(new AccessToken("token-1", "app-1", "user-1", 1234L));

        AccessTokenCache cache = new AccessTokenCache();
        assertEquals("token-1", cache.loadToken().getToken());

        cache.clear();
        assertNull(new AccessTokenCache().loadToken());
    }
}
