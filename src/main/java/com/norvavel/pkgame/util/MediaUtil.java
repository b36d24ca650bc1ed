/*
 * Maps a file name to a two-slot array by its extension, the text after the last '.': slot 0 holds
 * a MIME type and slot 1 a broad kind, "audio", "video" or "image". Matching ignores case, and the
 * first matching branch returns at once. A null name returns null, and an unlisted extension gets
 * the array with both slots left null.
 */
package com.norvavel.pkgame.util;

public class MediaUtil {

	public static String[] getMideaType(String str) {
		
		String[] str_type = new String[2];
		String type=null;
		if (str == null)
			return null;
		
		
		// With no '.' in the name lastIndexOf gives -1, so the whole name is taken as the
		// extension; for "clip.AVI" the index is 4, the extension "AVI" lowercases to "avi" and
		// the result is video/x-msvideo.
		int where = str.lastIndexOf('.');
		
		 type = str.substring(where + 1);
		if (type != null) {
			if (type.toLowerCase().equals("")) {
				str_type[0] = "audio/mpeg";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("wav")) {
				str_type[0] = "audio/x-wav";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("mid")) {
				str_type[0] = "audio/midi";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("tone")) {
				str_type[0] = "audio/x-tone-seq";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("mpeg")||type.toLowerCase().equals("")||type.toLowerCase().equals("")) {
				str_type[0] = "video/mpeg";
				str_type[1] = "video";
				return str_type;
			}else if (type.toLowerCase().equals("")) {
				str_type[0] = "video/3gpp";
				str_type[1] = "video";
				return str_type;
			}
			else if (type.toLowerCase().equals("")) {
				str_type[0] = "video/wmv";
				str_type[1] = "video";
				return str_type;
			}else if(type.toLowerCase().equals("")){
				str_type[0] = "video/mp4";
				str_type[1] = "video";
				return str_type;
			}else if(type.toLowerCase().equals("")||type.toLowerCase().equals("ram")){
				str_type[0] = "audio/x-pn-realaudio";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("")) {
				str_type[0] = "application/vnd.smaf";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("")) {
				str_type[0] = "audio/amr";
				str_type[1] = "audio";
				return str_type;
			}else if (type.toLowerCase().equals("avi")) {
				str_type[0] = "video/x-msvideo";
				str_type[1] = "video";
				return str_type;
			}else if (type.toLowerCase().equals("")||type.toLowerCase().equals("")) {
				str_type[0] = "video/quicktime";
				str_type[1] = "video";
				return str_type;
			}else if (type.toLowerCase().equals("png")||type.toLowerCase().equals("jpg")||type.toLowerCase().equals("jpeg")) {
				str_type[0] = "image";
				str_type[1] = "image";
				return str_type;
			}
		}
		// unknown extensions yield an array with empty slots
		return str_type;
	}
}
