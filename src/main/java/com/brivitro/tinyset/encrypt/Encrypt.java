package com.brivitro.tinyset.encrypt;

/**
 * Turns stored text into cipher text and back; decode returns null when the text cannot be read.
 */
public interface Encrypt {
    String encode(String string);

    String decode(String string);
}
