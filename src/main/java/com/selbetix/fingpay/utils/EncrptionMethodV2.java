/*
 * Each public method stands alone and throws on any failure instead of returning a marker. The
 * bytes from generateSessionKey are the input of both encrypt methods: one uses them as the AES
 * key for the body, the other wraps them with RSA, so the two Base64 outputs only belong together
 * when both calls got the same bytes.
 */
package com.selbetix.fingpay.utils;

import android.content.Context;

import com.selbetix.fingpay.R;

import org.bouncycastle.util.encoders.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals a request for the gateway: the body is encrypted with a fresh AES session key, and that
 * key is wrapped with the gateway's RSA public key (res/raw/gateway_public_key, X.509 DER).
 */
public class EncrptionMethodV2 {

    public static byte[] generateSessionKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // 256 bits gives a 32-byte key.
        generator.init(256);
        return generator.generateKey().getEncoded();
    }

    public static String encryptUsingSessionKey(byte[] skey, byte[] data) throws Exception {
        // PKCS5 padding fills out whole 16-byte blocks: a 20-byte body becomes 32 bytes, which
        // Base64 encodes as 44 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(skey, "AES"));
        return new String(Base64.encode(cipher.doFinal(data)));
    }

    public static String encryptUsingPublicKey(byte[] skey, Context context) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The key file is read again on every call.
        cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(context));
        return new String(Base64.encode(cipher.doFinal(skey)));
    }

    private static PublicKey readPublicKey(Context context) throws Exception {
        InputStream in = context.getResources().openRawResource(R.raw.gateway_public_key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Copies the resource in 1 KB chunks until read returns -1, so a key file of any length is
        // read whole.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(out.toByteArray()));
    }
}
