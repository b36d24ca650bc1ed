/*
 * Static helpers for URL strings: percent-encoding text, encoding only the query values of a URL,
 * and getting the file name or host out of a URL or testing it for a fragment. encodeUrl splits
 * the query at '=' and '&' and passes each piece to encode. encode turns characters not in the
 * table into uppercase %XX bytes through forDigit and isLetter. makeAbsoluteURL first runs the
 * link through encodeUrl and then resolves it against a base URL, and setHttpProxy uses getHost to
 * swap the host for a proxy. The only shared state is the table of characters left as they are,
 * which is filled once when the class loads.
 */
package com.norvavel.pkgame.service.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Re-codes an URL.
 */
public class UrlUtil {
    /**
     * Indexed by character code below 256; true marks characters copied without escaping. Besides
     * letters and digits it holds space, '-', '_', '.' and '%', so an existing escape such as %41
     * passes through untouched.
     */
    private static boolean[] dontNeedEncoding;
    /**
     * Equals 32; subtracting it from a lowercase hex letter gives the uppercase one, so 'c'
     * becomes 'C'.
     */
    private static final int caseDiff = ('a' - 'A');
    private static final int MIN_RADIX = 2;
    private static final int MAX_RADIX = 36;
    private final static String DEFAULT_ENC = "UTF-8";

