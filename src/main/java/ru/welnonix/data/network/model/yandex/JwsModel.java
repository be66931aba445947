/*
 * Builds a compact JWS signed with ECDSA over the P-256 curve and SHA-256. Callers fill the
 * mutable JSON payload from getPayload, set the issuer with setIssue or setShopId, load a PEM
 * private key with setKey, and then call build with the issue time. The static block registers the
 * Bouncy Castle provider at top priority before any key is parsed. Errors in key parsing and
 * serialization are logged instead of thrown, so the setters must succeed before build can return
 * a valid token.
 */
package ru.welnonix.data.network.model.yandex;

import androidx.annotation.NonNull;

import java.io.Reader;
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
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemReader;

import logging.ErrorLogger;

public class JwsModel {

    public final static String TAG = JwsModel.class.getName();

    public enum IssueType {
        SHOP_ID,
        CLIENT_ID,
        INSTANCE_ID
    }

    static {
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Issuer text with its type prefix, sent as the iss header; it stays null until setIssue runs.
     */
    private String mIssue;
    private PrivateKey mPrivateKey;

    /**
     * Shared with callers through getPayload, so any entries they add are serialized on the next
     * build.
     */
    private JSONObject mPayload = new JSONObject();

    public JwsModel() {

    }

    /**
     * iss and iat go into the protected header, not the payload; iat is the caller's time as a
     * decimal string, e.g. 42 becomes "42".
     */
    public String build(long curTime) {

        JsonWebSignature jws = new JsonWebSignature();

        jws.setPayload(mPayload.toJSONString());
        jws.setKey(mPrivateKey);
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256);

        jws.setHeader("iss", mIssue);
        jws.setHeader("iat", String.valueOf(curTime));

        ErrorLogger.i(TAG, "HEADER: " + jws.getHeaders().getFullHeaderAsJsonString());
        ErrorLogger.i(TAG, "payload: " + mPayload.toJSONString());

        try {
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            ErrorLogger.e(e);
        }

        // Reached only when serialization throws, so callers get this sentinel text rather than an
        // exception.
        return "SerializationError";
    }

    public JSONObject getPayload() {
        return mPayload;
    }

    /**
     * Joins a prefix chosen by type with the value, e.g. SHOP_ID and "42" give "shopId:42"; a null
     * type makes the switch throw.
     */
    public void setIssue(IssueType type, String issue) {

        String issuePrefix = "";

        switch (type) {
            case CLIENT_ID:
                issuePrefix = "clientId:";
                break;

            case INSTANCE_ID:
                issuePrefix = "instanceId:";
                break;

            case SHOP_ID:
                issuePrefix = "shopId:";
                break;
        }
        mIssue = issuePrefix + issue;
    }

    /**
     * Reads the first PEM block and decodes its bytes as PKCS#8; on any failure, including input
     * with no PEM block, the previous key is kept and only a log entry is written.
     */
    public void setKey(String key) {
        try {
            Reader reader = new StringReader(key);

            KeyFactory fact = KeyFactory.getInstance("ECDSA");

            PemReader pemReader = new PemReader(reader);
            PemObject pObj = pemReader.readPemObject();

            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(pObj.getContent());
            mPrivateKey = fact.generatePrivate(spec);

        } catch (Exception e) {
            ErrorLogger.e(e);

        }
    }

    public void setShopId(@NonNull String shopId) {
        setIssue(IssueType.SHOP_ID, shopId);
    }

    @Override
    public String toString() {
        return String.format("JwsPayload:\n%s", mPayload.toJSONString());
    }
}
