package com.norvavel.pkgame.util;

public class Codec {
    // Base category - basic functions
    private static String charSpace = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static byte[] decodeByte; 
    static {
    	// -1 marks every character outside charSpace, including '='.
    	decodeByte = new byte[128];
        for (int i=0; i<decodeByte.length; i++) {
        	decodeByte[i] = -1;
        }
        for (int i = 0; i<charSpace.length(); i++) {
        	decodeByte[charSpace.charAt(i)] = (byte)i;
        }
    }

    /**
     * Base64 Decoding
     * 
     * @param str	The encoded string
     * @return The original string
     */
    public static String Base64_decode(String str) {
        return ( Base64_decode2Buffer(str).toString() );
    }

	/**
	 * Base64_decode2Buffer	Base64 Decoding
	 * @param s	The encoded string
	 * @return StringBuffer	The decoded StringBuffer
	 */
    public static StringBuffer Base64_decode2Buffer(String s) {
		// Requires a length that is a multiple of 4 and characters below 128; otherwise indexing
		// throws.
		int len = s.length();
		
		StringBuffer sb = new StringBuffer( len/2 );

		// every two decoded bytes form one char, low byte first; the byte
		// left over from one quantum is joined with the first byte of the next
		boolean	state = false;
		int	save = 0;

		for ( int i=0; i<len; i+=4 ) {
			byte b0, b1, b2, b3;

			// An invalid or '=' character skips the rest of this quantum.
			if ( (b0 = decodeByte[ s.charAt(i) ]) < 0 )
			    continue;

			if ( (b1 = decodeByte[ s.charAt(i+1) ]) < 0 )
			    continue;

			// Example: "QUI=" gives bytes 0x41 and 0x42. It yields the single char 0x4241, with
			// the first byte as the low byte.
			int byte0 = (b0 << 2) | (b1 >> 4);
			if ( state )
			    sb.append( (char)((byte0 << 8) | save) );

			if ( (b2 = decodeByte[ s.charAt(i+2) ]) < 0 )
			    continue;

			int byte1 = ((b1 & 0x0f) << 4) | (b2 >> 2);
			if ( !state )
			    sb.append( (char)((byte1 << 8) | byte0) );

			save = (b2 & 0x03) << 6;

			if ( (b3 = decodeByte[ s.charAt(i+3) ]) < 0 )
			    continue;

			save |= b3;
			if ( state )
			    sb.append( (char)((save << 8) | byte1) );

			// toggle state for next unmatched byte
			state = !state;
		}	
	    return(sb);
	}

    /**
     * Base64 Encoding
     * 
     * @param data	The original bytes
     * @return The encoded string
     */
    public static String  Base64_encode(byte[] data) {
        // Every 3 input bytes become 4 chars, rounded up: 5 bytes give 8 chars. Empty input gives
        // "".
        char[] out = new char[((data.length + 2) / 3) * 4];
        for (int i=0, index=0; i<out.length; i+=4, index+=3) {
            // avail is the number of bytes left. Below 3, encodeQuantum pads with '='.
            encodeQuantum(data, index, data.length-index, out, i);
        }
        return new String(out);
    }

    
    /**
     * Keeps ASCII letters, digits, '-', '.' and '*'. Each other byte becomes %xx in lowercase hex,
     * so "é" becomes "%c3%a9" and a space becomes "%20". Null gives "".
     */
    public static String Urlencode_utf8(String val){
      if (val!=null)
        {
          String tmp = str2UTF8(val);
          int len = tmp.length();
          StringBuffer urlstr = new StringBuffer(len * 4 / 3);
          for (int i = 0; i < len; i++)
            {
              char c = tmp.charAt(i);
              if (('0' <= c && c <= '9') || ('a' <= c && c <= 'z') ||
                  ('A' <= c && c <= 'Z') || (c == '-') || (c == '.') ||
                  (c == '*'))
                {
                  urlstr.append(c);
                }
              else if (c <= 0x00ff)
                {
                  urlstr.append('%');
                  urlstr.append("0123456789abcdef".charAt((c >>> 4) & 0x000f));
                  urlstr.append("0123456789abcdef".charAt((c) & 0x000f));
                }
            }
          return urlstr.toString();
        }
      else
        {
          return new String();
        }
    }

    
    // one char per UTF-8 byte
    private static String str2UTF8(String val){
      try{
        String tmp = new String(val.getBytes("UTF-8"), "ISO-8859-1");
        return tmp;
      }catch(Exception e){
      }
      // If encoding fails, the input is returned unchanged.
      return val;
  }

    private static void encodeQuantum(byte[] data, int in, int avail, char[] out, int off) {
        byte b0, b1, b2;
        b0 = data[in];

        out[off] = charSpace.charAt( (b0>>>2) & 0x3F );
        if (avail > 2) {
            b1 = data[in+1];
            b2 = data[in+2];
            out[off+1] = charSpace.charAt( ((b0 << 4) & 0x30) + ((b1>>>4) & 0xf) );
            out[off+2] = charSpace.charAt( ((b1 << 2) & 0x3c) + ((b2>>>6) & 0x3) );
            out[off+3] = charSpace.charAt( b2 & 0x3F );
        }
        else if (avail>1) {
            b1 = data[in+1];
            out[off+1] = charSpace.charAt( ((b0 << 4) & 0x30) + ((b1>>>4) & 0xf) );
            out[off+2] = charSpace.charAt( ((b1 << 2) & 0x3c) + 0x0 );
            out[off+3] = '=';
        }
        else {
            out[off+1] = charSpace.charAt( ((b0 << 4) & 0x30) + 0x0 );
            out[off+2] = '=';
            out[off+3] = '=';
        }
    }

    // Base category - entity ==> character conversion
    private static String[] asc_table = {
		"&lt;", "&gt;", "&nbsp;", "&quot;", "&apos;"
		};
    /**
     * Must stay index-aligned with asc_table: entry i decodes to char i.
     */
    private static String asc_value = "<> \"'";

    private static int lastUsed;

    private static String[] iso88591Names;
    
    private static int[] asciiToIso88591;

    private static int[] iso88591ToAscii;
    private static int[] usedIso88591Codes;

    /**
     * Replaces the entities listed in asc_table with their characters
     * 
     * @param str_iso
     *            The encoded string
     * @return The decoded string
     */
    public static String ISO_decode(String str_iso) {
        // Example: "a&lt;b" becomes "a<b", and "&nbsp;" becomes a plain space. Input with no
        // entity is returned as the same object.
        int code=0, quote=0, p=0, q=0;
        StringBuffer buf = null;
        do {
            quote = str_iso.indexOf('&', q);
            if (quote < 0)
                break;
            // The entity is tested at q, not at quote. While q is still before the '&', the test
            // fails and q moves on one char at a time.
            code = getAsciiCode(str_iso, q);

            if (code >= 0) {
                if (buf == null) {
                    buf = new StringBuffer(0);
                }

                while (p < quote) {
                    buf.append(str_iso.charAt(p++));
                }

                buf.append(asc_value.charAt(code));
                p = quote + asc_table[code].length();
                q = p;
            } else {
                q++;
            }
        } while (q < str_iso.length());

        if (buf == null) {
            return str_iso;
        }

        while (p < str_iso.length())
            buf.append(str_iso.charAt(p++));

        return buf.toString();

    }
    
    private static int getAsciiCode(String s, int p) {
    	for (int i=0; i< asc_table.length; i++){
    		// Matches only when the entity starts exactly at p.
    		if (s.indexOf(asc_table[i],p) == p)
    			return i;
    	}
    	return -1;
    }

}