    static {
        dontNeedEncoding = new boolean[256];
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding[i] = true;
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding[i] = true;
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding[i] = true;
        }
        // Space is listed here, but encode writes it as '+'.
        dontNeedEncoding[' '] = true;
        dontNeedEncoding['-'] = true;
        dontNeedEncoding['_'] = true;
        dontNeedEncoding['.'] = true;
        dontNeedEncoding['%'] = true;
    }

    /**
     * Encode the string using UTF-8.
     */
    public static String encode(String toencode) {
        return encode(toencode, DEFAULT_ENC);
    }

    /**
     * Encode the string, use the 'enc'.
     */
    public static String encode(String toencode, String enc) {
        // Logs the input and charset to standard output; the result is logged again before
        // returning.
        System.out.println("Start encode \"" + toencode + "\" by: " + enc);

        // create a new string buffer with a size of the encoded string which
        // is an upper bound
        StringBuffer outBuffer = new StringBuffer(toencode.length());

        // Set after each unescaped character; the next escaped character then gets a fresh writer
        // over the same byte buffer.
        boolean anyEncoded = false;

        // Stays false when nothing was replaced, and then the original string object is returned
        // instead of the buffer's copy.
        boolean needToChange = false;
        ByteArrayOutputStream outArray = new ByteArrayOutputStream(10);
        OutputStreamWriter writer = null;
        try {
            // An unknown charset name falls back to UTF-8, both here and for the writers made
            // later in the loop, since enc is reassigned.
            writer = new OutputStreamWriter(outArray, enc);
        } catch (UnsupportedEncodingException e1) {
            enc = DEFAULT_ENC;
            try {
                writer = new OutputStreamWriter(outArray, DEFAULT_ENC);
            } catch (UnsupportedEncodingException e2) {
                writer = null;
            }
        }

        for (int i = 0; i < toencode.length(); i++) {
            int c = toencode.charAt(i);

            // Characters at 256 or above are never looked up in the table and always take the
            // escape branch.
            if (c < 256 && dontNeedEncoding[c]) {
                // Dont need encoding
                if (c == ' ') {
                    c = '+';
                    needToChange = true;
                }
                outBuffer.append((char) c);
                anyEncoded = true;

            } else {
                // Start encoding

                try {
                    if (anyEncoded) {
                        writer = new OutputStreamWriter(outArray, enc);
                        anyEncoded = false;
                    }

                    if (writer != null) {
                        writer.write(c);
                    }

                    // A surrogate pair
                    if (c >= 0xD800 && c <= 0xDBFF) {
                        // A high surrogate is written together with the low surrogate after it, so
                        // the charset encoder sees one whole code point; a lone surrogate is
                        // written alone.
                        if ((i + 1) < toencode.length()) {
                            int d = toencode.charAt(i + 1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                writer.write(d);
                                i++;
                            }
                        }
                    }
                    // Flushing pushes the encoded bytes into outArray before they are read below.
                    writer.flush();
                } catch (IOException e) {
                    // On a write error the partial bytes are discarded, and the character produces
                    // no output.
                    outArray.reset();
                    continue;
                }
                // Each byte becomes %XX with uppercase hex digits; for 'é' in UTF-8 the bytes 0xC3
                // 0xA9 give "%C3%A9". The mask after the shift drops the sign bits of negative
                // bytes: 0xC3 >> 4 & 0xF is 12, forDigit gives 'c', and caseDiff turns it into
                // 'C'.
                byte[] ba = outArray.toByteArray();
                for (int j = 0; j < ba.length; j++) {
                    outBuffer.append('%');
                    char ch = forDigit((ba[j] >> 4) & 0xF, 16);
                    if (isLetter(ch)) {
                        ch -= caseDiff;
                    }
                    outBuffer.append(ch);
                    ch = forDigit(ba[j] & 0xF, 16);
                    if (isLetter(ch)) {
                        ch -= caseDiff;
                    }
                    outBuffer.append(ch);
                }
                // Emptied so the next escaped character starts with no bytes.
                outArray.reset();

                needToChange = true;
            }
        }

        System.out.println("After encode: \"" + (needToChange ? outBuffer.toString() : toencode) + "\"");
        return (needToChange ? outBuffer.toString() : toencode);
    }

    /**
     * Encode a url.
     */
    public static String encodeUrl(String toencode) {
        // Only the text between the first '?' and the next '#' is encoded; the part before and the
        // fragment after are copied as given. A URL with no '?', or one ending in '?', comes back
        // unchanged.
        int queryStart = toencode.indexOf('?');
        if (queryStart >= 0 && queryStart < (toencode.length() - 1)) {
            StringBuffer result = new StringBuffer(toencode.substring(0, queryStart + 1));
            // A trailing fragment is not part of the query; it is kept as it is.
            int queryEnd = toencode.indexOf('#', queryStart);
            if (queryEnd < 0)
                queryEnd = toencode.length();

            char[] source = (toencode.substring(queryStart + 1, queryEnd)).toCharArray();

            int last = 0;
            // '=' and '&' are copied literally, and only the runs between them go through encode,
            // which would otherwise escape them; "f?a=b c&d=é" becomes "f?a=b+c&d=%C3%A9". Empty
            // runs, as between "&&", add nothing.
            for (int i = 0; i < source.length; i++) {
                char c = source[i];

                if (c == '=' || c == '&') {
                    if (i != last) {
                        result.append(encode(new String(source, last, i - last)));
                    }
                    result.append(c);
                    last = i + 1;
                }
            }

            // The text after the last separator, or the whole query if there is none, is encoded
            // here.
            if (last < source.length) {
                result.append(encode(new String(source, last, source.length - last)));
            }
            return result.append(toencode.substring(queryEnd)).toString();
        } else {
            return toencode;
        }
    }

    /**
     * Get the filename out of the URL
     */
    public static String getFilename(String url) {
        if (url != null) {
            int last = url.indexOf('#');
            if (last >= 0) {
                url = url.substring(0, last);
            }

            last = url.indexOf('?');
            if (last >= 0) {
                url = url.substring(0, last);
            }

            last = url.lastIndexOf('/');
            if (last >= 0) {
                url = url.substring(last + 1);
            }
        }

        return url;
    }

    /**
     * Return the digit for a certain radix.
     *
     * @return 0 if you go wrong, or the correct char.
     */
    private static char forDigit(int digit, int radix) {
        // An out-of-range digit or radix gives the char 0; digits 10 to 15 map to lowercase 'a' to
        // 'f'.
        if (digit >= radix || digit < 0 || radix < MIN_RADIX || radix > MAX_RADIX) {
            return 0;
        } else if (digit < 10) {
            return (char) ('0' + digit);
        } else {
            return (char) ('a' + digit - 10);
        }
    }

    /**
     * Test for a char.
     */
    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Return the host part of the URL
     */
    public static String getHost(String url) {
        url = url.substring(url.indexOf("//") + 2);
        int n = url.indexOf("/");
        if (n > 0) {
            url = url.substring(0, n);
        }
        return url;
    }

    /**
     * Return true if the url is a reference.
     *
     * @return true if and only if the url is a reference
     */
    public static boolean isReference(String url) {
        boolean isRef = false;
        // Null and blank strings are not references; otherwise the trimmed text must start with
        // '#'.
        if (url != null) {
            String str = url.trim();
            if (str.length() > 0) {
                isRef = str.startsWith("#");
            }
        }

        return isRef;
    }

    /**
     * Return an absolute URL
     */
    public static String makeAbsoluteURL(String relative, String absolute) {
        // Here relative is the base URL and absolute is the link resolved against it. A null link
        // gives null; a link that contains "://" is returned after trimming and query encoding.
        if (absolute == null) {
            return null;
        }

        absolute = absolute.trim();
        absolute = encodeUrl(absolute);

        if (absolute.indexOf("://") == -1) {
            // It is a local url
            String host = null;

            // Get the protocol
            int posColonSlashSlash = relative.indexOf("://");
            // The base must contain "://" for its scheme to be cut out.
            String protocol = relative.substring(0, posColonSlashSlash);

            // Get the host
            int posColonSlashSlashSlash = relative.indexOf('/', posColonSlashSlash + 3);
            if ((absolute).startsWith("/")) {
                // Assume absolute path to host or sd-card
                if ("resource".equalsIgnoreCase(protocol)) {
                    absolute = "resource:/" + absolute;
                } else {
                    // Full host

                    // Get the host and add the relative to
                    if (posColonSlashSlashSlash == -1) {
                        absolute = relative + absolute;
                    } else {
                        absolute = relative.substring(0, posColonSlashSlashSlash) + absolute;
                    }
                }
            } else {
                // File or directory below this one

                // Cut off the file or directory part
                int pos = relative.lastIndexOf('/');
                // A link with no leading '/' keeps the base up to its last '/', or the whole base
                // when it has no path after the host.
                if ("resource".equalsIgnoreCase(protocol)) {
                    if (posColonSlashSlashSlash == -1 && pos > 11) {
                        host = relative;
                    } else {
                        host = relative.substring(0, pos);
                    }
                } else {
                    if (posColonSlashSlashSlash == -1) {
                        host = relative;
                    } else {
                        host = relative.substring(0, pos);
                    }
                }


                if ((absolute).startsWith(".")) {
                    if ((absolute).startsWith("./")) {
                        absolute = (absolute).substring(2);
                    }

                    while ((absolute).startsWith("../")) {
                        absolute = (absolute).substring(3);

                        pos = host.lastIndexOf('/');
                        if (posColonSlashSlashSlash == -1 || pos == -1 || pos < posColonSlashSlashSlash) {
                            // Don't cut off the host
                            return null;
                        }
                        host = host.substring(0, pos);
                    }
                }
                host += '/';
                host += (absolute);
                absolute = (host);
            }
        }

        return absolute;
    }

    /**
     * Set the Http proxy string.
     */
    public static String setHttpProxy(String url, String proxy) {
        int hostLength = getHost(url).length();
        return "http://" + (proxy) + (url).substring(7 + hostLength);
    }

}
