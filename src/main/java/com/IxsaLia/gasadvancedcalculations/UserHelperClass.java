/*
 * Models the user record written to the database and owns the password hashing. hashpassword draws
 * a 16-byte random salt and passes it to the private overload, which runs PBKDF2 over the password
 * and salt. checkpassword splits a stored value at its colon, reruns the overload with that salt
 * and compares the two strings.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * A user as stored under Users/<phone> in the database: each field becomes a child of that name.
 * The password field holds the password's salted hash ("salt:hash", see hashpassword), never the
 * password itself.
 */
public class UserHelperClass {
    public String username, email, phone, password, fullname, jobtitle, company;

    public UserHelperClass(String username, String email, String phone, String password, String fullname, String jobtitle, String company) {
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.fullname = fullname;
        this.jobtitle = jobtitle;
        this.company = company;
    }

    /** The stored form of a password: a random salt and its PBKDF2 hash, both in Base64. */
    public static String hashpassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashpassword(password, salt);
    }

    /** Whether a typed password is the one whose stored form is given. */
    public static boolean checkpassword(String password, String stored) {
        // A null or colon-less stored value, such as a password saved in plain text, never
        // matches.
        if (stored == null || stored.indexOf(':') < 0) {
            return false;
        }
        byte[] salt = Base64.decode(stored.substring(0, stored.indexOf(':')), Base64.NO_WRAP);
        // The same salt, iteration count and key length reproduce the stored string exactly for
        // the right password; MessageDigest.isEqual compares without stopping at the first
        // differing byte.
        return MessageDigest.isEqual(stored.getBytes(), hashpassword(password, salt).getBytes());
    }

    private static String hashpassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Reached only if the platform lacks the algorithm; the rethrow is unchecked, so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
