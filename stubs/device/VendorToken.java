// Stand-in for the vendor's control/stream tokens: not the real scheme. The stand-in server signs
// a token for a list of instance ids with its secret; the stand-in phone checks it with the same
// secret: "ids|expiry(seconds)|HMAC-SHA256(secret, ids|expiry) in base64url".
package device;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class VendorToken {
    private VendorToken() {
    }

    public static String issue(String secret, List<String> instanceIds, long expirySeconds) {
        String body = String.join(",", instanceIds) + "|" + expirySeconds;
        return body + "|" + sign(secret, body);
    }

    /** Whether the token is signed with the secret, not expired, and names the instance. */
    public static boolean valid(String secret, String token, String instanceId) {
        int last = token.lastIndexOf('|');
        if (last <= 0) return false;
        String body = token.substring(0, last);
        byte[] want = sign(secret, body).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(want, token.substring(last + 1).getBytes(StandardCharsets.UTF_8))) return false;
        int bar = body.lastIndexOf('|');
        try {
            if (Long.parseLong(body.substring(bar + 1)) < System.currentTimeMillis() / 1000) return false;
        } catch (NumberFormatException e) {
            return false;
        }
        return Arrays.asList(body.substring(0, bar).split(",")).contains(instanceId);
    }

    private static String sign(String secret, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
