/*
 * Builds paths for recorded audio files under Constant.AUDIO_DIRECTORY and turns a content or file
 * Uri into a filesystem path. getAudioRecordFilePath checks that external storage is mounted and
 * creates the directory. The three extension helpers append a name and suffix to that directory.
 * getPath chooses a strategy by Uri kind: first document Uris from the external storage, downloads
 * and media providers, then plain content Uris, then file Uris. Utils does the cursor queries and
 * the file copying.
 */
package io.dcloud.H52B115D0.recode;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.jack.zxing.Utils;

import io.dcloud.H52B115D0.util.Constant;

import java.io.File;
import java.net.URISyntaxException;

public class FileUtils {
    private static String TAG = "FileUtils";

    /**
     * 获取录音文件路径
     */
    public static String getAudioRecordFilePath() {
        File file = null;
        // 判断sdcard
        if (isSDCardAvaliable()) {
            try {
                file = new File(Constant.AUDIO_DIRECTORY);
                // mkdirs also creates missing parent folders; its result is not checked, so the
                // path is returned even if creation failed.
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 验证sdcard是否可用
     */
    public static boolean isSDCardAvaliable() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Example: fileName "rec1" gives the audio directory path followed by "/rec1.aac"; nothing
     * checks that the file exists.
     */
    public static String getAAcFilePath(String fileName) {
        return getAudioRecordFilePath() + "/" + fileName + ".aac";
    }

    public static String getPcmFilePath(String fileName) {
        return getAudioRecordFilePath() + "/" + fileName + ".pcm";
    }

    public static String getM4aFilePath(String fileName) {
        return getAudioRecordFilePath() + "/" + fileName + ".m4a";
    }

    /**
     * Returns a path or null. Any case not matched below falls through to the final return null,
     * including a non-primary external storage document and a document Uri from some other
     * provider.
     */
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String filetype ="";
            // ExternalStorageProvider
            if (Utils.isExternalStorageDocument(uri)) {
                Log.i(TAG,"filetype 1");
                filetype = "";
                filetype += "type:1";
                final String docId = DocumentsContract.getDocumentId(uri);
                // Example: document id "primary:Music/a.mp3" splits into type "primary" and
                // "Music/a.mp3", giving the external storage directory plus "/Music/a.mp3".
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    String realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return realPath;
                }
            }

            // DownloadsProvider
            else if (Utils.isDownloadsDocument(uri)) {
                filetype = "";
                filetype += "type:2";

                Log.i(TAG,"filetype 2");
                final String
                        id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds the path, so "raw:/storage/x.pdf" becomes
                // "/storage/x.pdf".
                if (id.startsWith("raw:")) {
                    Log.i(TAG, "download document id2:" + id);
                    return id.replaceFirst("raw:", "");
                }
                Log.i(TAG, "download document id:"+id);
                String[] contentUriPrefixesToTry = new String[]{
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                };
                // The prefixes are tried in turn and the first non-empty path wins. A non-numeric
                // id makes Long.valueOf throw, which is caught, so the next prefix is tried.
                for (String contentUriPrefix : contentUriPrefixesToTry) {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        String path = Utils.getDataColumn(context, contentUri, null, null);
                        if (path != null && !path.equals("")){
                            Log.i(TAG, contentUriPrefix+"==>get file path:" + path);
                            return path;
                        }
                    } catch (Exception ex) {
                        Log.i(TAG,"contentUriPrefix:"+contentUriPrefix +" not found file path");
                    }
                }
                // 查询不到路径时把文件复制到缓存目录
                String fileName = Utils.getFileName(context, uri);
                Log.i(TAG, "getpatn fileName:" + fileName);
                // When no query yields a path, the content is saved into a generated file in the
                // document cache directory and that copy's path is returned. If no file object
                // could be generated, null is returned.
                File cacheDir = Utils.getDocumentCacheDir(context);
                File file = Utils.generateFileName(fileName, cacheDir);
                String destinationPath = null;
                if (file != null) {
                    destinationPath = file.getAbsolutePath();
                    Log.i(TAG, "getpatn destinationPath:" + destinationPath);
                    Utils.saveFileFromUri(context, uri, destinationPath);
                } else {
                    Log.i(TAG, "getpatn file object is null");
                }

                return destinationPath;

            }
            // MediaProvider
            else if (Utils.isMediaDocument(uri)) {
                filetype = "";
                filetype += "type:3";

                Log.i(TAG,"filetype 3");
                final String docId = DocumentsContract.getDocumentId(uri);
                Log.i(TAG, "docId:"+docId);
                final String[] split = docId.split(":");
                String type = "";
                // Example: "image:42" gives type "image" and id "42", so the Images table is
                // queried with _id=42. An id like "msf/123" has no part after a colon, so the id
                // becomes "123" and the type stays empty.
                String id = split.length > 1 ? split[1] : "";
                if (id != null && !id.trim().isEmpty()) {
                    type = split[0];
                } else {
                    String[] array = docId.split("/");
                    id = array[array.length - 1];
                    Log.i(TAG, "type:==>"+id);
                }
                // 类型未知时沿用原始uri
                Uri contentUri = uri;
                // An empty or unknown type keeps the original document Uri as the query target.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }else {
                    Log.i(TAG, "get default uri");
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{id};
                return Utils.getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content Uris that are not documents are queried directly, with no selection.
            Log.i(TAG,"filetype 4");
            String filetype = "";
            filetype += "type:4";
            return Utils.getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            Log.i(TAG,"filetype 5");
            String filetype = "";
            filetype += "type:5";
            // A file Uri already carries the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * @param uri     uri
     * @param context context
     * @return 文件路径
     */
    public String getRealPathFromURI(Uri uri, Context context) {

        String realPath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested. A null cursor or one with no rows leaves the result
        // null, and the finally block closes the cursor even if getColumnIndexOrThrow throws.
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    realPath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return realPath;
    }
}
