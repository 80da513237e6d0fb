/*
 * Tests that Security.verifyPurchase returns true only when the Base64 signature was made over
 * exactly the given record text by the private half of the given Base64 public key. newKeyPair and
 * sign are public and static so other tests can forge signed purchases with a key the app does not
 * hold.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /** A fresh key pair for the test; the app's own key is never at hand. */
    public static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * Signs the platform-default-charset bytes of data with SHA1withRSA and returns standard
     * Base64, the form that verifyPurchase takes as its signature argument.
     */
    public static String sign(KeyPair keys, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void acceptsOnlyARecordSignedWithTheGivenKey() throws Exception {
        KeyPair signer = newKeyPair();
        String key = Base64.getEncoder().encodeToString(signer.getPublic().getEncoded());
        String otherKey = Base64.getEncoder().encodeToString(newKeyPair().getPublic().getEncoded());
        String record = "{\"productId\":\"pro\",\"purchaseState\":0}";
        String signature = sign(signer, record);

        assertTrue(Security.verifyPurchase(key, record, signature));
        assertFalse(Security.verifyPurchase(otherKey, record, signature));
        // Changing one letter of the signed text must break verification even with the right key.
        assertFalse(Security.verifyPurchase(key, record.replace("pro", "prx"), signature));
        // Well-formed Base64 that is no signature from this key, then an empty string; both must
        // yield false.
        assertFalse(Security.verifyPurchase(key, record, "bm90IGEgc2lnbmF0dXJl"));
        assertFalse(Security.verifyPurchase(key, record, ""));
        // Text that is not a Base64 public key and a null record must also come back false, not
        // throw.
        assertFalse(Security.verifyPurchase("not a key", record, signature));
        assertFalse(Security.verifyPurchase(key, null, signature));
    }
}
