package com.welvador.nfunc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The login sign: md5(md5((time % 87) + key) + time), lower case, as the server checks it. */
public class MD5UtilsTest {

    @Test
    public void signIsTheTwiceHashedKeyAndTime() throws Exception {
        long time = 1700000000123L;
        String inner = md5((time % 87) + "YOUR_SIGN_KEY");
        assertEquals(md5(inner + time), MD5Utils.generateEncrypt("YOUR_SIGN_KEY", time));
        assertEquals("be5cb64e6cae731adf6a014e51a39714", MD5Utils.generateEncrypt("YOUR_SIGN_KEY", time));
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
