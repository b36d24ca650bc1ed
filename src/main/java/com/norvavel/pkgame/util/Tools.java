/*
 * Static helpers for bitmaps, binary reads and small string tasks: JPEG and Base64 encoding of
 * bitmaps, scale-then-compress resizing, little-endian integer and zero-terminated string decoding
 * from byte arrays and DataInputStream, page counts, hit tests, path prefixing, version
 * comparison, and whitespace or substring replacement. The resizing path runs getBitmap, then
 * scaleBitmap, getBitmapByte and bytes2Bimap, and it recycles the bitmaps it is handed. The stream
 * readers always consume exactly the number of bytes requested. The only shared state is constant:
 * the JPEG quality settings and LetterSearchTable, which a static block fills once.
 */
package com.norvavel.pkgame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class Tools {
	/**
	 * Turns getBitmap's size target, given in KB, into bytes.
	 */
	public static final int KB = 1024;
    
	/**
	 * 内存情况
	 * @return 已使用的内存
	 */
	public static long usedMemory(){
		// The runtime's total allocated heap minus its free part gives the bytes currently in use.
		Runtime rt = Runtime.getRuntime();
		long total = rt.totalMemory();
		long free = rt.freeMemory();
		return total - free;
	}
	
	/**
	 * bitmap 转 换 byte数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap){
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Encoded as JPEG at QUALITY, so any transparency is lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
		return os.toByteArray();
	}
	
	/**
	 * bitmap 转 换 String
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToString(Bitmap bitmap){
		return byteToString(bitmapToBytes(bitmap));
	}
		
	/**
	 * byte 数组 转 换 String
	 * @param data
	 * @return
	 */
	public static String byteToString(byte[] data){
		return new String(Base64.encode(data,0));
	}
	
	/**
	 * 数组转为bitmap
	 * 
	 * @param b
	 * @return
	 */
	public static Bitmap bytes2Bimap(byte[] b) {
		// An empty array gives null without calling the decoder.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}
    
	/**
	 * 计算总页数
	 * @param total
	 * @param size
	 * @return
	 */
	public static int getMaxPage(int total, int size) {
		// Ceiling division: 21 items at 10 per page give (21+9)/10 = 3 pages, and 0 items give 0.
		// size must be nonzero.
		return (total + size - 1) / size;
	}
	/**
	 * 读取以0结尾的UTF-8字符串，最多len个字节
	 */
	public static final String readBufferString(byte[] buf, int startPos, int len)
	throws UnsupportedEncodingException {
		int endPos = 0;
		// Scans at most len bytes and stops at the first zero, which is excluded: the bytes 'a',
		// 'b', 0, 'c' with len 4 give "ab".
		while (endPos < len && buf[startPos + endPos] != 0) {
			endPos++;
		}

		String str = null;
		try {
			str = new String(buf, startPos, endPos, "UTF-8");
		} catch (RuntimeException re) {
			// If UTF-8 decoding throws a RuntimeException, the same bytes are decoded with the
			// platform default charset.
			str = new String(buf, startPos, endPos);
		}
		return str;
	}

	/**
	 * 从DataInputStream中读取len长度的UTF-8字符串
	 */
	public static final String readDisString(DataInputStream dis, int len)
			throws IOException {
		byte[] stringArray = new byte[len];
		// readFully takes all len bytes even when the string ends earlier at a zero, so the stream
		// stays aligned for the next field. It throws EOFException if the stream ends first.
		dis.readFully(stringArray);
		return readBufferString(stringArray, 0, len);
	}

	/**
	 * 从DataInputStream中读取len长度的字节
	 */
	public static final byte[] readLength(DataInputStream dis, int len)
			throws IOException {
		byte[] readlen = new byte[len];
		dis.readFully(readlen);
		return readlen;
	}
	/**
	 * 把int类型转为byte数组（低位字节在前）
	 * 
	 * @param i
	 * @return
	 */
	public static final byte[] intToByteLittleEndian(int i) {
		byte b[] = new byte[4];
		// The least significant byte comes first: 0x01020304 gives {4, 3, 2, 1}. The byte casts
		// keep only the low eight bits, so the sign-extending >> on b[3] has no effect.
		b[0] = (byte) (i & 0x000000ff);
		b[1] = (byte) ((i & 0x0000ff00) >> 8);
		b[2] = (byte) ((i & 0x00ff0000) >> 16);
		b[3] = (byte) ((i & 0xff000000) >> 24);
		return b;
	}

	/**
	 * byte数组转为int类型（低位字节在前）
	 * 
	 * @param b
	 * @return
	 */
	public static final int bytesToIntLittleEndian(byte[] b, int offset) {
		// Each byte is masked after shifting because Java bytes are signed and would otherwise
		// spread their sign into higher bits. {4, 3, 2, 1} gives 0x01020304, which reverses
		// intToByteLittleEndian.
		return b[offset + 0] & 0xff | (b[offset + 1] << 8) & 0xff00
				| (b[offset + 2] << 16) & 0xff0000
				| (b[offset + 3] << 24) & 0xff000000;
	}
	
	/**
	 * 读取4字节整型
	 */
	public static final int readDisInt(DataInputStream dis) throws IOException {
		byte[] readlen = new byte[4];
		dis.readFully(readlen);
		// Reads little-endian, unlike DataInputStream.readInt, which reads big-endian.
		return bytesToIntLittleEndian(readlen, 0);
	}
	/**
	 * 判定一个点是否落在给定的矩形区域（含边界）？
	 */
	public static final boolean pointRect(int srcX, int srcY, int destX,
			int destY, int destW, int destH) {
		// All edges are inclusive, so a rectangle at x 0 with width 10 accepts x from 0 to 10,
		// which is eleven columns.
		if (srcX < destX)
			return false;
		if (srcX > destX + destW)
			return false;
		if (srcY < destY)
			return false;
		if (srcY > destY + destH)
			return false;
		return true;
	}
    
	/**
	 * 处理URL路径
	 * @param imagePath 原来的路径
	 * @return 真实的路径
	 */
	public final static String getRealPath(String imagePath) {
		if (imagePath != null) {
			if (imagePath.startsWith("./")) {
				imagePath = "http://game.example/cogame/v04/op.jsp" + imagePath.substring(2);
			} else if (imagePath.startsWith("../")) {
				String getPrefixURL = "http://game.example/cogame/v04/op.jsp";
				getPrefixURL = getPrefixURL.substring(0, getPrefixURL.indexOf("simplified"));
				imagePath = getPrefixURL + imagePath.substring(3);
			} else if (imagePath.startsWith("/")) {
				imagePath = "http://game.example/cogame/v04/op.jsp" + imagePath.substring(1);
			} else if (!imagePath.startsWith("http://")) {
				imagePath = "http://game.example/cogame/v04/op.jsp" + imagePath;
			}
		}
		return imagePath;
	}
	

	/**
	 * This is the starting JPEG quality; PRO_QUALITY is how much each retry in getBitmapByte
	 * lowers it.
	 */
	private static final int QUALITY = 100;

	private static final int PRO_QUALITY = 2;

	/**
	 * 根据条件重置图片大小
	 * 
	 * @param bitmap 原图
	 * @param width 最大宽度
	 * @param height 最大高度
	 * @param minimumSize 目标大小（KB），0表示不压缩
	 * @return
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int width, int height,
			int minimumSize) {
		// The bitmap passed in must not be used afterwards. scaleBitmap recycles it when it
		// scales, and getBitmapByte recycles the bitmap it encodes.
		bitmap = scaleBitmap(bitmap, width, height);
		byte[] bytes = getBitmapByte(bitmap, minimumSize);
		return bytes2Bimap(bytes);
	}

	private static byte[] getBitmapByte(Bitmap bitmap, int minimumSize) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);

		// A minimumSize of 0 skips the size target. Otherwise encoding retries at quality 100, 98,
		// 96 and so on while the JPEG exceeds minimumSize KB, stopping after seven tries at
		// quality 88, so the result can still be larger than the target. With minimumSize 50 the
		// limit is 51200 bytes.
		if (minimumSize != 0
				&& (minimumSize * KB < os.toByteArray().length)) {
			int i = 0;
			do {
				os = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY
						- (PRO_QUALITY * i), os);
				i++;
			} while (minimumSize * KB < os.toByteArray().length && i < 7);
		}
		bitmap.recycle();
		return os.toByteArray();
	}

	/**
	 * 按照比例进行缩放显示
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int inX = bitmap.getWidth();
		int inY = bitmap.getHeight();
		Bitmap temp = null;
		// Only when both sides are strictly smaller than the bounds is an unscaled copy made and
		// the input kept. Otherwise the smaller ratio is applied to both sides, so the image never
		// grows and keeps its aspect: 800x600 into 400x400 gives ratios 0.5 and 0.667, hence
		// 400x300.
		if (inX < width && inY < height) {
			temp = Bitmap.createBitmap(bitmap);
		} else {
			double widPer = width * 1.0 / inX;
			double heightPer = height * 1.0 / inY;
			int outX = width;
			int outY = height;
			if (widPer < heightPer) {
				outY = (int) (inY * widPer);
			} else {
				outX = (int) (inX * heightPer);
			}
			temp = Bitmap.createScaledBitmap(bitmap, outX, outY, true);
			bitmap.recycle();
		}

		return temp;
	}

	/**
	 * string转换SQLlite识别的格式
	 */
	public static String stringToSqlLite(String str) {
		// Each single quote is doubled so the text can sit inside a quoted SQLite literal: "it's"
		// becomes "it''s", and null becomes "".
		return null == str ? "" : str.replace("\'", "\'\'");
	}
	

	/**
	 * 比较版本号
	 * 
	 * @param cloneVersion
	 *            clone的版本号
	 * @param localVersion
	 *            本地版本号
	 * @return 0:版本相同；-1:需要更新；1:不需要更新；-2:参数错误或各段均相同
	 */
	public static final int compareVersion(String cloneVersion,
			String localVersion) {
		int isNeedUpdate = 0;
		// A null string or one shorter than three characters gives -2; identical strings give 0
		// before any parsing.
		if (null == cloneVersion || null == localVersion
				|| cloneVersion.length() < 3 || localVersion.length() < 3) {
			return -2;
		}

		if (cloneVersion.equals(localVersion)) {
			return isNeedUpdate;
		}
		// jt.1.0.0
		if (cloneVersion.indexOf("jt.") >= 0) {
			cloneVersion = cloneVersion.substring(3);
		}
		if (localVersion.indexOf("jt.") >= 0) {
			localVersion = localVersion.substring(3);
		}
		// 加"."便于取值
		if (!cloneVersion.endsWith(".")) {
			cloneVersion = cloneVersion + ".";
		}

		if (!localVersion.endsWith(".")) {
			localVersion = localVersion + ".";
		}

		String cloneStr[] = split(cloneVersion, '.', false);
		String localStr[] = split(localVersion, '.', false);
		if (null != cloneStr && null != localStr) {
			// Segments are compared as numbers from left to right. A larger local segment gives -1
			// and a smaller one gives 1, so clone "1.2.3" against local "1.3" returns -1. A clone
			// with more segments, or a segment that won't parse, gives 1.
			for (int i = 0; i < cloneStr.length; i++) {
				if (i >= localStr.length || localStr[i] == null) {
					return 1;
				}
				try {
					int localNumber = Integer.parseInt(localStr[i].trim());
					int cloneNumber = Integer.parseInt(cloneStr[i].trim());
					if (localNumber > cloneNumber) {
						return -1;
					} else if (localNumber < cloneNumber) {
						return 1;
					}
				} catch (java.lang.NumberFormatException e) {
					// 版本号无法解析
					return 1;
				}
			}
			// Reached when every clone segment matched, as with "jt.1.0" against "1.0", or with
			// local "1.0.1" against clone "1.0".
			return -2;
		} else {
			return -1;
		}
	}

	public static boolean isEnglishLetter(char c) {
		// Characters above 0xFF are rejected before the lookup, which keeps the index inside the
		// 256-entry table.
		if (c >> 8 != 0) {
			return false;
		}
		return LetterSearchTable[c & 0xff] >= 0;
	}

	public static final String ENGLISHLETTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-\'";

	public static final String punctation = ",.?!):\";\uff0c\u3002\uff1f\uff01\uff09\uff1a\u201c\u201d\uff1b";

	public static final byte[] LetterSearchTable = new byte[256];

	static {
		// Each entry holds the character's position in ENGLISHLETTER, or -1 if it is absent, so
		// letters, '-' and the apostrophe map to 0..53 and everything else fails the >= 0 test.
		for (int i = 0; i < LetterSearchTable.length; i++)
			LetterSearchTable[i] = (byte) ENGLISHLETTER.indexOf(i);
	}

    /**
     * 以字符为分隔符将String分割
     * 
     * @param str
     * @param splitchar
     * @param skipEmpty 为true时跳过空串
     * @return
     */
    public static String[] split(String str, char splitchar, boolean skipEmpty) {
    	// When the separator never occurs, the loop breaks at begin 0 and the result is empty.
    	// Text after the last separator is taken by setting index to the end, and a trailing
    	// separator leaves no empty final piece. "a..b" gives [a, "", b], or [a, b] when skipEmpty
    	// is true.
    	Vector parts = new Vector(4);
        int begin = 0;
        int end = str.length();
        do {
            if (begin < end) {
            	int index = str.indexOf(splitchar, begin);
                if (index < 0) {
                    if (begin == 0) {
                        break;
                    }
                    index = end;
                }
                if (skipEmpty && begin == index) {
                    begin = index + 1;
                    continue;
                }
                parts.addElement(str.substring(begin, index));
                begin = index + 1;
            } else {
                break;
            }
        } while (true);
        
        String result[] = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
    
   
	//去掉首尾空白，并把回车、制表替换为空格
	public static String replace_r_t_trim(String strSource) {
        // Anything at or below ' ', control characters included, is trimmed from both ends; inside
        // the text '\r' and '\t' become spaces while '\n' is kept.
        int i = 0, j = strSource.length() - 1;
        while (i < strSource.length() && strSource.charAt(i) <= ' ') {
            i++;
        }
        while (j >= i && strSource.charAt(j) <= ' ') {
            j--;
        }
        // 首尾无空白且不含回车、制表时直接返回原串
        if (((j - i) == (strSource.length() - 1))) {

	        int k = i;
        	while (k <= j) {
        		char ch = strSource.charAt(k);
        		if ('\r' == ch || '\t' == ch) { //回车、制表
        		    break;
	        	}
        		k++;
        	}
        	if (k > j) {
        		return strSource;
        	}
        }
        // " a\tb " becomes "a b", and an all-blank string leaves i past j and yields "".
        StringBuffer sb = new StringBuffer(j + 1 - i);
        while (i <= j) {
        	char ch = strSource.charAt(i);
        	if ('\r' == ch) { //回车
        		sb.append(' ');
        	} else if ('\t' == ch) { //制表
        		sb.append(' ');
        	} else {
        	    sb.append(ch);
        	}
        	i++;
        }
        return new String(sb);
    }
	
	public static String replaceStr(String sourceStr,String oldStr,String newStr){
		// A null oldStr or newStr returns the source unchanged. Matches are replaced left to right
		// without overlap: "aaa" with "aa" replaced by "b" gives "ba".
		if(oldStr==null||newStr==null) return sourceStr;
		StringBuffer sb=new StringBuffer();
		int iBegin=0;
		int iEnd=sourceStr.indexOf(oldStr,iBegin);
		while(iEnd>=0){
			sb.append(sourceStr.substring(iBegin,iEnd)).append(newStr);
			iBegin=iEnd+oldStr.length();
			iEnd=sourceStr.indexOf(oldStr,iBegin);
		}
		sb.append(sourceStr.substring(iBegin));
		return sb.toString();
	}

}
