/*
 * Shared constants: request codes that tell the permission result from the document-tree result,
 * string keys, the notification channel id and name, and the default font path.
 */
package com.galrito.videoplayer.app;

public class AppConstants {

    public static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 2;
    public static final int REQUEST_CODE_PERMISSION = 1;
    public static final String BUCKET_NAME = "bucker_name";
    public static final String FILE_PATH = "file_path";
    public static final String CHANNEL_ID = "channel-01";
    public static final String CHANNEL_NAME = "VideoPlayer";
    public static final String POSITION = "position";

    public static final String FONT_FAMILY = "Montserrat-Regular.otf";
}
