/*
 * Builds a compact JWS token signed with ES256. Callers fill the JSON payload through getPayload,
 * set an EC private key from PEM text with setKey and set an issuer with setIssue or setShopId,
 * then call build with the issue time. build puts the issuer and the time into the protected
 * header rather than the payload. It returns the serialized token, or the text SerializationError
 * when signing fails.
 */
package ru.welnonix.model.yandex;

import androidx.annotation.NonNull;

import java.io.StringReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;

import org.jose4j.json.internal.json_simple.JSONObject;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.lang.JoseException;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.io.pem.PemReader;

import ru.welnonix.util.Logger2;

public class JwsModel {
    public static final String TAG = JwsModel.class.getName();

    /**
     * Live payload object; getPayload hands it out for filling, and build serializes whatever it
     * holds at the time of the call.
     */
    private JSONObject mPayload;
    private String mIssue;
    private PrivateKey mPrivateKey;

    static {
        // Registers the Bouncy Castle provider at top preference once, when the class loads, so
        // that the "ECDSA" algorithm name asked for in setKey can be resolved.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    public String build(long unixTimestamp) {
        final JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(mPayload.toJSONString());
        jws.setKey(mPrivateKey);
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256);
        jws.setHeader("iss", mIssue);
        // iat is sent as a decimal string, e.g. 12345 becomes "12345", not as a JSON number.
        jws.setHeader("iat", String.valueOf(unixTimestamp));
        Logger2.i(TAG, "HEADER: " + jws.getHeaders().getFullHeaderAsJsonString());
        Logger2.i(TAG, "payload: " + mPayload.toJSONString());

        String result;
        try {
            result = jws.getCompactSerialization();
        } catch (JoseException e) {
            Logger2.e(e);
            // The caller gets this fixed text instead of an exception, so a failed signature shows
            // only through this return value.
            result = "SerializationError";
        }

        return result;
    }

    public JwsModel() {
        mPayload = new JSONObject();
    }

    public JSONObject getPayload() {
        return mPayload;
    }

    /**
     * Prefixes the issuer with a tag for its kind, e.g. (SHOP_ID, "42") stores "shopId:42".
     */
    public void setIssue(IssueType type, String issue) {
        String value;
        switch (type) {
            case INSTANCE_ID:
                value = "instanceId:";
                break;
            case CLIENT_ID:
                value = "clientId:";
                break;
            case SHOP_ID:
                value = "shopId:";
                break;
            default:
                value = "";
                break;
        }
        mIssue = value + issue;
    }

    /**
     * Expects PEM text despite the parameter name: PemReader strips the armor and decodes the
     * body, and those bytes are parsed as a PKCS#8 private key. Any exception is logged and
     * swallowed, leaving mPrivateKey as it was, which is null on a fresh instance.
     */
    public void setKey(String base64Key) {
        KeyFactory kf;
        try {
            kf = KeyFactory.getInstance("ECDSA");
            PrivateKey pkPrsPrivate = kf
                    .generatePrivate(new PKCS8EncodedKeySpec(
                            new PemReader(new StringReader(base64Key))
                                    .readPemObject().getContent()));
            mPrivateKey = pkPrsPrivate;
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void setShopId(@NonNull String shopId){
        setIssue(IssueType.SHOP_ID, shopId);
    }

    @Override
    public String toString() {
        return String.format("JwsPayload:\n%s", mPayload.toJSONString());
    }

    public enum IssueType{
        SHOP_ID, CLIENT_ID, INSTANCE_ID
    }
}
