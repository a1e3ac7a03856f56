package com.selbetix.fingpay.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests for the request hash header.
 */
public class HashGenerator {

    public byte[] generateSha256Hash(byte[] message) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(message);
    }
}
